/*
 * Contract for checking, formatting and normalising phone number strings. Validity checks come
 * both as plain Booleans (possible, valid for region, short number) and wrapped in an ApiResult.
 * E.164 conversion is offered three ways: wrapped in an ApiResult, as a plain String with an
 * international fallback, and as a normaliser that requires a default country ISO code.
 */
package unnamed

/**
 * Methods returning ApiResult report validation outcomes; the plain String and Boolean methods do
 * not.
 */
interface PhoneNumberValidator {
    fun isValidPhoneNumber(phoneNumber: String): ApiResult<String>

    fun isPossibleNumber(phoneNumber: String): Boolean

    fun isValidNumberForRegion(phoneNumber: String): Boolean

    fun getSupportedRegions(phoneNumber: String): List<String>
    fun isShortNumber(phoneNumber: String): Boolean

    fun formatInOriginalFormat(countryIsoCode: String, phoneNumber: String): String

    fun getValidPhoneNumberToE164(
        phoneNumber: String,
        defaultCountryIsoCode: String = ""
    ): ApiResult<String>

    fun getValidPhoneNumberToE164WithInternationalFallback(
        phoneNumber: String,
        defaultCountryIsoCode: String = ""
    ): String

    fun formatPhoneNumber(phoneNumber: String): String

    fun cleanPhoneNumber(phoneNumber: String): String

    fun normalizePhoneNumberToE164(
        phoneNumber: String,
        defaultCountryIsoCode: String
    ): String
}
