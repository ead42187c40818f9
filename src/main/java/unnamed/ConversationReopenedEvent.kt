/*
 * An event for a reopened conversation that also serves as CallDetails, mapping label to the
 * external number, duration to the line id and number to the conversation id. equals, hashCode and
 * toString are written by hand over the same five fields.
 */
package unnamed

import com.garrotia.entity.reference.LineId

class ConversationReopenedEvent(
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An assigned event carrying the same values fails here, so the two event kinds never
        // compare equal.
        if (other !is ConversationReopenedEvent) return false

        if (conversationId != other.conversationId) return false
        if (externalNumber != other.externalNumber) return false
        if (lineId != other.lineId) return false
        if (method != other.method) return false
        if (fromScreen != other.fromScreen) return false

        return true
    }

    override fun hashCode(): Int {
        // Each later field folds in as 31 times the running result plus its hash; a null id starts
        // at 0.
        var result = conversationId?.hashCode() ?: 0
        result = 31 * result + externalNumber.hashCode()
        result = 31 * result + lineId.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + fromScreen.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationReopenedEvent(" +
                "conversationId=$conversationId, " +
                "externalNumber=$externalNumber, " +
                "lineId=$lineId, " +
                "method=$method, " +
                "fromScreen=$fromScreen)"
    }
}
