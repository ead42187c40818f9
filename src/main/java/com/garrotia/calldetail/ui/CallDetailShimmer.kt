/*
 * Builds a placeholder loading view for call details: a fixed, non-scrolling list of ten cards
 * whose boxes are painted with a shimmer brush instead of real text and icons. ShimmerCallDetailUI
 * lays out the list and hands each card a brush, and ShimmerCard draws one title bar plus three
 * placeholder rows with it. No state is kept; sizes are fixed dp values and width fractions.
 */
package com.garrotia.calldetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import unnamed.ListItem
import unnamed.TractorTheme
import unnamed.shimmerBrush

@Composable
fun ShimmerCallDetailUI() {
    // User scrolling is off, so the placeholder stays still while loading.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TractorTheme.dimens.spacing.small, vertical = TractorTheme.dimens.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
        userScrollEnabled = false,
    ) {
        // Ten is a fixed count that does not depend on any loaded data.
        items(10) {
            // shimmerBrush() is called once per card, and all boxes in that card share the result.
            ShimmerCard(brush = shimmerBrush())
        }
    }
}

/**
 * The default brush lets the card be used on its own.
 */
@Composable
fun ShimmerCard(brush: Brush = shimmerBrush()) {
    // Each row has a 30% headline bar, a 60% supporting bar and a 32dp leading square.
    BoxCard(
        title = {
            Box(
                modifier = Modifier
                    .padding(TractorTheme.dimens.spacing.small)
                    .height(16.dp)
                    .fillMaxWidth(0.3f) // 30% del ancho
                    .background(brush, TractorTheme.shapes.small)
            )
        },
        content = {
            // Crea 3 elementos de lista shimmer
            repeat(3) { index ->
                ListItem(
                    headlineContent = {
                        Box(
                            modifier = Modifier
                                .height(16.dp)
                                .fillMaxWidth(0.3f)
                                .background(brush, TractorTheme.shapes.small)
                        )
                    },
                    supportingContent = {
                        Box(
                            modifier = Modifier
                                .height(16.dp)
                                .fillMaxWidth(0.6f)
                                .background(brush, TractorTheme.shapes.small)
                        )
                    },
                    leadingContent = {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(brush, TractorTheme.shapes.small)
                        )
                    }
                )
                // index runs 0, 1, 2, so dividers follow rows 0 and 1 only, with none after the
                // last row. If repeat(3) changes, this bound must change with it.
                if (index < 2) {
                    HorizontalDivider()
                }
            }
        }
    )
}
