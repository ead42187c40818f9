package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.contact.Availability

/**
 * The current user's availability as the banner and the settings drawer use it: fetching it, leaving
 * wrap-up time and changing the availability preference.
 */
interface AvailabilityInteractor {
    suspend fun getUserAvailability()
    suspend fun getAvailability(): Availability?
    suspend fun exitWrapUpTime(remainingTime: Int, location: String)
    suspend fun exitWrapUpTime(remainingTime: Int, section: Section)
    suspend fun updateAvailabilityPreference(availabilityPreference: AvailabilityPreference)
}
