package unnamed

/**
 * The notifications permission: [check] tells whether it is granted; [execute] checks it and asks for
 * it when it is missing.
 */
interface CheckNotificationsPermissionUseCase {
    suspend fun check(): Boolean

    suspend fun execute()
}
