/*
 * Contact-edition payload that holds only a conversation id, with equality and copy provided by
 * the data class.
 */
package unnamed

data class WorkspaceMarkAsReadPayload(
  val conversationId: ConversationId,
) : ContactEditionPayload
