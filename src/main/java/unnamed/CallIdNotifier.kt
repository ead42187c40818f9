/*
 * Declares a suspending callback that receives a call identifier as a Long.
 */
package unnamed

interface CallIdNotifier {
    suspend fun reportCallId(callId: Long)
}
