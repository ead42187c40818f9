/*
 * Implements StartConversationGateway for the start-conversation screen on top of user, settings,
 * phone-number, call, analytics and network-monitoring collaborators. Recipient numbers go through
 * the phone-number gateway. The validation methods turn formatting failures into CallInvalidReason
 * or MessagingInvalidReason values, while startCall and getConversationInfo reformat to E.164 and
 * throw when that fails, so callers run the matching check first. The only state held here is the
 * country picked on the screen, written by saveCountryIsoCode and read by getCountryIsoCode and
 * isEmergencyNumber. Network monitoring is passed straight through: initialize refreshes it, and
 * startMonitoring and stopMonitoring bracket it.
 */
package com.garrotia.startconversation.domain

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.keepDialableChars
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.IRouter
import com.garrotia.startconversation.entity.CallInvalidReason
import com.garrotia.startconversation.entity.MessagingInvalidReason

import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsMessagingGateway2 as AnalyticsMessagingGateway
import unnamed.AppSettings
import unnamed.CallLogger
import unnamed.CallQualityIssue
import unnamed.CallRepository
import unnamed.CallRepository3
import unnamed.ConversationInfo
import unnamed.CountryPolicy
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.Logger
import unnamed.NetworkMonitoringRepository
import com.google.i18n.phonenumbers.ShortNumberInfo
import com.garrotia.entity.history.CallDirection
import unnamed.LogTags
import unnamed.PermissionGateway
import unnamed.PhoneNumberUtils
import unnamed.StartConversationGateway
import unnamed.StateStream
import unnamed.TelecomCallHandler
import unnamed.TrackedCall
import unnamed.UserRepository
import unnamed.getOrDefault
import unnamed.getOrNull

/**
 * The override methods further down mostly delegate to the public helper methods defined first, so
 * a change to a helper also changes the gateway behaviour.
 */
internal class StartWorkspaceConversationInteractor(
    private val userRepository: UserRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val sessionRepository: AppSettings,
    private val restriction: CountryPolicy,
    private val callGateway: CallRepository,
    private val telecomGateway: TelecomCallHandler,
    private val permissionGateway: PermissionGateway,
    private val router: IRouter,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val analyticsMessagingGateway: AnalyticsMessagingGateway,
    private val monitorGateway: CallLogger,
    private val networkMonitoringRepository: NetworkMonitoringRepository,
    private val logger: Logger,
    private val callStateGateway: CallRepository3,
) : StartConversationGateway {
    override fun observeNetworkState(): StateStream<CallQualityIssue?> = networkMonitoringRepository.observeNetworkState()
    fun startNetworkMonitoring() {
        networkMonitoringRepository.startNetworkMonitoring()
    }

    suspend fun refreshNetworkMonitoring() = networkMonitoringRepository.refreshNetworkMonitoring()

    suspend fun getCurrentLine(): Line? {
        return userRepository.getDefaultLine()
    }

    suspend fun setCurrentLine(line: Line) {
        userRepository.selectLine(line.id.value)
    }

    suspend fun getSessionToken(): String? {
        return sessionRepository.getRefreshToken()
    }

    fun isUserPhoneNumberBlank(): Boolean {
        return sessionRepository.getUserName().isEmpty()
    }

    suspend fun isValidMessagingPhoneNumber(
        userLineCountryCode: String,
        expectedCountryCode: String,
        recipientPhoneNumber: String,
    ): MessagingInvalidReason? {
        // Null when E.164 formatting with the expected country fails; both the WhatsApp branch and
        // the SMS branch below read it.
        val recipientNumber = phoneNumberGateway.formatToE164(recipientPhoneNumber, expectedCountryCode).getOrNull()

        val whatsAppCurrentLine = userRepository.getDefaultLine()
        // When the default line has a WhatsApp configuration, only the recipient's presence and
        // format are checked, and the SMS capability and country rules below are skipped.
        if (whatsAppCurrentLine?.whatsAppConfiguration != null) {
            return when {
                recipientPhoneNumber.isEmpty() -> MessagingInvalidReason.RECIPIENT_NO_PHONE_NUMBER
                recipientNumber == null -> MessagingInvalidReason.RECIPIENT_INVALID_PHONE_NUMBER
                else -> null
            }
        }

        val currentLine = userRepository.getDefaultLine()
        val lineCapabilities = currentLine?.messagingCapabilities
        val isSmsCapable = currentLine != null && lineCapabilities != null && lineCapabilities.isSmsCapable
        // Derives the recipient's country from the E.164 form when formatting succeeded, otherwise
        // from the raw input, and falls back to expectedCountryCode when that lookup fails.
        val recipientCountryCode = phoneNumberGateway
            .getValidPhoneNumber(recipientNumber ?: recipientPhoneNumber)
            .getOrDefault(expectedCountryCode)

        // The first matching case wins, so an empty number reports RECIPIENT_NO_PHONE_NUMBER even
        // though it would also fail formatting.
        return when {
            recipientPhoneNumber.isEmpty() -> MessagingInvalidReason.RECIPIENT_NO_PHONE_NUMBER
            recipientNumber == null -> MessagingInvalidReason.RECIPIENT_INVALID_PHONE_NUMBER
            // A blank line country, which validateMessaging produces when the line's own number
            // can't be parsed, is reported the same way as a missing default line or a line
            // without SMS capability.
            userLineCountryCode.isBlank() || !isSmsCapable -> MessagingInvalidReason.LINE_NOT_SMS_CAPABLE
            !restriction.isBlockedCountry(userLineCountryCode) -> MessagingInvalidReason.LINE_COUNTRY_NOT_ALLOWED
            // The recipient-country check and the route check both use recipientCountryCode, so
            // they inherit the expectedCountryCode fallback.
            !restriction.isSupportedCountry(recipientCountryCode) -> MessagingInvalidReason.RECIPIENT_COUNTRY_NOT_ALLOWED
            !restriction.isRouteAllowed(userLineCountryCode, recipientCountryCode) ->
                MessagingInvalidReason.INTERNATIONAL_SMS_NOT_ALLOWED
            else -> null
        }
    }

    suspend fun trackConversationStarted(phoneNumber: String) {
        val fixedPhoneNumber = phoneNumber.ensurePlusPrefix()
        val callLocation = CallEventKey.CallLocation.CONVERSATION.toString().lowercase()
        // The elvis return drops the event entirely when there is no current line, so nothing is
        // tracked without a line id.
        analyticsMessagingGateway.trackConversationOpened(null, fixedPhoneNumber, getCurrentLine()?.id?.value ?: return, callLocation, null)
    }

    suspend fun trackCallPhoneNumber(phoneNumber: String, expectedCountryCode: String?) {
        // A null country is sent as an empty string.
        analyticsCallGateway.trackEmergencyCall(phoneNumber, expectedCountryCode.orEmpty())
    }

    suspend fun clearUserPreferences() {
        sessionRepository.clearPreferences()
    }

    suspend fun getPreferredCountry(): String {
        return userRepository.getCurrentUser()?.defaultCountryIso ?: EN_COUNTRY
    }

    suspend fun startCall(
        phoneNumber: String,
        expectedCountryCode: String,
        dialingMode: CallEventKey.DialingMode,
    ): String {
        // Throws IllegalStateException for numbers that fail E.164 formatting. checkCallValidity
        // uses the same formatting, so a null result there means this passes for the same inputs.
        val fixedPhoneNumber = phoneNumberGateway
            .formatToE164(phoneNumber, expectedCountryCode)
            .getOrNull() ?: error("Unexpected invalid phone number")

        // The analytics event is sent before dialing and records the raw input as toNumber, not
        // the E.164 form.
        analyticsCallGateway.trackCallInitialized(
            fromSearch = false,
            call = TrackedCall(
                uuid = null,
                direction = "OUTBOUND",
                type = "EXTERNAL",
                isLinkedToAContactOrTeammate = false,
                toNumber = phoneNumber,
                callCategory = CallEventKey.CallCategory.REGULAR,
                callLocation = CallEventKey.CallLocation.DIALER_SCREEN,
                previousCallUUid = null,
            ),
            dialingMode = dialingMode,
            contactCategory = null,
        )

        // The call state is marked as initiating before the telecom dial request is made.
        callStateGateway.initiatingExternalOutboundCall()
        telecomGateway.dialPhoneNumber(fixedPhoneNumber)

        // This runs after the dial request, so a missing current user throws here with the dial
        // already sent.
        monitorGateway.logDisplayInCallView(
            null,
            user = userRepository.getCurrentUser() ?: error("User not found"),
            permissions = permissionGateway.getLineInfo(),
            status = "Outbound call from Start Call",
            screen = router.getCurrentDestination().orEmpty(),
        )
        logger.verbose("Outbound call from Start Call", tags = setOf(LogTags.outboundCall()))
        // Returns the E.164 number that was dialed.
        return fixedPhoneNumber
    }

    suspend fun validateCallPhoneNumber(phoneNumber: String, expectedCountryCode: String): CallInvalidReason? {
        val phoneNumberValidator = phoneNumberGateway.formatToE164(phoneNumber, expectedCountryCode)
        return when {
            // Only formatting is checked here. No country or route policy applies to calls.
            phoneNumberValidator.isFailure -> CallInvalidReason.RECIPIENT_NUMBER_INVALID
            else -> null
        }
    }

    suspend fun isCallablePhoneNumber(phoneNumber: String): Boolean {
        return phoneNumberGateway.isValidPhoneNumber(phoneNumber)
    }

    suspend fun isMessagingFeatureEnabled(): Boolean {
        // The net result is true when WhatsApp lines are available, or when the flag is on and SMS
        // lines are available. With the flag off, SMS lines are ignored.
        return if (featureFlagRepository.isFeatureEnabled(FeatureFlag.messagingFlag())) {
            if (userRepository.hasLinesAvailableForSms()) {
                true
            } else {
                userRepository.hasLinesAvailableForWhatsapp()
            }
        } else {
            userRepository.hasLinesAvailableForWhatsapp()
        }
    }

    suspend fun formatPhoneNumber(phoneNumber: String, newCountryCode: String): String {
        // Non-dialable characters are stripped only for the format check and the national
        // formatting. The else branch returns the caller's input unchanged.
        val dialableE164Phone = phoneNumber.keepDialableChars()
        return if (phoneNumberGateway.hasPhoneNumberFormat(dialableE164Phone)) {
            phoneNumberGateway.formatNationalNumber(
                countryIsoCode = newCountryCode,
                phoneNumber = dialableE164Phone,
            )
        } else {
            phoneNumber
        }
    }

    suspend fun hasMultipleLines(): Boolean {
        // A failed fetch counts as an empty list, giving false. The result is true only with two
        // or more active lines.
        return userRepository.getActiveUserLines().getOrDefault(emptyList()).size > 1
    }

    override suspend fun getConversationInfo(phoneNumber: String, expectedCountryCode: String): ConversationInfo {
        // Throws when the user has no default line or the number can't be formatted to E.164.
        val currentLine = userRepository.getDefaultLine() ?: error("There is no current line for this user")

        val to = phoneNumberGateway.formatToE164(phoneNumber, expectedCountryCode).getOrNull()
            ?: error("Unexpected invalid phone number")

        // The conversation carries the international display form, built from the E.164 number.
        val formattedPhoneNumber = phoneNumberGateway.formatInternational(to)

        return ConversationInfo(
            phoneNumber = formattedPhoneNumber,
            lineId = currentLine.id,
        )
    }

    /** The country the user picked on this screen; until then the user's default country. */
    private var selectedCountryIsoCode: String? = null

    override suspend fun initialize() = refreshNetworkMonitoring()

    override suspend fun getDefaultLine(): Line? = getCurrentLine()

    override suspend fun isLineDefault(): Boolean {
        // Returns false when there is no user or no default line id, and also when there is no
        // current line, since null never equals the id.
        val defaultLineId = userRepository.getCurrentUser()?.defaultLineId ?: return false
        return getCurrentLine()?.id == defaultLineId
    }

    override suspend fun selectLine(line: Line) = setCurrentLine(line)

    override suspend fun isMessagingVisible(): Boolean = isMessagingFeatureEnabled()

    /**
     * Resolution order is the screen selection, then the user's default country, then "us".
     */
    override suspend fun getCountryIsoCode(): String = selectedCountryIsoCode ?: getPreferredCountry()

    override suspend fun saveCountryIsoCode(phoneNumber: String, countryIsoCode: String): String {
        // Stored before formatting and kept for the lifetime of this instance, so later emergency
        // checks use this country.
        selectedCountryIsoCode = countryIsoCode
        return formatPhoneNumber(phoneNumber, countryIsoCode)
    }

    /**
     * Takes the first OUTBOUND entry among up to 10 fetched history entries. It yields an empty
     * string when the fetch fails, no outbound call is found or the callee has no number.
     */
    override suspend fun getLastCalledPhoneNumber(): String =
        callGateway.fetchCallHistory(perPage = LAST_CALLS_PAGE_SIZE, callStartId = null).getOrNull()?.first
            ?.firstOrNull { it.direction == CallDirection.OUTBOUND }
            ?.callee?.phoneNumber.orEmpty()

    /**
     * Uses the screen's country rather than the number's own; the lowercase codes used here are
     * uppercased, so the default "us" becomes "US".
     */
    override suspend fun isEmergencyNumber(phoneNumber: String): Boolean =
        ShortNumberInfo.getInstance().isEmergencyNumber(phoneNumber, getCountryIsoCode().uppercase())

    override suspend fun startEmergencyCall(phoneNumber: String, countryIsoCode: String) =
        trackCallPhoneNumber(phoneNumber, countryIsoCode)

    override suspend fun checkCallValidity(phoneNumber: String, countryIsoCode: String): CallInvalidReason? =
        validateCallPhoneNumber(phoneNumber, countryIsoCode)

    override suspend fun prepareOutboundCall(
        phoneNumber: String,
        countryIsoCode: String,
        dialingMode: CallEventKey.DialingMode,
    ): String = startCall(phoneNumber, countryIsoCode, dialingMode)

    /** The line's country decides what it may text; lineNumber is the line's own number. */
    override suspend fun validateMessaging(lineNumber: String, countryIsoCode: String, phoneNumber: String): MessagingInvalidReason? {
        // The line's country is lowercased, and an unparseable line number becomes "", which
        // isValidMessagingPhoneNumber then reports as LINE_NOT_SMS_CAPABLE unless the WhatsApp
        // branch applies.
        val lineCountryCode = phoneNumberGateway.getValidPhoneNumber(lineNumber).getOrNull().orEmpty().lowercase()
        return isValidMessagingPhoneNumber(lineCountryCode, countryIsoCode, phoneNumber)
    }

    override suspend fun trackMessagingInvalid(phoneNumber: String) {
        // The number gets a leading plus, matching trackConversationStarted, and is tracked with
        // the current route.
        analyticsMessagingGateway.trackConversationUnsuccessfullyAttempted(phoneNumber.ensurePlusPrefix(), router.getCurrentDestination())
    }

    /**
     * Monitoring is always reported as enabled, so the screen's start and stop calls always reach
     * the repository.
     */
    override fun isNetworkMonitoringEnabled(): Boolean = true

    override suspend fun startMonitoring() = startNetworkMonitoring()

    override fun stopMonitoring() {
        networkMonitoringRepository.stopNetworkMonitoring()
    }

    companion object {
        /**
         * Lowercase like the other stored country codes in this class; isEmergencyNumber
         * uppercases it.
         */
        private const val EN_COUNTRY = "us"
        private const val LAST_CALLS_PAGE_SIZE = 10
    }
}
