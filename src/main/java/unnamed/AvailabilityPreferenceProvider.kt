/*
 * Supplies a fixed list of five availability preferences in the order shown, computed without any
 * I/O despite the suspend signature.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference

class AvailabilityPreferenceProvider : AvailabilityPreferenceSource {

    override suspend fun fetchAvailabilityPreferences(): List<AvailabilityPreference> {
        return listOf(
            AvailabilityPreference.ON_A_BREAK,
            AvailabilityPreference.OUT_FOR_LUNCH,
            AvailabilityPreference.IN_TRAINING,
            AvailabilityPreference.DOING_BACK_OFFICE,
            AvailabilityPreference.OTHER,
        )
    }
}
