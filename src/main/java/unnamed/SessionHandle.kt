package unnamed

/**
 * A session with an ID that can be checked and closed.
 */
interface SessionHandle {
    /** The session ID */
    val sessionId: String

    /** Whether this session handle is active. */
    val isActive: Boolean

    /** Closes the session */
    fun close()
}
