package unnamed

/**
 * Implement interface if handling a connection that has to be closed
 */
interface ConnectionCloseable {
    /**
     * No result is returned, so callers cannot learn whether closing succeeded.
     */
    fun closeConnection()
}
