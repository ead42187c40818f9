/*
 * Suspending contract that starts a countdown for the call with the given id.
 */
package unnamed

interface CallResultSource {
    suspend fun startCountDown(callId: String)
}
