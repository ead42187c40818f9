package unnamed

/**
 * Holds the closed conversation together with its command context and method string.
 */
internal data class AwConversationClosed(
    val common: CommandContext,
    val conversation: Conversation,
    val method: String
)
