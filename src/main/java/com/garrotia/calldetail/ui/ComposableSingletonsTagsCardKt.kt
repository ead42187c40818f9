/*
 * Holds one lambda that draws the tag icon for the tags card list item, tinted with the theme's
 * primary icon colour and given an empty content description so it stays decorative.
 */
package com.garrotia.calldetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import unnamed.Drawables
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.ListItemIconScope
import unnamed.TractorTheme

object `ComposableSingletons$TagsCardKt` {
    val tagsIcon: @Composable ListItemIconScope.() -> Unit = {
        IconComposable(
            painterResource(Drawables.ic_tag),
            tint = IconTint(TractorTheme.colors.icon.primary),
            contentDescription = "",
        )
    }
}
