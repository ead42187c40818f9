/*
 * Suspending check of whether the user is already in a call.
 */
package unnamed

interface CallStatusChecker {
    suspend fun isUserAlreadyInCall(fastCheck: Boolean = false) :Boolean
}
