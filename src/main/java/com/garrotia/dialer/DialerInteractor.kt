/*
 * Runs the dialer screen. It checks typed or received numbers and starts outbound calls once the
 * microphone permission allows it. It tracks the country of the selected line and of the dialed
 * number to decide whether the messaging button is enabled, and it reports calls and permission
 * state to analytics. Each listener method reads from the data source or phone number gateway,
 * updates the mutable fields, and then tells the presenter what to show. The fields link the calls
 * in order: setupMessagingButton reads the two country codes set earlier, onMessagingClicked reads
 * the reason that button setup last stored, and dispatchPermissionResult reuses the dialing mode
 * stored by requestMicroPermission.
 */
package com.garrotia.dialer

import com.garrotia.core.extensions.sanitized
import com.garrotia.entity.analytics.CallEventKey.CallCategory
import com.garrotia.entity.analytics.CallEventKey.CallLocation
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.navigation.IRouter
import unnamed.ApiResult
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsGateway
import unnamed.AnalyticsMessagingGateway
import unnamed.CallEventData
import unnamed.CallGateway
import unnamed.CallHistoryData
import unnamed.DEV_INSIGHTS
import unnamed.DialerTags
import unnamed.FeatureFlagKey
import unnamed.FeatureFlagRepository
import unnamed.LastCalledNumberListener
import unnamed.LineSelectionListener
import unnamed.LineUpdateListener
import unnamed.MessagingButtonListener
import unnamed.MessagingClickListener
import unnamed.MessagingSetupListener
import unnamed.MicroPermissionListener
import unnamed.MonitorGateway
import unnamed.NumberValidationListener
import unnamed.ConversationListener
import unnamed.DialerInitListener
import unnamed.PermissionGateway
import unnamed.PermissionResultListener
import unnamed.PermissionsState
import unnamed.PhoneNumberChangeListener
import unnamed.PhoneNumberGateway
import unnamed.OutboundCallRouter
import unnamed.SessionRepository
import unnamed.SmsCountryRestrictionUseCase
import unnamed.SmsRestrictionChecker
import unnamed.TelUriListener
import unnamed.UserDataSource
import unnamed.UserPermissionsMapper
import unnamed.VerifyPhoneNumberAllowedUseCase
import unnamed.VoiceLogger

/**
 * One instance serves all the listener interfaces below, so every callback reads and writes the
 * same country, reason and dialing-mode fields.
 */
class DialerInteractor(
    private val phoneNumberGateway: PhoneNumberGateway,
    private val featureFlagRepository: FeatureFlagRepository,
    private val presenter: DialerPresenter,
    private val userDataSource: UserDataSource,
    private val callGateway: CallGateway,
    private val analyticsMiscGateway: AnalyticsGateway,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val analyticsMessagingGateway: AnalyticsMessagingGateway,
    private val permissionGateway: PermissionGateway,
    private val verifyPhoneNumberAllowedUseCase: VerifyPhoneNumberAllowedUseCase,
    private val smsCountryRestrictionUseCase: SmsCountryRestrictionUseCase,
    private val outboundCallRouter: OutboundCallRouter,
    private val userPermissionsMapper: UserPermissionsMapper,
    private val logger: VoiceLogger,
    private val sessionRepository: SessionRepository,
    private val monitorGateway: MonitorGateway,
    private val router: IRouter,
) : LineUpdateListener,
    LineSelectionListener,
    NumberValidationListener,
    PermissionResultListener,
    LastCalledNumberListener,
    DialerInitListener,
    PhoneNumberChangeListener,
    MessagingButtonListener,
    TelUriListener,
    MicroPermissionListener,
    MessagingSetupListener,
    ConversationListener,
    MessagingClickListener {

    /**
     * Written only through setSmsDisabledReason from the check callback in setupMessagingButton.
     * Null means no restriction was found, or none has been evaluated yet, and onMessagingClicked
     * then falls back to number errors.
     */
    private var smsDisabledReason: SmsDisabledReason? = null

    /**
     * Null until setupCurrentLine or selectUserLine has loaded a line; passed as the line side of
     * the SMS country check.
     */
    private var lineCountryCode: String? = null

    /**
     * Set from the assigner country, a chosen country, a tel URI, a selected number or a selected
     * line. openConversationFromPhoneNumber parses with "us" while it is still null.
     */
    private var numberCountryCode: String? = null

    /**
     * Stored by requestMicroPermission because dispatchPermissionResult has no mode parameter.
     * After a permission prompt, the call is tracked with the mode of the request that raised it.
     */
    private var dialingMode: DialingMode = DialingMode.MANUAL_KEYBOARD_INTERFACE

    /**
     * Takes a snapshot of eight permission checks and maps it with userPermissionsMapper before
     * sending it. It is called only after the permission dialog result, not on the direct call
     * path.
     */
    private fun trackPermissions() {
        val permissionsState = PermissionsState(
            micAllowed = permissionGateway.isMicrophoneGranted(),
            contactsAllowed = permissionGateway.isContactsGranted(),
            phoneStateAllowed = permissionGateway.isPhoneStateGranted(),
            notificationsAllowed = permissionGateway.isNotificationsGranted(),
            bluetoothAllowed = permissionGateway.isBluetoothGranted(),
            cameraAllowed = permissionGateway.isCameraGranted(),
            overlayAllowed = permissionGateway.isOverlayGranted(),
            batteryOptimizationIgnored = permissionGateway.isBatteryOptimizationIgnored()
        )
        analyticsMiscGateway.trackPermissionState(userPermissionsMapper.map(permissionsState))
    }

    /**
     * Reloads lines before refreshing the button, because setupMessagingButton reads the
     * lineCountryCode that setupCurrentLine writes.
     */
    override suspend fun onLineUpdated() {
        setupCurrentLine(shouldUpdateNumberCountry = true)
        setupMessagingButton()
    }

    override suspend fun selectUserLine(line: CallHistoryData) {
        // If fetching lines fails, nothing changes: the line is not selected and the codes keep
        // their old values.
        when (val userLines = userDataSource.fetchLines()) {
            is ApiResult.Success -> {
                lineCountryCode = line.countryCode
                // The number country is also reset to the line's country, so SMS checks treat the
                // number as domestic until another number or country is chosen.
                numberCountryCode = line.countryCode

                presenter.showLines(line.id, userLines.data, true)
                userDataSource.selectLine(line)
                setupMessagingButton()
            }
            else -> {}
        }
    }

    /**
     * Checks run in a fixed order. A special number shows a warning and never places a call.
     * Otherwise the number is parsed with "us" as the default country and checked against the
     * allow rule. Only then does the flow go on to the microphone step.
     */
    override suspend fun validatePhoneNumber(
        phoneNumber: String,
        defaultCountryIsoCode: String?,
        dialingMode: DialingMode,
    ) {
        if (phoneNumberGateway.isSpecialNumber(phoneNumber)) {
            presenter.showEmergencyNumberWarning(phoneNumber)
            analyticsCallGateway.trackSpecialNumber(
                phoneNumber = phoneNumber,
                countryIso = defaultCountryIsoCode ?: "us"
            )
        } else {
            val parsePhoneNumberResult = phoneNumberGateway.parsePhoneNumber(
                phoneNumber = phoneNumber,
                defaultCountryIsoCode = defaultCountryIsoCode ?: "us"
            )

            if (parsePhoneNumberResult is ApiResult.Success) {
                val parsedPhoneNumber = parsePhoneNumberResult.data
                if (verifyPhoneNumberAllowedUseCase.isAllowed(parsedPhoneNumber)) {
                    // The parsed form is passed on, not the raw input, so the call and its
                    // analytics use the gateway's parsed number.
                    requestMicroPermission(parsedPhoneNumber, dialingMode)
                } else {
                    logger.warn("User not allowed to call this phone number: $phoneNumber")
                    presenter.showNumberNotAllowed()
                }
            }

            if (parsePhoneNumberResult is ApiResult.Failure) {
                presenter.showInvalidNumber()
            }
        }
    }

    override suspend fun dispatchPermissionResult(phoneNumber: String, requestCode: Int) {
        // Only request code 693 is handled, the same code requestMicroPermission passes when
        // asking; any other code is ignored.
        when (requestCode) {
            // request code used when asking for the microphone permission
            693 -> if (permissionGateway.isMicrophoneGranted()) {
                // This repeats the granted path of requestMicroPermission but with its own monitor
                // message, and it adds a permission-state report.
                trackOutboundCall(phoneNumber, dialingMode)
                // Called before routing so the outbound call is placed only after this step
                // returns.
                callGateway.waitForCallReady()
                outboundCallRouter.routeOutboundCall(
                    phoneNumber,
                    mapOf("EXTRA_OUTBOUND_PHONE_NUMBER" to phoneNumber)
                )
                presenter.hideProgress()
                // The call is routed whether or not an assigner exists; only monitoring, logging
                // and permission tracking need one.
                userDataSource.currentAssigner()?.let {
                    val permissionAlert = permissionGateway.permissionsState()
                    monitorGateway.startCall(
                        outboundPhoneNumber = null,
                        assigner = it,
                        permissionsState = permissionAlert,
                        route = router.currentRouteName(),
                        message = "Outbound call after mic permission granted in Dialer"
                    )
                    logger.info("Outbound call after mic permission granted in Dialer", tags = DialerTags.of(insights = DEV_INSIGHTS.tag()))
                    trackPermissions()
                }
            } else {
                // A denial is still reported to analytics, so denied prompts show up in the
                // permission-state data too.
                presenter.showMicrophoneDenied()
                trackPermissions()
            }
        }
    }

    override suspend fun getLastPhoneNumberCalledUseCase() {
        val phoneNumber = sessionRepository.getLastPhoneNumberCalled()
        presenter.showPhoneNumber(phoneNumber)
    }

    /**
     * Without a current assigner nothing is set up at all. Otherwise the country defaults to "us",
     * the messaging hint needs both the feature flag and the user setting, and line setup runs
     * before the button check for the same ordering reason as onLineUpdated.
     */
    override suspend fun initDialer() {
        userDataSource.currentAssigner()?.let { assigner ->
            val countryIso = assigner.countryIso ?: "us"
            presenter.showCountryCode(countryIso)
            numberCountryCode = countryIso
            if (featureFlagRepository.isEnabled(FeatureFlagKey.get())) {
                if (userDataSource.isMessagingEnabledForUser()) {
                    presenter.showMessagingEnabledHint()
                }
            }
            setupCurrentLine(false)
            setupMessagingButton()
        }
    }

    /**
     * The number is normalized with the new country first, then the country is stored, so the
     * button check below sees the updated number country.
     */
    override suspend fun updateCurrentPhoneNumber(currentPhoneNumber: String, countryIso: String) {
        normalizeCurrentPhoneNumber(currentPhoneNumber, countryIso)
        presenter.showCountryCode(countryIso)
        numberCountryCode = countryIso
        setupMessagingButton()
    }

    override suspend fun onDialerHidden() {
        userDataSource.refreshSettings(false)
    }

    override suspend fun onTelUriReceived(value: String) {
        // Every "tel:" occurrence is removed, for example "tel:+15551234" becomes "+15551234".
        // Formatting is then done with a null country.
        val cleanPhoneNumber = value.replace("tel:", "")
        val formattedPhoneNumber = phoneNumberGateway.formatPhoneNumber(cleanPhoneNumber, null)
        presenter.showPhoneNumber(formattedPhoneNumber)

        // If the country lookup fails, numberCountryCode keeps its previous value while the shown
        // number changes.
        when (val result = phoneNumberGateway.getCountryIso(formattedPhoneNumber)) {
            is ApiResult.Success -> {
                numberCountryCode = result.data
            }
            else -> {}
        }
    }

    override suspend fun requestMicroPermission(phoneNumber: String, dialingMode: DialingMode) {
        this.dialingMode = dialingMode
        // There are three outcomes. If the permission is granted, the call is placed right away.
        // If no rationale should be shown, the code treats the permission as blocked and only
        // informs the user. Otherwise the rationale is shown and the permission is requested with
        // code 693, and the answer comes back through dispatchPermissionResult.
        when {
            permissionGateway.isMicrophoneGranted() -> {
                trackOutboundCall(phoneNumber, dialingMode)
                callGateway.waitForCallReady()
                outboundCallRouter.routeOutboundCall(
                    phoneNumber,
                    mapOf("EXTRA_OUTBOUND_PHONE_NUMBER" to phoneNumber)
                )
                presenter.hideProgress()
                userDataSource.currentAssigner()?.let {
                    val permissionAlert = permissionGateway.permissionsState()
                    monitorGateway.startCall(
                        outboundPhoneNumber = null,
                        assigner = it,
                        permissionsState = permissionAlert,
                        route = router.currentRouteName(),
                        message = "Start call from Dialer"
                    )
                    logger.info("Start call from Dialer", tags = DialerTags.of(insights = DEV_INSIGHTS.tag()))
                }
            }
            !permissionGateway.shouldShowMicrophoneRationale() -> presenter.showMicrophoneBlocked()
            else -> {
                presenter.showMicrophoneRationale(phoneNumber)
                permissionGateway.requestMicrophonePermission(693)
            }
        }
    }

    /**
     * A null capability, because there is no current line or no SMS info, does not disable the
     * button here; only an explicit false does.
     */
    override suspend fun setupMessagingButton() {
        val line = userDataSource.currentLine()
        val smsCapabilityEnabled = line?.smsCapability?.isSmsEnabled
        // The lambda parameters shadow the fields. The first failing rule records its reason and
        // disables the button. For example, with line "us" and number "fr", each country can pass
        // alone and still fail the international rule.
        val result = SmsRestrictionChecker.check(lineCountryCode, numberCountryCode) { lineCountryCode, numberCountryCode ->
            if (smsCapabilityEnabled == false) {
                setSmsDisabledReason(SmsDisabledReason.LINE_NOT_SMS_CAPABLE)
                presenter.disableMessagingButton()
                return@check
            }

            when {
                !smsCountryRestrictionUseCase.isLineCountryAllowed(lineCountryCode) -> {
                    setSmsDisabledReason(SmsDisabledReason.COUNTRY_LINE_NOT_ALLOWED)
                    presenter.disableMessagingButton()
                }
                !smsCountryRestrictionUseCase.isNumberCountryAllowed(numberCountryCode) -> {
                    setSmsDisabledReason(SmsDisabledReason.COUNTRY_PHONE_NUMBER_NOT_ALLOWED)
                    presenter.disableMessagingButton()
                }
                !smsCountryRestrictionUseCase.isInternationalSmsAllowed(
                    lineCountryCode,
                    numberCountryCode
                ) -> {
                    setSmsDisabledReason(SmsDisabledReason.INTERNATIONAL_SMS_NOT_ALLOWED)
                    presenter.disableMessagingButton()
                }
                else -> {
                    setSmsDisabledReason(null)
                    presenter.enableMessagingButton()
                }
            }
        }
        // A null result from the checker disables the button as well, with no reason set in this
        // branch.
        if (result == null) {
            presenter.disableMessagingButton()
        }
    }

    override suspend fun openConversationFromPhoneNumber(phoneNumber: String) {
        // Throws IllegalStateException when there is no current line, so callers must only reach
        // this after line setup.
        val line = userDataSource.currentLine() ?: error("There is no current line for this user")
        val numberCountry = numberCountryCode ?: "us"
        // Parses with the tracked number country, falling back to "us". On success, the
        // display-formatted number and the line id as a string open the conversation.
        val parsedNumberResult = phoneNumberGateway.parsePhoneNumber(phoneNumber, numberCountry)

        when (parsedNumberResult) {
            is ApiResult.Success -> {
                val phone = phoneNumberGateway.formatForDisplay(parsedNumberResult.data)
                val lineId = line.id.toString()
                presenter.showConversation(phone = phone, lineId = lineId)
            }
            is ApiResult.Failure -> {
                // An unparsable number goes to the click handler, which shows the stored SMS
                // reason or an empty or invalid number error.
                onMessagingClicked(phoneNumber)
            }
        }
    }

    override suspend fun onMessagingClicked(phoneNumber: String) {
        when (smsDisabledReason) {
            SmsDisabledReason.LINE_NOT_SMS_CAPABLE -> presenter.showLineNotSmsCapable()
            SmsDisabledReason.COUNTRY_LINE_NOT_ALLOWED -> presenter.showCountryLineSmsError()
            SmsDisabledReason.COUNTRY_PHONE_NUMBER_NOT_ALLOWED -> presenter.showCountryPhoneNumberSmsError()
            SmsDisabledReason.INTERNATIONAL_SMS_NOT_ALLOWED -> presenter.showInternationalSmsError()
            null -> {
                if (phoneNumber.isEmpty()) {
                    presenter.showEmptyNumberError()
                } else {
                    presenter.showInvalidNumber()
                }
            }
        }

        // The lowercased string form of the location is sent. The event is sent in every case,
        // including after an error message has been shown.
        val eventLocation = CallLocation.CONVERSATION.toString().lowercase()
        analyticsMessagingGateway.trackConversationOpened(phoneNumber, eventLocation)
    }

    override suspend fun onPhoneNumberSelected(phoneNumber: String) {
        // Validity is checked on the sanitized number, but the country lookup below uses the raw
        // input.
        val cleanPhoneNumber = phoneNumber.sanitized()

        if (phoneNumberGateway.isPhoneNumberValid(cleanPhoneNumber)) {
            // The country is updated only when the number is valid and the lookup succeeds;
            // otherwise the shown code and numberCountryCode stay unchanged.
            when (val result = phoneNumberGateway.getCountryIso(phoneNumber)) {
                is ApiResult.Success -> {
                    presenter.showCountryCode(result.data)
                    numberCountryCode = result.data
                }
                else -> {}
            }
        }
    }

    /**
     * Invalid numbers are left as they are. A valid number is rewritten on screen only when
     * normalization changes it, which avoids a redundant update.
     */
    fun normalizeCurrentPhoneNumber(currentPhoneNumber: String, countryIso: String) {
        val cleanPhoneNumber = currentPhoneNumber.sanitized()

        if (phoneNumberGateway.isPhoneNumberValid(cleanPhoneNumber)) {
            val normalized: String =
                phoneNumberGateway.normalizePhoneNumber(countryIso, cleanPhoneNumber)
            if (normalized != cleanPhoneNumber) {
                presenter.showPhoneNumber(normalized)
            }
        }
    }

    fun setSmsDisabledReason(smsReason: SmsDisabledReason?) {
        smsDisabledReason = smsReason
    }

    private suspend fun setupCurrentLine(shouldUpdateNumberCountry: Boolean) {
        // Without a current assigner there is nothing to match lines against, so setup stops. A
        // failed fetch is ignored in the same way.
        val assigner = userDataSource.currentAssigner() ?: return

        when (val result = userDataSource.fetchLines()) {
            is ApiResult.Success -> {
                val lines = result.data
                val currentLine = lines.find { it.id == assigner.lineId } ?: lines.firstOrNull()

                if (currentLine != null) {
                    userDataSource.selectLine(currentLine)
                    lineCountryCode = currentLine.countryCode
                }
                // The assigner's line id is passed even when a fallback line was selected above.
                presenter.showLines(assigner.lineId, lines, shouldUpdateNumberCountry)
            }
            else -> {}
        }
    }

    //region Analytics Tracking

    fun trackOutboundCall(phoneNumber: String, dialingMode: DialingMode) {
        // Builds a regular outbound event located on the dialer screen with the dialed number. The
        // null and false arguments are fixed for every call.
        val eventData = CallEventData(
            null,
            "OUTBOUND",
            "EXTERNAL",
            false,
            phoneNumber,
            CallCategory.REGULAR,
            CallLocation.DIALER_SCREEN,
            null
        )
        analyticsCallGateway.trackCall(eventData = eventData, dialingMode = dialingMode)
    }
    //endregion
}
