package unnamed

/**
 * Turns a Team into the TeamOfTeammates form.
 */
interface TeamMapper2 {
    fun mapTeam(team: Team): TeamOfTeammates
}
