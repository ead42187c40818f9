/*
 * Declares the contract for turning app state and app events into analytics values. Most methods
 * take an Int user id plus event details and return a built event. Most return AnalyticsEvent,
 * some return a more specific event type and a few return Any. Whether a returned event is also
 * dispatched is left to implementations.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.analytics.AvailabilitiesStatusEventKey.MethodType
import com.garrotia.entity.analytics.Location.Location
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.analytics.SettingsEventKey.Category
import com.garrotia.entity.analytics.SettingsEventKey.DarkModeValue
import com.garrotia.entity.analytics.SettingsEventKey.Name

interface AnalyticsTracker4 {

    /**
     * All three inputs may be null, and so may the result, so callers must handle a missing state.
     */
    fun buildUserState(
        user: User?,
        permissions: LineInfo?,
        darkModeEnabled: Boolean?,
    ): UserState?

    fun trackAppLaunch(userId: Int): AnalyticsEvent

    /**
     * Unlike most methods here it takes no user id; it only converts an anonymous event into a
     * login event.
     */
    fun mapEvent(event: AnonymousTrackingEvent): UnifiedLoginEvent

    fun trackInitiative(
        userId: Int,
        initiative: String,
        action: String,
        daysBeforeExpiration: Long?,
    ): AnalyticsEvent

    fun buildCallEvent(userId: Int, event: PhoneNumberChangedEvent): CarrierNetworkNumberLinked

    fun trackPermissionsStatus(
        permissions: LineInfo,
        userId: Int,
    ): AnalyticsEvent

    fun observeEvent(userId: Int, event: RoamingChangedEvent): QualityEvent

    fun observeCall(userId: Int, event: BitrateSettingTrackingEvent): QualityEvent

    fun trackAvailability(
        userId: Int,
        availabilityPreference: AvailabilityPreference,
        methodType: MethodType,
        dismissed: Boolean,
    ): AnalyticsEvent

    fun trackSession(userId: Int): AnalyticsEvent

    fun trackInitiativeExpiry(
        userId: Int,
        initiative: String,
        daysBeforeExpiration: Long?,
    ): AnalyticsEvent

    fun trackHelpPage(userId: Int, helpPageName: String): AnalyticsEvent

    fun trackSectionChange(
        userId: Int,
        newSection: Section,
        currentSection: Section,
    ): AnalyticsEvent

    fun trackSectionTime(
        userId: Int,
        time: Int,
        section: Section
    ): AnalyticsEvent

    fun trackLocation(
        userId: Int,
        time: Int,
        location: String?
    ): AnalyticsEvent

    /**
     * Only language and darkModeValue may be null here.
     */
    fun trackSettingChange(
        userId: Int,
        settingsCategory: Category,
        settingName: Name,
        location: Location,
        language: String?,
        darkModeValue: DarkModeValue?,
    ): AnalyticsEvent

    /**
     * This is the only method here whose user id is nullable. Its destination and location are
     * plain strings rather than the Location type taken by trackCallItem and trackSettingChange.
     */
    fun trackNavigation(
        destination: String,
        location: String,
        userId: Int?,
        callItem: Call3?,
        currentCall: Call?,
    ): AnalyticsEvent

    fun trackCallItem(
        userId: Int,
        callItem: Call3?,
        location: Location,
    ): AnalyticsEvent

    fun trackWrapUp(
        userId: Int,
        wrapUpTime: WrapUpTime,
    ): AnalyticsEvent

    fun trackShortcut(
        userId: Int,
        shortcutName: String,
    ): AnalyticsEvent

    /**
     * It has the same parameter list as trackInitiative, so the two differ only in which method a
     * caller picks.
     */
    fun trackInitiativeAction(
        userId: Int,
        initiative: String,
        action: String,
        daysBeforeExpiration: Long?,
    ): AnalyticsEvent

    fun trackDeviceInfo(userId: Int): AnalyticsEvent

    fun createEvent(userId: Int, event: CarrierNetworkEventInput): CarrierNetworkNumberDeleted

    /**
     * recordEvent, logCallEvent, sendEvent and logSecondaryEvent return Any, so callers get no
     * typed result from them.
     */
    fun recordEvent(userId: Int, event: RecordTrackingEvent): Any

    fun logCallEvent(userId: Int, event: UserEvent): Any

    fun sendEvent(userId: Int, event: VoicemailDropMessageEvent): Any

    fun logSecondaryEvent(userId: Int, event: CustomEvent): Any

    fun createUpdate(userId: Int, event: UserTrackingEvent): LogOutClickedEvent
}
