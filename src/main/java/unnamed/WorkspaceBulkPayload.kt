/*
 * Contact edition payload that carries only a conversation id.
 */
package unnamed

data class WorkspaceBulkPayload(
    val conversationId: ConversationId
) : ContactEditionPayload
