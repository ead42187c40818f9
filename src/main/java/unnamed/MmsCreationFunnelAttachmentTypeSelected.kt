/*
 * Carries an analytics event's context, conversation, funnel id and selected attachment type.
 */
package unnamed

data class MmsCreationFunnelAttachmentTypeSelected(
    val common: CommandContext,
    val conversation: AnalyticsConversation,
    val funnelId: String,
    val selectedType: String,
)
