package unnamed

/**
 * A closable session that gives read and write access to a channel.
 */
internal interface ChannelSession<T> : ClosableResource2 {
    /** Runs [block] with a read scope and a flag, returning the block's result. */
    suspend fun <R> readChannel(block: suspend (ChannelReadScope<T>, Boolean) -> R): R

    val scope: SessionScope

    /** Runs [block] with a write scope. */
    suspend fun withChannel(block: suspend (ChannelWriteScope<T>) -> Unit)
}
