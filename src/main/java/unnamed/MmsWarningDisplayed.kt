package unnamed

/**
 * Equality compares common, conversation and messageId together.
 */
public data class MmsWarningDisplayed(
    val common: MessageCommonData,
    val conversation: Conversation,
    val messageId: String
)
