/*
 * Renders two kinds of teammate rows for a lazy list: a shimmer placeholder and a real teammate
 * row. The placeholder paints a title bar and a round avatar slot with one brush, sized from the
 * body font and the avatar style so it roughly matches a real row. The real row renders nothing
 * for an assigned teammate; otherwise a click reports the teammate's id. Both kinds draw a divider
 * unless flagged as last.
 */
package com.garrotia.assign.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.extended.avatar.Avatar
import kotlin.random.Random
import unnamed.AvatarOwner
import unnamed.Divider
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ListItem
import unnamed.R
import unnamed.TeammateItem
import unnamed.TractorTheme
import unnamed.shimmerBrush

/**
 * The default brush comes from shimmerBrush() on each call; passing one brush in lets several rows
 * share it.
 */
@Composable
internal fun LazyItemScope.ShimmerTeammate(isLast: Boolean, brush: Brush = shimmerBrush()) {
    // Placeholder title takes a random 50%..100% of the width
    val width = remember { (Random.nextFloat() * 0.5f + 0.5f) }
    // The width is remembered, so the bar keeps its length across recompositions; a draw of 0.2
    // gives 0.2 * 0.5 + 0.5 = 0.6 of the row. Bar height reuses the body font size's number as dp,
    // so 16sp becomes 16.dp.
    ListItem(
        modifier = Modifier.testTag("shimmer-teammate"),
        headlineContent = {
            Box(
                modifier = Modifier
                    .testTag("shimmer-teammate-title")
                    .fillMaxWidth(width)
                    .height(TractorTheme.typography.body.fontSize.value.dp)
                    .background(
                        brush = brush,
                        shape = TractorTheme.shapes.small
                    )
            )
        },
        leadingContent = {
            Box(
                modifier = Modifier
                    .testTag("shimmer-teammate-avatar")
                    .size(AvatarOwner.toAvatar().build().size)
                    .background(
                        shape = TractorTheme.shapes.circle,
                        brush = brush
                    )
            )
        }
    )
    // Skipping the divider on the last row keeps the list from ending in a separator.
    if (!isLast) Divider()
}

@Composable
internal fun LazyItemScope.Teammate(
    teammate: TeammateItem,
    isEnabled: Boolean,
    isCurrentUser: Boolean,
    isAssigned: Boolean,
    isLast: Boolean,
    onSelected: (String) -> Unit
) {
    // An assigned teammate produces no row and no divider at all.
    if (isAssigned) return
    // The click lambda is remembered per teammate and callback, so it is rebuilt only when either
    // changes. semantics(true) merges child semantics into a single node. The current user's name
    // goes through me_name_append with the display name as argument.
    ListItem(
        modifier = Modifier
            .testTag("teammate")
            .semantics(true) {},
        onClick = remember(teammate, onSelected) { { onSelected(teammate.teammateId) } },
        enabled = isEnabled,
        headlineContent = {
            Text(
                modifier = Modifier.testTag("teammate-name"),
                text = if (isCurrentUser) stringResource(R.string.me_name_append, teammate.displayName)
                else teammate.displayName,
                style = TractorTheme.typography.body
            )
        },
        leadingContent = {
            Avatar(
                initials = teammate.initials,
                style = AvatarOwner.toAvatar().build()
            )
        }
    )
    if (!isLast) Divider()
}
