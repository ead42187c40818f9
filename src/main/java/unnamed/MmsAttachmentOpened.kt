/*
 * Immutable record grouping a CommandContext, an AnalyticsConversation and MmsData for one
 * attachment-opened event.
 */
package unnamed

data class MmsAttachmentOpened(
    val common: CommandContext,
    val conversation: AnalyticsConversation,
    val mms: MmsData,
)
