/*
 * Predicate keeping conversation view states whose unread engagement count is exactly zero.
 */
package com.garrotia.conversations.shared

import unnamed.ConversationViewState

internal val getReadConversationFilter: (item: ConversationViewState) -> Boolean = {
    it.unreadEngagements == 0
}
