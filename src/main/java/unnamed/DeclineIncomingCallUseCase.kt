package unnamed

/** Declines the incoming call of the invitation (from the incoming-call notification). */
interface DeclineIncomingCallUseCase {
    suspend fun declineIncomingCall(callInvitation: CallInvitation)
}
