package unnamed

/**
 * The keypad's actions: preparing restores the digits already sent, dialing sends new ones.
 */
class KeypadDelegate(
    private val restoreDigits: SuspendingAction,
    private val sendDigits: NumberLookup,
) : DialerActions {
    override suspend fun prepare() {
        restoreDigits.execute()
    }

    override suspend fun dial(number: String) {
        sendDigits.lookupByNumber(number)
    }
}
