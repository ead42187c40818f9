package unnamed

import androidx.annotation.StringRes

/**
 * The people picker as its presenter (ContactSelectionActions) draws on it: progress, the list,
 * errors, the chosen target, the typed number, the country and navigation.
 */
interface ContactSelectionView {
    fun showProgress(show: Boolean)
    fun refreshList()
    fun showError(@StringRes messageRes: Int)
    fun showNewEditState(state: InputState)
    fun render(state: InputState)
    fun displayPhoneNumber(phoneNumber: String)
    fun showCountry(state: CountryState)
    fun navigateBack()
    fun navigate(destinationId: Int)
}
