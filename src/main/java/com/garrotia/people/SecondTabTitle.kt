/*
 * Renders the second tab's label from the teammates string, shown as selected while the shared tab
 * index equals 1.
 */
package com.garrotia.people

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.tab.TextTab
import unnamed.ResourceIds

@Composable
internal fun SecondTabTitle(tabIndexDelegate: MutableIntState) {
    // Reading the state during composition redraws this tab whenever the index changes.
    val tabIndex by tabIndexDelegate
    TextTab(
        text = stringResource(ResourceIds.teammates),
        isSelected = tabIndex == 1,
    )
}
