package com.garrotia.conversations.shared

import unnamed.ConversationFilter

internal suspend fun ConversationsViewModel.setFilterCategory(category: ConversationFilter) {
    // Selecting the current category again does nothing, so no reload happens.
    if (category == inboxUseCase.getFilterState().category) return
    inboxUseCase.setCategory(category)
    val categories = inboxUseCase.getCategories()
    getFilterCategories(categories)
    // Paging state is reset before the reload.
    nextPageToken = null
    canLoadNextPage = true
    loadConversations(searchTerm = searchTerm) // Reload conversations
}
