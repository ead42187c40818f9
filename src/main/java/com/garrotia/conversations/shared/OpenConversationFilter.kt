/*
 * Predicate that keeps only conversation view states whose status is OPEN.
 */
package com.garrotia.conversations.shared

import com.garrotia.entity.workspace.ConversationStatus
import unnamed.ConversationViewState

internal val getOpenConversationFilter: (item: ConversationViewState) -> Boolean = {
    it.status == ConversationStatus.OPEN
}
