package unnamed

/**
 * An attachment that could not be added to an MMS being written
 * (mms_creation_funnel_attachment_addition_failed), with the message's state at that moment.
 */
data class MmsCreationFailureEvent(
    val userIdentity: CommandContext,
    val number: AnalyticsConversation,
    val funnelId: String,
    val failureReason: String,
    val hasCaption: Boolean,
    val hasAttachment: Boolean,
    val nFileAttached: Int,
    val nPhotoAttached: Int,
    val attachmentFormat: String,
    val totalAttachmentSize: Float,
)
