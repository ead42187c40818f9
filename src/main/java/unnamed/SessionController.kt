/*
 * Signs out with a reason, clears the session, and reports authentication.
 */
package unnamed

interface SessionController {
    suspend fun signOutWithReason(signOutReason: Named)
    suspend fun clearSession()
    fun isAuthenticated(): Boolean
}
