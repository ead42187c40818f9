/*
 * Maps one remote availability item to the app's AvailabilityItem.
 */
package unnamed

import com.garrotia.api.rest.user.model.availability.RemoteAvailabilityItem

interface AvailabilityMapper3 {
    fun toAvailability(remote: RemoteAvailabilityItem): AvailabilityItem
}
