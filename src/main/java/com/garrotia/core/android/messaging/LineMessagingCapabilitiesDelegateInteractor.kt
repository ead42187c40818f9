/*
 * Decides whether the current user can message a phone number from one of their lines, and picks a
 * line and number for a contact's conversation. WhatsApp counts when a line has a WhatsApp
 * configuration and the number normalizes, while SMS also needs the messaging feature flag, an
 * SMS-capable line and the country policy checks. Repository failures come back as null through
 * getOrNull rather than throwing.
 */
package com.garrotia.core.android.messaging

import com.garrotia.core.extensions.keepDialableChars
import com.garrotia.entity.Line
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.CountryPolicy
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.LineRepository
import unnamed.LocalContact
import unnamed.LocalContactDataSource
import unnamed.PhoneNumberUtils
import unnamed.UserRepository
import unnamed.ViaLine
import unnamed.getOrNull

class LineMessagingCapabilitiesDelegateInteractor(
    private val userRepository: UserRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val smsCountryRestrictionUseCase: CountryPolicy,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val lineRepository: LineRepository,
) : LineMessagingCapabilitiesDelegateUseCase {

    /**
     * Resolves the line by id first and returns null when the lookup fails, so null means the line
     * is unknown, not that messaging is refused.
     */
    override suspend fun isMessagingAllowedFromLine(
        viaLine: ViaLine,
        currentPhoneNumber: String,
    ): Boolean? {
        return lineRepository.getLine(viaLine.id.value)
            .getOrNull()
            ?.let { isMessagingAllowedFromLine(it, currentPhoneNumber) }
    }

    override suspend fun hasAnyLineMessagingCapable(currentPhoneNumber: String): Boolean? {
        // A user able to send WhatsApp gets true before any line or flag is checked.
        if (userRepository.getCurrentUser()?.isAbleToSendWhatsApp == true) return true

        return hasAnyLineSmsCapable(currentPhoneNumber)
    }

    /**
     * The feature flag is checked before the number is normalized, so nothing is parsed when
     * messaging is off.
     */
    override suspend fun isSmsAllowedFromLine(line: Line, currentPhoneNumber: String): Boolean {
        if (isMessagingFeatureEnabled().not()) return false
        val smsCapable = line.messagingCapabilities.isSmsCapable
        val countryCode = line.countryIso
        val normalizedPhoneNumber = normalizePhoneNumber(currentPhoneNumber)
        // A line with no country ISO, or a number that fails normalization, is refused before any
        // country policy call.
        if (countryCode == null || normalizedPhoneNumber == null) return false

        // The policy calls short-circuit left to right, so each one runs only when the ones before
        // it return true.
        return smsCapable &&
            smsCountryRestrictionUseCase.isBlockedCountry(countryCode) &&
            smsCountryRestrictionUseCase.isSupportedCountry(normalizedPhoneNumber) &&
            smsCountryRestrictionUseCase.isRouteAllowed(
                from = countryCode,
                to = normalizedPhoneNumber,
            )
    }

    /**
     * WhatsApp is checked first, so the SMS checks and the flag lookup run only when WhatsApp is
     * not available.
     */
    override suspend fun isMessagingAllowedFromLine(
        line: Line,
        currentPhoneNumber: String,
    ): Boolean {
        return isWhatsAppAvailableFromLine(
            line = line,
            phoneNumber = currentPhoneNumber,
        ) || isSmsAllowedFromLine(line, currentPhoneNumber)
    }

    /**
     * The format check runs on the input stripped to dialable characters, but the gateway
     * validates the raw string; failing either check gives null.
     */
    private fun normalizePhoneNumber(phoneNumber: String): String? {
        val cleanedPhone = phoneNumber.keepDialableChars()
        return if (phoneNumberGateway.hasPhoneNumberFormat(cleanedPhone)) {
            phoneNumberGateway.getValidPhoneNumber(phoneNumber)
                .getOrNull()
        } else {
            null
        }
    }

    private suspend fun isWhatsAppAvailableFromLine(line: Line, phoneNumber: String): Boolean {
        return line.whatsAppConfiguration != null && normalizePhoneNumber(phoneNumber) != null
    }

    /**
     * Null, not false, marks a disabled flag or a missing or empty line list.
     */
    private suspend fun hasAnyLineSmsCapable(currentPhoneNumber: String): Boolean? {
        if (!isMessagingFeatureEnabled()) return null
        val userLines = userRepository.getActiveUserLines().getOrNull()
        if (userLines.isNullOrEmpty()) return null
        return userLines.any { line ->
            isSmsAllowedFromLine(line, currentPhoneNumber)
        }
    }

    /**
     * Returns null when lines cannot be loaded, the contact yields no numbers, or no number and
     * line pair is allowed.
     */
    override suspend fun routeToConversation(contact: ContactInfo): Pair<Line, String>? {
        val userLines = userRepository.getUserLinesAvailableForMessaging().getOrNull()
        if (userLines.isNullOrEmpty()) return null

        // A Contact gives its primary number ahead of its secondary ones, a LocalContact is
        // fetched by its id converted to Int, and any other type gives no numbers.
        val phoneNumbers = when (contact) {
            is Contact -> listOf(contact.phoneNumber) + contact.secondaryPhoneNumbers
            is LocalContact -> localContactDataSource.getContact(contact.contactId.toInt())
                .getOrNull()?.phoneNumbers
            else -> emptyList()
        }

        if (phoneNumbers.isNullOrEmpty()) return null

        return phoneNumberMatching(
            phoneNumbers = phoneNumbers,
            userLine = userLines,
        ).firstOrNull()
    }

    private suspend fun phoneNumberMatching(
        phoneNumbers: List<String>,
        userLine: List<Line>,
    ): MutableList<Pair<Line, String>> {
        val result: MutableList<Pair<Line, String>> = mutableListOf()
        // Numbers form the outer loop and lines the inner one, so for numbers A, B and lines L1,
        // L2, where only L2 accepts A, the first pair is L2 with A.
        phoneNumbers.forEach phoneNumberLoop@{
            userLine.forEach { line ->
                if (isMessagingAllowedFromLine(line, it)) {
                    result.add(line to it)
                }
                // More than one match: skip the remaining lines for this number
                if (result.size > 1) return@phoneNumberLoop
            }
        }

        return result
    }

    override suspend fun isMessagingFeatureEnabled(): Boolean {
        return featureFlagRepository.isFeatureEnabled(FeatureFlag.messagingFlag())
    }
}
