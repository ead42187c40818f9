/*
 * Holds the data of an abandoned voicemail drop creation funnel event, with equality, hashing and
 * string form covering all five fields.
 */
package unnamed

internal class VoicemailDropCreationFunnelAbandoned(
    val common: CommandContext,
    val funnelId: String,
    val name: String,
    val isDefault: Boolean,
    val duration: Int
) {

    override fun equals(other: Any?): Boolean {
        // Two events are equal only if the common context, funnel id, name, default flag and
        // duration all match. There is no identity shortcut, so comparing an instance with itself
        // still checks each field.
        if (other !is VoicemailDropCreationFunnelAbandoned) return false

        if (common != other.common) return false

        if (funnelId != other.funnelId) return false

        if (name != other.name) return false

        if (isDefault != other.isDefault) return false

        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, with multiplier 31, so equal events always
        // have equal hashes.
        var result = common.hashCode()
        result = 31 * result + funnelId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoicemailDropCreationFunnelAbandoned(common=$common, funnelId=$funnelId, name=$name, isDefault=$isDefault, duration=$duration)"
    }
}
