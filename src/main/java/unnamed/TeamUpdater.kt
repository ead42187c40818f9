package unnamed

interface TeamUpdater {
    /**
     * Suspends until the given team has been synced.
     */
    suspend fun syncTeam(team: TeamOfTeammates)
}
