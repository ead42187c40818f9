package unnamed

/**
 * What the phone-number picker's view model asks of its controller: a number picked, and the
 * contact whose numbers to show (a local contact id, else a contact's phone number as id).
 */
interface PhoneNumberController {
    suspend fun onPhoneNumberSelected(selectedPhoneNumber: String)
    suspend fun resolveContactPhoneNumber(localContactId: Int?, contactPhoneNumberAsId: String?)
}
