/*
 * Declares phone-number parsing, validation and formatting operations, most returning strings or
 * ApiResult. Three members have default bodies built on abstract ones: a short-number check using
 * libphonenumber, and two aliases for E.164 formatting and phone-number format detection.
 */
package unnamed

interface PhoneNumberUtils {
    /**
     * An empty default country code is passed when callers omit it, as formatPhoneNumber does.
     */
    fun formatToE164(phoneNumber: String, defaultCountryIsoCode: String = ""): ApiResult<String>
    fun getValidPhoneNumber(phoneNumber: String): ApiResult<String>
    fun isValidPhoneNumber(phoneNumber: String): Boolean
    fun isPossiblePhoneNumber(phoneNumber: String): Boolean
    fun getTimeZones(phoneNumber: String): List<String>
    fun hasPhoneNumberFormat(phoneNumber: String): Boolean
    fun formatNationalNumber(countryIsoCode: String, phoneNumber: String): String
    fun toE164(phoneNumber: String, defaultCountryIsoCode: String): String
    fun formatNational(phoneNumber: String): String
    fun formatInternational(phoneNumber: String): String
    fun formatForDialing(phoneNumber: String, defaultCountryIsoCode: String?): String

    /** A valid short number (emergency, service code) of the region the number belongs to. */
    fun isShortNumber(phoneNumber: String): Boolean = getValidPhoneNumber(phoneNumber).getOrNull()?.uppercase()?.let { region ->
        runCatching {
            // Any exception from parsing or the check is caught and gives false, and a failed
            // getValidPhoneNumber lookup before it also gives false.
            com.google.i18n.phonenumbers.ShortNumberInfo.getInstance().isValidShortNumberForRegion(
                com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(phoneNumber, region), region
            )
        }.getOrDefault(false)
    } ?: false

    // The names the conversation list gives these calls.
    fun formatPhoneNumber(phoneNumber: String): ApiResult<String> = formatToE164(phoneNumber)

    /**
     * Gives the same answer as hasPhoneNumberFormat for every input.
     */
    fun isPhoneNumber(value: String): Boolean = hasPhoneNumberFormat(value)
}
