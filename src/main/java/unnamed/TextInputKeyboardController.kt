/*
 * Forwards keyboard show and hide requests to the wrapped PlatformTextInputSession and holds no
 * state of its own.
 */
package unnamed

internal class TextInputKeyboardController(
    private val textInputService: PlatformTextInputSession
) : SoftwareKeyboardController {

    override fun showKeyboard() {
        textInputService.showSoftwareKeyboard()
    }

    override fun hideKeyboard() {
        textInputService.hideSoftwareKeyboard()
    }
}
