package unnamed

interface TeammateInviter {
    /**
     * Transfers the current call to the teammate; suspends until the transfer request finishes.
     */
    suspend fun transferCall(teammate: Teammate)
}
