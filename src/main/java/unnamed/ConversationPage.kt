package unnamed

/**
 * One page of conversations with the tokens of this page and the next; both tokens may be null.
 */
data class ConversationPage(
    val conversations: List<Conversation2>,
    val currentToken: String?,
    val nextToken: String?
)
