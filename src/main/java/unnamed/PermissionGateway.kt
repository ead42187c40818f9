package unnamed

/**
 * What the app asks about the user's Android permissions and its own permission requests;
 * RestrictedPermissionDelegate implements it over PermissionService; PermissionDelegateInteractor
 * reads and requests each Permission through the is…Granted / canAsk… / request… members.
 */
interface PermissionGateway {
    val isManufacturerRestricted: Boolean

    val isCallPermissionGranted: Boolean

    val hasPhoneNumberPermission: Boolean

    val hasMicrophonePermission: Boolean

    val hasNotificationPermission: Boolean

    val hasBluetoothPermission: Boolean

    val isNotificationAccessGranted: Boolean

    val hasLocationPermission: Boolean

    fun requestLocationPermission(requestCode: Int)

    val hasCallLogPermission: Boolean

    val hasPhoneStatePermission: Boolean

    val hasContactsPermission: Boolean

    val hasMediaPermission: Boolean

    val hasStoragePermission: Boolean

    val hasBatteryPermission: Boolean

    suspend fun isCallRestrictionEnabled(): Boolean

    val isRestricted: Boolean

    val isCameraRestricted: Boolean

    val isMicrophoneRestricted: Boolean

    val isBluetoothRestricted: Boolean

    fun getLineInfo(): LineInfo

    fun requestOverlayPermission(requestCode: Int)

    fun requestMicrophonePermission(requestCode: Int)

    fun shouldShowMicrophoneRationale(): Boolean

    fun requestCameraPermission(requestCode: Int)

    fun requestBluetoothPermission(requestCode: Int)

    fun requestPhoneNumberPermission(requestCode: Int)

    fun requestBatteryPermission(requestCode: Int)

    fun requestContactsPermission(requestCode: Int)

    fun openNotificationSettings()

    fun openBatterySettings()

    fun openAppSettings()

    fun openOverlaySettings()

    fun hasSmsPermission(): Boolean

    fun hasOverlayPermission(): Boolean

    fun isMicroGranted(): Boolean

    fun canAskMicro(): Boolean

    fun requestMicro(requestCode: Int)

    fun isDozeGranted(): Boolean

    fun requestDoze(requestCode: Int)

    fun isSettingsReturnPending(): Boolean

    fun isContactsSyncGranted(): Boolean

    fun canAskContactsSync(): Boolean

    fun requestContactsSync(requestCode: Int)

    fun isConcurrentCallAvailable(): Boolean

    fun isConcurrentCallSupported(): Boolean

    fun isConcurrentCallGranted(): Boolean

    fun canAskConcurrentCall(): Boolean

    fun requestConcurrentCall(requestCode: Int)

    fun isPhoneAvailable(): Boolean

    fun isPhoneGranted(): Boolean

    fun canAskPhone(): Boolean

    fun requestPhone(requestCode: Int)

    fun isNotificationsAvailable(): Boolean

    fun isNotificationsGranted(): Boolean

    fun canAskNotifications(): Boolean

    fun requestNotifications(requestCode: Int)

    fun isFullScreenAvailable(): Boolean

    fun isFullScreenGranted(): Boolean

    fun requestFullScreen()

    fun isBluetoothAvailable(): Boolean

    fun isBluetoothGranted(): Boolean

    fun canAskBluetooth(): Boolean

    fun requestBluetooth(requestCode: Int)

    fun isAllGranted(): Boolean

    /** Opens the app's system settings, where a permission can be given or taken back. */
    fun requestPermission(requestCode: Int)

    /** Forgets which permissions were already asked for, so the next user is asked again. */
    fun clearPermissions()

    /** The permissions the monitoring logs carry (the conversation list's name for getLineInfo). */
    fun getPermissionsStatus(): LineInfo = getLineInfo()

    /** Whether the phone-book synchronization may run (the contacts permissions). */
    fun arePermissionsGranted(): Boolean = isContactsSyncGranted()
}
