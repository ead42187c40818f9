package unnamed

/** Takes the user to the in-call screen of a call answered from the system's call UI. */
interface CallCancellable {
    suspend fun redirectCallToAnsweredUI(callInvitation: CallInvitation, call: Call)
}
