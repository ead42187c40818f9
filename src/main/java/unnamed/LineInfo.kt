package unnamed

/**
 * Snapshot of the user's permission flags, in the order the permission screens pass them.
 */
data class LineInfo(
    val microphoneEnabled: Boolean,
    val runInBackgroundEnabled: Boolean,
    val contactsEnabled: Boolean,
    val concurrentCallEnabled: Boolean,
    val fullScreenIntentEnabled: Boolean,
    val bluetoothEnabled: Boolean,
    val phoneEnabled: Boolean,
    val notificationsEnabled: Boolean,
)
