/*
 * Renders a conversation's engagements in a LazyColumn with reversed layout, so index 0 sits at
 * the bottom, and hands each entry to a composable chosen by its type. Three derived states read
 * from one shared LazyListState drive the side effects: asking for more history, jumping to the
 * bottom when the list grows while the user is near it, and showing a scroll-to-bottom button with
 * a badge for new engagements. Communication entries are drawn as bubbles whose sender-side bottom
 * corner shrinks to 2.dp at the edge of a same-source run. A retry button and a loading spinner
 * reflect the loadMore state.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import com.garrotia.design.compose.extended.avatar.BadgeLayer
import com.garrotia.design.compose.extended.badge.Badge
import com.garrotia.design.compose.extended.badge.BadgeType
import kotlinx.coroutines.launch
import unnamed.ActionViewState
import unnamed.AssignViewState
import unnamed.AssignedBySystemViewState
import unnamed.AuthorViewState
import unnamed.BranchOutChildViewState
import unnamed.BranchOutViewState
import unnamed.FilledButton as Button
import unnamed.CallPlayerId
import unnamed.CallEngagementViewState as CallViewState
import androidx.compose.material3.CircularProgressIndicator
import unnamed.ClosedBySystemViewState
import unnamed.ClosedViewState
import unnamed.CommunicationViewState
import unnamed.DateViewState
import unnamed.EngagementViewState
import unnamed.Icon
import unnamed.LoadMoreViewState
import unnamed.MediaViewState
import unnamed.MessagePlayerId
import unnamed.MessageViewState
import unnamed.PlayerId
import unnamed.Player as PlayerViewState
import unnamed.ProgressIndicatorStyle
import unnamed.R
import unnamed.ReopenedBySystemViewState
import unnamed.ReopenedViewState
import unnamed.Text
import unnamed.TractorTheme
import unnamed.UnassignBySystemViewState
import unnamed.UnassignViewState
import unnamed.isLoadMoreBlocked
import unnamed.isNearEnd
import unnamed.createdAt
import unnamed.formattedDate

/**
 * Lays out the list, the floating scroll button and the spinner in a Box that fills the remaining
 * weight of the enclosing Column. Every callback goes straight through to the child composables
 * without being wrapped here.
 */
@Composable
fun ColumnScope.EngagementsList(
    engagements: List<EngagementViewState>,
    newEngagementCount: Int,
    loadMore: LoadMoreViewState?,
    loadMoreAction: () -> Unit,
    onCallEngagementClicked: (CallViewState) -> Unit,
    onMediaClicked: (List<MediaViewState>, String, String) -> Unit,
    playerViewStates: Map<PlayerId, PlayerViewState>,
    onPlayPausePlayerClicked: (PlayerId, String) -> Unit,
    onRecordingPositionMoved: (Int, PlayerId) -> Unit,
    onTogglePlaybackSpeedClicked: (PlayerId) -> Unit,
    onMessageCopied: (String) -> Unit,
    onWarningClicked: (String) -> Unit,
    onAddNoteClicked: (String) -> Unit,
    onAddTagClicked: (String) -> Unit,
    onScrollToBottom: () -> Unit
) {
    // Shared by the three derived states below, the LazyColumn and the scroll button's click
    // handler.
    val listState = rememberLazyListState()

    // Keyed on loadMore, so the derived state is rebuilt whenever the load-more state object
    // changes. While isLoadMoreBlocked reports true the value is forced to false; otherwise it
    // follows listState.isNearEnd(3).
    val reachedBottom by remember(loadMore) {
        derivedStateOf {
            if (loadMore.isLoadMoreBlocked()) false else listState.isNearEnd(3)
        }
    }
    // Runs each time reachedBottom changes and calls loadMoreAction only when it switches to true.
    // Staying near the end therefore asks for more once; another request needs the value to drop
    // to false and rise again, or loadMore to change.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom) {
            loadMoreAction()
        }
    }
    // With reverseLayout, index 0 is the bottom row, so this is true while one of indices 0 to 2
    // is the first visible item. derivedStateOf makes readers recompose only when the boolean
    // flips, not on every scroll frame.
    val isAtBottom by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex <= 2
        }
    }

    // scroll to bottom when engagements changed and if atBottom
    LaunchedEffect(engagements.size) {
        // Keyed on size only, so replacing entries without changing the count does not scroll; the
        // effect also runs on the first composition. scrollToItem jumps without animation.
        if (isAtBottom) {
            listState.scrollToItem(0)
        }
    }

    // False while nothing has been laid out, so on the first composition the button is hidden and
    // the effect below calls onScrollToBottom once. It turns true as soon as item 0 is no longer
    // the first visible item.
    val showScrollBottomButton by remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.isNotEmpty() && listState.firstVisibleItemIndex > 0
        }
    }

    // notify once the list is back at the bottom
    LaunchedEffect(showScrollBottomButton) {
        // Acts only when showScrollBottomButton becomes false, that is when the user scrolls or
        // animates back to item 0.
        if (!showScrollBottomButton) {
            onScrollToBottom()
        }
    }

    // weight(1f) comes from the ColumnScope receiver, which is why EngagementsList is an extension
    // on it.
    Box(Modifier.fillMaxWidth().weight(1f)) {
        // reverseLayout starts the list at the bottom and stacks higher indices upward, so the
        // caller's index 0 is the entry shown lowest.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                TractorTheme.dimens.spacing.medium,
            ),
            reverseLayout = true
        ) {
            // Keys from itemKey let Compose keep the scroll position and item state when entries
            // are inserted. LazyColumn rejects duplicate keys, so itemKey must stay unique for
            // every entry.
            itemsIndexed(
                items = engagements,
                key = { _, item -> itemKey(item) }
            ) { index, engagement ->
                // true when the next engagement comes from another source or there is none
                val isLastOfGroup =
                    index == engagements.size - 1 || engagements[index + 1].source != engagement.source
                // The first matching branch wins, so a DateViewState always gets 36.dp. A
                // CommunicationViewState gets medium spacing only when the entry above it on
                // screen (index + 1) has another source or there is none; otherwise it gets small.
                // Example: inbound messages at indices 4, 5 and 6 with an outbound one at 7 give
                // medium spacing only above index 6.
                val topPadding = when {
                    engagement is DateViewState -> 36.dp
                    isLastOfGroup && engagement is CommunicationViewState -> TractorTheme.dimens.spacing.medium
                    engagement is ActionViewState -> TractorTheme.dimens.spacing.medium
                    else -> TractorTheme.dimens.spacing.small
                }
                // Action and date entries are centred. Every other entry aligns to the end for
                // OUTBOUND and to the start for any other source.
                val horizontalArrangement =
                    if (engagement !is ActionViewState && engagement !is DateViewState) {
                        if (engagement.source == EngagementSource.OUTBOUND) Arrangement.End else Arrangement.Start
                    } else {
                        Arrangement.Center
                    }

                // The 72.dp inset on the opposite side keeps bubbles from spanning the full width.
                // Outbound rows are inset at the start and inbound rows at the end; a row whose
                // source is neither gets no side inset.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (engagement.source == EngagementSource.OUTBOUND) 72.dp else 0.dp,
                            top = topPadding,
                            end = if (engagement.source == EngagementSource.INBOUND) 72.dp else 0.dp
                        ),
                    horizontalArrangement = horizontalArrangement
                ) {
                    // Each branch passes index for the child's test tag. Only
                    // CommunicationViewState receives the callbacks and the streak flag. A type
                    // that matches no branch renders an empty row that still takes its top
                    // padding.
                    when (engagement) {
                        is AuthorViewState -> Author(engagement, index)
                        is DateViewState -> Date(engagement, index)
                        is AssignViewState -> AssignEngagement(engagement, index)
                        is AssignedBySystemViewState -> AssignBySystemEngagement(engagement, index)
                        is BranchOutChildViewState -> BranchOutChildEngagement(engagement, index)
                        is BranchOutViewState -> BranchOutEngagement(engagement, index)
                        is ClosedViewState -> ConversationClosed(
                            engagement,
                            index
                        )

                        is ClosedBySystemViewState -> ConversationClosedBySystem(index)
                        is ReopenedViewState -> ConversationReopened(
                            engagement,
                            index
                        )

                        is ReopenedBySystemViewState -> ConversationReopenedBySystem(index)
                        is UnassignViewState -> UnassignEngagement(engagement, index)
                        is UnassignBySystemViewState -> UnassignBySystemEngagement(
                            engagement,
                            index
                        )

                        is CommunicationViewState -> CommunicationEngagement(
                            engagement,
                            shouldShowSeparator(index, engagements),
                            onCallEngagementClicked,
                            onMediaClicked,
                            playerViewStates,
                            onPlayPausePlayerClicked,
                            onRecordingPositionMoved,
                            onTogglePlaybackSpeedClicked,
                            onMessageCopied,
                            onWarningClicked,
                            onAddNoteClicked,
                            onAddTagClicked,
                            index
                        )
                    }
                }
            }

            // Added after the engagements, so with reverseLayout the retry button sits above the
            // highest-index entry at the top of the list. It calls loadMoreAction directly,
            // without the isLoadMoreBlocked check that reachedBottom applies.
            if (loadMore?.isError == true) {
                item {
                    Button(
                        modifier = Modifier.testTag("conversation-detail-load-more-retry-button"),
                        onClick = loadMoreAction,
                        content = { Text("Retry", style = TractorTheme.typography.subheading) }
                    )
                }
            }
        }
        // Floats over the list at the bottom-end corner and animates in and out with
        // showScrollBottomButton.
        androidx.compose.animation.AnimatedVisibility(
            visible = showScrollBottomButton,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(TractorTheme.dimens.spacing.medium)
        ) {
            // The badge is drawn only when newEngagementCount is positive; zero or a negative
            // count shows the bare button. The offset shifts the badge by -3.dp horizontally and
            // 3.dp vertically.
            BadgeLayer(
                badge = {
                    if (newEngagementCount > 0) {
                        Badge(
                            count = newEngagementCount,
                            type = BadgeType.DEFAULT
                        )
                    }
                },
                offset = DpOffset((-3).dp, 3.dp)
            ) {
                // Lets the non-suspending click handler launch the suspending animateScrollToItem.
                val coroutineScope = rememberCoroutineScope()
                Box(
                    modifier = Modifier
                        .testTag("conversation-detail-scroll-to-bottom-button")
                        .size(TractorTheme.dimens.size.medium)
                        .shadow(TractorTheme.dimens.elevation.small, CircleShape, clip = true)
                        .clip(CircleShape)
                        .background(TractorTheme.colors.background.elevated)
                        .border(1.dp, TractorTheme.colors.border.subtle, CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(bounded = false)
                        ) {
                            // onScrollToBottom runs before the animation starts. When the list
                            // reaches item 0, showScrollBottomButton becomes false and the effect
                            // above calls onScrollToBottom again.
                            coroutineScope.launch {
                                onScrollToBottom()
                                listState.animateScrollToItem(0)
                            }
                        }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down),
                        modifier = Modifier
                            .testTag("conversation-detail-scroll-to-bottom-button-icon")
                            .align(Alignment.Center)
                            .size(TractorTheme.dimens.icon.small),
                        contentDescription = ""
                    )
                }
            }
        }
        // Overlays a spinner at the top centre of the list area while loadMore reports loading. A
        // null loadMore shows no spinner.
        if (loadMore?.isLoading == true) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.TopCenter),
                color = ProgressIndicatorStyle().color()
            )
        }
    }
}

/**
 * Shows the author name as a secondary caption, with a test tag that carries the list index.
 */
@Composable
private fun Author(engagement: AuthorViewState, index: Int) {
    Text(
        text = engagement.author,
        modifier = Modifier.testTag("conversation-detail-author-$index"),
        color = TractorTheme.colors.text.secondary,
        style = TractorTheme.typography.caption
    )
}

/**
 * Shows the preformatted date text in the label style.
 */
@Composable
private fun Date(engagement: DateViewState, index: Int) {
    Text(
        text = engagement.formattedDate,
        modifier = Modifier.testTag("conversation-detail-date-${index}"),
        color = TractorTheme.colors.text.secondary,
        style = TractorTheme.typography.label
    )
}

/**
 * Picks the bubble shape and colour from the entry's source and the streak flag. It then forwards
 * to the call or message composable, along with that entry's player state looked up in
 * playerViewStates.
 */
@Composable
private fun RowScope.CommunicationEngagement(
    engagement: CommunicationViewState,
    isLastInStreak: Boolean,
    onCallEngagementClicked: (CallViewState) -> Unit,
    onMediaClicked: (List<MediaViewState>, String, String) -> Unit,
    playerViewStates: Map<PlayerId, PlayerViewState>,
    onPlayPausePlayerClicked: (PlayerId, String) -> Unit,
    onRecordingPositionMoved: (Int, PlayerId) -> Unit,
    onTogglePlaybackSpeedClicked: (PlayerId) -> Unit,
    onMessageCopied: (String) -> Unit,
    onWarningClicked: (String) -> Unit,
    onAddNoteClicked: (String) -> Unit,
    onAddTagClicked: (String) -> Unit,
    index: Int
) {
    val isOutbound = engagement.source == EngagementSource.OUTBOUND
    val topStartRadius = TractorTheme.dimens.radius.large
    val topEndRadius = TractorTheme.dimens.radius.large

    // Only the corner on the sender's side narrows, and only when isLastInStreak is true. Outbound
    // bubbles get a 2.dp bottom-end corner and all other bubbles a 2.dp bottom-start corner; every
    // other corner keeps the large radius.
    val bottomEndRadius = if (isLastInStreak && isOutbound) 2.dp else TractorTheme.dimens.radius.large
    val bottomStartRadius = if (isLastInStreak && isOutbound.not()) 2.dp else TractorTheme.dimens.radius.large
    val shape = RoundedCornerShape(
        topStartRadius,
        topEndRadius,
        bottomEndRadius,
        bottomStartRadius
    )
    // Any source other than OUTBOUND gets the inbound colour.
    val backgroundColor = if (isOutbound) {
        TractorTheme.colors.background.outbound
    } else {
        TractorTheme.colors.background.inbound
    }
    // CommunicationViewState subtypes other than call and message render nothing here.
    when (engagement) {
        is CallViewState -> {
            // Call players are keyed by the id converted to Long, while message players below use
            // the id as it is. A missing entry yields null, which is passed on unchanged.
            val playerViewState =
                playerViewStates[CallPlayerId(engagement.id.toLong())]

            CallEngagement(
                engagement,
                onCallEngagementClicked,
                isLastInStreak,
                shape,
                backgroundColor,
                playerViewState,
                onPlayPausePlayerClicked,
                onRecordingPositionMoved,
                onTogglePlaybackSpeedClicked,
                onAddNoteClicked,
                onAddTagClicked,
                index
            )
        }

        is MessageViewState -> {
            val playerViewState = playerViewStates[MessagePlayerId(engagement.id)]
            MessageEngagement(
                engagement,
                playerViewState,
                isLastInStreak,
                shape,
                backgroundColor,
                index,
                onMediaClicked,
                onMessageCopied,
                onWarningClicked,
                onPlayPausePlayerClicked,
                onRecordingPositionMoved,
                onTogglePlaybackSpeedClicked
            )
        }
    }
}

/**
 * Each type has its own prefix, so equal ids from different types do not collide: a call and an
 * assignment that both have id 5 become "call_5" and "assign_5". Messages key on messageId rather
 * than id. Dates key on date.time, author rows combine id with the creation time, and any other
 * type falls back to its own key property.
 */
private fun itemKey(item: EngagementViewState): String = when (item) {
    is MessageViewState -> "msg_${item.messageId}"
    is CallViewState -> "call_${item.id}"
    is DateViewState -> "date_${item.date.time}"
    is AssignViewState -> "assign_${item.id}"
    is AssignedBySystemViewState -> "assignedBySys_${item.id}"
    is BranchOutChildViewState -> "branchOutChild_${item.id}"
    is BranchOutViewState -> "branchOut_${item.id}"
    is ClosedViewState -> "closed_${item.id}"
    is ClosedBySystemViewState -> "closedBySys_${item.id}"
    is ReopenedViewState -> "reopened_${item.id}"
    is ReopenedBySystemViewState -> "reopenedBySys_${item.id}"
    is UnassignViewState -> "unassign_${item.id}"
    is UnassignBySystemViewState -> "unassignBySys_${item.id}"
    is AuthorViewState -> "author_${item.id}_${item.createdAt.time}"
    else -> "entry_${item.key}"
}

/**
 * Decides whether a bubble ends its run on the bottom side, where index - 1 is the entry below it
 * on screen. Index 0 always counts, and so does an outbound entry directly above an author row.
 * Otherwise the result is true only when the entry below has a different source. Example: outbound
 * messages at 0 and 1 give true for 0 and false for 1, and an inbound message at 2 gives true.
 */
private fun shouldShowSeparator(index: Int, engagements: List<EngagementViewState>): Boolean {
    if (index == 0) return true

    val currentEngagement = engagements[index]
    val previousEngagement = engagements[index - 1]

    return if (
        currentEngagement.source == EngagementSource.OUTBOUND &&
        previousEngagement is AuthorViewState
    ) {
        true
    } else {
        previousEngagement.source != currentEngagement.source
    }
}
