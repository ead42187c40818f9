/*
 * Defines a composable lambda, scoped to the multi-selection top bar, that draws the back icon
 * with an empty content description and a test tag.
 */
package com.garrotia.people.details.teammate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import unnamed.DesignIcon
import unnamed.MultiSelectionTopBarScope
import unnamed.R

val backButtonContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    DesignIcon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = "",
        modifier = Modifier.testTag("backButton"),
    )
}
