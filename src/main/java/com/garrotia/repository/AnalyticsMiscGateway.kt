/*
 * Sends analytics from the app to a tracker service. Almost every method looks up the current
 * user's id, turns its arguments into an event, either through the mapper or as an inline
 * TrackingEvent map, and passes that event to service.trackEvent. Events from the typed overloads
 * first go through EventHandlerRegistry.dispatchEvent, and the value it returns is what gets
 * tracked. identifyUser sets a user property instead and never reads the stored user. The class
 * keeps no state beyond its constructor dependencies, so its methods need no calling order.
 */
package com.garrotia.repository

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.analytics.AvailabilitiesStatusEventKey
import com.garrotia.entity.analytics.CallShareActions
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.analytics.SettingsEventKey
import com.garrotia.entity.analytics.ViewUpdatedEventKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker3
import unnamed.AnalyticsTracker4
import unnamed.AnalyticsTracker5
import unnamed.AnonymousTrackingEvent
import unnamed.AppScope
import unnamed.BitrateSettingTrackingEvent
import unnamed.PhoneNumberChangedEvent
import unnamed.Call3
import unnamed.Call
import unnamed.UserEvent
import unnamed.CallTrackingEvent
import unnamed.CoroutineDispatchers
import unnamed.CarrierNetworkEventInput
import unnamed.EventHandlerRegistry
import unnamed.AvailabilityEvent
import unnamed.LineInfo
import unnamed.CustomEvent
import unnamed.RoamingChangedEvent
import unnamed.RecordTrackingEvent
import unnamed.VoicemailDropMessageEvent
import unnamed.TrackingEvent
import unnamed.User
import unnamed.UserRepository
import unnamed.UserTrackingEvent
import unnamed.WrapUpTime

/**
 * Each tracking call returns at once and does its work in a coroutine on appScope using
 * dispatchers.io. Most calls look up the current user first and drop the event with no error
 * when getCurrentUser returns null.
 */
class AnalyticsMiscGateway(
    private val service: AnalyticsTracker5,
    private val userRepository: UserRepository,
    private val analyticsMiscMapper: AnalyticsTracker4,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers
) : AnalyticsTracker3 {
    override fun trackAppOpened() {
        // Calls launched one after another are not guaranteed to be tracked in call order unless
        // dispatchers.io runs coroutines one at a time.
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Only the user id goes to the mapper, which builds the whole launch event from it.
            service.trackEvent(analyticsMiscMapper.trackAppLaunch(user.userId))
        }
    }

    override fun trackTimeSpent(time: Int, section: Section) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // time is passed on unchanged with no range check, so zero or negative values reach
            // trackSectionTime as given.
            service.trackEvent(analyticsMiscMapper.trackSectionTime(user.userId, time, section))
        }
    }

    /**
     * Like the other typed track overloads, this sends the mapped event through
     * EventHandlerRegistry.dispatchEvent first.
     */
    fun trackCallEvent(event: RecordTrackingEvent) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Whatever dispatchEvent returns for the mapped event, not the mapper's output itself,
            // is what trackEvent receives.
            service.trackEvent(EventHandlerRegistry.dispatchEvent(analyticsMiscMapper.recordEvent(user.userId, event)))
        }
    }

    fun trackContactEvent(event: VoicemailDropMessageEvent) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Same path as trackCallEvent above; only the mapper call, sendEvent, differs.
            service.trackEvent(EventHandlerRegistry.dispatchEvent(analyticsMiscMapper.sendEvent(user.userId, event)))
        }
    }

    override fun trackShareAction(objectType: CallShareActions.ShareAction.ShareActionType, location: CallShareActions.ShareAction.ShareActionLocation) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // The event is built inline. objectType and location go into the map as the values
            // themselves, not as lowercased name strings as in the view_updated events below.
            service.trackEvent(
                TrackingEvent(
                    event = "share_action",
                    mapOf(
                        "user_id" to user.userId,
                        "object_type" to objectType,
                        "location" to location
                    )
                )
            )
        }
    }

    override fun flush() {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Tracks the one event that trackDeviceInfo builds for the current user's id; earlier
            // launched events are not awaited first.
            service.trackEvent(analyticsMiscMapper.trackDeviceInfo(user.userId))
        }
    }

    override fun trackViewUpdated(location: ViewUpdatedEventKey.ViewUpdateLocation) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // update_type is fixed to load_more. location is sent as its lowercased constant name,
            // so a constant named CALL_LOG would be sent as call_log.
            service.trackEvent(TrackingEvent(
                event = "view_updated",
                mapOf(
                    "user_id" to user.userId,
                    "update_type" to "load_more",
                    "location" to location.name.lowercase()
                )
            ))
        }
    }

    override fun trackSectionChanged(newSection: Section, currentSection: Section) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // newSection and currentSection reach trackSectionChange in the same order they arrive
            // here, so swapping them at a call site swaps them in the event.
            service.trackEvent(analyticsMiscMapper.trackSectionChange(user.userId, newSection, currentSection))
        }
    }

    override fun trackExpiringInitiative(initiative: String, daysBeforeExpiration: Long?) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // A null daysBeforeExpiration is forwarded as null; this method does not fill in a
            // default.
            service.trackEvent(analyticsMiscMapper.trackInitiativeExpiry(user.userId, initiative, daysBeforeExpiration))
        }
    }

    override fun trackViewTabUpdated(
        location: ViewUpdatedEventKey.ViewUpdateLocation,
        tabName: ViewUpdatedEventKey.ViewUpdateTabName
    ) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Uses the same event name as trackViewUpdated. Events from the two methods differ
            // only by update_type listing and the extra tab_name key, which is lowercased like
            // location.
            service.trackEvent(TrackingEvent(
                event = "view_updated",
                mapOf(
                    "user_id" to user.userId,
                    "update_type" to "listing",
                    "tab_name" to tabName.name.lowercase(),
                    "location" to location.name.lowercase()
                )
            ))
        }
    }

    override fun trackSettingsChanged(
        settingsCategory: SettingsEventKey.Category,
        settingName: SettingsEventKey.Name,
        location: Location.Location,
        language: String?,
        darkModeValue: SettingsEventKey.DarkModeValue?
    ) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // language and darkModeValue may be null and are forwarded unchanged, so the mapper
            // decides how to handle settings that do not use them.
            service.trackEvent(
                analyticsMiscMapper.trackSettingChange(
                    user.userId,
                    settingsCategory,
                    settingName,
                    location,
                    language,
                    darkModeValue
                )
            )
        }
    }

    override fun trackCustomEvent(event: CustomEvent) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Custom events are mapped by logSecondaryEvent and then go through dispatchEvent,
            // like the other typed overloads.
            service.trackEvent(EventHandlerRegistry.dispatchEvent(analyticsMiscMapper.logSecondaryEvent(user.userId, event)))
        }
    }

    override fun trackShortcutUsed(shortcutName: String) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // shortcutName is not checked, so an empty string is tracked as given.
            service.trackEvent(analyticsMiscMapper.trackShortcut(user.userId, shortcutName))
        }
    }

    override fun trackAvailabilityPreference(
        availabilityPreference: AvailabilityPreference,
        methodType: AvailabilitiesStatusEventKey.MethodType,
        dismissed: Boolean
    ) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // dismissed is forwarded as is, so the mapper receives both accepted and dismissed
            // preference prompts.
            service.trackEvent(analyticsMiscMapper.trackAvailability(user.userId, availabilityPreference, methodType, dismissed))
        }
    }

    override fun trackAvailabilityEvent(event: AvailabilityEvent) {
        appScope.launch(dispatchers.io) {
            // Only user-bound events need the current user to be loaded first
            when (event) {
                is UserTrackingEvent -> {
                    val user = userRepository.getCurrentUser() ?: return@launch
                    // createUpdate takes the user id, while mapEvent in the anonymous branch
                    // builds its event from the event alone.
                    service.trackEvent(EventHandlerRegistry.dispatchEvent(analyticsMiscMapper.createUpdate(user.userId, event)))
                }
                is AnonymousTrackingEvent -> {
                    // Anonymous events skip the user lookup, so they are still tracked when
                    // getCurrentUser would return null.
                    service.trackEvent(EventHandlerRegistry.dispatchEvent(analyticsMiscMapper.mapEvent(event)))
                }
            }
        }
    }

    override fun trackHelpPageOpened(helpPageName: String) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            service.trackEvent(analyticsMiscMapper.trackHelpPage(user.userId, helpPageName))
        }
    }

    override fun trackExternalLinkOpened(destination: String, location: String, callItem: Call3?, currentCall: Call?) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // trackNavigation takes destination and location before the user id, unlike most
            // mapper calls here, which take the id first. callItem and currentCall may both be
            // null.
            service.trackEvent(analyticsMiscMapper.trackNavigation(
                destination, location, user.userId, callItem, currentCall
            ))
        }
    }

    override fun resetAnalytics() {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Tracks the event that trackSession builds. Nothing is cleared in this class, since
            // it holds no analytics state of its own.
            val trackingEvent = analyticsMiscMapper.trackSession(user.userId)
            service.trackEvent(trackingEvent)
        }
    }

    override fun trackUserEvent(event: UserEvent) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            service.trackEvent(EventHandlerRegistry.dispatchEvent(analyticsMiscMapper.logCallEvent(user.userId, event)))
        }
    }

    override fun identifyUser(user: User?, permissions: LineInfo?, darkModeEnabled: Boolean?) {
        appScope.launch(dispatchers.io) {
            // No getCurrentUser lookup happens here. The given user, which may be null, goes
            // straight to buildUserState, so this runs even when no user is stored.
            val trackedUser = analyticsMiscMapper.buildUserState(user, permissions, darkModeEnabled)
            // The result goes to setUserProperty, not trackEvent, so it is recorded as user state
            // rather than as an event.
            service.setUserProperty(trackedUser)
        }
    }

    override fun trackWrapUpTime(wrapUpTime: WrapUpTime) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // wrapUpTime is passed to trackWrapUp without change.
            service.trackEvent(analyticsMiscMapper.trackWrapUp(user.userId, wrapUpTime))
        }
    }

    override fun trackTimeAtLocation(time: Int, location: String?) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // A null location is forwarded to trackLocation as null.
            service.trackEvent(analyticsMiscMapper.trackLocation(user.userId, time, location))
        }
    }

    /**
     * Unlike the other methods, this one suspends the caller until trackEvent returns. getCurrentUser
     * runs in the caller's context, and only trackEvent is moved to dispatchers.io. With no
     * user, it returns before anything is tracked.
     */
    override suspend fun trackCallLocation(callItem: Call3?, location: Location.Location) {
        val user = userRepository.getCurrentUser() ?: return
        // Because this uses withContext and not launch, an exception thrown by trackEvent reaches
        // the caller of trackCallLocation.
        withContext(dispatchers.io) {
            service.trackEvent(analyticsMiscMapper.trackCallItem(user.userId, callItem, location))
        }
    }

    /**
     * This overload and trackCallEvent(RecordTrackingEvent) share a name. Kotlin picks between
     * them by the argument's static type, so a value typed only as a common supertype of both may
     * not compile here.
     */
    override fun trackCallEvent(event: CallTrackingEvent) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // The when is used as an expression with no else branch, so each subtype of
            // CallTrackingEvent must be covered. A new subtype will not compile until it gets its
            // own mapper branch.
            val trackingEvent = when (event) {
                is RoamingChangedEvent -> {
                    analyticsMiscMapper.observeEvent(user.userId, event)
                }

                is BitrateSettingTrackingEvent -> {
                    analyticsMiscMapper.observeCall(user.userId, event)
                }

                is CarrierNetworkEventInput -> {
                    analyticsMiscMapper.createEvent(user.userId, event)
                }

                is PhoneNumberChangedEvent -> {
                    analyticsMiscMapper.buildCallEvent(user.userId, event)
                }
            }
            // dispatchEvent runs once, after a mapper has been chosen, so every branch goes
            // through the same dispatch and tracking step.
            service.trackEvent(EventHandlerRegistry.dispatchEvent(trackingEvent))
        }
    }

    override fun updatePermissions(permissions: LineInfo) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // trackPermissionsStatus takes the permissions first and the user id second, the
            // reverse of most mapper calls in this class.
            service.trackEvent(analyticsMiscMapper.trackPermissionsStatus(permissions, user.userId))
        }
    }

    override fun trackInitiativeAction(initiative: String, action: String, daysBeforeExpiration: Long?) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Takes the same arguments as trackInitiativeStep; only the mapper method differs,
            // trackInitiativeAction here and trackInitiative there.
            val trackingEvent = analyticsMiscMapper.trackInitiativeAction(user.userId, initiative, action, daysBeforeExpiration)
            service.trackEvent(trackingEvent)
        }
    }

    override fun trackInitiativeStep(initiative: String, action: String, daysBeforeExpiration: Long?) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Uses the mapper's trackInitiative, not trackInitiativeAction, so steps and actions
            // are built as separate events even though the inputs are the same.
            val trackingEvent = analyticsMiscMapper.trackInitiative(user.userId, initiative, action, daysBeforeExpiration)
            service.trackEvent(trackingEvent)
        }
    }

    companion object
}
