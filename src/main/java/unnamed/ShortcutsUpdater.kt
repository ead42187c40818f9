/*
 * Contract for adding one shortcut, removing some by id, or clearing all.
 */
package unnamed

interface ShortcutsUpdater {
    fun pushShortcut(data: ShortcutData)
    fun removeShortcuts(shortcutIds: List<String>)
    fun clearShortcuts()
}
