/*
 * An event for a conversation being assigned, which is also readable as CallDetails: label gives
 * the external number, duration gives the line id and number gives the conversation id. Equality
 * and hashing cover all five constructor values, so two events match only when every field
 * matches.
 */
package unnamed

import com.garrotia.entity.reference.LineId

class ConversationAssignedEvent(
    val conversationId: ConversationId?,
    val externalNumber: String,
    val lineId: LineId,
    val method: String,
    val fromScreen: String,
) : Event, CallDetails {
    /**
     * These three overrides only forward constructor values under the CallDetails names, with no
     * conversion.
     */
    override val label: String
        get() = externalNumber
    override val duration: LineId
        get() = lineId
    override val number: ConversationId?
        get() = conversationId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A ConversationReopenedEvent with identical fields is still unequal, because the type
        // check comes first.
        if (other !is ConversationAssignedEvent) return false

        if (conversationId != other.conversationId) return false
        if (externalNumber != other.externalNumber) return false
        if (lineId != other.lineId) return false
        if (method != other.method) return false
        if (fromScreen != other.fromScreen) return false

        return true
    }

    override fun hashCode(): Int {
        // A null conversation id hashes as 0, so the first step then gives just externalNumber's
        // hash.
        var result = conversationId?.hashCode() ?: 0
        result = 31 * result + externalNumber.hashCode()
        result = 31 * result + lineId.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + fromScreen.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationAssignedEvent(" +
                "conversationId=$conversationId, " +
                "externalNumber=$externalNumber, " +
                "lineId=$lineId, " +
                "method=$method, " +
                "fromScreen=$fromScreen)"
    }
}
