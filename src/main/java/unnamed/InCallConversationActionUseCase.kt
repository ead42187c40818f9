package unnamed

/**
 * The conversation action (closing the conversation) pending on a line when its call ends.
 */
interface InCallConversationActionUseCase {
    suspend fun shouldCloseConversation(currentLineId: Int): Boolean
    suspend fun closeConversation(callUuid: String, onNotify: () -> Unit)
}
