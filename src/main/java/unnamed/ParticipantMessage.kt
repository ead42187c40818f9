/*
 * Holds one call participant as seven nullable properties, each tagged with Mp2 and a snake_case
 * key and settable only inside the class. Equality, hashing and toString all cover the same seven
 * properties in the same order, so two instances with equal values compare equal.
 */
package unnamed

class RemoteTwilioCallMessageParticipant {
    @Mp2("from")
    var from: String? = null
        /**
         * With no constructor parameters and private setters, each property starts null and
         * changes only from inside the class or through means that bypass the setter.
         */
        private set

    @Mp2("to")
    var to: String? = null
        private set

    @Mp2("contact_number")
    var contactNumber: String? = null
        private set

    @Mp2("user_id")
    var userId: Int? = null
        private set

    @Mp2("call_sid")
    var callSid: String? = null
        private set

    @Mp2("tags")
    var tags: List<String>? = null
        private set

    /**
     * The key aasm_state is exposed here under the name state.
     */
    @Mp2("aasm_state")
    var state: String? = null
        private set

    /**
     * Compares by value, so two lists in tags with the same elements in the same order count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteTwilioCallMessageParticipant) return false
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
     * Folds each hash in with multiplier 31, null counting as 0; if only from is set, the result
     * is from.hashCode() times 31 to the sixth power, wrapping on Int overflow.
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

    override fun toString(): String =
        "RemoteTwilioCallMessageParticipant(from=$from, to=$to, contactNumber=$contactNumber, userId=$userId, callSid=$callSid, tags=$tags, state=$state)"
}
