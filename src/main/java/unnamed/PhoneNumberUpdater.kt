/*
 * Declares one suspending call that updates the phone number.
 */
package unnamed

interface PhoneNumberUpdater {
    suspend fun updatePhoneNumber(phoneNumber: String)
}
