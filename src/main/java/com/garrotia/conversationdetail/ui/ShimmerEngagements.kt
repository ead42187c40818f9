/*
 * Draws a loading placeholder for a conversation: ten card-shaped skeletons stacked in a list the
 * user cannot scroll, alternating between cards inset from the start and cards inset from the end
 * to look like a two-sided chat. ShimmerEngagements builds the list and calls ShimmerEngagement
 * for each card, and each card fills its bars with one brush.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card as TractorCard
import unnamed.TractorTheme
import unnamed.shimmerBrush

/**
 * isAgentEngagement only chooses which side gets the 73dp inset: an agent card keeps 73dp at its
 * start and sits toward the end edge, while any other card keeps 73dp at its end.
 */
@Composable
fun ShimmerEngagement(
    isAgentEngagement: Boolean,
    brush: Brush = shimmerBrush()
) {
    TractorCard(
        modifier = Modifier
            .padding(
                start = if (isAgentEngagement) 73f.dp else 0f.dp,
                end = if (isAgentEngagement) 0f.dp else 73f.dp,
            ),
        shape = TractorTheme.shapes.medium,
        colors = CardDefaults.cardColors(TractorTheme.colors.surface.primary),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TractorTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Three bars stand in for lines of a message: a full-width 16dp bar, a half-width bar,
            // and a quarter-width bar aligned to the end, all painted with the same brush.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth()
                    .background(brush = brush)
            )
            Spacer(Modifier.height(TractorTheme.dimens.spacing.small))

            Box(
                modifier = Modifier
                    .height(TractorTheme.dimens.spacing.medium)
                    .fillMaxWidth(0.5f)
                    .background(brush = brush)
            )
            Spacer(Modifier.height(TractorTheme.dimens.spacing.small))

            Box(
                modifier = Modifier
                    .height(TractorTheme.dimens.spacing.medium)
                    .align(Alignment.End)
                    .fillMaxWidth(0.25f)
                    .background(brush = brush)
            )
        }
    }
}

@Composable
fun ColumnScope.ShimmerEngagements() {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(TractorTheme.colors.background.primary),
        contentPadding = PaddingValues(
            horizontal = TractorTheme.dimens.spacing.medium,
            vertical = TractorTheme.dimens.spacing.large
        ),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
        reverseLayout = true,
        userScrollEnabled = false,
    ) {
        items(count = 10) {
            // Even indices become agent cards, so item 0 at the bottom is an agent card, item 1 is
            // not, and item 2 is again, which gives five of each across the ten.
            val isAgentEngagement = it % 2 == 0
            ShimmerEngagement(isAgentEngagement = isAgentEngagement)
        }
    }
}
