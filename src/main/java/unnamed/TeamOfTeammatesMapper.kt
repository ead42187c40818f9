/*
 * Declares the single mapping from a Team to a TeamOfTeammates.
 */
package unnamed

interface TeamOfTeammatesMapper {
    fun mapTeam(team: Team): TeamOfTeammates
}
