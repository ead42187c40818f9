/*
 * Analytics contract whose tracking calls each return a coroutine Job: contact created, edited and
 * deleted events, object CRUD events tagged with a type, location and mode, and view updates
 * tagged with a location.
 */
package unnamed

import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudActionMode
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudLocation
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudObjectType
import com.garrotia.entity.analytics.ViewUpdatedEventKey.ViewUpdateLocation
import kotlinx.coroutines.Job

interface EventTracker2 {

    fun trackContactDeleted(): Job

    fun trackContactEdited(): Job

    fun trackContactCreated(): Job

    fun trackObjectCrud(
        objectType: CrudObjectType,
        location: CrudLocation,
        actionMode: CrudActionMode
    ): Job

    fun trackViewUpdated(location: ViewUpdateLocation): Job
}
