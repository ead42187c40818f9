/*
 * Requests the page after nextPageToken for the wrapped search text; the use case may return null.
 */
package com.garrotia.conversations.shared

import unnamed.ConversationPage
import unnamed.SearchTerm

internal suspend fun ConversationsViewModel.fetchPage(searchTerm: String): ConversationPage? {
    return inboxUseCase.fetchConversations(
        nextToken = nextPageToken,
        searchTerm = SearchTerm(searchTerm),
    )
}
