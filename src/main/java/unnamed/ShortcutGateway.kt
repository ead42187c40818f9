package unnamed

/**
 * onCallTransfer is the only callback that takes an argument, the callee.
 */
interface ShortcutGateway {
    fun onAnswer()

    fun onDecline()

    fun onEnd()

    fun onHold()

    fun onCallTransfer(callee: CallActor)
}
