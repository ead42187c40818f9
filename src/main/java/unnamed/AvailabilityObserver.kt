package unnamed

import com.garrotia.entity.contact.Availability

interface AvailabilityObserver : BaseListener {
    /**
     * Both the map and any availability in it may be null.
     */
    fun onAvailabilitiesChanged(availabilities: Map<String, Availability?>?)
}
