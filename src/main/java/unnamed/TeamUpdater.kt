package unnamed

interface TeamUpdater {
    /**
     * Transfers the current call to the team; suspends until the transfer request finishes.
     */
    suspend fun transferCall(team: TeamOfTeammates)
}
