/*
 * Switches the inbox filter category, refreshes category filters and reloads from the first page.
 */
package com.garrotia.conversations.shared

import unnamed.ConversationFilter2

internal suspend fun ConversationsViewModel.setFilterCategory(category: ConversationFilter2) {
    // Reselecting the current category returns early, skipping the reload.
    if (category == inboxUseCase.getFilterState()?.category) return
    inboxUseCase.setFilterCategory(category)
    val categories = inboxUseCase.categories
    getFilterCategories(categories)
    nextPageToken = null
    canLoadNextPage = true
    loadConversations(searchTerm = searchTerm) // Reload conversations
}
