package unnamed

/** Accepts the incoming call of the invitation (from the incoming-call notification). */
interface AcceptIncomingCallUseCase {
    suspend fun acceptIncomingCall(callInvitation: CallInvitation, call: Call4)
}
