package unnamed

/**
 * Exposes a [Channel] on top of a [ScopeProvider].
 */
interface ChannelHolder : ScopeProvider {
    /**
     * Implementers supply the channel alongside the scope from ScopeProvider.
     */
    val channel: Channel
}
