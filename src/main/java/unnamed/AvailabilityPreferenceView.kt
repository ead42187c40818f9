/*
 * Receives an AvailabilityPreference through one setter, on top of BaseListener.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference

interface AvailabilityPreferenceView : BaseListener {

    fun setAvailabilityPreference(availabilityPreference: AvailabilityPreference)

}
