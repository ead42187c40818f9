package unnamed

/**
 * Typed wrapper so a conversation id can't be mixed up with other strings.
 */
@JvmInline
value class ConversationId(val id: String)
