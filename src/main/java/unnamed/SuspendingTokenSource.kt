/*
 * Returns the current token, which may be null, and refreshes it by suspending.
 */
package unnamed

interface SuspendingTokenSource {

    fun getToken(): String?

    suspend fun refresh()
}
