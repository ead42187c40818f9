/*
 * Input of ConversationReopenedMapper: the common context, the conversation summary and how the
 * conversation was reopened.
 */
package unnamed

data class ConversationReopened(
    val commonPayload: CommandContext,
    val conversationSummary: AnalyticsConversation,
    val method: String,
)
