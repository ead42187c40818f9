package unnamed

/**
 * Starts handling a ringing inbound call from its invitation.
 */
interface StartInboundCallUseCase {
    suspend fun startInboundCall(callInvitation: CallInvitation)
}
