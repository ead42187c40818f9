package unnamed

import com.garrotia.entity.AvailabilityPreference

/**
 * The settings drawer as a router delegate: the user's name and initials, and the availability
 * preference, changed elsewhere.
 */
interface PreferenceDelegate : BaseListener {
    fun updateUserIdentity(fullName: String, initials: String)
    fun onAvailabilityPreferenceChanged(availabilityPreference: AvailabilityPreference)
}
