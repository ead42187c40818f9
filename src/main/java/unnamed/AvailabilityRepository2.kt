package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.contact.Availability

interface AvailabilityRepository2 {
    suspend fun fetchAvailability(): Availability
    suspend fun setPreference(availabilityPreference: AvailabilityPreference)

    /**
     * Both updates take remainingTime. They differ only in Section versus a location string.
     */
    suspend fun updateWithSection(remainingTime: Int, section: Section)
    suspend fun updateWithLocation(remainingTime: Int, location: String)
    suspend fun reset()
}
