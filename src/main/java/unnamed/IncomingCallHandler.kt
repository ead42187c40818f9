package unnamed

interface IncomingCallHandler {
    /**
     * Both arguments share the CallInvite type and are passed separately.
     */
    suspend fun handle(callInvitation: CallInvite, twilioCallInvite: CallInvite)
}
