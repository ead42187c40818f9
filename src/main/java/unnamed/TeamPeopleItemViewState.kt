/*
 * Data holder pairing a team with its display fields and count.
 */
package unnamed

data class TeamPeopleItemViewState(
    val id: Int,
    val name: String,
    val description: Int,
    val numberOfAvailableTeammates: Int,
    val team: TeamOfTeammates
) : ViewBase()
