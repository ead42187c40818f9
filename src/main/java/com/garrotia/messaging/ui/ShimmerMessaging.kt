/*
 * Draws a loading placeholder for a messaging list as a lazy column of fixed rows, each painted
 * with a brush in place of real content. ShimmerMessagingItems creates one brush per row and hands
 * it to ShimmerMessagingItem, which lays out a small circle followed by three stacked bars, all
 * filled with that brush. The preview renders the whole list with no input, so the placeholder can
 * be checked in the tooling.
 */
package com.garrotia.messaging.ui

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.theme.TractorTheme
import unnamed.AppTheme
import unnamed.shimmerBrush as rememberShimmerBrush

@Composable
internal fun ShimmerMessagingItems() {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The count is fixed at ten rows regardless of screen height; the lazy column composes
        // only the rows that fit in view.
        items(10) {
            // The brush is obtained inside each row, so every row gets its own Brush instance,
            // which the row's circle and all three of its bars share.
            val brush = rememberShimmerBrush()
            ShimmerMessagingItem(brush)
        }
    }
}

@Composable
private fun ShimmerMessagingItem(brush: Brush) {
    TractorTheme {
        // The row fills the width but has start padding only, so the bars can run to the right
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = AppTheme.colors.background.primary,
                    shape = RectangleShape
                )
                .padding(
                    start = AppTheme.dimensions.spacing.large,
                    top = AppTheme.dimensions.spacing.rowVertical,
                    bottom = AppTheme.dimensions.spacing.rowVertical
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 24 dp circle stands in front of the text bars and is centred vertically against
            // them by the row.
            Box(modifier = Modifier
                .size(24.dp)
                .background(brush = brush, shape = AppTheme.shapes.circle)
            )
            Column(
                modifier = Modifier
                    .padding(start = AppTheme.dimensions.spacing.small),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.extraSmall)
            ) {
                // The three bars take 0.7, 0.5 and 0.3 of the column width, with heights of 19, 17
                // and 22 dp, so they read as lines of uneven length.
                Box(modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(19.dp)
                    .fillMaxWidth()
                    .background(brush = brush, shape = AppTheme.shapes.rounded)
                )
                Box(modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(17.dp)
                    .fillMaxWidth()
                    .background(brush = brush, shape = AppTheme.shapes.rounded)
                )
                Box(modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(22.dp)
                    .fillMaxWidth()
                    .background(brush = brush, shape = AppTheme.shapes.rounded)
                )

            }
        }
    }
}

/**
 * The preview calls the list directly, with no extra setup, since each row applies TractorTheme
 * itself.
 */
@Preview
@Composable
internal fun ShimmerMessagingPreview() {
    ShimmerMessagingItems()
}
