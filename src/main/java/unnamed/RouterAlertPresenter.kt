package unnamed

import com.garrotia.navigation.IRouter

/**
 * Shows the messages on the router's current activity.
 */
class RouterAlertPresenter(private val router: IRouter) : AlertPresenter {
    override fun showError(message: String) = router.showMessage(message)

    override fun showAlert(text: String) = router.showMessage(text)
}
