/*
 * Draws a loading placeholder for a history list as ten identical rows separated by dividers.
 * ShimmerHistory calls shimmerBrush once and hands that one brush to every ShimmerHistoryItem, so
 * each circle and bar in the placeholder is painted with the same brush. Each row is a small
 * circle beside two stacked bars of slightly different heights. The preview renders the whole
 * placeholder.
 */
package com.garrotia.history.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import unnamed.DividerStyle
import unnamed.Divider as TractorDivider
import unnamed.TractorSurface
import unnamed.TractorTheme
import unnamed.shimmerBrush

@Composable
fun ShimmerHistory() {
    // Created once here and passed down, so the rows share a single brush instead of each row
    // calling shimmerBrush itself.
    val shimmerbrush = shimmerBrush()

    // A plain column: the list's loading row holds it too, and a lazy list inside a lazy list's item fails to measure.
    Column(modifier = Modifier.fillMaxSize()) {
        // Indices run from 0 to 9, so the check below draws nine dividers, one between each pair
        // of adjacent rows.
        repeat(10) { index ->
            ShimmerHistoryItem(brush = shimmerbrush)
            if (index < 9) { // Don't show divider after the last item
                TractorDivider(
                    style = DividerStyle(color = TractorTheme.colors.border.divider, thickness = 1.dp)
                )
            }
        }
    }
}

/**
 * One placeholder row, painted only with the brush it is given and the theme's colours, spacing
 * and shapes.
 */
@Composable
private fun ShimmerHistoryItem(brush: Brush) {
    TractorSurface() {
        // Bottom padding uses the large spacing and top uses the small one, so the content sits
        // nearer the top of each row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(TractorTheme.colors.background.primary)
                .padding(
                    start = TractorTheme.dimens.spacing.medium,
                    top = TractorTheme.dimens.spacing.small,
                    bottom = TractorTheme.dimens.spacing.large
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 24 dp circle filled with the brush, centred vertically against the two bars by the
            // row's alignment.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(brush, shape = TractorTheme.shapes.circle)
            )
            // Small start padding separates the bars from the circle, and the extra-small spacing
            // sets the gap between the two bars.
            Column(
                modifier = Modifier
                    .padding(start = TractorTheme.dimens.spacing.small),
                verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.extraSmall),
                horizontalAlignment = Alignment.Start
            ) {
                // The taller bar, 19 dp high against 17 dp for the bar below it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(.95f)
                        .height(19.dp)
                        .fillMaxWidth()
                        .background(brush, shape = TractorTheme.shapes.small)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(.95f)
                        .height(17.dp)
                        .fillMaxWidth()
                        .background(brush, shape = TractorTheme.shapes.small)
                )
            }
        }
    }
}

/**
 * Renders the full ten-row placeholder with no arguments.
 */
@Preview
@Composable
fun ShimmerHistoryPreview() {
    ShimmerHistory()
}
