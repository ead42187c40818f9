/*
 * Turns a teammate into its details view state, given the current user's id.
 */
package unnamed

interface TeammateDetailsMapper {
    fun mapTeammate(teammate: Teammate, currentUserId: Int): TeammateDetailsViewState
}
