/*
 * Turns each conversation of a fetched page into a view state, in page order, adding whether the
 * line may message the external number, any composed draft and the selected category.
 */
package com.garrotia.conversations.shared

import unnamed.ConversationPage
import unnamed.ConversationViewState

internal suspend fun ConversationsViewModel.fetchNewConversations(conversationPage: ConversationPage): List<ConversationViewState> {
    return conversationPage.conversations.map { conversation ->
        val line = conversation.line
        val externalToString = conversation.externalPhoneNumber.phoneNumber
        val initialReceiverIsFree = inboxUseCase.canMessageFromLine(line, externalToString)
        val composedMessage = inboxUseCase.getComposedMessage(conversation.id.value)
        // Takes the first selected category filter, or null when none is selected; it is read
        // again for every conversation.
        val category =
            categoryFiltersState.value
                .firstOrNull {
                    it.isSelected
                }?.category
        val conversationViewState = mapper.buildViewState(conversation, initialReceiverIsFree, composedMessage, category)
        conversationViewState
    }
}
