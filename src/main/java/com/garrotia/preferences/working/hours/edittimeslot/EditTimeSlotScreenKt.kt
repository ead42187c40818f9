/*
 * Holds composable content blocks as top-level values, so each lambda is created once and shared
 * by every caller. The TransitionHolder receivers feed animated slots with either a loader or a
 * message, while the ColumnLayoutScope receivers give headline text for list items. All text comes
 * from string resources.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import unnamed.ColumnLayoutScope
import unnamed.LoaderIndicator
import unnamed.LoaderStroke
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.TractorTheme
import unnamed.TransitionHolder
import androidx.compose.ui.res.stringResource

/**
 * The "loader" test tag lets UI tests find the indicator by tag rather than by position.
 */
private val loaderVisibilityLambda: @Composable TransitionHolder.() -> Unit = {
    LoaderIndicator(
        modifier = Modifier
            .testTag("loader")
            .size(18.dp),
        stroke = LoaderStroke(strokeWidth = 1.dp),
    )
}

private val animatedStyledTextLambda: @Composable TransitionHolder.() -> Unit = {
    PlainText(
        text = stringResource(ResourceIds2.EditTimeSlot_animatedStyledMessage),
        style = TractorTheme.typography.textStyle,
    )
}

/**
 * The ColumnLayoutScope receiver means this can only run where that scope is supplied.
 */
private val listItemRaLambda: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
        text = stringResource(ResourceIds2.WorkingHours_editTimeSlot_listItemHeadline),
        style = TractorTheme.typography.textStyle,
    )
}

/**
 * Unlike its siblings, this passes no style, so PlainText falls back to its own default.
 */
private val animatedTextLambda: @Composable TransitionHolder.() -> Unit = {
    PlainText(
        text = stringResource(ResourceIds2.EditTimeSlot_animatedMessage),
    )
}

private val listItemVaLambda: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
        text = stringResource(ResourceIds2.WorkingHours_editTimeSlot_secondListItemHeadline),
        style = TractorTheme.typography.textStyle,
    )
}

/**
 * Same content and "loader" tag as loaderVisibilityLambda, so a lookup by that tag may match
 * either when both are shown.
 */
private val loaderVisibilityLambdaAlt: @Composable TransitionHolder.() -> Unit = {
    LoaderIndicator(
        modifier = Modifier
            .testTag("loader")
            .size(18.dp),
        stroke = LoaderStroke(strokeWidth = 1.dp),
    )
}
