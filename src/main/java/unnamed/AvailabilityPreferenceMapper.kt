/*
 * Converts availability preferences between the remote snake_case strings and
 * AvailabilityPreference constants. fromRemote and toRemote are exact inverses over the eight
 * known values.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.AvailabilityPreference.*

class AvailabilityPreferenceMapper : AvailabilityFormatter {

    // Matching is exact and case-sensitive, so any other string, such as "Auto", throws
    // IllegalStateException through error().
    override fun fromRemote(remote: String): AvailabilityPreference = when (remote) {
        "auto" -> AUTO
        "always_opened" -> ALWAYS_OPENED
        "in_training" -> IN_TRAINING
        "on_a_break" -> ON_A_BREAK
        "always_closed" -> ALWAYS_CLOSED
        "doing_back_office" -> DOING_BACK_OFFICE
        "out_for_lunch" -> OUT_FOR_LUNCH
        "other" -> OTHER
        else -> error("$remote doesn't exist")
    }

    // There is no else branch, so this when is exhaustive and a new enum constant fails to compile
    // here until it is mapped.
    override fun toRemote(entity: AvailabilityPreference): String = when (entity) {
        AUTO -> "auto"
        ALWAYS_OPENED -> "always_opened"
        IN_TRAINING -> "in_training"
        ON_A_BREAK -> "on_a_break"
        ALWAYS_CLOSED -> "always_closed"
        DOING_BACK_OFFICE -> "doing_back_office"
        OUT_FOR_LUNCH -> "out_for_lunch"
        OTHER -> "other"
    }

    companion object
}
