package unnamed

import com.garrotia.entity.reference.LineId

internal data class ConversationMarkAsReadEvent(
    private val conversationId: ConversationId?,
    private val externalNumber: String,
    private val lineId: LineId,
    val method: String,
    val fromScreen: String
) : Event, CallDetails {

    /**
     * Null when the event has no conversation id.
     */
    override fun number(): String? = conversationId?.id

    /**
     * Reports the line id's value through this method.
     */
    override fun duration(): Int = lineId.value

    override fun label(): String = externalNumber

}
