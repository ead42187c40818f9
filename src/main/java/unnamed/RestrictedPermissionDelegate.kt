/*
 * Answers permission questions by combining live checks from PermissionService with request-once
 * flags kept in PermissionRepository and a manufacturer restriction read from the session handle.
 * Request methods for asked-once permissions launch the service request and then set the matching
 * flag. The canAsk methods for microphone, contacts, phone, notifications and Bluetooth read those
 * flags, so screens can tell whether the system prompt may still be shown. Every getter recomputes
 * on each read. getLineInfo and isAllGranted aggregate the per-permission checks, and
 * clearPermissions resets the flags.
 */
package unnamed

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_SMS
import android.Manifest.permission.SYSTEM_ALERT_WINDOW
import com.garrotia.service.permission.PermissionService

class RestrictedPermissionDelegate(
    private val permissionService: PermissionService,
    private val restrictedManufacturerService: SessionHandle,
    private val featureFlagRepository: FeatureFlagRepository,
    private val permissionRepository: PermissionRepository
) : PermissionGateway {
    /**
     * Read from the session handle's isActive on every access.
     */
    override val isManufacturerRestricted: Boolean
        get() = restrictedManufacturerService.isActive

    /**
     * True only when both record-audio and phone-state permissions are held; either one missing
     * gives false.
     */
    override val isCallPermissionGranted: Boolean
        get() = permissionService.hasRecordAudioPermission() && permissionService.hasPhoneStatePermissions()
    override val hasPhoneNumberPermission: Boolean
        get() = permissionService.hasPhoneStatePermissions()
    override val hasMicrophonePermission: Boolean
        get() = permissionService.hasRecordAudioPermission()

    override val hasNotificationPermission: Boolean
        get() = permissionService.isPostNotificationsGrantedOrUnneeded()

    override val hasBluetoothPermission: Boolean
        get() = permissionService.isBluetoothConnectGrantedOrUnneeded()

    override val isNotificationAccessGranted: Boolean
        get() = permissionService.areNotificationsEnabled()

    override val hasLocationPermission: Boolean
        get() = permissionService.hasPermissions(ACCESS_FINE_LOCATION)

    override fun requestLocationPermission(requestCode: Int) {
        permissionService.requestPermissions(requestCode, ACCESS_FINE_LOCATION)
        // The flag is set as soon as the request is launched, whatever the user answers later.
        permissionRepository.isLocationRequested = true
    }

    override val hasCallLogPermission: Boolean
        get() = permissionService.hasPermissions(READ_CALL_LOG)

    override val hasPhoneStatePermission: Boolean
        get() = permissionService.hasPhoneStatePermissions()

    override val hasContactsPermission: Boolean
        get() = permissionService.hasContactsPermissions()

    override val hasMediaPermission: Boolean
        get() = permissionService.hasPermissions(READ_MEDIA_IMAGES)

    override val hasStoragePermission: Boolean
        get() = permissionService.hasPermissions(READ_EXTERNAL_STORAGE)

    override val hasBatteryPermission: Boolean
        get() = permissionService.isIgnoringBatteryOptimizations()

    /**
     * Suspends on the feature-flag repository for the CALL_RESTRICTION flag, built with false as
     * its second argument.
     */
    override suspend fun isCallRestrictionEnabled(): Boolean =
        featureFlagRepository.isFeatureEnabled(FeatureFlag(CALL_RESTRICTION, false))

    /**
     * True when camera or fine location is missing, or when isAnyPermissionRequested is false.
     * Both granted with nothing requested still gives true; only both granted and something
     * requested gives false.
     */
    override val isRestricted: Boolean
        get() = !permissionService.hasPermissions(CAMERA, ACCESS_FINE_LOCATION) || permissionRepository.isAnyPermissionRequested.not()

    /**
     * Same rule per permission: restricted unless camera is granted and its request flag is set.
     */
    override val isCameraRestricted: Boolean
        get() = !permissionService.hasPermissions(CAMERA) || permissionRepository.isCameraRequested.not()
    override val isMicrophoneRestricted: Boolean
        get() = !permissionService.hasRecordAudioPermission() || permissionRepository.isMicrophoneRequested.not()
    override val isBluetoothRestricted: Boolean
        get() = !permissionService.isBluetoothConnectGrantedOrUnneeded() || permissionRepository.isBluetoothRequested.not()

    /**
     * Takes a snapshot: each of the eight granted checks runs once at this call, so the LineInfo
     * does not follow later changes.
     */
    override fun getLineInfo(): LineInfo {
        return LineInfo(
            microphoneEnabled = isMicroGranted(),
            runInBackgroundEnabled = isDozeGranted(),
            contactsEnabled = isContactsSyncGranted(),
            concurrentCallEnabled = isConcurrentCallGranted(),
            fullScreenIntentEnabled = isFullScreenGranted(),
            bluetoothEnabled = isBluetoothGranted(),
            phoneEnabled = isPhoneGranted(),
            notificationsEnabled = isNotificationsGranted(),
        )
    }

    /**
     * Overlay access is requested by opening the app details settings; no request flag is
     * recorded.
     */
    override fun requestOverlayPermission(requestCode: Int) = permissionService.openAppDetailsSettings(requestCode)

    override fun requestMicrophonePermission(requestCode: Int) = permissionService.requestRecordAudioPermission(requestCode)

    /**
     * Follows canAskMicro, so it stays true until requestMicro sets the flag;
     * requestMicrophonePermission leaves the flag unchanged.
     */
    override fun shouldShowMicrophoneRationale(): Boolean = canAskMicro()

    override fun requestCameraPermission(requestCode: Int) {
        permissionService.requestPermissions(requestCode, CAMERA)
        permissionRepository.isCameraRequested = true
    }

    override fun requestBluetoothPermission(requestCode: Int) {
        permissionService.requestBluetoothConnectPermission(requestCode)
        permissionRepository.isBluetoothRequested = true
    }

    /**
     * Sets no flag, unlike requestPhone, so canAskPhone is not affected by this path.
     */
    override fun requestPhoneNumberPermission(requestCode: Int) =
        permissionService.requestPhoneStatePermissions(requestCode)

    override fun requestBatteryPermission(requestCode: Int) = permissionService.openBatteryOptimizationSettings(requestCode)

    override fun requestContactsPermission(requestCode: Int) {
        permissionService.requestContactsPermissions(requestCode)
        permissionRepository.isContactsRequested = true
    }

    /**
     * These four settings shortcuts pass request code 0; the notification, app and overlay ones
     * all open the app details screen.
     */
    override fun openNotificationSettings() {
        permissionService.openAppDetailsSettings(0)
    }

    override fun openBatterySettings() {
        permissionService.openBatteryOptimizationSettings(0)
    }

    override fun openAppSettings() {
        permissionService.openAppDetailsSettings(0)
    }

    override fun openOverlaySettings() {
        permissionService.openAppDetailsSettings(0)
    }

    override fun hasSmsPermission(): Boolean = permissionService.hasPermissions(READ_SMS)

    override fun hasOverlayPermission(): Boolean = permissionService.hasPermissions(SYSTEM_ALERT_WINDOW)

    /**
     * The eight permissions of the permission screens. A permission that was requested once and is
     * still refused can't be asked again: the screens then send the user to the system settings.
     */
    override fun isMicroGranted(): Boolean = permissionService.hasRecordAudioPermission()

    /**
     * Reads only the request flag, not whether the permission was refused.
     */
    override fun canAskMicro(): Boolean = !permissionRepository.isMicrophoneRequested

    override fun requestMicro(requestCode: Int) {
        permissionService.requestRecordAudioPermission(requestCode)
        permissionRepository.isMicrophoneRequested = true
    }

    override fun isDozeGranted(): Boolean = permissionService.isIgnoringBatteryOptimizations()

    /**
     * Sets no flag; the exemption is sought through the battery settings screen each time.
     */
    override fun requestDoze(requestCode: Int) = permissionService.openBatteryOptimizationSettings(requestCode)

    /** The battery exemption may be applied a moment after the settings screen returns. */
    override fun isSettingsReturnPending(): Boolean = !isDozeGranted()

    override fun isContactsSyncGranted(): Boolean = permissionService.hasContactsPermissions()

    override fun canAskContactsSync(): Boolean = !permissionRepository.isContactsRequested

    /**
     * Goes through requestContactsPermission, so the same isContactsRequested flag gets set.
     */
    override fun requestContactsSync(requestCode: Int) = requestContactsPermission(requestCode)

    /**
     * Availability and support both come from supportsPhoneAccounts, so they always agree.
     */
    override fun isConcurrentCallAvailable(): Boolean = permissionService.supportsPhoneAccounts()

    override fun isConcurrentCallSupported(): Boolean = permissionService.supportsPhoneAccounts()

    /**
     * The granted state comes from canReadPhoneAccount, separate from the supportsPhoneAccounts
     * availability check.
     */
    override fun isConcurrentCallGranted(): Boolean = permissionService.canReadPhoneAccount()

    /** The phone account is enabled in the system settings, which can always be opened. */
    override fun canAskConcurrentCall(): Boolean = true

    override fun requestConcurrentCall(requestCode: Int) = permissionService.requestConcurrentCallPermissions(requestCode)

    /**
     * Always available, so isAllGranted always requires isPhoneGranted.
     */
    override fun isPhoneAvailable(): Boolean = true

    override fun isPhoneGranted(): Boolean = permissionService.arePhoneStatePermissionsGranted()

    override fun canAskPhone(): Boolean = !permissionRepository.isPhoneRequested

    override fun requestPhone(requestCode: Int) {
        permissionService.requestPhoneStatePermissions(requestCode)
        permissionRepository.isPhoneRequested = true
    }

    override fun isNotificationsAvailable(): Boolean = permissionService.supportsPostNotifications()

    override fun isNotificationsGranted(): Boolean = permissionService.isPostNotificationsGrantedOrUnneeded()

    override fun canAskNotifications(): Boolean = !permissionRepository.isNotificationsRequested

    override fun requestNotifications(requestCode: Int) {
        permissionService.requestPostNotificationsPermission(requestCode)
        permissionRepository.isNotificationsRequested = true
    }

    /** The full-screen intent permission exists from Android 14, the same gate as phone accounts. */
    override fun isFullScreenAvailable(): Boolean = permissionService.supportsPhoneAccounts()

    override fun isFullScreenGranted(): Boolean = permissionService.isFullScreenIntentGranted()

    /**
     * Opens the full-screen intent settings without a request code or flag.
     */
    override fun requestFullScreen() = permissionService.openFullScreenIntentSettings()

    override fun isBluetoothAvailable(): Boolean = permissionService.isAndroid12OrLater()

    override fun isBluetoothGranted(): Boolean = permissionService.isBluetoothConnectGrantedOrUnneeded()

    override fun canAskBluetooth(): Boolean = !permissionRepository.isBluetoothRequested

    /**
     * Reuses requestBluetoothPermission, which sets isBluetoothRequested.
     */
    override fun requestBluetooth(requestCode: Int) = requestBluetoothPermission(requestCode)

    /** Every permission the device offers is granted. */
    override fun isAllGranted(): Boolean =
        isMicroGranted() && isDozeGranted() && isContactsSyncGranted() &&
            (!isConcurrentCallAvailable() || isConcurrentCallGranted()) &&
            (!isPhoneAvailable() || isPhoneGranted()) &&
            (!isNotificationsAvailable() || isNotificationsGranted()) &&
            (!isFullScreenAvailable() || isFullScreenGranted()) &&
            (!isBluetoothAvailable() || isBluetoothGranted())

    override fun requestPermission(requestCode: Int) = permissionService.openAppDetailsSettings(requestCode)

    /**
     * Resets all seven request flags, including camera and location, so every flagged permission
     * reads as not yet asked.
     */
    override fun clearPermissions() {
        permissionRepository.isMicrophoneRequested = false
        permissionRepository.isContactsRequested = false
        permissionRepository.isPhoneRequested = false
        permissionRepository.isNotificationsRequested = false
        permissionRepository.isBluetoothRequested = false
        permissionRepository.isCameraRequested = false
        permissionRepository.isLocationRequested = false
    }

    private companion object {
        /**
         * Feature-flag name looked up by isCallRestrictionEnabled.
         */
        const val CALL_RESTRICTION = "call_restriction"
    }
}
