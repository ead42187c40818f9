package unnamed

/**
 * The phone permission: [check] tells whether it is granted; [execute] checks it and asks for
 * it when it is missing.
 */
interface CheckPhonePermissionUseCase {
    suspend fun check(): Boolean

    suspend fun execute()
}
