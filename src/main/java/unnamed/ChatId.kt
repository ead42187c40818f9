package unnamed

/**
 * Typed id of a conversation.
 */
@JvmInline
value class ChatId(val value: String)
