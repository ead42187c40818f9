package unnamed

import com.garrotia.entity.Roaming
import com.garrotia.entity.analytics.Location

/** The roaming setting was changed to [roaming] from [location]. */
data class RoamingChangedEvent(
    val location: Location.Location,
    val roaming: Roaming,
) : CallTrackingEvent
