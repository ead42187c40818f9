package unnamed

import com.garrotia.entity.AvailabilityPreference

/**
 * Converts the user's availability preference to and from the API's string.
 */
interface AvailabilityFormatter {
    fun fromRemote(remote: String): AvailabilityPreference

    fun toRemote(entity: AvailabilityPreference): String
}
