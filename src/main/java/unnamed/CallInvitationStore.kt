/*
 * Declares suspending calls to show a CallInvitation, read one back or null, and dismiss the call.
 */
package unnamed

internal interface CallInvitationStore {
  suspend fun showCallInvitation(callInvitation: CallInvitation)
  suspend fun getCallInvitation(): CallInvitation?
  suspend fun dismissCall()
}
