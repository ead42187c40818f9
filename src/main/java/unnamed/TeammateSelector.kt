/*
 * Declares how teammates plus a list of selected strings become view states.
 */
package unnamed

interface TeammateSelector {
    fun selectTeammates(teammates: List<Teammate>, selected: List<String>): List<TeammatesViewState>
}
