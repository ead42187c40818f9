package unnamed

import com.garrotia.entity.reference.LineId

data class ConversationMarkedAsUnreadEvent(
    val conversationId: ConversationId?,
    val externalNumber: String,
    val lineId: LineId,
    val method: String,
    val fromScreen: String
) : Event, CallDetails {

    /**
     * The CallDetails members come from event fields: label from externalNumber, duration from
     * lineId and number from conversationId.
     */
    override val label: String
        get() = externalNumber
    override val duration: LineId
        get() = lineId
    override val number: ConversationId?
        get() = conversationId

}
