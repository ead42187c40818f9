package unnamed

/**
 * A conversation marked read (aw_conversation_marked_read), with the way it was done.
 */
data class MarkConversationReadEvent(
    val metaData: CommandContext,
    val conversationMetadata: AnalyticsConversation,
    val method: String,
)
