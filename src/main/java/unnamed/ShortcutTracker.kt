/*
 * A single suspending call, given a shortcut's name, that returns nothing.
 */
package unnamed

interface ShortcutTracker {
    suspend fun fetchShortcut(shortcutName: String)
}
