package unnamed

/**
 * Told each time the keypad's digits change.
 */
interface KeypadListener {
    fun onDigitsChanged(digits: String)
}
