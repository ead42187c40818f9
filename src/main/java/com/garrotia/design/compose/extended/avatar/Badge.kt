/*
 * Draws a ringed availability dot and overlays a badge on an anchor's top-end corner.
 * AvailabilityBadge paints two concentric circles, so the border is the visible part of the outer
 * one. BadgeLayer takes its size from the anchor alone and places the badge half outside it.
 */
package com.garrotia.design.compose.extended.avatar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import unnamed.TractorTheme

@Composable
fun AvailabilityBadge(
    color: Color = TractorTheme.colors.text.success,
    size: Dp = 10.dp,
    border: Dp = 2.dp,
    borderColor: Color = TractorTheme.colors.surface.primary,
) {
    Canvas(
        modifier = Modifier
            .testTag("availability-badge")
            .size(size),
        onDraw = remember<DrawScope.() -> Unit>(size, borderColor, color, border) {
            {
                val radius = size.toPx().div(2f)
                drawCircle(color = borderColor, radius = radius)
                // With the defaults the inner radius is 5dp minus 2dp, so 3dp, leaving a 2dp ring
                // of borderColor; a border of half the size or more leaves no positive inner
                // radius.
                drawCircle(color = color, radius = radius - border.toPx())
            }
        }
    )
}

@Composable
fun BadgeLayer(
    modifier: Modifier = Modifier,
    badge: @Composable BoxScope.() -> Unit,
    offset: DpOffset = DpOffset.Zero,
    content: @Composable BoxScope.() -> Unit,
) {
    // The caller's modifier goes on the anchor Box, not on the Layout, and the badge is measured
    // with only its minimum height relaxed.
    Layout(
        modifier = Modifier,
        content = {
            Box(
                modifier = Modifier.layoutId("anchor").then(modifier),
                content = content,
                contentAlignment = Alignment.Center
            )
            Box(
                modifier = Modifier.layoutId("badge"),
                content = badge
            )
        },
    ) { measurables, constraints ->
        val badgePlaceable = measurables.first { it.layoutId == "badge" }
            .measure(constraints.copy(minHeight = 0))
        val anchorPlaceable = measurables.first { it.layoutId == "anchor" }
            .measure(constraints)
        // The anchor's baselines are passed up unchanged so rows can align by the anchor's text.
        val firstBaseline = anchorPlaceable[FirstBaseline]
        val lastBaseline = anchorPlaceable[LastBaseline]

        // The badge does not count toward the size, so it overflows the bounds and a clipping
        // parent can cut it off.
        layout(
            width = anchorPlaceable.width,
            height = anchorPlaceable.height,
            alignmentLines = mapOf(
                FirstBaseline to firstBaseline,
                LastBaseline to lastBaseline
            )
        ) {
            anchorPlaceable.placeRelative(0, 0)

            // An unspecified offset, or an axis holding NaN, counts as zero.
            val xOffset = if (offset.isUnspecified || offset.x.value.isNaN()) 0.dp else offset.x
            val yOffset = if (offset.isUnspecified || offset.y.value.isNaN()) 0.dp else offset.y

            // Centre the badge on the anchor's top-end corner, shifted by the offset
            val x = anchorPlaceable.width - badgePlaceable.width / 2 + xOffset.roundToPx()
            // Example: an anchor 40px wide with a 10x10px badge and zero offset gives x = 35 and y
            // = -5, so the badge centre lands on (40, 0).
            val y = -(badgePlaceable.height / 2) + yOffset.roundToPx()
            // placeRelative mirrors x in right-to-left layouts, so the badge moves to the top-left
            // corner there.
            badgePlaceable.placeRelative(x, y)
        }
    }
}
