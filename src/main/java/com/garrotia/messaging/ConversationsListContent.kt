/*
 * Fills a lazy list either with a single placeholder item or with one row per conversation entry,
 * depending on the empty view state. The class is a function over LazyListScope, so the caller
 * builds it with the state, the entries and the callbacks, then passes it where a LazyListScope
 * block is expected. The click, mark and contextual-action callbacks go straight to each
 * conversation row. The refresh callback is used only by the error placeholder's retry.
 */
package com.garrotia.messaging

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.atom.DividerStyle
import com.garrotia.design.compose.atom.divider
import com.garrotia.design.compose.theme.DesignTheme

private class ConversationsListContent(
    private val emptyViewState: EmptyViewState,
    private val conversations: List<ListEntry>,
    private val onRefresh: () -> Unit,
    private val screen: MessagingScreen,
    private val onConversationClicked: OnConversationClicked,
    private val onMarkConversation: OnMarkConversation,
    private val onContextualActionClicked: OnContextualActionClicked,
) : Function1<LazyListScope, Unit> {

    /**
     * Adds items to the scope it is given and keeps no state between calls.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // The placeholder branches ignore the conversations, so a non-empty list is still hidden
        // while one of them is active.
        when (emptyViewState) {
            is EmptyViewState.NoConversations -> {
                // Only one branch runs per call, so this shared key is never added twice in the
                // same list.
                lazyListScope.item(key = "empty-state") {
                    EmptyState(
                        title = stringResource(R.string.text_messages_no_conversation),
                        subtitle = stringResource(R.string.text_messages_no_conv_description),
                    )
                }
            }

            is EmptyViewState.NoSearchResults -> {
                lazyListScope.item(key = "empty-state") {
                    EmptyState(
                        title = stringResource(R.string.text_messages_list_no_search_results),
                    )
                }
            }

            is EmptyViewState.ErrorState -> {
                lazyListScope.item(key = "empty-state") {
                    ErrorState(onRetrying = onRefresh)
                }
            }

            else -> {
                // Any state not matched above shows the entries, including when the list is empty.
                lazyListScope.items(
                    count = conversations.size,
                    key = { index -> ConversationKey(index, conversations[index]) },
                ) { index ->
                    when (val item = conversations[index]) {
                        is ConversationEntry -> {
                            // Runs ConversationItem with the screen as receiver.
                            screen.apply {
                                ConversationItem(
                                    entry = item,
                                    onConversationClicked = onConversationClicked,
                                    onMarkConversation = onMarkConversation,
                                    onContextualActionClicked = onContextualActionClicked,
                                )
                            }

                            // Separator between entries, none after the last one
                            if (index < conversations.size - 1) {
                                // With 3 entries, index 0 and 1 get a divider and index 2 does
                                // not. Entries that are not ConversationEntry still use a slot but
                                // draw nothing.
                                divider(
                                    style = DividerStyle(
                                        DesignTheme.colors.border.primary,
                                        1.dp,
                                    ),
                                )
                            }
                        }

                        else -> {
                            // no-op
                        }
                    }
                }
            }
        }
    }
}
