package unnamed

/**
 * A new message a push announces: its conversation and the message itself.
 */
data class PushMessage(
    val conversation: ConversationNotification,
    val content: CacheItem,
)
