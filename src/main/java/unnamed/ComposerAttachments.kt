package unnamed

/** The composer's attachments, their used size against the line's limit, and the drop area. */
data class ComposerAttachments(
    val attachments: List<AttachmentItem>,
    val formattedFilesSize: String?,
    val isDropMediaAreaVisible: Boolean,
)
