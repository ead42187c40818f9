package unnamed

interface IncomingCallHandler {
    /**
     * Both arguments share the CallInvitation type and are passed separately; the Twilio one may
     * be missing.
     */
    suspend fun prepareIncomingCall(callInvitation: CallInvitation, twilioCallInvite: CallInvitation?)
}
