/*
 * Draws a header row of the people list as plain text in the theme's header style.
 */
package com.garrotia.people

import androidx.compose.runtime.Composable
import com.garrotia.people.common.HeaderPeopleItemViewState
import unnamed.ColumnLayoutScope
import unnamed.PlainText
import androidx.compose.ui.res.stringResource
import unnamed.TractorTheme
import unnamed.ViewBase

@Composable
fun ColumnLayoutScope.PeopleHeaderItem(viewState: ViewBase) {
    // The cast throws for any other view state type. After it, viewState is smart-cast, so label
    // can be read.
    viewState as HeaderPeopleItemViewState
    PlainText(
        text = stringResource(viewState.label),
        style = TractorTheme.typography.header(),
    )
}
