/*
 * Callers pick which launcher shortcuts to clear, add or reset here.
 */
package unnamed

/** The app's launcher shortcuts. */
interface ShortcutApi {
    fun clearShortcuts()
    fun addCallShortcut()
    fun addMessageShortcut()
    fun setDefaultShortcuts()
    fun addCalleeShortcut(callee: CallActor)
}
