/*
 * One page of conversations, with nullable current and next tokens.
 */
package unnamed

data class ConversationPage(
    val conversations: List<Conversation>,
    val currentToken: String?,
    val nextToken: String?
)
