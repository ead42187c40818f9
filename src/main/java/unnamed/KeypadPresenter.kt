package unnamed

/**
 * Side of the keypad presenter that the view model attaches to and detaches from.
 */
interface KeypadPresenter {
    fun attach(listener: KeypadListener)

    fun detach()
}
