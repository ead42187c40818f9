/*
 * Exposes a session's state and a close call that takes a reason.
 */
package unnamed

interface SessionHandle2 {
    val state: SignOutStrategy
    fun close(reason: Named)
}
