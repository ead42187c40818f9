package unnamed

interface SessionHandle2 {
    val state: SignOutStrategy
    /**
     * The reason is nullable, so a session can close without one.
     */
    fun close(reason: Named?)
}
