/*
 * Flags for one permission's state; the defaults mean available, optional and not granted.
 */
package unnamed

data class PermissionInfo(
    val isAvailable: Boolean = true,
    val isMandatory: Boolean = false,
    val isGranted: Boolean = false,
    val isDontAskAgain: Boolean = false,
    val isSettingPermission: Boolean = false,
)
