/*
 * Declares a suspending formatter that may return null for a phone number.
 */
package unnamed

interface PhoneNumberFormatter {
    suspend fun formatPhoneNumber(phoneNumber: String): String?
}
