/*
 * Decides whether the user's lines may send SMS to a number and picks a line-and-number pair to
 * open a conversation with. The public checks return null when the ROUTING_CRITERIA flag is off or
 * no lines are available. Otherwise they hand off to the non-suspending per-line check. That check
 * needs the line to be SMS capable and needs the country rules to pass for both the line's number
 * and the target number in E.164 form. Routing collects candidate numbers from a contact, matches
 * them against the user's lines and returns the first pair.
 */
package com.garrotia.core.android.sms

import com.garrotia.core.extensions.sanitizePhoneNumber

class LineSmsCapabilitiesDelegateInteractor(
    private val userRepository: UserRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val smsCountryRestrictionUseCase: PhoneNumberRestriction,
    private val phoneNumberGateway: PhoneNumberGateway,
    private val lineRepository: LineRepository,
) : LineSmsCapabilitiesInteractor {

    override suspend fun hasAnyLineSmsCapable(currentPhoneNumber: String): Boolean? {
        if (featureFlagRepository.getFlag(FeatureFlagKey.ROUTING_CRITERIA).not()) return null

        val currentLines = userRepository.getLines().getOrNull()
        return hasAnyLineSmsCapable(currentPhoneNumber, currentLines)
    }

    override suspend fun hasAnyLineSmsCapable(
        currentPhoneNumber: String,
        userLines: List<CurrentLine>?
    ): Boolean? {
        if (featureFlagRepository.getFlag(FeatureFlagKey.ROUTING_CRITERIA).not()) return null

        // A null or empty list gives null rather than false, so callers can tell "no lines" apart
        // from "no capable line". Inside any, the element is a non-null CurrentLine, so the plain
        // Boolean overload is called.
        return userLines.takeIf { it.isNullOrEmpty().not() }
            ?.any { isSmsAllowedFromLine(it, currentPhoneNumber) }
    }

    override suspend fun isSmsAllowedFromLine(
        viaLine: ViaLine?,
        currentPhoneNumber: String,
    ): Boolean? {
        viaLine ?: return null
        // A failed lookup by garrotiaId gives a null line, which the next overload turns into
        // null.
        val currentLine = lineRepository.getLine(viaLine.garrotiaId).getOrNull()
        return isSmsAllowedFromLine(currentLine, currentPhoneNumber)
    }

    override suspend fun isSmsAllowedFromLine(
        line: CurrentLine?,
        currentPhoneNumber: String,
    ): Boolean? {
        if (featureFlagRepository.getFlag(FeatureFlagKey.ROUTING_CRITERIA).not()) return null

        // Fetches the user's lines again on every call, only to return null when there are none. A
        // non-null line then goes to the Boolean overload.
        return line
            ?.takeIf { userRepository.getLines().getOrNull().isNullOrEmpty().not() }
            ?.let { isSmsAllowedFromLine(it, currentPhoneNumber) }
    }

    override suspend fun routeToConversation(contact: Contact): Pair<CurrentLine, String>? {
        val userLines = userRepository.getLines().getOrNull()
            ?.takeIf { it.isEmpty().not() }
            ?: return null

        // For a RemoteContact the id is converted to Int and looked up in the local phone book. A
        // failed lookup gives null numbers, which are treated like an empty list below.
        val numbersFound = when (contact) {
            is LocalContact -> {
                (contact.phones + contact.extraPhones)
            }

            is RemoteContact -> {
                localContactDataSource
                    .getLocalContactByPhoneBookId(contact.id.toInt())
                    .getOrNull()?.phones
            }

            else -> {
                emptyList()
            }
        }

        return if (!numbersFound.isNullOrEmpty()) {
            // Numbers are the outer loop, so the first pair uses the earliest number that has any
            // allowed line.
            matchLinesToNumbers(numbersFound, userLines).firstOrNull()
        } else {
            null
        }
    }

    override suspend fun routeToConversation(phoneNumber: String): Pair<CurrentLine, String>? {
        val userLines = userRepository.getLines().getOrNull()
            ?.takeIf { it.isEmpty().not() }
            ?: return null

        return matchLinesToNumbers(listOf(phoneNumber), userLines).firstOrNull()
    }

    fun matchLinesToNumbers(
        phoneNumbers: List<String>,
        userLine: List<CurrentLine>
    ): List<Pair<CurrentLine, String>> {
        val matches = mutableListOf<Pair<CurrentLine, String>>()
        // Example: for number n1 with allowed lines A and B, A is added, then B, and the scan
        // breaks at size 2. From then on, every later number checks only its first line.
        phoneNumbers.forEach { phoneNumber ->
            for (currentLine in userLine) {
                if (isSmsAllowedFromLine(currentLine, phoneNumber)) {
                    matches.add(currentLine to phoneNumber)
                }
                // Only stops scanning the lines for the current number
                if (matches.size > 1) break
            }
        }
        return matches
    }

    override fun isSmsAllowedFromLine(
        line: CurrentLine,
        currentPhoneNumber: String
    ): Boolean {
        val isSmsEnabled = line.richMessaging.isSmsCapable()
        // A null from merge, for example when the target number could not be formatted, becomes
        // false.
        return merge(
            line.phoneNumber,
            currentPhoneNumber.formatPhoneNumber()
        ) { lineCountryCode, numberCountryCode ->
            isSmsEnabled &&
                    smsCountryRestrictionUseCase.isCountryAllowedForLine(lineCountryCode) &&
                    smsCountryRestrictionUseCase.isCountryAllowedForNumber(numberCountryCode) &&
                    smsCountryRestrictionUseCase.isSameCountry(lineCountryCode, numberCountryCode)
        } ?: false
    }

    fun String.formatPhoneNumber(): String? {
        // Returns null when the sanitized number fails validation or the E.164 formatting result
        // holds a failure.
        return sanitizePhoneNumber()
            .takeIf { phoneNumberGateway.isPhoneNumberValid(it) }
            ?.let { phoneNumberGateway.formatToE164(it).getOrNull() }
    }
}
