/*
 * Assignment between two optional teammates, with hand-written value equality over by, to and
 * isAssignedToUser.
 */
package unnamed

class ConversationAssigned(
    private val by: Teammate?,
    val to: Teammate?,
    val isAssignedToUser: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationAssigned) return false

        if (by != other.by) return false
        if (to != other.to) return false
        if (isAssignedToUser != other.isAssignedToUser) return false

        return true
    }

    override fun hashCode(): Int {
        // A null teammate hashes as 0, so two instances with both teammates null and the same flag
        // compare and hash equal.
        var result = by?.hashCode() ?: 0
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + isAssignedToUser.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationAssigned(by=$by, to=$to, isAssignedToUser=$isAssignedToUser)"
    }
}
