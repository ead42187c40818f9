/*
 * Contract for watching a call and its updates, checking a phone number, and ignoring, rejecting
 * or accepting an invitation on a given call.
 */
package unnamed

interface CallRepository4 {
    fun observeCall(call: Call): kotlinx.coroutines.g
    fun observeCallUpdates(call: Call): kotlinx.coroutines.g
    suspend fun checkPhoneNumber(phoneNumber: String)
    suspend fun ignoreInvitation(call: Call, callInvitation: CallInvitation)
    suspend fun rejectInvitation(call: Call, callInvitation: CallInvitation)
    suspend fun acceptInvitation(call: Call, callInvitation: CallInvitation)
}
