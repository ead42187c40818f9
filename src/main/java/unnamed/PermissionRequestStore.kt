/*
 * Keeps the app's permission-request bookkeeping in SharedPreferences. Seven per-permission flags
 * go through delegates built by flag, and three more keys hold the onboarding, request and
 * auto-start state. A key that was never written reads as false. Every write goes through the
 * androidx edit extension, which applies asynchronously by default.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** PermissionRepository over the app's preferences: one flag a key, false until set. */
class PermissionRequestStore(private val preferences: SharedPreferences) : PermissionRepository {
    /**
     * The key strings are stored as they stand, so renaming one loses any flag already saved under
     * the old key.
     */
    override var isMicrophoneRequested by flag("microphone_permission_already_asked")
    override var isContactsRequested by flag("write_contact_permission_asked")
    override var isPhoneRequested by flag("phone_permission_already_asked")
    override var isNotificationsRequested by flag("notifications_permission_asked")
    override var isBluetoothRequested by flag("bluetooth_permission_asked")
    override var isCameraRequested by flag("camera_permission_asked")
    override var isLocationRequested by flag("location_permission_asked")

    /**
     * True once any of the seven flags is set. markOnboardingShown and markPermissionsRequested
     * write other keys and do not change it.
     */
    override val isAnyPermissionRequested: Boolean
        get() = isMicrophoneRequested || isContactsRequested || isPhoneRequested || isNotificationsRequested ||
            isBluetoothRequested || isCameraRequested || isLocationRequested

    override fun markOnboardingShown(shown: Boolean) = preferences.edit { putBoolean(ONBOARDING_SHOWN, shown) }

    override fun markPermissionsRequested(requested: Boolean) =
        preferences.edit { putBoolean(PERMISSIONS_REQUESTED, requested) }

    override fun hasOpenedAutoStartSettings(): Boolean = preferences.getBoolean(AUTO_START_OPENED, false)

    override fun setOpenedAutoStartSettings(opened: Boolean) = preferences.edit { putBoolean(AUTO_START_OPENED, opened) }

    /**
     * Each call builds a new delegate bound to one key. thisRef and property are ignored, so the
     * key alone identifies the stored value.
     */
    private fun flag(key: String) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getBoolean(key, false)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            preferences.edit { putBoolean(key, value) }
    }

    /**
     * ONBOARDING_SHOWN and PERMISSIONS_REQUESTED are only written in this class, and
     * AUTO_START_OPENED is both read and written.
     */
    private companion object {
        const val ONBOARDING_SHOWN = "permission_onboarding_shown"
        const val PERMISSIONS_REQUESTED = "permissions_requested"
        const val AUTO_START_OPENED = "auto_start_settings_opened"
    }
}
