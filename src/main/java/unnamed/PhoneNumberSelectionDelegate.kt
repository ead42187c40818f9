package unnamed

/** The screen that opened the phone-number picker; it receives the number picked. */
interface PhoneNumberSelectionDelegate {
    fun onPhoneNumberSelected(selectedPhoneNumber: String)
}
