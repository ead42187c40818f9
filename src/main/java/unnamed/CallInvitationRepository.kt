package unnamed

interface CallInvitationRepository {
    suspend fun dismissInvitation()
    suspend fun sendInvitation(callInvitation: CallInvitation)
    /**
     * The return type is non-null, so a missing invitation cannot be reported as null.
     */
    suspend fun fetchInvitation(): CallInvitation
}
