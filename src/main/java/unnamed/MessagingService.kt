package unnamed

import com.garrotia.entity.workspace.MessagingChannel

/**
 * Both operations suspend, so they must be called from a coroutine; each reports through its own
 * result type.
 */
interface MessagingService {
    /**
     * Send a message to a specified conversation in a specified phone line
     * @param conversationId Id of the conversation in which the message is sent
     * @param lineId line from which the message is sent
     */
    suspend fun sendMessage(
        conversationId: String,
        lineId: Int,
        channel: MessagingChannel,
    ): SendMessageResult

    /**
     * send a message to a specified conversation in a specified phone line
     */
    suspend fun sendMessageWithAttachments(
        uris: List<String>,
        conversationId: String,
        lineId: Int,
        phoneNumber: String,
        channel: MessagingChannel,
    ): SendAttachmentsResult
}
