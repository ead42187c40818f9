package unnamed

/**
 * Forwards each call event unchanged to the wrapped shortcut service.
 */
class ShortcutServiceWrapper(private val shortcutService: ShortcutApi) : CallEventHandler2 {
    override fun onAnswer() {
        shortcutService.onAnswer()
    }

    override fun onHold() {
        shortcutService.onHold()
    }

    override fun onDecline() {
        shortcutService.onDecline()
    }

    override fun onCallTransfer(callee: CallActor) {
        shortcutService.onCallTransfer(callee)
    }

    override fun onEnd() {
        shortcutService.onEnd()
    }
}
