package unnamed

internal class TeamMapper : TeamOfTeammatesMapper {

    /**
     * Copies fields one to one: agentCounter becomes numberOfTeammatesAvailable.
     */
    override fun mapTeam(team: Team): TeamOfTeammates =
        TeamOfTeammates(
            id = team.id,
            name = team.name,
            numberOfTeammatesAvailable = team.agentCounter
        )
}
