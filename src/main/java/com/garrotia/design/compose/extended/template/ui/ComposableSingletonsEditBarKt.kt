/*
 * Holds two fixed icon lambdas for a multi-selection top bar, one drawing the clear icon and one
 * the edit action icon.
 */
package com.garrotia.design.compose.extended.template.ui

import androidx.compose.runtime.Composable
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.MultiSelectionTopBarScope
import androidx.compose.ui.res.painterResource

/**
 * Kept as top-level values so every caller reuses the same lambda instance, and both pass a null
 * content description.
 */
internal val filledButtonClearContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    IconComposable(
        painter = painterResource(DrawableRes.clear_icon),
        contentDescription = null,
    )
}

internal val filledButtonIconContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    IconComposable(
        painter = painterResource(DrawableRes.edit_bar_action_icon),
        contentDescription = null,
    )
}
