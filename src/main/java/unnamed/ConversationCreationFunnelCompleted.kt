/*
 * Immutable record of a finished conversation creation funnel; equality compares all six fields.
 */
package unnamed

data class ConversationCreationFunnelCompleted(
    val common: CommandContext,
    val conversation: AnalyticsConversation,
    val funnelId: String,
    val dialerUsed: Boolean,
    val initiatedFrom: String,
    val isNewConversation: Boolean
)
