package unnamed

import com.garrotia.entity.analytics.MmsAttachmentAdditionFailureReason
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.MessagingChannel

/** The composer's draft and its attachments for one conversation, as the composer view model names them. */
interface AttachmentUseCase : AttachmentManager, MessagingUseCase, ConversationTask {
    suspend fun getDraft(conversationId: ChatId): ComposedMessage? = getComposedMessage(conversationId.value)

    suspend fun getDraft(conversationId: ConversationId): ComposedMessage? = getComposedMessage(conversationId.id)

    suspend fun saveDraft(conversationId: ChatId, text: String, channel: MessagingChannel) =
        saveDraft(conversationId.value, text, channel)

    suspend fun deleteAttachment(attachmentId: String, conversationId: ChatId) =
        removeAttachment(attachmentId, conversationId.value)

    /** The URI of a file the composer recorded or picked, from its path. */
    suspend fun getAttachmentUri(filePath: String): String?

    suspend fun trackAttachmentAdditionFailure(conversation: Conversation, reason: MmsAttachmentAdditionFailureReason) =
        trackMmsAttachmentAdditionFailed(conversation, reason)
}
