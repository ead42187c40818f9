/*
 * Analytics payload for a completed MMS funnel: shared context, conversation, funnel id, caption
 * and attachment flags, counts, a format string and total size as a Float.
 */
package unnamed

data class MmsCreationFunnelCompleted(
    val common: CommandContext,
    val conversation: AnalyticsConversation,
    val funnelId: String,
    val hasCaption: Boolean,
    val hasAttachment: Boolean,
    val numberOfFilesAttached: Int,
    val numberOfPhotosAttached: Int,
    val attachmentsFormat: String,
    val totalAttachmentSize: Float,
)
