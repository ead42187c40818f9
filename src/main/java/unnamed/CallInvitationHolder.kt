package unnamed

/**
 * Keeps the call invitation a push delivered until it is dismissed, so the start screen can open
 * the ringing call it belongs to.
 */
class CallInvitationHolder : CallInvitationRepository {
    @Volatile
    private var invitation: CallInvitation? = null

    override suspend fun dismissInvitation() {
        invitation = null
    }

    override suspend fun sendInvitation(callInvitation: CallInvitation) {
        invitation = callInvitation
    }

    override suspend fun fetchInvitation(): CallInvitation? = invitation
}
