/*
 * Renders the conversation inbox: a pull-to-refresh area holding category tags above one of four
 * states, which are error, empty or search failure, loading shimmer, or the conversation list.
 * ConversationsContent gets all its data as parameters and sends every user event back through the
 * ConversationsView callbacks. Those callbacks also store and supply the scroll position, so the
 * list can reopen where it was left. Navigation is deferred: a click stores a route in local
 * state, and the next composition turns it into a screen, pushes it on the root navigator and
 * clears it. ConversationList draws the keyed rows, gives each row its player state and adds a
 * loader while another page loads.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.extended.tag.TagTheme
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.navigation.routing.Routes

import unnamed.AvatarOwner
import unnamed.ButtonTheme
import unnamed.CallPlayerId as CallKey
import unnamed.CallPayload
import unnamed.TimelineEntry as CallSummary
import unnamed.CategoryViewState
import unnamed.CloseAndReadAction
import unnamed.ConversationDetailsAction
import unnamed.CopyConversationAction
import unnamed.ChatMessage
import com.garrotia.design.compose.atom.Loader as CircularLoader
import unnamed.ContextualAction
import unnamed.ConversationId
import unnamed.ConversationIdClipboardPayload
import unnamed.ConversationViewState
import unnamed.ConversationsView
import kotlinx.coroutines.flow.SharedFlow
import unnamed.HorizontalDivider
import unnamed.CircularLoaderStyle
import unnamed.MessagePlayerId as MessageKey
import unnamed.ComposeMessageAction as OpenComposerAction
import unnamed.OpenContextAction
import unnamed.PlayerId as PlayerKey
import unnamed.PullRefresh
import unnamed.RecordingListener
import unnamed.Player as RecordingState
import unnamed.ScrollPosition
import unnamed.SearchError
import unnamed.TextViaLineAction
import unnamed.TractorTheme
import unnamed.CloseConversationAction as WorkspaceActionPayload
import unnamed.WorkspaceBulkPayload
import unnamed.WorkspaceMarkAsReadPayload
import unnamed.isScrolledToEnd

/**
 * The when below is checked in order, so an error hides everything else. Since && binds tighter
 * than ||, the empty state shows when (the list is empty and not loading) or a search error
 * exists. For example, isLoading = true with a non-null searchError still shows the empty state
 * and not the shimmer.
 */
@Composable
public fun ConversationsContent(
    actionCallbacks: ConversationsView,
    isRefreshing: Boolean,
    isInSelectionMode: Boolean,
    categories: List<CategoryViewState>,
    conversations: List<ConversationViewState>,
    isError: Boolean,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
    searchText: String,
    searchError: SearchError?,
    shouldScrollToTop: SharedFlow<Boolean>,
    playerViewStates: Map<PlayerKey, RecordingState>?,
    inboxPlayerCallbacks: RecordingListener?,
) {
    PullRefresh(isRefreshing, actionCallbacks::onRefresh, !isInSelectionMode) {
        // Remembered outside the when, so it survives switching between branches. A category click
        // sets it to true. The effect in the list branch consumes it once conversations are
        // present. A paging fetch clears it, so an appended page does not jump the list back to
        // the top.
        var shouldScrollUpWhenNewConversations by remember { mutableStateOf(false) }
        Column {
            // The category tags are hidden, with animation, while rows are being selected.
            AnimatedVisibility(visible = !isInSelectionMode) {
                CategoryTagsSection(
                    categories,
                    { category ->
                        actionCallbacks.onCategoryClicked()
                        actionCallbacks.selectCategory(category.category)
                        // Raised after the category change, so the list returns to its first row
                        // once the new category's conversations are shown.
                        shouldScrollUpWhenNewConversations = true
                    },
                    TagTheme.custom(
                        TractorTheme.colors.background.brand,
                        TractorTheme.colors.content.inverted,
                        borderColor = Color.Transparent,
                    ),
                    TagTheme.custom(
                        TractorTheme.colors.background.inverted,
                        TractorTheme.colors.content.primary,
                        borderColor = Color.Transparent,
                    ),
                )
            }
            when {
                isError -> ErrorState(
                    onRefreshClicked = actionCallbacks::fetchConversations,
                )

                conversations.isEmpty() && isLoading.not() || searchError != null -> {
                    // If no category is selected, or the selected one yields no label, this branch
                    // composes nothing and the area stays blank.
                    categories.firstOrNull(CategoryViewState::selected)?.category?.getLabelRes()?.let {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .testTag("empty-state-container"),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            EmptySection(
                                it,
                                searchText,
                                searchError,
                            )
                        }
                    }
                }

                // Reached only when the list is non-empty or still loading, so a reload with
                // existing rows replaces them with the shimmer.
                isLoading -> {
                    ShimmerConversations()
                }

                else -> {
                    // The saved index and offset are used only when the state is first created,
                    // which is each time this branch enters composition.
                    val listState = rememberLazyListState(
                        actionCallbacks.scrollPosition.index,
                        actionCallbacks.scrollPosition.offset,
                    )
                    // derivedStateOf limits downstream updates to when the boolean flips, not to
                    // every scroll frame.
                    val isAtTheEnd by remember {
                        derivedStateOf { listState.isScrolledToEnd() }
                    }

                    // Keeps the callbacks informed of the scroll position so it can be restored
                    LaunchedEffect(listState) {
                        // snapshotFlow skips pairs equal to the previous one, so
                        // saveScrollPosition runs only when the index or offset actually changes.
                        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
                            .collect { (index, offset) ->
                                actionCallbacks.saveScrollPosition(ScrollPosition(index, offset))
                            }
                    }

                    // The keys restart the effect whenever one of the four inputs changes.
                    // Reaching the end starts a fetch. The resulting isLoadingMore = true restarts
                    // the effect with a false condition, so it fetches once per page. When the
                    // page arrives, new rows push the end away again.
                    LaunchedEffect(isAtTheEnd, isLoading, isLoadingMore, hasMore) {
                        if (isAtTheEnd && !isLoading && !isLoadingMore && hasMore) {
                            shouldScrollUpWhenNewConversations = false
                            actionCallbacks.fetchConversations()
                        }
                    }

                    // After a category switch the list is usually empty, so the empty branch or
                    // shimmer shows instead of this one. When results arrive, this branch enters
                    // composition and the effect launches with the flag still true and rows
                    // present, so it scrolls to item 0 and clears the flag.
                    LaunchedEffect(shouldScrollUpWhenNewConversations) {
                        if (shouldScrollUpWhenNewConversations && conversations.isNotEmpty()) {
                            shouldScrollUpWhenNewConversations = false
                            listState.scrollToItem(0)
                        }
                    }

                    // currentOrThrow throws if no root navigator is provided above this
                    // composable.
                    val navigator = LocalRootNavigator.currentOrThrow
                    // Keyed on the navigator, so a pending route is dropped if the navigator
                    // instance changes.
                    var destination: Routes? by remember(navigator) { mutableStateOf<Routes?>(null) }

                    // Runs during composition. rememberScreen resolves the route to a screen, the
                    // screen is pushed, and clearing the state triggers a recomposition in which
                    // this block is skipped.
                    destination?.let { route ->
                        val screen = rememberScreen(route)
                        navigator.push(screen)
                        destination = null
                    }

                    ConversationList(
                        listState = listState,
                        conversations = conversations,
                        onConversationClicked = { conversation ->
                            if (isInSelectionMode) {
                                // In selection mode a tap toggles the row's selection instead of
                                // opening the conversation.
                                actionCallbacks.setItemSelected(
                                    conversationId = conversation.id,
                                    isSelected = !conversation.isSelected,
                                )
                            } else {
                                // The conversation is marked read before the detail route is
                                // stored, so both happen on the same tap.
                                actionCallbacks.markAsRead(
                                    conversation.id,
                                )
                                destination = Routes.ConversationDetail.ConversationDetailFromId(
                                    conversationId = (conversation.id),
                                )
                            }
                        },
                        onSelect = { conversationId, isSelected ->
                            actionCallbacks.setItemSelected(
                                conversationId = conversationId,
                                isSelected = isSelected,
                            )
                        },
                        conversationActionCallbacks = actionCallbacks,
                        onContextualActionClicked = { action ->
                            when (action) {
                                is CallPayload -> {
                                    // Each contextual action type maps to one callback or one
                                    // route; CallPayload goes to handlePayload unchanged.
                                    actionCallbacks.handlePayload(action)
                                }

                                is ConversationIdClipboardPayload -> {
                                    actionCallbacks.handleEvent(action)
                                }

                                is OpenComposerAction -> {
                                    // Opens the same detail route as a tap, but with the keyboard
                                    // raised for typing.
                                    destination = Routes.ConversationDetail.ConversationDetailFromId(
                                        conversationId = ConversationId(action.conversationId),
                                        openKeyboard = true,
                                    )
                                }

                                is WorkspaceMarkAsReadPayload -> {
                                    // Both workspace payloads pass their raw conversation id with
                                    // the fixed text "click".
                                    actionCallbacks.handleAction(action.conversationId, "click")
                                }

                                is WorkspaceActionPayload -> {
                                    actionCallbacks.performAction(action.conversationId, "click")
                                }

                                is OpenContextAction -> {
                                    actionCallbacks.handleCommand(action)
                                }

                                is WorkspaceBulkPayload -> {
                                    // Bulk action adds the row to the selection; it never
                                    // deselects.
                                    actionCallbacks.setItemSelected(action.conversationId, true)
                                }

                                // The other row actions the conversation mapper gives.
                                is CloseAndReadAction -> {
                                    // Does two things: markAsRead takes a wrapped ConversationId,
                                    // then performAction takes the raw id, in that order.
                                    actionCallbacks.markAsRead(ConversationId(action.conversationId))
                                    actionCallbacks.performAction(action.conversationId, "click")
                                }

                                is ConversationDetailsAction -> {
                                    // Same destination as a normal tap, but without the markAsRead
                                    // call.
                                    destination = Routes.ConversationDetail.ConversationDetailFromId(
                                        conversationId = ConversationId(action.conversationId),
                                    )
                                }

                                is TextViaLineAction -> {
                                    // The composer opens on the row's conversation; its line header
                                    // picks the other line, and sending branches the conversation out.
                                    destination = Routes.ConversationDetail.ConversationDetailFromId(
                                        conversationId = ConversationId(action.conversationId),
                                        openKeyboard = true,
                                    )
                                }

                                is CopyConversationAction -> {
                                    // Rebuilt as a clipboard payload, so copying goes through the
                                    // same handleEvent path as ConversationIdClipboardPayload.
                                    actionCallbacks.handleEvent(ConversationIdClipboardPayload(action.conversationId, action.toastText))
                                }
                            }
                        },
                        isLoadingMore = isLoadingMore,
                        isInSelectionMode = isInSelectionMode,
                        playerViewStates = playerViewStates,
                        inboxPlayerCallbacks = inboxPlayerCallbacks,
                    )
                    // Keyed on Unit, so it collects for as long as this branch stays composed.
                    // Only true emissions scroll, and emissions made while another branch is
                    // showing are not collected here.
                    LaunchedEffect(Unit) {
                        shouldScrollToTop.collect { scrollToTop ->
                            if (scrollToTop) {
                                listState.scrollToItem(0)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * ColumnScope is the receiver so the list can take weight(1f), filling the height left under the
 * tags. The bottom padding is the button height plus twice the default avatar size, so the last
 * row can scroll up past that much space. Each row's player state is looked up by engagement type:
 * a call summary uses a CallKey built from its call id as a Long, a chat message uses a MessageKey
 * from its id, and any other engagement or a null map gives null.
 */
@Composable
fun ColumnScope.ConversationList(
    listState: LazyListState,
    conversations: List<ConversationViewState>,
    onConversationClicked: (ConversationViewState) -> Unit,
    onSelect: (ConversationId, Boolean) -> Unit,
    conversationActionCallbacks: ConversationsView,
    onContextualActionClicked: (ContextualAction) -> Unit,
    isLoadingMore: Boolean,
    isInSelectionMode: Boolean,
    playerViewStates: Map<PlayerKey, RecordingState>? = null,
    inboxPlayerCallbacks: RecordingListener? = null,
) = LazyColumn(
    state = listState,
    contentPadding = PaddingValues(
        bottom = TractorTheme.dimens.button.height + (AvatarOwner.Default.toAvatar().style().size * 2),
    ),
    modifier = Modifier.weight(1f),
) {
    // Keys are conversation ids (their text: a key must fit in a Bundle) so item state follows a
    // conversation when the list changes. LazyColumn rejects duplicate keys, so ids must be unique.
    itemsIndexed(
        conversations,
        key = { _, conversation ->
            conversation.id.id
        },
    ) { _, conversation ->
        val playerViewState = when (val engagement = conversation.engagement) {
            is CallSummary ->
                playerViewStates?.get(CallKey(engagement.call.callId.toLong()))
            is ChatMessage ->
                playerViewStates?.get(MessageKey(engagement.id))
            else -> null
        }
        // The same test tag is set on every row, and a row tap forwards the whole view state to
        // onConversationClicked.
        ConversationItem(
            conversation = conversation,
            modifier = Modifier.testTag("call-detail-participant"),
            onClick = {
                onConversationClicked(conversation)
            },
            onSelect = onSelect,
            onContextualActionClicked = onContextualActionClicked,
            playerViewState = playerViewState,
            inboxPlayerCallbacks = inboxPlayerCallbacks,
            conversationActionCallbacks = conversationActionCallbacks,
            isInSelectionMode = isInSelectionMode,
        )

        // Compares by equality with the last element, so no divider follows the final row.
        if (conversation != conversations.lastOrNull()) {
            HorizontalDivider()
        }
    }
    // Added only while a page is loading, as an extra item after the rows with its own fixed key.
    if (isLoadingMore) {
        item(key = "loader") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = TractorTheme.dimensions.spacing.small),
                horizontalArrangement = Arrangement.Center,
            ) {
                CircularLoader(
                    style = CircularLoaderStyle(TractorTheme.colors.background.brand),
                )
            }
        }
    }
}
