/*
 * Passes a known LineInfo through as it is and replaces a null one with a LineInfo in which all
 * eight flags are false.
 */
package unnamed

/**
 * Unknown permissions (null) are reported as not granted.
 */
class PermissionFlagsMapper : UserPermissionsMapper {
    override fun map(permissions: LineInfo?): LineInfo = permissions ?: LineInfo(
        microphoneEnabled = false,
        runInBackgroundEnabled = false,
        contactsEnabled = false,
        concurrentCallEnabled = false,
        fullScreenIntentEnabled = false,
        bluetoothEnabled = false,
        phoneEnabled = false,
        notificationsEnabled = false,
    )
}
