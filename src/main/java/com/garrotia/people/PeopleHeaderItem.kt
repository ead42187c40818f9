package com.garrotia.people

import androidx.compose.runtime.Composable
import com.garrotia.people.common.HeaderPeopleItemViewState
import unnamed.ColumnLayoutScope
import unnamed.PlainText
import unnamed.StringResolver
import unnamed.TractorTheme
import unnamed.ViewBase

@Composable
fun ColumnLayoutScope.PeopleHeaderItem(viewState: ViewBase) {
    // Any view state other than a header throws ClassCastException here.
    viewState as HeaderPeopleItemViewState
    PlainText(
        text = StringResolver(viewState.label),
        style = TractorTheme.typography.header(),
    )
}
