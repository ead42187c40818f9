/*
 * Declares mappings from a user plus an availability flag, and from a nullable availability
 * preference, to settings view states.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.settings.PreferenceAvailabilityViewState
import com.garrotia.settings.ProfileViewState

internal interface AvailabilitySettingsMapper {
    fun mapUserAvailability(user: User, isAvailable: Boolean): ProfileViewState
    fun mapPreference(availabilityPreference: AvailabilityPreference?): PreferenceAvailabilityViewState
}
