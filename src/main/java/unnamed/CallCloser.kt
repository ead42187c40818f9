/*
 * Suspending contract for closing the call with the given id, with an auto-close flag.
 */
package unnamed

interface CallCloser {

    suspend fun closeCall(callId: Long, autoClose: Boolean)
}
