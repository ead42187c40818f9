/*
 * Carries a mark-as-read event and maps its private values onto CallDetails: number gives the
 * conversation id, duration the line id, label the external number.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class ConversationMarkAsReadEvent(
    private val conversationId: ConversationId?,
    private val externalNumber: String,
    private val lineId: LineId,
    val method: String,
    val fromScreen: String
) : Event, CallDetails {

    override val number: ConversationId?
        get() = conversationId

    /**
     * Reports the line id.
     */
    override val duration: LineId
        get() = lineId

    override val label: String
        get() = externalNumber

}
