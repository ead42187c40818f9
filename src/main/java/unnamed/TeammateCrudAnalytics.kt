/*
 * Reports a teammate CRUD event to the injected tracker, always as a teammate object in the people
 * section with single action mode.
 */
package unnamed

import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudActionMode
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudLocation
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudObjectType

class TeammateCrudAnalytics(
    private val analyticsGateway: EventTracker2,
) : TeammateCrudTracker {
    override fun trackTeammateCrud() {
        analyticsGateway.trackObjectCrud(
            CrudObjectType.TEAMMATE,
            CrudLocation.PEOPLE_SECTION,
            CrudActionMode.SINGLE
        )
    }
}
