/*
 * Suspending contract for removing a call by its string id and for receiving a new call event
 * type.
 */
package unnamed

interface CallStateListener2 {

    suspend fun removeCall(callId: String)

    suspend fun updateCallState(callState: CallEventType)
}
