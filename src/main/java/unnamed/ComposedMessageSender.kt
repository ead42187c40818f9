/*
 * Declares one suspending operation that sends a composed message into a given conversation.
 */
package unnamed

import com.garrotia.entity.workspace.ComposedMessage

interface ComposedMessageSender {

  suspend fun sendMessage(
    conversation: Conversation,
    composed: ComposedMessage
  )
}
