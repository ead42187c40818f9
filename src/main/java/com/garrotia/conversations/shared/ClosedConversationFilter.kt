/*
 * Predicate that keeps only conversation view states whose status is CLOSED.
 */
package com.garrotia.conversations.shared

import com.garrotia.entity.workspace.ConversationStatus
import unnamed.ConversationViewState

internal val getClosedConversationFilter: (item: ConversationViewState) -> Boolean = {
    it.status == ConversationStatus.CLOSED
}
