/*
 * Input of ConversationAssignedStateMapper: the common context, the conversation summary and the
 * assignment method.
 */
package unnamed

data class ConversationAssignedState(
    val commonPayload: CommandContext,
    val conversationSummary: AnalyticsConversation,
    val method: String,
)
