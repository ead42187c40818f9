/*
 * Builds app shortcuts through ShortcutMapper and hands them to ShortcutsUpdater, which it also
 * uses to clear all shortcuts or remove some by id. The call and message shortcuts come from fixed
 * action objects. A callee shortcut wraps a tel: URI built from the callee's phone number together
 * with the callee itself, so the mapper receives both.
 */
package unnamed

class ShortcutPresenter(
    private val shortcutProvider: ShortcutsUpdater,
    private val shortcutMapper: ShortcutMapper,
) : ShortcutApi {
    override fun clearShortcuts() {
        shortcutProvider.clearShortcuts()
    }

    override fun addCallShortcut() {
        val appShortcut = shortcutMapper.mapShortcut(CallShortcutAction)
        shortcutProvider.pushShortcut(appShortcut)
    }

    override fun addMessageShortcut() {
        val appShortcut = shortcutMapper.mapShortcut(MessageShortcutAction)
        shortcutProvider.pushShortcut(appShortcut)
    }

    override fun setDefaultShortcuts() {
        shortcutProvider.removeShortcuts(listOf("call_last", "keypad", "add_contact"))
    }

    override fun addCalleeShortcut(callee: CallActor) {
        val calleeUri = "tel:${callee.phoneNumber}"
        val lastCallShortcut = LastCallShortcut(calleeUri, callee)
        val appShortcut = shortcutMapper.mapShortcut(lastCallShortcut)
        shortcutProvider.pushShortcut(appShortcut)
    }
}
