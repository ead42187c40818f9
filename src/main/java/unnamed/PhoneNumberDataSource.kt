/*
 * Declares one suspending fetch keyed by a phone number that returns nothing.
 */
package unnamed

interface PhoneNumberDataSource {
    suspend fun fetchPhoneNumber(phoneNumber: String)
}
