/*
 * A listener that receives teammates' availabilities in a map keyed by String.
 */
package unnamed

import com.garrotia.entity.contact.Availability

interface AvailabilityObserver : BaseListener {
    fun refreshTeammatesAvailabilities(availabilities: Map<String, Availability>)
}
