package unnamed

/**
 * Marks the conversation a message notification belongs to as read.
 */
interface MessageNotificationInteractor {
    suspend fun markConversationAsRead(conversationId: String)
}
