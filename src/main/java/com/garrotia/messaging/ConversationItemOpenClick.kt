/*
 * Click handler that opens a conversation. It passes the conversation's direction, mapped through
 * CallDirection2.of, and its conversation id to the callback.
 */
package com.garrotia.messaging

import unnamed.CallDirection2
import com.garrotia.messaging.ConversationEntry

internal class ConversationItemOpenClick(
    private val onConversationClicked: (CallDirection2, String) -> Unit,
    private val conversation: ConversationEntry
) : () -> Unit {

    override operator fun invoke() {
        onConversationClicked(CallDirection2.of(conversation.direction()), conversation.conversationId())
    }
}
