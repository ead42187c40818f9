package unnamed

/**
 * A conversation marked unread (aw_conversation_marked_unread), with the way it was done.
 */
data class ConversationMarkedUnreadEvent(
    val commonProperties: CommandContext,
    val conversation: AnalyticsConversation,
    val method: String,
)
