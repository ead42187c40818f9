/*
 * Turns app actions into analytics payloads. The track methods return an AnalyticsEvent with a
 * fixed snake_case name and a properties map that merges commonMapper's user payload with keys for
 * that event. The create, observe, log, send and record methods instead wrap commonMapper's common
 * tracking payload in typed event objects chosen by the input's subtype. Keys are written in
 * order, so whichever source is merged later wins on a clash. The four methods that return Any
 * throw NoWhenBranchMatchedException for subtypes they do not list.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.Roaming
import com.garrotia.entity.analytics.AvailabilitiesStatusEventKey.MethodType
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.analytics.SettingsEventKey.Category
import com.garrotia.entity.analytics.SettingsEventKey.DarkModeValue
import com.garrotia.entity.analytics.SettingsEventKey.Name

class EventMapper(
    @JvmField val commonMapper: TrackingPayloadMapper
) : AnalyticsTracker4 {

    /**
     * The four core flags are always written, even when false. The notification and phone flags
     * are written only when non-null, so a null flag drops its key rather than sending null. The
     * user payload goes in first, so a permission key with the same name overwrites it.
     */
    override fun trackPermissionsStatus(permissions: LineInfo, userId: Int): AnalyticsEvent {
        val properties = mutableMapOf<String, Any?>().apply {
            putAll(commonMapper.mapUserPayload(userId))
            put("microphone", permissions.microphoneEnabled)
            put("run_in_background", permissions.runInBackgroundEnabled)
            put("contacts", permissions.contactsEnabled)
            put("concurrent_call", permissions.concurrentCallEnabled)
            if (permissions.notificationsEnabled != null) {
                put("notifications_permission", permissions.notificationsEnabled)
            }
            if (permissions.phoneEnabled != null) {
                put("phone_permission", permissions.phoneEnabled)
            }
        }

        return AnalyticsEvent(event = "permissions_updated", properties = properties)
    }

    /**
     * The user payload is put last, so a same-named key in it replaces shortcut_name or the fixed
     * location, which "HOME_SCREEN".lowercase() makes home_screen.
     */
    override fun trackShortcut(userId: Int, shortcutName: String): AnalyticsEvent {
        return AnalyticsEvent(
            event = "app_shortcut_used",
            properties = mutableMapOf<String, Any?>().apply {
                put("shortcut_name", shortcutName)
                put("location", "HOME_SCREEN".lowercase())
                putAll(commonMapper.mapUserPayload(userId))
            }
        )
    }

    /**
     * Emits the same wrap_up_time_interrupted name as trackLocation, but takes location straight
     * from Section.value instead of going through getScreenSource.
     */
    override fun trackSectionTime(userId: Int, time: Int, section: Section): AnalyticsEvent {
        return AnalyticsEvent(
            event = "wrap_up_time_interrupted",
            properties = buildMap<String, Any?> {
                put("time_remaining", time)
                put("location", section.value)
                putAll(commonMapper.mapUserPayload(userId))
            }
        )
    }

    override fun trackLocation(userId: Int, time: Int, location: String?): AnalyticsEvent {
        return AnalyticsEvent(
            event = "wrap_up_time_interrupted",
            properties = buildMap<String, Any?> {
                put("time_remaining", time)
                // location is whatever getScreenSource returns for the nullable screen name; how
                // null is handled is decided there.
                put("location", commonMapper.getScreenSource(location))
                putAll(commonMapper.mapUserPayload(userId))
            }
        )
    }

    /**
     * location is the section being left and destination the one being entered. Both are put after
     * the user payload, so they override same-named user keys.
     */
    override fun trackSectionChange(userId: Int, newSection: Section, currentSection: Section): AnalyticsEvent {
        return AnalyticsEvent(
            event = "section_visited",
            properties = buildMap<String, Any?> {
                putAll(commonMapper.mapUserPayload(userId))
                put("location", currentSection.value)
                put("destination", newSection.value)
            }
        )
    }

    override fun trackSettingChange(
        userId: Int, settingsCategory: Category, settingName: Name, location: Location.Location, language: String?,
        darkModeValue: DarkModeValue?
    ): AnalyticsEvent {
        // The map's values are non-null, so optional inputs are added only when present rather
        // than stored as null.
        val properties = mutableMapOf<String, Any>().apply {
            putAll(commonMapper.mapUserPayload(userId))
            // This when has no else branch, so a new Category constant needs a label here before
            // the code compiles; the same holds for Name below.
            put("settings_category", when (settingsCategory) {
                Category.ACCOUNT -> "Account"
                Category.LANGUAGE -> "Language"
                Category.SOUNDS -> "Sounds"
                Category.QUALITY -> "Quality"
                Category.WORKING_HOURS -> "WorkingHours"
                Category.PRIVACY_PERMISSIONS -> "PrivacyPermissions"
            })
            put("setting_name", when (settingName) {
                Name.WORKING_HOURS -> "WorkingHours"
                Name.PASSWORD -> "Password"
                Name.FIRST_NAME -> "FirstName"
                Name.LAST_NAME -> "LastName"
                Name.PICTURE -> "Picture"
                Name.LANGUAGE -> "Language"
                Name.RINGTONE -> "Ringtone"
                Name.DARK_MODE -> "DarkMode"
                Name.MICROPHONE -> "Microphone"
                Name.CONTACTS -> "Contacts"
                Name.ROAMING -> "Roaming"
            })
            // The Location constant's name in lower case.
            put("location", location.name.lowercase())
            language?.let {
                put("language", language)
            }

            // new_value is sent only when a dark-mode value is passed; ON, OFF and SYSTEM map to
            // on, off and system.
            darkModeValue?.let {
                put("new_value", when (darkModeValue) {
                    DarkModeValue.ON -> "on"
                    DarkModeValue.OFF -> "off"
                    DarkModeValue.SYSTEM -> "system"
                })
            }
        }
            return AnalyticsEvent(event = "settings_changed", properties = properties)
    }

    override fun trackWrapUp(userId: Int, wrapUpTime: WrapUpTime): AnalyticsEvent {
        val properties = buildMap<String, Any?> {
            // The wrap-up time is sent as its upper bound, in seconds.
            put("new_time", wrapUpTime.maxSeconds)
            put("location", "SETTINGS".lowercase())
            putAll(commonMapper.mapUserPayload(userId))
        }

        return AnalyticsEvent(
            event = "wrap_up_time_edited",
            properties = properties
        )
    }

    /**
     * userId may be null and is passed unchanged to all three mappers. The merge order is user
     * payload, then the current call's tracking payload, then the call item's event payload, then
     * the link keys, so the later source wins on a key clash. A null call adds nothing.
     */
    override fun trackNavigation(
        destination: String, location: String, userId: Int?, callItem: Call3?, currentCall: Call2?
    ): AnalyticsEvent {
        val properties = mutableMapOf<String, Any>().apply {
            putAll(commonMapper.mapUserPayload(userId))
            currentCall?.let { putAll(commonMapper.mapCallTrackingPayload(it, userId)) }
            callItem?.let { putAll(commonMapper.mapCallEventPayload(it, userId)) }
            put("link_destination_domain", destination)
            put("location", location.lowercase())
        }
        return AnalyticsEvent(event = "external_link_opened", properties = properties)
    }

    override fun trackHelpPage(userId: Int, helpPageName: String): AnalyticsEvent {
        val properties = mutableMapOf<String, Any>().apply {
            putAll(commonMapper.mapUserPayload(userId))
            // The help page name is stored under the setting_name key.
            put("setting_name", helpPageName)
        }
        return AnalyticsEvent(event = "help_referenced", properties = properties)
    }

    override fun buildUserState(
        user: CurrentUser?,
        permissions: LineInfo?,
        darkModeEnabled: Boolean?
    ): UserState? {
        // Returns null unless both the user and the permissions are present; a null
        // darkModeEnabled alone still yields a state.
        if (user == null || permissions == null) return null

        val id = user.userId.toString()
        val email = user.email
        val firstName = user.firstName
        val lastName = user.lastName
        val displayName = user.fullName
        // Permission flags become strings through Kotlin's toString, which gives the text "null"
        // for any flag that is null rather than leaving the field null.
        val microphoneGranted = permissions.microphoneEnabled.toString()
        val run_in_background = permissions.runInBackgroundEnabled.toString()
        val contacts = permissions.contactsEnabled.toString()
        val concurrentCall = permissions.concurrentCallEnabled.toString()
        val notification = permissions.notificationsEnabled.toString()
        val phone_permission = permissions.phoneEnabled.toString()
        // notification and notifications_permission are both read from notificationsEnabled, so
        // the two fields always hold the same text.
        val notifications_permission = permissions.notificationsEnabled.toString()
        // The safe call keeps dark_mode null when no preference is given, unlike the permission
        // strings above, which never stay null.
        val darkMode = darkModeEnabled?.toString()

        return UserState(
            id = id,
            first_name = firstName,
            last_name = lastName,
            display_name = displayName,
            email = email,
            microphone = microphoneGranted,
            run_in_background = run_in_background,
            contacts = contacts,
            concurrent_call = concurrentCall,
            notification = notification,
            phone_permission = phone_permission,
            notifications_permission = notifications_permission,
            dark_mode = darkMode
        )
    }

    /**
     * This and the next two builders wrap commonMapper's common tracking payload together with the
     * input fields they copy.
     */
    override fun createEvent(userId: Int, event: CarrierNetworkEventInput): CarrierNetworkNumberDeleted {
        val common = commonMapper.mapTrackingCommonPayload(userId)
        return CarrierNetworkNumberDeleted(common, event.carrierNumber)
    }

    override fun createUpdate(userId: Int, event: UserTrackingEvent): LogOutClickedEvent {
        val common = commonMapper.mapTrackingCommonPayload(userId)
        return LogOutClickedEvent(common)
    }

    override fun mapEvent(event: AnonymousTrackingEvent): UnifiedLoginEvent {
        // No user id is taken here, so the common payload is built with null.
        val common = commonMapper.mapTrackingCommonPayload(null)
        return UnifiedLoginEvent(common)
    }

    /**
     * tag is the location constant's name in lower case, and value is the bitrate's kbps number as
     * text, e.g. 64 gives "64".
     */
    override fun observeCall(userId: Int, event: BitrateSettingTrackingEvent): QualityEvent {
        val common = commonMapper.mapTrackingCommonPayload(userId)
        return QualityEvent(
            common = common,
            eventName = "Quality",
            featureName = "Bitrate",
            tag = event.location.name.lowercase(),
            value = event.bitrate.kbps.toString()
        )
    }

    override fun observeEvent(userId: Int, event: RoamingChangedEvent): QualityEvent {
        val common = commonMapper.mapTrackingCommonPayload(userId)
        return QualityEvent(
            common = common,
            eventName = "Quality",
            featureName = "Roaming",
            tag = event.location.name.lowercase(),
            value = if (event.roaming == Roaming.DYNAMIC) "dynamic" else "edges:".plus(event.roaming.server)
        )
    }

    override fun buildCallEvent(userId: Int, event: PhoneNumberChangedEvent): CarrierNetworkNumberLinked {
        val common = commonMapper.mapTrackingCommonPayload(userId)
        return CarrierNetworkNumberLinked(common, event.phoneNumber, event.hadExistingPhoneNumber)
    }

    /**
     * Uses the two-argument common payload with a null second argument. The result is typed Any,
     * so callers must check which payload class came back. A UserEvent subtype not listed here
     * throws NoWhenBranchMatchedException.
     */
    override fun logCallEvent(userId: Int, event: UserEvent): Any {
        val common = commonMapper.mapTrackingCommonPayload(userId, null)
        return when (event) {
            is TransferToCarrierEducationViewed -> ViewTransferToCarrierEducationalModalEvent(common)
            is TransferToCarrierEducationAddCarrierNumberClicked -> TransferToCarrierEducationalModalClicked(common)
            is TransferToCarrierEducationCloseClicked -> CloseTransferToCarrierEducationalModalEvent(common)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Durations are cut from milliseconds to whole seconds by truncation, e.g. 2999 ms gives 2 and
     * 999 ms gives 0. The deletion status is success or fail, taken from isSuccessful.
     */
    override fun sendEvent(userId: Int, event: VoicemailDropMessageEvent): Any {
        val common = commonMapper.mapTrackingCommonPayload(userId)
        return when (event) {
            is VoicemailDropMessageStartedEvent -> DeviceTestStartedPayload(
                common, event.id, event.name, event.isDefault, (event.durationMs / 1000).toInt()
            )
            is VoicemailDropMessageDeletedEvent -> VoicemailDropDeletedEvent(
                deviceInfo = common,
                voicemailId = event.id,
                voicemailName = event.name,
                isDefaultMessage = event.isDefault,
                voicemailDuration = (event.durationMs / 1000).toInt(),
                deletionStatus = if (event.isSuccessful) "success" else "fail"
            )
            is VoicemailDropMessageEndedEvent -> VoicemailDropMessageSetAsDefault(
                common, event.id, event.name, (event.durationMs / 1000).toInt()
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Dispatches on the funnel event's runtime type. The is-branches are tried top to bottom and
     * the first match wins. Durations are passed through unconverted, unlike in sendEvent.
     */
    override fun recordEvent(userId: Int, event: RecordTrackingEvent): Any {
        val common = commonMapper.mapTrackingCommonPayload(userId)
        return when (event) {
            is FunnelStartedEvent -> VoicemailDropCreationFunnelStarted(common, event.funnelId)
            is FunnelRecordingStartedEvent -> VoicemailDropCreationFunnelRecordingStarted(common, event.funnelId, event.name, event.isDefault, event.hasPrerecordedMessages)
            is FunnelStepViewedEvent -> FunnelStepViewedPayload(common, event.duration, event.name, event.isDefault, event.funnelId)
            is VoicemailDropCreationFunnelRecordingEndedEvent -> VoicemailDropRecordingEnded(
                common, event.funnelId, event.name, event.isDefault, event.duration, event.isLimitReached
            )
            is FunnelStepCompletedEvent -> VoicemailDropSaveAttemptEvent(common, event.funnelId, event.name, event.isDefault, event.duration)
            is FunnelSkippedEvent -> FunnelSkippedPayload(common, event.funnelId, event.name, event.isDefault, event.duration)
            is FunnelAbandonedEvent -> VoicemailDropCreationFunnelAbandoned(common, event.funnelId, event.name, event.isDefault, event.duration)
            is FunnelResumedEvent -> FunnelResumedPayload(common, event.funnelId, event.name, event.isDefault, event.duration)
            is FunnelFailedEvent -> VoicemailDropCreationFunnelSavingFailed(common, event.funnelId, event.name, event.isDefault, event.duration)
            else -> throw NoWhenBranchMatchedException()
        }
    }


    /**
     * Both banner payloads carry only whether GSM setup already exists, on top of the common
     * payload built with a null second argument.
     */
    override fun logSecondaryEvent(userId: Int, event: CustomEvent): Any {
        val common = commonMapper.mapTrackingCommonPayload(userId, null)
        return when (event) {
            is GsmSetupEvent -> ViewInCallConnectionBannerPayload(common, event.isGsmSetupAlready)
            is ClickInCallConnectionBannerTrackingEvent -> CarrierTransferClickEvent(common, event.isGsmSetupAlready)
            else -> throw NoWhenBranchMatchedException()
        }

    }

    /**
     * ALWAYS_OPENED maps to available and AUTO to auto. Every other preference, including any
     * constant added later, falls to unavailable.
     */
    fun getAvailabilityStatus(availabilityPreference: AvailabilityPreference): String {
        return when (availabilityPreference) {
            AvailabilityPreference.ALWAYS_OPENED -> "AVAILABLE".lowercase()
            AvailabilityPreference.AUTO -> "AUTO".lowercase()
            else -> "UNAVAILABLE".lowercase()
        }
    }

    /**
     * The result is a nullable String. When dismissed, the result is non-null whatever the
     * preference. Otherwise the five listed preferences give their lower-case label and the rest
     * give null; for example, ON_A_BREAK gives break and ALWAYS_OPENED gives null.
     */
    fun getAvailabilityReason(availabilityPreference: AvailabilityPreference, dismissed: Boolean) = if (dismissed) {
        ""
    } else {
        when (availabilityPreference) {
            AvailabilityPreference.ON_A_BREAK -> "BREAK".lowercase()
            AvailabilityPreference.OUT_FOR_LUNCH -> "LUNCH".lowercase()
            AvailabilityPreference.IN_TRAINING -> "TRAINING".lowercase()
            AvailabilityPreference.DOING_BACK_OFFICE -> "BACKOFFICE".lowercase()
            AvailabilityPreference.OTHER -> "OTHER".lowercase()
            else -> null
        }
    }

    override fun trackAvailability(
        userId: Int,
        availabilityPreference: AvailabilityPreference,
        methodType: MethodType,
        dismissed: Boolean
    ): AnalyticsEvent {
        return AnalyticsEvent(
            event = "availabilities_status_manually_changed",
            properties = mutableMapOf<String, Any>().apply {
                put("status", getAvailabilityStatus(availabilityPreference))
                // The reason key is left out only when the result is null, so a dismissed change
                // still writes it.
                getAvailabilityReason(availabilityPreference, dismissed)?.let {
                    put("reason", it)
                }
                // method is the MethodType constant's name in lower case. The user payload goes
                // last, so it overrides same-named keys.
                put("method", methodType.name.lowercase())
                put("location", "SETTINGS".lowercase())
                putAll(commonMapper.mapUserPayload(userId))
            }
        )
    }

    /**
     * The accepted, ignored and displayed events all go through buildRequiredActionEvent and
     * differ only in name and in whether an action is passed. The displayed one passes none, so
     * its event has no action key.
     */
    override fun trackInitiative(
        userId: Int,
        initiative: String,
        action: String,
        daysBeforeExpiration: Long?
    ): AnalyticsEvent {
        return buildRequiredActionEvent(
            "required_action_accepted", userId, initiative, action, daysBeforeExpiration
        )
    }

    override fun trackInitiativeAction(
        userId: Int,
        initiative: String,
        action: String,
        daysBeforeExpiration: Long?
    ): AnalyticsEvent {
        return buildRequiredActionEvent(
            "required_action_ignored", userId, initiative, action, daysBeforeExpiration
        )
    }

    override fun trackInitiativeExpiry(
        userId: Int,
        initiative: String,
        daysBeforeExpiration: Long?
    ): AnalyticsEvent {
        return buildRequiredActionEvent(
            "required_action_displayed", userId, initiative, null, daysBeforeExpiration
        )
    }

    /**
     * This and the next two events carry only the user payload, under fixed names.
     */
    override fun trackSession(userId: Int): AnalyticsEvent {
        return buildEvent("app_version_deprecated_update_accepted", userId)
    }

    override fun trackDeviceInfo(userId: Int): AnalyticsEvent {
        return buildEvent("app_version_obsolete_update_accepted", userId)
    }

    override fun trackAppLaunch(userId: Int): AnalyticsEvent {
        return buildEvent("app_version_deprecated_update_postponed", userId)
    }

    /**
     * With a null callItem, only the user payload and location are sent. location is written last,
     * so it overrides a location key from either payload.
     */
    override fun trackCallItem(userId: Int, callItem: Call3?, location: Location.Location): AnalyticsEvent {
        return AnalyticsEvent(
            event = "number_copied",
            properties = buildMap<String, Any?> {
                putAll(commonMapper.mapUserPayload(userId))
                if (callItem != null) {
                    putAll(commonMapper.mapCallEventPayload(callItem, userId))
                }
                put("location", location.name.lowercase())
            }
        )
    }

    /**
     * Shared builder for events whose properties are only the user payload.
     */
    fun buildEvent(eventName: String, userId: Int): AnalyticsEvent {
        return AnalyticsEvent(
            event = eventName,
            properties = mutableMapOf<String, Any>().apply {
                putAll(commonMapper.mapUserPayload(userId))
            }
        )
    }

    /**
     * location is fixed to action_required_panel and put first. The user payload goes last, so a
     * same-named user key can replace location, initiative or action. action and
     * daysBeforeExpiration are added only when non-null, and the days value is sent as a Long
     * under session_will_expire_in.
     */
    fun buildRequiredActionEvent(
        eventName: String,
        userId: Int,
        initiative: String,
        action: String?,
        daysBeforeExpiration: Long?
    ) = AnalyticsEvent(
        event = eventName,
        properties = mutableMapOf<String, Any>().apply {
            put("location", "ACTION_REQUIRED_PANEL".lowercase())
            put("initiative", initiative)

            action?.let {
                put("action", it)
            }

            daysBeforeExpiration?.let {
                put("session_will_expire_in", it)
            }

            putAll(commonMapper.mapUserPayload(userId))
        }
    )

    companion object
}
