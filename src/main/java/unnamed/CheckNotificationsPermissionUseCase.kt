package unnamed

/**
 * The notifications permission: [isNotificationsPermissionGranted] tells whether it is granted; [checkNotificationsPermission] checks it and asks for
 * it when it is missing.
 */
interface CheckNotificationsPermissionUseCase {
    suspend fun isNotificationsPermissionGranted(): Boolean

    suspend fun checkNotificationsPermission()
}
