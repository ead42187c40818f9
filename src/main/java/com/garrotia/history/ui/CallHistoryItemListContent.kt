/*
 * Draws one call history row as a list item. The row shows the line name, the contact, a call-type
 * icon tinted by the item's colour resource, the date, and a 32 dp call-back control. A tap
 * reports the call and line ids, and a long press asks the enclosing ContextualMenuScope to show
 * its menu. The single flag item.isCallIconVisible switches the row between two states. When it is
 * true, the row tap is ignored, the call-back control is disabled, and an in-call icon replaces
 * the call-back icon.
 */
package com.garrotia.history.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garrotia.entity.reference.LineId
import com.garrotia.history.R
import unnamed.CallItemViewState
import unnamed.ContextualMenuScope
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.ListItem
import unnamed.PlainText
import unnamed.TractorTheme

/**
 * This is declared as an extension on ContextualMenuScope so the long-press handler can call
 * showMenu() directly. Both callbacks receive plain ids, so the caller must look the call up
 * again.
 */
@Composable
fun ContextualMenuScope.CallHistoryItemListContent(
    item: CallItemViewState,
    onItemClicked: (callId: Long, lineId: LineId?) -> Unit,
    onCallBackClicked: (callId: Long) -> Unit,
) {
    // One combinedClickable handles both gestures on the whole row. The call-back Box has its own
    // clickable.
    ListItem(
        modifier = Modifier
            .padding(vertical = TractorTheme.dimens.spacing.medium)
            .testTag("call-history-item")
            .combinedClickable(
                onClick = {
                    if (!item.isCallIconVisible) {
                        // lineId is passed through as is and may be null. The caller must handle a
                        // call with no line.
                        onItemClicked(item.callId, item.lineId)
                    }
                },
                onLongClick = {
                    showMenu()
                },
            ),
        headlineContent = {
            // The overline stands above the headline.
            PlainText(
                modifier = Modifier.testTag("description"),
                text = item.displayLineName,
                color = TractorTheme.colors.content.tertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TractorTheme.typography.body,
            )
            PlainText(
                modifier = Modifier.testTag("contact"),
                text = item.displayContact,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TractorTheme.typography.bodyBold,
            )
        },
        supportingContent = {
            IconComposable(
                modifier = Modifier.testTag("call-type"),
                painter = painterResource(id = item.callTypeRes),
                contentDescription = item.callTypeLabel,
                tint = IconTint(colorResource(id = item.colorRes)),
            )
        },
        leadingContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The date is pinned to the top of the Row, while the call-back control stays
                // vertically centred as the Row's alignment says.
                PlainText(
                    modifier = Modifier
                        .padding(end = TractorTheme.dimens.spacing.small)
                        .align(Alignment.Top)
                        .testTag("date"),
                    text = item.displayDate,
                    color = TractorTheme.colors.content.secondary,
                    textAlign = TextAlign.End,
                    style = TractorTheme.typography.caption,
                )

                // The test tag changes with the state, so UI tests can tell the in-call indicator
                // apart from the call-back button.
                val callBackIconTestTag = when {
                    item.isCallIconVisible -> "in-call"
                    else -> "call-back-button"
                }

                // The MutableInteractionSource is remembered so it persists across recompositions.
                // The unbounded ripple spreads past the 32 dp box. When enabled is false, taps
                // during a call do nothing here and are not passed on to the row's click either.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            enabled = !item.isCallIconVisible,
                            onClick = { onCallBackClicked(item.callId) },
                        )
                        .testTag(callBackIconTestTag)
                        .size(32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    if (item.isCallIconVisible) {
                        // IconTint.Unspecified leaves the in-call drawable in its own colours.
                        IconComposable(painterResource(id = R.drawable.ic_in_call), tint = IconTint.Unspecified)
                    } else {
                        // No tint argument is given, so IconComposable's default tint applies to
                        // the call-back icon.
                        IconComposable(painterResource(id = R.drawable.ic_call_back))
                    }
                }
            }
        },
    )
}
