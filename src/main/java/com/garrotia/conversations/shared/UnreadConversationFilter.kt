package com.garrotia.conversations.shared

import unnamed.ConversationViewState

/**
 * Predicate keeping conversation view states with at least one unread engagement.
 */
internal val getUnreadConversationFilter: (item: ConversationViewState) -> Boolean = {
    it.unreadEngagements > 0
}
