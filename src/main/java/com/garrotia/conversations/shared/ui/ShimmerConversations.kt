/*
 * Draws a loading skeleton for a conversation list: ten grey placeholder rows stand where real
 * conversations will appear. ShimmerConversations gets one brush from getShimmerBrush and hands
 * that same brush to every row, so all placeholder shapes are painted with it.
 * ShimmerConversationItem lays out one row: a round avatar, two stacked text bars with a short
 * trailing bar beside them, and a taller message bar below. The preview only calls
 * ShimmerConversations, so it shows the full list.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import unnamed.DividerStyle
import unnamed.Divider as TractorDivider
import unnamed.TractorSurface
import unnamed.TractorTheme
import unnamed.shimmerBrush as getShimmerBrush

/**
 * Spacing and colours come from TractorTheme, so the skeleton follows the theme; only the bar
 * heights and the avatar size are fixed dp values.
 */
@Composable
private fun ShimmerConversationItem(brush: Brush) {
    TractorSurface {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = TractorTheme.colors.background.primary)
                .padding(
                    start = TractorTheme.dimens.spacing.large,
                    top = TractorTheme.dimens.spacing.medium,
                    bottom = TractorTheme.dimens.spacing.medium
                )
        ) {
            // Avatar placeholder
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(brush, TractorTheme.shapes.circle)
            )

            // The weight of 1f gives this box all the width the avatar leaves, and its horizontal
            // padding is the only space at the row's end, since the outer row pads just the start,
            // top and bottom.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = TractorTheme.dimens.spacing.medium)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The Column is measured first and takes half of the available width, then the
                    // trailing bar gets 0.3 of what is left, e.g. 200dp available gives bars of
                    // 100dp and 30dp; SpaceBetween pushes the trailing bar to the far edge.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column {
                            // Title placeholder
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .height(16.dp)
                                    .background(brush, TractorTheme.shapes.rounded)
                            )
                            Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.extraSmall))
                            // Subtitle placeholder
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .height(16.dp)
                                    .background(brush, TractorTheme.shapes.rounded)
                            )
                        }
                        // Trailing placeholder
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .fillMaxWidth(0.3f)
                                .height(16.dp)
                                .background(brush, TractorTheme.shapes.rounded)
                        )
                    }
                    // Keeps the header bars apart from the wider message bar under them.
                    Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.small))
                    // Message placeholder
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(32.dp)
                            .background(brush, TractorTheme.shapes.rounded)
                    )
                }
            }
        }
    }
}

@Composable
internal fun ShimmerConversations() {
    // Taken once, outside the list, so every item paints with the same brush instead of each item
    // getting its own.
    val brush = getShimmerBrush()
    // Scrolling is turned off, so the skeleton stays still and rows past the screen edge are never
    // shown.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        userScrollEnabled = false,
    ) {
        items(10) { index ->
            ShimmerConversationItem(brush)
            // Only indexes 0 to 8 get a divider, so ten rows get nine dividers and none sits below
            // the last row.
            if (index < 9) {
                TractorDivider(style = DividerStyle(TractorTheme.colors.border.divider, 1.dp))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ShimmerConversationsPreview() {
    ShimmerConversations()
}
