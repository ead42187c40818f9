/*
 * Holds one shared composable lambda that draws the startWorkspaceConversationIcon, tinted with
 * the theme's primary icon color.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import unnamed.AppTheme
import unnamed.IconResources
import unnamed.PainterResources

internal object `ComposableSingletons$StartWorkspaceConversationScreenKt` {
    /**
     * Created once when the object initializes, so every caller reuses this same lambda instance.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            icon = PainterResources.painterResource(IconResources.startWorkspaceConversationIcon),
            colorTint = IconTheme.Companion.fromColor(
                AppTheme.colors.icon.primary
            )
        )
    }
}
