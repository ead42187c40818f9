/*
 * Declares a single suspending handler that receives a call event type.
 */
package unnamed

interface CallStateHandler {
    suspend fun handle(callState: CallEventType)
}
