package unnamed

/** The new-engagement subscription's filter: the conversation whose engagements are pushed. */
data class ConversationIdInput(
    val conversationId: String,
)
