package unnamed

/**
 * Repository interface for conversation data operations.
 *
 * Provides access to conversation providers and flows,
 * along with error handling functionality.
 */
interface ConversationRepository5 {

    /**
     * Provider for open conversations.
     */
    val inbox: MessageProvider

    /**
     * Provider for closed conversations.
     */
    val closed: MessageProvider

    /**
     * Retrieves a conversation flow by conversation ID.
     *
     * @param conversationId The ID of the conversation to retrieve
     * @return ConversationFlow for the specified conversation
     */
    fun getConversation(conversationId: String): ConversationFlow

    /**
     * Converts a Throwable into a MessageProvider error representation.
     *
     * @param throwable The error to convert
     * @return MessageProvider error representation of the provided throwable
     */
    fun toErrorResult(throwable: Throwable): MessageProvider

    /**
     * Gets the current conversation state.
     */
    val state: ConversationState

}
