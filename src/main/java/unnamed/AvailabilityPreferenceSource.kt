/*
 * Abstracts a suspending source that returns all availability preferences as one list.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference

interface AvailabilityPreferenceSource {

    suspend fun fetchAvailabilityPreferences(): List<AvailabilityPreference>
}
