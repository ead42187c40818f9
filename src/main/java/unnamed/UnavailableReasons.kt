/*
 * Wraps one availability preference in a data class that is compared by value.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference

data class UnavailableReasons(val availabilityPreference: AvailabilityPreference)
