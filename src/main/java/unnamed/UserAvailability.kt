package unnamed

import com.garrotia.entity.AvailabilityPreference

/**
 * A user's availability preference as a realtime event gives it.
 */
data class UserAvailability(
    val userId: Int,
    val availabilityPreference: AvailabilityPreference,
)
