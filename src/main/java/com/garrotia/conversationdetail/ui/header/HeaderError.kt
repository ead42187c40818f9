/*
 * Draws a lone back icon for the header's error state, padded and sized from the theme, that calls
 * onNavigateBack when tapped.
 */
package com.garrotia.conversationdetail.ui.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.IconDefaults
import unnamed.TractorTheme

@Composable
fun ColumnScope.HeaderError(onNavigateBack: () -> Unit) {
    // Remembered so the same interaction source, and its press state, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable modifier comes after padding and size, so only the icon-sized area reacts to
    // touch, not the padding around it, while the unbounded ripple can spread past that area.
    IconComposable(
        painter = painterResource(DrawableRes.back),
        tint = IconDefaults.tint(TractorTheme.colors.text.primary),
        contentDescription = "",
        modifier = Modifier
            .padding(TractorTheme.dimens.spacing.medium)
            .size(TractorTheme.dimens.icon.medium)
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false),
                onClick = { onNavigateBack() },
            ),
    )
}
