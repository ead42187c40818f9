package unnamed

/**
 * Forwards permission checks to permissionService. Some request methods also record in
 * permissionRepository that the request was made.
 */
class RestrictedPermissionDelegate(
    private val permissionService: PermissionService,
    private val restrictedManufacturerService: SessionHandle,
    private val featureFlagRepository: FeatureFlagRepository2,
    private val permissionRepository: PermissionRepository
) : PermissionGateway {
    override val isManufacturerRestricted: Boolean
        get() = restrictedManufacturerService.isActive

    override val isCallPermissionGranted: Boolean
        get() = permissionService.hasAllPermissions
    override val hasPhoneNumberPermission: Boolean
        get() = permissionService.hasPhoneNumberPermission()
    override val hasMicrophonePermission: Boolean
        get() = permissionService.hasMicrophonePermission()

    override val hasNotificationPermission: Boolean
        get() = permissionService.hasNotificationPermission()

    override val hasBluetoothPermission: Boolean
        get() = permissionService.hasBluetoothPermission()

    override val isNotificationAccessGranted: Boolean
        get() = permissionService.isNotificationAccessGranted()

    override val hasLocationPermission: Boolean
        get() = permissionService.hasLocationPermission()

    override fun requestLocationPermission(requestCode: Int) {
        permissionService.requestLocationPermission(requestCode)
        // This flag is set after the request is issued and records only that it was asked, not
        // whether it was granted.
        permissionRepository.isLocationRequested = true
    }

    override val hasCallLogPermission: Boolean
        get() = permissionService.hasCallLogPermission()

    override val hasPhoneStatePermission: Boolean
        get() = permissionService.hasPhoneStatePermission()

    override val hasContactsPermission: Boolean
        get() = permissionService.hasContactsPermission()

    override val hasMediaPermission: Boolean
        get() = permissionService.hasMediaPermission()

    override val hasStoragePermission: Boolean
        get() = permissionService.hasStoragePermission()

    override val hasBatteryPermission: Boolean
        get() = permissionService.hasBatteryPermission()

    /**
     * Suspends for the feature flag lookup, unlike the other checks here, which are synchronous.
     */
    override suspend fun isCallRestrictionEnabled(): Boolean =
        featureFlagRepository.isFeatureEnabled(FeatureFlagKey.CallRestriction.key)

    /**
     * True when the service reports a restriction or when no permission request has been recorded
     * yet. A state with no recorded requests therefore counts as restricted.
     */
    override val isRestricted: Boolean
        get() = permissionService.isRestricted || permissionRepository.isAnyPermissionRequested.not()

    /**
     * Stays true until requestCameraPermission has set isCameraRequested, even if the service
     * reports no restriction.
     */
    override val isCameraRestricted: Boolean
        get() = permissionService.isCameraRestricted || permissionRepository.isCameraRequested.not()
    /**
     * requestMicrophonePermission in this class does not set isMicrophoneRequested.
     */
    override val isMicrophoneRestricted: Boolean
        get() = permissionService.isMicrophoneRestricted || permissionRepository.isMicrophoneRequested.not()
    override val isBluetoothRestricted: Boolean
        get() = permissionService.isBluetoothRestricted || permissionRepository.isBluetoothRequested.not()

    /**
     * Reads each getter once, at call time. The returned LineInfo does not follow later permission
     * changes.
     */
    override fun getLineInfo(): LineInfo {
        return LineInfo(
            hasNotificationPermission = hasNotificationPermission,
            hasContactsPermission = hasContactsPermission,
            hasMicrophonePermission = hasMicrophonePermission,
            hasMediaPermission = hasMediaPermission,
            hasCallLogPermission = hasCallLogPermission,
            hasBluetoothPermission = hasBluetoothPermission,
            hasPhoneNumberPermission = hasPhoneNumberPermission,
            isNotificationAccessGranted = isNotificationAccessGranted,
        )
    }

    override fun requestOverlayPermission(requestCode: Int) = permissionService.requestOverlayPermission(requestCode)

    override fun requestMicrophonePermission(requestCode: Int) = permissionService.requestMicrophonePermission(requestCode)

    override fun shouldShowMicrophoneRationale(): Boolean = permissionService.shouldShowMicrophoneRationale()

    override fun requestCameraPermission(requestCode: Int) {
        permissionService.requestCameraPermission(requestCode)
        permissionRepository.isCameraRequested = true
    }

    override fun requestBluetoothPermission(requestCode: Int) {
        permissionService.requestBluetoothPermission(requestCode)
        permissionRepository.isBluetoothRequested = true
    }

    /**
     * Phone number, battery and overlay requests are forwarded without recording anything in
     * permissionRepository.
     */
    override fun requestPhoneNumberPermission(requestCode: Int) =
        permissionService.requestPhoneNumberPermission(requestCode)

    override fun requestBatteryPermission(requestCode: Int) = permissionService.requestBatteryPermission(requestCode)

    override fun requestContactsPermission(requestCode: Int) {
        permissionService.requestContactsPermission(requestCode)
        permissionRepository.isContactsRequested = true
    }

    override fun openNotificationSettings() {
        permissionService.openNotificationSettings()
    }

    override fun openBatterySettings() {
        permissionService.openBatterySettings()
    }

    override fun openAppSettings() {
        permissionService.openAppSettings()
    }

    override fun openOverlaySettings() {
        permissionService.openOverlaySettings()
    }

    override fun hasSmsPermission(): Boolean = permissionService.hasSmsPermission()

    override fun hasOverlayPermission(): Boolean = permissionService.hasOverlayPermission()

}
