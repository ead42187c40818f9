/*
 * Declares one suspending operation that takes a phone number string and returns nothing.
 */
package unnamed

interface PhoneNumberService2 {
    suspend fun getCountryFlag(phoneNumber: String)
}
