/*
 * Merges each incoming conversation into the view model's conversation list and keeps that list
 * sorted by date. All work happens in emit, inside one atomic update of model.conversationsState.
 * A conversation already in the list is rebuilt in place. A new one is put at the front only if it
 * passes the stored filter, or if it is an unread incoming call while the unread category is
 * selected. Otherwise the list is left as it is. The list is then sorted in the direction given by
 * model.isNewestFirstSort, and only after that update does emit signal model.refreshEventsState.
 */
package com.garrotia.conversations.shared

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import unnamed.Conversation
import unnamed.ConversationViewState
import unnamed.ConversationFilter2
import unnamed.isIncomingCall
import unnamed.ConversationFilter

/**
 * Holds no state of its own: it reads the repository, mapper and filters through model and writes
 * back to model's state flows.
 */
internal class InboxUpdateCollector(
    private val model: ConversationsViewModel,
) : FlowCollector<Conversation> {

    @Suppress("CyclomaticComplexMethod")
    override suspend fun emit(value: Conversation) {
        val conversationsState = model.conversationsState
        val repository = model.inboxUseCase

        // Retries until the state was not changed by anyone else in the meantime
        conversationsState.update { currentList ->
            // check if conversation is already in the list
            val conversationExists = currentList.any { it.id.id == value.id.value }

            // Matching compares the view state's id.id with the incoming conversation's id.value.
            val updatedItems = if (conversationExists) {
                // The unread count is taken from the item already in the list, not from the
                // incoming value. For example, if the shown item has 3 unread and the update
                // carries 0, the rebuilt item still shows 3.
                currentList.map { currentItem ->
                    val updatedConversation = value.copy(
                        unreadEngagements = currentItem.unreadEngagements,
                    )

                    // Only the item with the matching id is rebuilt. Every other item passes
                    // through unchanged, and final positions come from the sort at the end.
                    if (currentItem.id.id == value.id.value) {
                        val hasMessagingCapabilities = repository.canMessageFromLine(
                            updatedConversation.line,
                            updatedConversation.externalPhoneNumber.phoneNumber,
                        )

                        val composedMessage = repository.getComposedMessage(currentItem.id.id)

                        // The category is the first selected filter, or null when none is
                        // selected.
                        val currentFilter = model.categoryFiltersState.value
                            .firstOrNull { it.isSelected }?.category

                        model.mapper.buildViewState(
                            conversation = updatedConversation,
                            hasMessagingCapabilities = hasMessagingCapabilities,
                            draftMessage = composedMessage,
                            selectedCategory = currentFilter,
                        )
                    } else {
                        currentItem
                    }
                }
            } else {
                // check if the conversation matches the current filter state
                val filterState = repository.getFilterState() ?: ConversationFilter()
                // If no filter state is stored, a default ConversationFilter is used to decide
                // whether the new conversation belongs in the list.
                if (model.matchesConversationFilter(filterState, value)) {
                    val hasMessagingCapabilities =
                        repository.canMessageFromLine(value.line, value.externalPhoneNumber.phoneNumber)

                    val composedMessage = repository.getComposedMessage(value.id.value)

                    val currentFilter = model.categoryFiltersState.value
                        .firstOrNull { it.isSelected }?.category

                    // A matching new conversation is placed at the front here, but its final
                    // position is set by the date sort below.
                    listOf(
                        model.mapper.buildViewState(
                            conversation = value,
                            hasMessagingCapabilities = hasMessagingCapabilities,
                            draftMessage = composedMessage,
                            selectedCategory = currentFilter,
                        ),
                    ) + currentList
                } else {
                    // This is reached only for new conversations that failed the stored filter.
                    val selectedCategory = model.categoryFiltersState.value
                        .firstOrNull { it.isSelected }?.category

                    // if the unread filter is on, display any incoming call conversation with unreads
                    if (
                        selectedCategory == ConversationFilter2.UnreadFilter &&
                        (value.engagementToDisplay?.isIncomingCall() == true) &&
                        value.unreadEngagements > 0
                    ) {
                        val hasMessagingCapabilities =
                            repository.canMessageFromLine(value.line, value.externalPhoneNumber.phoneNumber)

                        val composedMessage = repository.getComposedMessage(value.id.value)

                        // The unread count is forced to 1 whatever the real count is, so 5 unread
                        // is shown as 1.
                        val unreadConversation = value.copy(
                            unreadEngagements = 1,
                        )

                        val currentFilter = model.categoryFiltersState.value
                            .firstOrNull { it.isSelected }?.category

                        listOf(
                            model.mapper.buildViewState(
                                conversation = unreadConversation,
                                hasMessagingCapabilities = hasMessagingCapabilities,
                                draftMessage = composedMessage,
                                selectedCategory = currentFilter,
                            ),
                        ) + currentList
                    } else {
                        // A conversation that matches no rule is dropped, though the unchanged
                        // list is still re-sorted below.
                        currentList
                    }
                }
            }

            // The sort runs on every emission, so the whole list is reordered even when only one
            // item changed.
            updatedItems.run {
                if (model.isNewestFirstSort) {
                    sortedWith(DescendingDateComparator<ConversationViewState>())
                } else {
                    sortedWith(AscendingDateComparator<ConversationViewState>())
                }
            }
        }
        // This is emitted only once the state update has finished, after the list already holds
        // the merged and sorted result.
        model.refreshEventsState.emit(true)
    }
}
