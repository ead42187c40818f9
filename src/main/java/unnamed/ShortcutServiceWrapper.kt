package unnamed

/**
 * Forwards each call event to the wrapped shortcut service: sign-out (onAnswer) clears the
 * shortcuts, a finished call (onCallTransfer) adds its callee.
 */
class ShortcutServiceWrapper(private val shortcutService: ShortcutApi) : ShortcutGateway {
    override fun onAnswer() {
        shortcutService.clearShortcuts()
    }

    override fun onHold() {
        shortcutService.setDefaultShortcuts()
    }

    override fun onDecline() {
        shortcutService.addCallShortcut()
    }

    override fun onCallTransfer(callee: CallActor) {
        shortcutService.addCalleeShortcut(callee)
    }

    override fun onEnd() {
        shortcutService.addMessageShortcut()
    }
}
