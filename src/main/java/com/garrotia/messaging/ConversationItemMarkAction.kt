/*
 * Flips one conversation's read mark through the given callback, then runs the follow-up callback.
 */
package com.garrotia.messaging

import com.garrotia.messaging.ConversationEntry
import unnamed.ConversationItemState

private class ConversationItemMarkAction(
    private val onMarkConversation: (Boolean, String) -> Unit,
    private val state: ConversationItemState,
    private val conversation: ConversationEntry,
    private val onActionClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A read item sends false and an unread one sends true, paired with the conversation's id.
        onMarkConversation(!state.isRead(), conversation.id())
        onActionClicked()
    }
}
