/*
 * Records a completed conversation-creation funnel as an analytics event and exposes its fields
 * through CallDetails.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class ConversationCreationFunnelCompletedEvent(
    val conversationId: ConversationId,
    val externalNumber: String,
    val lineId: LineId,
    val funnelId: String,
    val dialerUsed: Boolean,
    val initiatedFrom: String?,
    val isNewConversation: Boolean,
) : CallDetails, AnalyticsEvent2 {
    /**
     * The CallDetails members read event fields: number reads conversationId, label reads
     * externalNumber and duration reads lineId.
     */
    override val number: ConversationId
        get() = conversationId
    override val label: String
        get() = externalNumber
    override val duration: LineId
        get() = lineId
}
