/*
 * Declares a suspending call that sends a contextual-action payload for a location.
 */
package unnamed

import com.garrotia.entity.analytics.Location

interface AnalyticsEventSender {
    suspend fun sendEvent(payload: ContextualAction, location: Location.Location)
}
