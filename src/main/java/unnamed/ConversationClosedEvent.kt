/*
 * Carries the data of a closed conversation and exposes it through CallDetails: label returns
 * externalNumber, duration returns lineId and number returns conversationId.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class ConversationClosedEvent(
    val conversationId: ConversationId?,
    val externalNumber: String,
    val lineId: LineId,
    val method: String,
    val fromScreen: String,
) : Event, CallDetails {
    override val label: String
        get() = externalNumber

    override val duration: LineId
        get() = lineId

    override val number: ConversationId?
        get() = conversationId
}
