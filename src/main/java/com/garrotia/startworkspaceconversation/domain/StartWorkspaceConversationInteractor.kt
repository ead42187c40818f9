/*
 * Validates, normalizes and acts on a phone number entered to start a call or a text conversation,
 * relying on PhoneNumberGateway for parsing and display and on UserRepository for lines, flags and
 * project data. The validation methods return a reason enum, or null when the number passes.
 * startCall and startConversation parse the number again and throw through error() when parsing
 * fails, so validation has to run first. startCall records analytics, resets the call gateway and
 * places the call, then sends monitoring and log events.
 */
package com.garrotia.startworkspaceconversation.domain

import com.garrotia.core.extensions.decodeHTMLParentheses
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.IRouter
import com.garrotia.startworkspaceconversation.entity.CallInvalidReason
import com.garrotia.startworkspaceconversation.entity.MessagingInvalidReason

import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsMessagingGateway
import unnamed.CallEvent
import unnamed.CallGateway
import unnamed.CurrentLine
import unnamed.FeatureFlagKey
import unnamed.FeatureFlagRepository
import unnamed.LogTags
import unnamed.Logger
import unnamed.MonitorGateway
import unnamed.PermissionGateway
import unnamed.PhoneNumberGateway
import unnamed.PhoneNumberRestriction
import unnamed.SessionRepository
import unnamed.StartConversationResult
import unnamed.StartWorkspaceConversationUseCase
import unnamed.TelecomGateway
import unnamed.UserRepository
import unnamed.VerifyPhoneNumberAllowedUseCase
import unnamed.getOrDefault
import unnamed.getOrNull

/**
 * Holds no mutable state of its own: each method reads fresh values from the injected repositories
 * and gateways, so results can change between calls.
 */
internal class StartWorkspaceConversationInteractor(
  private val userRepository: UserRepository,
  private val featureFlagRepository: FeatureFlagRepository,
  private val phoneNumberGateway: PhoneNumberGateway,
  private val sessionRepository: SessionRepository,
  private val restriction: PhoneNumberRestriction,
  private val callGateway: CallGateway,
  private val telecomGateway: TelecomGateway,
  private val permissionGateway: PermissionGateway,
  private val verifyPhoneNumberAllowedUseCase: VerifyPhoneNumberAllowedUseCase,
  private val router: IRouter,
  private val analyticsCallGateway: AnalyticsCallGateway,
  private val analyticsMessagingGateway: AnalyticsMessagingGateway,
  private val monitorGateway: MonitorGateway,
  private val logger: Logger,
) : StartWorkspaceConversationUseCase {

  companion object

  override suspend fun getSessionId(): String = sessionRepository.getSessionId()

  override suspend fun saveCurrentLine(line: CurrentLine) {
    userRepository.saveCurrentLine(line)
  }

  override suspend fun clearSessionFlags() {
    userRepository.clearSessionFlags(false)
  }

  override suspend fun hasMultipleLines(): Boolean {
    // A failed lookup of the lines is treated as an empty list, so this returns false rather than
    // throwing, and it is true only when there are two or more lines.
    val currentLines = userRepository.getLines().getOrDefault(emptyList())
    return currentLines.size > 1
  }

  override suspend fun isValidPhoneNumber(
    phoneNumber: String,
    expectedCountryCode: String,
  ): CallInvalidReason? {
    // Checks run in order and the first failure wins: a number that won't parse is reported as
    // invalid before any international restriction is consulted.
    val parsedPhoneNumber = phoneNumberGateway.parse(phoneNumber, expectedCountryCode)

    if (parsedPhoneNumber.isFailure) {
      return CallInvalidReason.RECIPIENT_NUMBER_INVALID
    }

    // The allowance check receives the raw input, not the parsed number.
    val isInternationalCallAllowed = verifyPhoneNumberAllowedUseCase.isCallAllowed(phoneNumber)
    if (isInternationalCallAllowed.not()) {
      return CallInvalidReason.INTERNATIONAL_CALL_RESTRICTED
    }

    return null
  }

  override suspend fun isPhoneNumberCallable(phoneNumber: String) =
    phoneNumberGateway.isCallable(phoneNumber)

  override suspend fun isMessagingFeatureEnabled(): Boolean {
    val isFeatureFlagEnable = featureFlagRepository.isEnabled(FeatureFlagKey.MESSAGING_TEXTING)
    // When the flag is off, this returns false without reading the user's own messaging setting.
    if (isFeatureFlagEnable.not()) return false

    return userRepository.getMessagingEnabled()
  }

  override suspend fun getCurrentLine(): CurrentLine? = userRepository.getCurrentLine()

  /**
   * Falls back to "us" when getProject returns null.
   */
  override suspend fun getPreferredCountry(): String =
    userRepository.getProject()?.defaultCountry ?: "us"

  override suspend fun normalizePhoneNumber(phoneNumber: String, newCountryCode: String): String {
    // Validation and normalization use the decoded copy, but an input that fails validation is
    // returned in its original, undecoded form.
    val phoneNumberDecodedString = phoneNumber.decodeHTMLParentheses()
    return if (phoneNumberGateway.validate(phoneNumberDecodedString)) {
      phoneNumberGateway.normalize(newCountryCode, phoneNumberDecodedString)
    } else {
      phoneNumber
    }
  }

  override suspend fun isValidMessagingPhoneNumber(
    userLineCountryCode: String,
    expectedCountryCode: String,
    recipientPhoneNumber: String
  ): MessagingInvalidReason? {
    val currentLine = userRepository.getCurrentLine()
    // A missing current line or missing capabilities counts as not messaging capable.
    val isMessagingCapable = currentLine?.capabilities?.isMessagingCapable ?: false

    val standardPhoneNumber =
      phoneNumberGateway.parse(recipientPhoneNumber, expectedCountryCode).getOrNull()
    // Falls back to the expected country when the recipient country can't be resolved
    val recipientCountryIso = phoneNumberGateway
      .getCountryCode(standardPhoneNumber ?: recipientPhoneNumber)
      .getOrDefault(expectedCountryCode)

    // Branch order decides the reason reported. For example, an empty recipient yields
    // RECIPIENT_NO_PHONE_NUMBER even though parsing it would also fail, and a blank line country
    // is reported as LINE_NOT_SMS_CAPABLE before any country restriction is checked.
    return when {
      recipientPhoneNumber.isEmpty() -> MessagingInvalidReason.RECIPIENT_NO_PHONE_NUMBER

      standardPhoneNumber == null -> MessagingInvalidReason.RECIPIENT_INVALID_PHONE_NUMBER

      userLineCountryCode.isBlank() || isMessagingCapable.not() ->
        MessagingInvalidReason.LINE_NOT_SMS_CAPABLE

      !restriction.isCountrySupportedAsOriginator(userLineCountryCode) ->
        MessagingInvalidReason.LINE_COUNTRY_NOT_ALLOWED

      !restriction.isCountrySupportedAsDestination(recipientCountryIso) ->
        MessagingInvalidReason.RECIPIENT_COUNTRY_NOT_ALLOWED

      !restriction.isInternationalSmsSupported(userLineCountryCode, recipientCountryIso) ->
        MessagingInvalidReason.INTERNATIONAL_SMS_NOT_ALLOWED

      else -> null
    }
  }

  override suspend fun startCall(
    phoneNumber: String,
    expectedCountryCode: String,
    dialingMode: CallEventKey.DialingMode,
  ): String {
    // Throws IllegalStateException when the number doesn't parse against the expected country.
    val standardPhoneNumber =
      phoneNumberGateway.parse(phoneNumber, expectedCountryCode)
        .getOrNull()
        ?: error("Unexpected invalid phone number")

    // The analytics event records the raw input as the participant, not the parsed number.
    analyticsCallGateway.trackCallStarted(
      event = CallEvent(
        null,
        callStatus = "OUTBOUND",
        callDirection = "EXTERNAL",
        isVideo = false,
        participant = phoneNumber,
        callCategory = CallEventKey.CallCategory.REGULAR,
        callLocation = CallEventKey.CallLocation.DIALER_SCREEN,
        null,
      ),
      dialingMode = dialingMode,
    )

    // The call is placed before the project lookup below, so when getProject returns null the
    // error is thrown after the call has already started.
    callGateway.reset()

    telecomGateway.startCall(standardPhoneNumber)

    val user = userRepository.getProject() ?: error("User not found")
    monitorGateway.trackEvent(
      null,
      user,
      permissionGateway.getPermissions(),
      message = "Outbound call from Start Call",
      currentRoute = router.getCurrentRoute(),
    )

    logger.info("Outbound call from Start Call", tags = setOf(LogTags.outboundCall()))

    // Returns the parsed form, so callers get the same number that was handed to the telecom
    // gateway.
    return standardPhoneNumber
  }

  override suspend fun trackDialedNumber(phoneNumber: String, expectedCountryCode: String) {
    analyticsCallGateway.trackPhoneNumberDialled(phoneNumber, expectedCountryCode)
  }

  override suspend fun startConversation(
    phoneNumber: String,
    expectedCountryCode: String,
  ): StartConversationResult {
    // Throws when the user has no current line. The result pairs the recipient's display form with
    // the current line's number, and its third field is left null.
    val currentLine = userRepository.getCurrentLine()
      ?: error("There is no current line for this user")
    val toPhoneNumber = phoneNumberGateway.parse(phoneNumber, expectedCountryCode)
      .getOrNull() ?: error("Unexpected invalid phone number")
    val workspaceName = phoneNumberGateway.getDisplay(toPhoneNumber)
    return StartConversationResult(
      workspaceName,
      currentLine.number,
      null,
    )
  }

  override suspend fun trackConversationOpened(phoneNumber: String) {
    // The location is sent as the lowercased string form of the CONVERSATION value.
    val callLocation = CallEventKey.CallLocation.CONVERSATION.toString().lowercase()
    analyticsMessagingGateway.trackConversationOpened(phoneNumber, callLocation)
  }
}
