package unnamed

internal class TeamMapper : TeamMapper2 {

    /**
     * Copies fields one to one: name becomes teamName and agentCounter becomes agentCount.
     */
    override fun mapTeam(team: Team): TeamOfTeammates =
        TeamOfTeammates(
            teamId = team.teamId,
            teamName = team.name,
            agentCount = team.agentCounter
        )
}
