package unnamed

/**
 * The kind of attachment picked in a conversation's MMS creation funnel.
 */
data class MmsAttachmentTypeSelectedEvent(
    val conversationId: String,
    val externalNumber: String,
    val lineId: Int,
    val funnelId: String,
    val selectedType: String,
) : AnalyticsEvent2
