package unnamed

/**
 * The phone permission: [isPhonePermissionGranted] tells whether it is granted; [checkPhonePermission] checks it and asks for
 * it when it is missing.
 */
interface CheckPhonePermissionUseCase {
    suspend fun isPhonePermissionGranted(): Boolean

    suspend fun checkPhonePermission()
}
