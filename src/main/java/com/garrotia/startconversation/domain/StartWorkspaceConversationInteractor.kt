package com.garrotia.startconversation.domain

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.keepDialableChars
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.IRouter
import com.garrotia.startconversation.entity.CallInvalidReason
import com.garrotia.startconversation.entity.MessagingInvalidReason

import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsMessagingGateway
import unnamed.AppSettings
import unnamed.CallLogger
import unnamed.CallQualityIssue
import unnamed.CallRepository
import unnamed.ConversationInfo
import unnamed.CountryPolicy
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.Logger
import unnamed.NetworkMonitoringRepository
import unnamed.PermissionGateway
import unnamed.PhoneNumberUtils
import unnamed.StartConversationGateway
import unnamed.StateStream
import unnamed.TelecomCallHandler
import unnamed.TrackedCall
import unnamed.UserRepository
import unnamed.getOrDefault
import unnamed.getOrNull
import unnamed.startCallLogTag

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
) : StartConversationGateway {
    override fun observeNetworkState(): StateStream<CallQualityIssue?> = networkMonitoringRepository.observeNetworkState()
    override fun startNetworkMonitoring() {
        networkMonitoringRepository.startNetworkMonitoring()
    }

    override suspend fun refreshNetworkMonitoring() = networkMonitoringRepository.refreshNetworkMonitoring()

    override suspend fun getCurrentLine(): Line? {
        return userRepository.getCurrentLine()
    }

    override suspend fun setCurrentLine(line: Line) {
        userRepository.setCurrentLine(line)
    }

    override suspend fun getSessionToken(): String? {
        return sessionRepository.getRefreshToken()
    }

    override fun isUserPhoneNumberBlank(): Boolean {
        return sessionRepository.getUserName().isEmpty()
    }

    override suspend fun isValidMessagingPhoneNumber(
        userLineCountryCode: String,
        expectedCountryCode: String,
        recipientPhoneNumber: String,
    ): MessagingInvalidReason? {
        val recipientNumber = phoneNumberGateway.formatToE164(recipientPhoneNumber, expectedCountryCode).getOrNull()

        val whatsAppCurrentLine = userRepository.getCurrentLine()
        // A line with a WhatsApp configuration returns early: only the presence and validity of
        // the recipient number are checked, so SMS capability and country rules never apply to it.
        if (whatsAppCurrentLine?.whatsAppConfiguration != null) {
            return when {
                recipientPhoneNumber.isEmpty() -> MessagingInvalidReason.RECIPIENT_NO_PHONE_NUMBER
                recipientNumber == null -> MessagingInvalidReason.RECIPIENT_INVALID_PHONE_NUMBER
                else -> null
            }
        }

        val currentLine = userRepository.getCurrentLine()
        val lineCapabilities = currentLine?.messagingCapabilities
        val isSmsCapable = currentLine != null && lineCapabilities != null && lineCapabilities.isSmsCapable
        // The lookup uses the E.164 form when parsing succeeded, otherwise the raw input. If the
        // lookup fails, the recipient is assumed to be in expectedCountryCode.
        val recipientCountryCode = phoneNumberGateway
            .isValidPhoneNumber(recipientNumber ?: recipientPhoneNumber)
            .getOrDefault(expectedCountryCode)

        // Order decides which reason is reported. An empty input is checked before the E.164
        // result, so it gives RECIPIENT_NO_PHONE_NUMBER rather than
        // RECIPIENT_INVALID_PHONE_NUMBER, and line checks are only reached for a parseable
        // recipient.
        return when {
            recipientPhoneNumber.isEmpty() -> MessagingInvalidReason.RECIPIENT_NO_PHONE_NUMBER
            recipientNumber == null -> MessagingInvalidReason.RECIPIENT_INVALID_PHONE_NUMBER
            // A blank line country code is reported the same way as a line without SMS capability.
            userLineCountryCode.isBlank() || !isSmsCapable -> MessagingInvalidReason.LINE_NOT_SMS_CAPABLE
            !restriction.isBlockedCountry(userLineCountryCode) -> MessagingInvalidReason.LINE_COUNTRY_NOT_ALLOWED
            !restriction.isSupportedCountry(recipientCountryCode) -> MessagingInvalidReason.RECIPIENT_COUNTRY_NOT_ALLOWED
            !restriction.isRouteAllowed(userLineCountryCode, recipientCountryCode) ->
                MessagingInvalidReason.INTERNATIONAL_SMS_NOT_ALLOWED
            else -> null
        }
    }

    override suspend fun trackConversationStarted(phoneNumber: String) {
        // Analytics always receives the number with a leading plus and the location as a
        // lowercased string.
        val fixedPhoneNumber = phoneNumber.ensurePlusPrefix()
        val callLocation = CallEventKey.CallLocation.CONVERSATION.toString().lowercase()
        analyticsMessagingGateway.trackConversationStarted(fixedPhoneNumber, callLocation)
    }

    override suspend fun trackCallPhoneNumber(phoneNumber: String, expectedCountryCode: String?) {
        analyticsCallGateway.trackCallPhoneNumber(phoneNumber, expectedCountryCode)
    }

    override suspend fun clearUserPreferences() {
        userRepository.clearUserPreferences(fullClear = false)
    }

    override suspend fun getPreferredCountry(): String {
        // Falls back to "us" when there is no user or the user has no default country.
        return userRepository.getCurrentUser()?.defaultCountryIso ?: EN_COUNTRY
    }

    override suspend fun startCall(
        phoneNumber: String,
        expectedCountryCode: String,
        dialingMode: CallEventKey.DialingMode,
    ): String {
        // Precondition: the number must already convert to E.164 (see validateCallPhoneNumber).
        // Otherwise this throws IllegalStateException before anything is tracked or dialed.
        val fixedPhoneNumber = phoneNumberGateway
            .getValidPhoneNumberToE164(phoneNumber, expectedCountryCode)
            .getOrNull() ?: error("Unexpected invalid phone number")

        // Analytics receives the number as typed, while the telecom layer receives the E.164 form.
        // Tracking runs before dialing.
        analyticsCallGateway.trackCall(
            callToTrack = TrackedCall(
                callUuid = null,
                direction = "OUTBOUND",
                callType = "EXTERNAL",
                isLinkedToAContactOrTeammate = false,
                toNumber = phoneNumber,
                callCategory = CallEventKey.CallCategory.REGULAR,
                callLocation = CallEventKey.CallLocation.DIALER_SCREEN,
                previousCallUuid = null,
            ),
            dialingMode = dialingMode,
        )
        callGateway.dial()

        telecomGateway.dialPhoneNumber(fixedPhoneNumber)

        // By this point the number has already been dialed, so a missing current user throws after
        // the call was placed.
        monitorGateway.logDisplayInCallView(
            null,
            user = userRepository.getCurrentUser() ?: error("User not found"),
            permissions = permissionGateway.getLineInfo(),
            status = "Outbound call from Start Call",
            screen = router.getCurrentDestination(),
        )
        logger.verbose("Outbound call from Start Call", tags = setOf(startCallLogTag()))
        // Callers get the E.164 form, not the input.
        return fixedPhoneNumber
    }

    override suspend fun validateCallPhoneNumber(phoneNumber: String, expectedCountryCode: String): CallInvalidReason? {
        val phoneNumberValidator = phoneNumberGateway.formatToE164(phoneNumber, expectedCountryCode)
        return when {
            // Every conversion failure maps to the same reason, and success gives null.
            phoneNumberValidator.isFailure -> CallInvalidReason.RECIPIENT_NUMBER_INVALID
            else -> null
        }
    }

    override suspend fun isCallablePhoneNumber(phoneNumber: String): Boolean {
        return phoneNumberGateway.isValidNumberForRegion(phoneNumber)
    }

    override suspend fun isMessagingFeatureEnabled(): Boolean {
        // With the flag on, the per-user setting is checked first and isMessagingEnabled is the
        // fallback. With the flag off, only isMessagingEnabled decides.
        return if (featureFlagRepository.isFeatureEnabled(FeatureFlag.Messaging)) {
            if (userRepository.isMessagingEnabledForUser()) {
                true
            } else {
                userRepository.isMessagingEnabled()
            }
        } else {
            userRepository.isMessagingEnabled()
        }
    }

    override suspend fun formatPhoneNumber(phoneNumber: String, newCountryCode: String): String {
        val dialableE164Phone = phoneNumber.keepDialableChars()
        // Only a possible number is reformatted for newCountryCode. Anything else comes back
        // exactly as given, including characters that keepDialableChars would strip.
        return if (phoneNumberGateway.hasPhoneNumberFormat(dialableE164Phone)) {
            phoneNumberGateway.formatNationalNumber(
                countryIsoCode = newCountryCode,
                phoneNumber = dialableE164Phone,
            )
        } else {
            phoneNumber
        }
    }

    override suspend fun hasMultipleLines(): Boolean {
        // A failed line fetch counts as zero lines, so this gives false rather than throwing.
        return userRepository.getLines().getOrDefault(emptyList()).size > 1
    }

    override suspend fun getConversationInfo(phoneNumber: String, expectedCountryCode: String): ConversationInfo {
        // Throws IllegalStateException when there is no current line or the number does not
        // convert to E.164.
        val currentLine = userRepository.getCurrentLine() ?: error("There is no current line for this user")

        val to = phoneNumberGateway.formatToE164(phoneNumber, expectedCountryCode).getOrNull()
            ?: error("Unexpected invalid phone number")

        val formattedPhoneNumber = phoneNumberGateway.formatInternational(to)

        return ConversationInfo(
            formattedPhoneNumber = formattedPhoneNumber,
            currentLineId = currentLine.id,
        )
    }

    companion object {
        private const val EN_COUNTRY = "us"
    }
}
