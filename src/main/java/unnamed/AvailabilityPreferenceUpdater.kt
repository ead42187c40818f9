package unnamed

import com.garrotia.entity.AvailabilityPreference

/**
 * Changes the current user's availability preference; false when the server refused it.
 */
interface AvailabilityPreferenceUpdater {
    suspend fun updateAvailabilityPreference(availabilityPreference: AvailabilityPreference, dismissed: Boolean): Boolean
}
