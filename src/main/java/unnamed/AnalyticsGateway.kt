package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.analytics.AvailabilitiesStatusEventKey
import com.garrotia.entity.analytics.CallShareActions
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.analytics.SettingsEventKey
import com.garrotia.entity.analytics.ViewUpdatedEventKey

public interface AnalyticsGateway {
    fun trackAppOpened()
    /**
     * darkModeEnabled defaults to null when the caller omits it.
     */
    fun identifyUser(
        user: User?,
        permissions: LineInfo?,
        darkModeEnabled: Boolean? = null,
    )

    fun trackUserEvent(event: UserEvent)
    fun trackCallEvent(event: CallTrackingEvent)
    fun trackWrapUpTime(wrapUpTime: WrapUpTime)
    /**
     * The only suspending method here, so callers need a coroutine to record a call location.
     */
    suspend fun trackCallLocation(callItem: Call3?, location: Location.Location)
    fun trackCustomEvent(event: CustomEvent)
    fun trackAvailabilityPreference(
        availabilityPreference: AvailabilityPreference,
        methodType: AvailabilitiesStatusEventKey.MethodType,
        dismissed: Boolean,
    )

    fun trackAvailabilityEvent(event: AvailabilityEvent)
    fun trackHelpPageOpened(helpPageName: String)
    /**
     * callItem and currentCall are optional context and default to null.
     */
    fun trackExternalLinkOpened(destination: String, location: String, callItem: Call3? = null, currentCall: Call? = null)

    fun updatePermissions(permissions: LineInfo)

    fun trackShortcutUsed(shortcutName: String)
    fun trackShareAction(
        objectType: CallShareActions.ShareAction.ShareActionType,
        location: CallShareActions.ShareAction.ShareActionLocation,
    )
    fun resetAnalytics()

    /**
     * daysBeforeExpiration is nullable in all three initiative methods, so callers may pass no day
     * count.
     */
    fun trackExpiringInitiative(initiative: String, daysBeforeExpiration: Long?)
    fun trackInitiativeAction(initiative: String, action: String, daysBeforeExpiration: Long?)
    fun trackInitiativeStep(initiative: String, action: String, daysBeforeExpiration: Long?)

    /**
     * Both sections are required: the current one is sent as the location, the new one as the destination.
     */
    fun trackSectionChanged(newSection: Section, currentSection: Section)
    fun trackViewTabUpdated(
        location: ViewUpdatedEventKey.ViewUpdateLocation,
        tabName: ViewUpdatedEventKey.ViewUpdateTabName,
    )
    fun trackViewUpdated(location: ViewUpdatedEventKey.ViewUpdateLocation)
    fun trackTimeSpent(time: Int, section: Section)
    /**
     * darkModeValue is optional and defaults to null.
     */
    fun trackSettingsChanged(
        settingsCategory: SettingsEventKey.Category,
        settingName: SettingsEventKey.Name,
        location: Location.Location,
        language: String?,
        darkModeValue: SettingsEventKey.DarkModeValue? = null,
    )

    fun trackTimeAtLocation(time: Int, location: String?)

    /**
     * Takes no arguments and returns nothing, like every other non-suspending method here.
     */
    fun flush()
}
