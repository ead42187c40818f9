/*
 * Gson-mapped participant record, with each property bound to its JSON key by SerializedName and
 * settable only inside the class, so values arrive through Gson's reflective field writes. Every
 * field is nullable and keeps null when its key is absent. equals and hashCode compare all seven
 * fields structurally, so tags lists compare element by element.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal class RemotePinpointParticipant {
    @SerializedName("from")
    var from: String? = null
        private set

    @SerializedName("to")
    var to: String? = null
        private set

    @SerializedName("contact_number")
    var contactNumber: String? = null
        private set

    @SerializedName("user_id")
    var userId: Int? = null
        private set

    @SerializedName("call_sid")
    var callSid: String? = null
        private set

    @SerializedName("tags")
    var tags: List<String>? = null
        private set

    /**
     * Read from the aasm_state key, so the Kotlin name differs from the JSON name.
     */
    @SerializedName("aasm_state")
    var state: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemotePinpointParticipant) return false

        if (from != other.from) return false
        if (to != other.to) return false
        if (contactNumber != other.contactNumber) return false
        if (userId != other.userId) return false
        if (callSid != other.callSid) return false
        if (tags != other.tags) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Folds the fields with the multiplier 31 in the same order equals checks them, counting a
     * null as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = from?.hashCode() ?: 0
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + (contactNumber?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (callSid?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemotePinpointParticipant(from=$from, to=$to, contactNumber=$contactNumber, userId=$userId, callSid=$callSid, tags=$tags, state=$state)"
    }
}
