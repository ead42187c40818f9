/*
 * Renders one call as a tappable card built from caller-supplied slots around fixed call details
 * taken from CallViewData. CallCard places indicator, leading content, the details and an action
 * in one padded row, then stacks any extra content beneath that row inside the same clickable
 * column. The private CallCardCallInformation draws the callee with an optional numeric badge, the
 * assignment under it, and the date at the trailing edge. CallStateShape is a small colored bar
 * that can be passed as the indicator slot.
 */
@file:JvmName("CallCardKt")

package com.garrotia.design.compose.extended.card.call

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.molecule.card.Card
import unnamed.AppTheme
import unnamed.CallViewData
import unnamed.CardDefaults

@Composable
fun CallCard(
    modifier: Modifier = Modifier,
    callViewData: CallViewData,
    indicator: @Composable RowScope.() -> Unit = {},
    leadingContent: @Composable RowScope.() -> Unit = {},
    action: @Composable RowScope.() -> Unit = {},
    extraContent: @Composable ColumnScope.() -> Unit = {},
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Modifier.then(modifier) yields the caller's modifier unchanged, so size and placement
    // applied by callers land on the Card, whose plain brush paints the prominent surface color.
    Card(
        modifier = Modifier.then(modifier),
        brush = CardDefaults.style.plain(
            backgroundColor = AppTheme.surfaces.backgroundProminent
        )
    ) {
        // The click handlers sit on the column inside the card, so taps and long presses anywhere
        // in the card, including extraContent, reach them. Both default to doing nothing.
        Column(
            modifier = Modifier
                .combinedClickable(
                    onLongClick = onLongClick,
                    onClick = onClick
                )
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(vertical = AppTheme.dimensions.spacing.x2),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spacers are emitted even when the slots are empty, so the layout keeps its
                // gaps. With no indicator, the row still starts with an x3 gap before the leading
                // content.
                indicator()
                Spacer(Modifier.width(AppTheme.dimensions.spacing.x3))
                leadingContent()
                Spacer(Modifier.width(AppTheme.dimensions.spacing.x2))
                // Weight 1 gives the details all width left after the slots and spacers. This
                // keeps the action pinned to the end and makes long text ellipsize instead of
                // pushing the action out.
                Row(
                    modifier = Modifier.weight(1F)
                ) {
                    CallCardCallInformation(
                        callee = callViewData.callee,
                        assignment = callViewData.assignment,
                        dateTime = callViewData.date,
                        badge = callViewData.badge
                    )
                }
                Spacer(Modifier.width(AppTheme.dimensions.spacing.x3))
                action()

            }
            // Invoking with this hands extraContent the column's ColumnScope. It appears below the
            // row and outside the row's vertical padding.
            extraContent.invoke(this)
        }
    }

}

@Composable
private fun CallCardCallInformation(
    callee: String,
    assignment: String,
    dateTime: String,
    badge: Int?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this column is weighted, so the date keeps its natural width and the name and
        // assignment shrink around it.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.x4),
            horizontalAlignment = Alignment.Start
        ) {
            Row {
                // With weight 1 and fill = false, the name can shrink and ellipsize to leave room
                // for the badge, but it never grows. The badge therefore sits directly after the
                // name, not at the far end.
                Text(
                    modifier = Modifier
                        .testTag("todo-card-callee")
                        .weight(1f, fill = false),
                    text = callee,
                    textColor = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.titleListItemDefault,
                )

                // Only null hides the badge. A value of 0 is still drawn as "0" in the fixed 16dp
                // circle.
                if (badge != null) {
                    Box(
                        modifier = Modifier
                            .padding(start = AppTheme.dimensions.spacing.x4)
                            .size(16.dp)
                            .background(
                                color = AppTheme.colors.labelInformative.background,
                                shape = CircleShape,
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.testTag("todo-card-badge"),
                            text = badge.toString(),
                            textColor = AppTheme.colors.text.onInformative,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            }
            Text(
                modifier = Modifier.testTag("todo-card-assignment"),
                text = assignment,
                textColor = AppTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodyListItemDefault,
            )
        }
        Spacer(Modifier.width(AppTheme.dimensions.spacing.x2))
        // The date sits outside the weighted column and is measured at its own width, aligned to
        // the end.
        Text(
            modifier = Modifier.testTag("todo-card-date"),
            text = dateTime,
            textColor = AppTheme.colors.text.secondary,
            style = AppTheme.typography.captionLBold,
            textAlign = TextAlign.End
        )

    }
}

// Thin vertical bar with rounded right corners, filled with the given color.
@Composable
fun CallStateShape(color: Color) {
    // Clipping before background makes the fill follow the rounded shape. The 6dp corners are on
    // the end side, so under a right-to-left layout they turn to the left.
    Box(
        modifier = Modifier
            .width(4.dp)
            .height(30.dp)
            .clip(
                shape = RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp),
            )
            .background(color)
    )
}
