/*
 * Renders a team item's name as one auto-sized line in primary typography, tagged team-item-name
 * for tests. Unlike the description, it is always drawn and gets no color argument.
 */
package com.garrotia.people

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.AtomText
import unnamed.AutoSizeDefaults
import unnamed.ColumnLayoutScope
import unnamed.TeamPeopleItemViewState
import unnamed.TractorTheme

class TeamItemName(
    private val viewState: TeamPeopleItemViewState,
) {
    @Composable
    fun ColumnLayoutScope.invoke() {
        AtomText(
            text = viewState.name,
            modifier = Modifier.testTag("team-item-name"),
            autoSize = AutoSizeDefaults.Default,
            maxLines = 1,
            style = TractorTheme.typography.primary,
        )
    }
}
