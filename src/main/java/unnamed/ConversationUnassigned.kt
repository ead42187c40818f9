/*
 * Input of ConversationUnassignedMapper: the common context, the conversation summary and how the
 * conversation was unassigned.
 */
package unnamed

data class ConversationUnassigned(
    val commonPayload: CommandContext,
    val conversationSummary: AnalyticsConversation,
    val method: String,
)
