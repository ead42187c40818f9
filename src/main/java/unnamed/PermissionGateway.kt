package unnamed

/**
 * What the app asks about the user's Android permissions and its own permission requests;
 * RestrictedPermissionDelegate implements it over PermissionService.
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
}
