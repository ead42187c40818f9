/*
 * Predicate that accepts every conversation view state, filtering nothing out.
 */
package com.garrotia.conversations.shared

import unnamed.ConversationViewState

internal val getSelectedConversationsFilter: (item: ConversationViewState) -> Boolean = {
    true
}
