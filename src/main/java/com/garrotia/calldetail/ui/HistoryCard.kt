/*
 * Renders a call history section inside a titled card: one row per past call, then an optional row
 * that asks for more calls, then an optional error row. HistoryCard reads the CallHistoryState
 * once and hands its calls and callbacks to three private ColumnScope composables, which emit
 * their rows one after another in the card's column. No state is held here; every tap is forwarded
 * to a caller-supplied lambda, so loading and navigation happen wherever the state comes from.
 */
package com.garrotia.calldetail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.divider
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.molecule.listitem.ListItem
import unnamed.CallDirection
import unnamed.CallHistoryEntry
import unnamed.CallHistoryState
import unnamed.DesignTheme
import unnamed.Drawables
import unnamed.Strings

/**
 * Dividers depend on which rows come before them. For example, with no calls, canLoadMore true and
 * hasError true, the load-more row gets no divider above it, but the error row does, because the
 * load-more row sits above it.
 */
@Composable
fun HistoryCard(
    callHistory: CallHistoryState,
    loadMoreCalls: () -> Unit,
    onCallHistoryItemClicked: (callId: Long, direction: CallDirection) -> Unit,
    onCallbackFromHistoryClicked: () -> Unit,
) {
    BoxCard(
        modifier = Modifier
            .testTag("call-detail-history-card"),
        title = stringResource(Strings.callHistoryTitle)
    ) {
        // The same list drives both the rows and the isNotEmpty divider checks below, so they
        // always agree.
        val calls = callHistory.calls
        CallHistoryItems(
            calls = calls,
            onCallHistoryItemClicked = onCallHistoryItemClicked,
            onCallbackFromHistoryClicked = onCallbackFromHistoryClicked
        )
        // The load-more row is left out entirely when canLoadMore is false, so loadMoreCalls can
        // only be triggered while more calls are available.
        if (callHistory.canLoadMore) {
            LoadMoreItem(
                hasDivider = calls.isNotEmpty(),
                loadMoreCalls = loadMoreCalls
            )
        }
        if (callHistory.hasError) {
            // Separate the error row only when something is shown above it
            CallHistoryError(hasDivider = calls.isNotEmpty() || callHistory.canLoadMore)
        }
    }
}

/**
 * Emits one ListItem per entry, and nothing at all for an empty list. Tapping a row reports that
 * entry's id and direction, so the caller can tell which call was chosen.
 */
@Composable
private fun ColumnScope.CallHistoryItems(
    calls: List<CallHistoryEntry>,
    onCallHistoryItemClicked: (callId: Long, direction: CallDirection) -> Unit,
    onCallbackFromHistoryClicked: () -> Unit,
) {
    // The index is needed only to spot the last entry for the divider rule below.
    calls.forEachIndexed { index, call ->
        ListItem(
            modifier = Modifier
                .testTag("call-details-history-item"),
            contentPrimary = {
                Text(
                    modifier = Modifier
                        .testTag("call-details-history-line-name"),
                    text = call.lineName,
                    textStyle = DesignTheme.typography.textTitleLTight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            contentSecondary = {
                Text(
                    modifier = Modifier
                        .testTag("call-details-history-contact"),
                    text = call.contactName,
                    textStyle = DesignTheme.typography.textBodySNormal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            leadingIcon = {
                Icon(
                    painterResource(call.icon),
                    theme = IconTheme(
                        color = colorResource(call.iconColor)
                    ),
                    contentDescription = ""
                )
            },
            trailingContent = {
                Text(
                    modifier = Modifier
                        .testTag("call-details-history-date"),
                    text = call.date,
                    color = DesignTheme.colors.content.secondary,
                    textStyle = DesignTheme.typography.textUtilityXsTight,
                    textAlign = TextAlign.End
                )
                if (call.canCallBack) {
                    // Shown only when canCallBack is true. The icon has its own clickable modifier
                    // with an unbounded ripple, so the press effect can spread past the icon's
                    // bounds.
                    Icon(
                        painterResource(Drawables.callBack),
                        modifier = Modifier
                            .testTag("call-details-history-call")
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(
                                    bounded = false
                                )
                            ) {
                                onCallbackFromHistoryClicked()
                            },
                        contentDescription = ""
                    )
                }
            },
            onClick = { onCallHistoryItemClicked(call.id, call.direction) }
        )
        // Dividers go only between calls: for 3 calls, they follow indexes 0 and 1 but not 2. Any
        // line after the last call comes from the hasDivider flag of the next row.
        if (index < calls.size - 1) {
            divider()
        }
    }
}


/**
 * Shows a full-width, centred row that calls loadMoreCalls when tapped. Its divider is drawn above
 * the row, separating it from whatever precedes it.
 */
@Composable
private fun ColumnScope.LoadMoreItem(
    hasDivider: Boolean,
    loadMoreCalls: () -> Unit,
) {
    // hasDivider is false when the list is empty, which keeps a line from appearing directly under
    // the card title.
    if (hasDivider) {
        divider()
    }
    ListItem(
        modifier = Modifier
            .fillMaxWidth(),
        contentPrimary = {
            Text(
                modifier = Modifier
                    .testTag("call-detail-history-load-onclick"),
                text = "Load More",
                textStyle = DesignTheme.typography.textTitleLTight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Center
            )
        },
        onClick = loadMoreCalls
    )
}

/**
 * Shows a fixed two-line failure message. No onClick is passed, so the row offers no retry from
 * here.
 */
@Composable
private fun ColumnScope.CallHistoryError(hasDivider: Boolean) {
    // Skipped when no call rows and no load-more row sit above, so the error row then starts the
    // card without a line.
    if (hasDivider) {
        divider()
    }
    ListItem(
        contentPrimary = {
            Text(
                modifier = Modifier
                    .testTag("call-details-history-error-content-primary"),
                text = "Retrieve History Failed",
                textStyle = DesignTheme.typography.textTitleLTight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        contentSecondary = {
            Text(
                modifier = Modifier
                    .testTag("call-details-history-error-content-secondary"),
                text = "This information is not available at this time.",
                textStyle = DesignTheme.typography.textBodySNormal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    )
}
