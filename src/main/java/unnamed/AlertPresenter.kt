package unnamed

/**
 * Shows a short message over the current screen: an error, or an alert's text.
 */
interface AlertPresenter {
    fun showError(message: String)

    fun showAlert(text: String)
}
