package unnamed

/** Shows a ringing incoming call: the in-call screen or the incoming-call notification. */
interface CallRingingDispatcher {
    suspend fun redirectCallToUI(callInvitation: CallInvitation, call: Call)
}
