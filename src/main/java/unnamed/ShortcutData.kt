package unnamed

/**
 * Data for one app shortcut, with its two labels and its icon.
 */
data class ShortcutData(
    val shortcutId: String,
    val shortLabel: String,
    val longLabel: String,
    val iconResId: Int, // This is the resource ID
    val shortcut: AppShortcut,
)
