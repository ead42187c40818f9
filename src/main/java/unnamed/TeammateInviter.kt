package unnamed

interface TeammateInviter {
    /**
     * Suspends until the invite finishes and returns no result.
     */
    suspend fun inviteTeammate(teammate: Teammate)
}
