/*
 * Draws a horizontal rule as a full-width box filled with the style colour, with the style
 * thickness as its height; HorizontalDivider only forwards its arguments to Divider.
 */
package com.garrotia.design.compose.atom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import unnamed.DividerStyle
import unnamed.TractorTheme

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    style: DividerStyle = DividerStyle(TractorTheme.colors.graphic.secondary, Dp.Hairline),
) {
    // A hairline thickness is drawn as a single physical pixel.
    val thickness = if (style.thickness == Dp.Hairline) {
        val pixelDensity = LocalDensity.current
        // Dividing one by the density gives the dp length of one pixel; for example, a density of
        // 2.5 gives 0.4 dp.
        Dp(1f / pixelDensity.density)
    } else {
        style.thickness
    }
    // The caller's modifier is chained before the width, height and background.
    Box(
        Modifier.then(modifier)
            .fillMaxWidth()
            .height(thickness)
            .background(color = style.color),
    )
}

/**
 * A horizontal divider: the design system's [Divider].
 */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    style: DividerStyle = DividerStyle(TractorTheme.colors.graphic.secondary, Dp.Hairline),
) = Divider(modifier, style)
