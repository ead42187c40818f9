/*
 * Draws the edit drawable as an icon tinted with the theme's primary interactive text colour.
 */
package com.garrotia.startconversation.ui

import androidx.compose.runtime.Composable
import unnamed.Icon
import unnamed.IconDefaults
import unnamed.MultiSelectionTopBarScope
import unnamed.R
import unnamed.TractorTheme
import androidx.compose.ui.res.painterResource

/**
 * The MultiSelectionTopBarScope receiver means this lambda can only be invoked where such a scope
 * is available.
 */
internal val startWorkspaceConversationButtonIcon: @Composable MultiSelectionTopBarScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_edit_regular),
        tint = IconDefaults.tinted(TractorTheme.colors.textInteractive.primary),
    )
}
