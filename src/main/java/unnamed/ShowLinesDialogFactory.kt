/*
 * Builds account, teams and lines view states; the lines view may be null.
 */
package unnamed

import com.garrotia.entity.Line

interface ShowLinesDialogFactory {
    fun createAccountView(account: Account): AccountViewState
    fun createTeamsView(teams: List<Team>): TeamsViewState
    fun createNumbersView(numbers: List<Line>, extension: String): NumbersViewState?
}
