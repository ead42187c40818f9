/*
 * Contract for normalizing a phone number against a country code; it suspends and may return null
 * instead of a number.
 */
package unnamed

interface PhoneNumberNormalizer {
    suspend fun normalizePhoneNumber(countryCode: String, phoneNumber: String): String?
}
