/*
 * Suspend operations of a message store: per-conversation reads and writes of messages and
 * timelines, status updates, and bulk removal.
 */
package unnamed

import java.util.Date

/**
 * The contract DBMessageDataSource fulfils; its members are the ones the implementation overrides.
 */
interface MessageDataSource {
    suspend fun removeAll()

    suspend fun clearMessages()

    suspend fun deleteMessage(id: String)

    /**
     * Needs both the conversation id and the message id; the result is nullable.
     */
    suspend fun getMessage(conversationId: String, id: String): Message?

    suspend fun addMessage(conversationId: String, message: Message)

    suspend fun updateTimeline(timeline: Timeline)

    suspend fun getTimeline(conversationId: String): Timeline

    suspend fun getMessages(conversationId: String, date: Date): List<Message>

    suspend fun updateMessageStatus(conversationId: String, message: Message): Message?

    suspend fun saveMessages(conversationId: String, messages: List<Message>)

    suspend fun saveMessage(conversationId: String, message: Message)
}
