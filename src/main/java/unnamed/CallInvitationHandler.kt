/*
 * A single suspending callback that receives one CallInvitation to handle.
 */
package unnamed

interface CallInvitationHandler {
    suspend fun handleInvitation(callInvitation: CallInvitation)
}
