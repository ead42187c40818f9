package unnamed

interface CallInvitationRepository {
    suspend fun dismissInvitation()
    suspend fun sendInvitation(callInvitation: CallInvitation)
    /**
     * Null when no invitation is held.
     */
    suspend fun fetchInvitation(): CallInvitation?
}
