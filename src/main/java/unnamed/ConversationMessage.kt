/*
 * Pairs a composed message with the string id of its conversation.
 */
package unnamed

import com.garrotia.entity.workspace.ComposedMessage

class ConversationMessage(
    val conversationId: String,
    val message: ComposedMessage
)
