package unnamed

/**
 * Side of the keypad presenter that the interactor shows digits through.
 */
interface IKeypadPresenter {
    fun showDigits(digits: String)
}
