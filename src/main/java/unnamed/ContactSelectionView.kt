package unnamed

import androidx.annotation.StringRes

/**
 * The people picker as its presenter (ContactSelectionActions) draws on it (InCallPeopleViewModel):
 * errors, the chosen target, the keypad with a contact's number, the typed number, the country, and
 * the submit buttons enabled again (onPhoneNumberRequested) after a failed attempt. As the screen that
 * opens the phone-number picker, it also receives the number picked for a contact.
 */
interface ContactSelectionView : ProgressView, PhoneNumberSelectionDelegate {
    fun showError(@StringRes errorMessage: Int)
    fun switchToKeypad(peopleViewState: InputState)
    fun updateViewState(peopleViewState: InputState)
    fun setPhoneNumber(phoneNumber: String)
    fun setSelectedCountry(state: CountryState)
    fun onPhoneNumberRequested()
}
