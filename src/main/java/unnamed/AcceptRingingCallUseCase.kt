package unnamed

/**
 * Picks up the ringing call shown on the in-call screen (InCallInteractor); without an invitation,
 * or once the call no longer rings, nothing happens.
 */
interface AcceptRingingCallUseCase {
    suspend fun acceptIncomingCall(callInvitation: CallInvitation?)
}
