package unnamed

import com.garrotia.entity.reference.LineId

/**
 * The kind of attachment picked in a conversation's MMS creation funnel.
 */
data class MmsAttachmentTypeSelectedEvent(
    val conversationId: String,
    val externalNumber: String,
    val lineId: Int,
    val funnelId: String,
    val selectedType: String,
) : CallDetails, AnalyticsEvent2 {
    override val duration: LineId
        get() = LineId(lineId)
    override val label: String
        get() = externalNumber
    override val number: ConversationId
        get() = ConversationId(conversationId)
}
