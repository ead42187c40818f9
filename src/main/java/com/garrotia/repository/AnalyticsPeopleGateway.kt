/*
 * Reports contact and object analytics events for the current user without blocking callers: every
 * method launches a coroutine in appScope on the IO dispatcher from the injected store and returns
 * its Job. Inside, the current user is fetched, and when there is none the coroutine ends without
 * sending anything. Contact events are built by the misc mapper from the user id. Object CRUD and
 * view-update events build their property maps here and wrap them in AnalyticsEvent before handing
 * them to the tracker.
 */
package com.garrotia.repository

import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudActionMode
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudLocation
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudObjectType
import com.garrotia.entity.analytics.ViewUpdatedEventKey.ViewUpdateLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AnalyticsEvent
import unnamed.AnalyticsMiscMapper
import unnamed.AnalyticsTracker5
import unnamed.AppScope
import unnamed.DeviceInfoStore
import unnamed.EventTracker2
import unnamed.UserRepository

class AnalyticsPeopleGateway(
    private val appScope: AppScope,
    private val dispatchers: DeviceInfoStore,
    private val service: AnalyticsTracker5,
    private val userRepository: UserRepository,
    private val analyticsMiscMapper: AnalyticsMiscMapper
) : EventTracker2 {

    /**
     * apply makes userId refer to the current user's field; a null user skips tracking entirely,
     * and the same pattern repeats in every method below.
     */
    override fun trackContactDeleted() = appScope.launch(dispatchers.ioDispatcher) {
        userRepository.getCurrentUser()?.apply {
            service.trackEvent(analyticsMiscMapper.mapContactDeleted(userId))
        }
    }

    override fun trackContactEdited() = appScope.launch(dispatchers.ioDispatcher) {
        userRepository.getCurrentUser()?.apply {
            service.trackEvent(
                analyticsMiscMapper.mapContactUpdated(userId)
            )
        }
    }

    override fun trackObjectCrud(
        objectType: CrudObjectType,
        location: CrudLocation,
        actionMode: CrudActionMode,
    ) = appScope.launch(dispatchers.ioDispatcher) {
        // Enum names are lowercased, so a constant named SOME_TYPE is sent as some_type; the
        // action property is always "read" whatever arguments are passed.
        userRepository.getCurrentUser()?.apply {
            val values = mapOf(
                "user_id" to userId,
                "object_type" to objectType.name.lowercase(),
                "location" to location.name.lowercase(),
                "action" to "READ".lowercase(),
                "action_mode" to actionMode.name.lowercase()
            )
            service.trackEvent(
                AnalyticsEvent(
                    event = "object_crud",
                    properties = values
                )
            )
        }
    }

    override fun trackContactCreated() = appScope.launch(dispatchers.ioDispatcher) {
        userRepository.getCurrentUser()?.apply {
            service.trackEvent(
                analyticsMiscMapper.mapContactCreated(userId)
            )
        }
    }

    override fun trackViewUpdated(location: ViewUpdateLocation) =
        appScope.launch(dispatchers.ioDispatcher) {
            // update_type is always "search"; only the location property changes with the
            // argument.
            userRepository.getCurrentUser()?.apply {
                val values = mapOf(
                    "user_id" to userId,
                    "update_type" to "search",
                    "location" to location.name.lowercase()
                )
                service.trackEvent(
                    AnalyticsEvent(
                        event = "view_updated",
                        properties = values
                    )
                )
            }
        }

    companion object
}
