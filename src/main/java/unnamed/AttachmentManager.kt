package unnamed

/** The composer's attachments: their MIME type and size, and removing one from the draft. */
interface AttachmentManager {
    suspend fun getMimeType(attachmentPath: String): String?

    suspend fun removeAttachment(attachmentId: String, conversationId: String)

    suspend fun getFileSize(attachmentPath: String): Long?
}
