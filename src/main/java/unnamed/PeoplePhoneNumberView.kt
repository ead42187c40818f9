package unnamed

/**
 * The phone number picker of a contact, which shows the numbers once they are loaded.
 */
interface PeoplePhoneNumberView {
    fun onPhoneNumbersLoaded(phones: List<PhoneNumberItemViewState>)
}
