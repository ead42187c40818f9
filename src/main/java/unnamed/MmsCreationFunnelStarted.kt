/*
 * Data class holding one funnel-start event: command context, conversation, funnel id, caption and
 * attachment flags, counts, format and total size.
 */
package unnamed

data class MmsCreationFunnelStarted(
        val common: CommandContext,
        val conversation: AnalyticsConversation,
        val funnelId: String,
        val hasCaption: Boolean,
        val hasAttachment: Boolean,
        val numberOfFilesAttached: Int,
        val numberOfPhotosAttached: Int,
        val attachmentsFormat: String,
        val totalAttachmentSize: Float
)
