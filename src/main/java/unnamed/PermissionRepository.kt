package unnamed

/**
 * What the app remembers about its own permission requests: which permissions it asked for once,
 * and whether the user opened the maker's auto-start settings.
 */
interface PermissionRepository {
    var isMicrophoneRequested: Boolean
    var isContactsRequested: Boolean
    var isPhoneRequested: Boolean
    var isNotificationsRequested: Boolean
    var isBluetoothRequested: Boolean
    var isCameraRequested: Boolean
    var isLocationRequested: Boolean

    val isAnyPermissionRequested: Boolean

    fun markOnboardingShown(shown: Boolean)

    fun markPermissionsRequested(requested: Boolean)

    fun hasOpenedAutoStartSettings(): Boolean

    fun setOpenedAutoStartSettings(opened: Boolean)
}
