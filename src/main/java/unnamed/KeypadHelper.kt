package unnamed

/**
 * Presenter of the in-call keypad: passes the digits it is shown to the attached listener, and
 * drops them while none is attached.
 */
class KeypadHelper : KeypadPresenter, IKeypadPresenter {
    private var listener: KeypadListener? = null

    override fun attach(listener: KeypadListener) {
        this.listener = listener
    }

    override fun detach() {
        listener = null
    }

    override fun showDigits(digits: String) {
        listener?.onDigitsChanged(digits)
    }
}
