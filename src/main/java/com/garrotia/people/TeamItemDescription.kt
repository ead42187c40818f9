/*
 * Renders one auto-sized line of secondary-colored text for a team item. The text comes from the
 * view state's description resource, formatted with the number of available teammates, and carries
 * a test tag.
 */
package com.garrotia.people

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.AtomText
import unnamed.AutoSizeDefaults
import unnamed.ColumnLayoutScope
import unnamed.StringResolver2
import unnamed.TeamPeopleItemViewState
import unnamed.TractorTheme

class TeamItemDescription(
    private val viewState: TeamPeopleItemViewState,
) {
    @Composable
    fun ColumnLayoutScope.invoke() {
        // When the count is zero or negative, nothing is drawn, so no line with a zero count
        // appears.
        if (viewState.numberOfAvailableTeammates > 0) {
            // The count is the only format argument; for example, 3 produces the description
            // resource formatted with 3.
            val descriptionText = StringResolver2.resolve(
                resource = viewState.description,
                formatArgs = arrayOf(viewState.numberOfAvailableTeammates),
            )
            AtomText(
                text = descriptionText,
                modifier = Modifier.testTag("team-item-description"),
                color = TractorTheme.colors.text.secondary,
                autoSize = AutoSizeDefaults.Default,
                maxLines = 1,
                style = TractorTheme.typography.secondary,
            )
        }
    }
}
