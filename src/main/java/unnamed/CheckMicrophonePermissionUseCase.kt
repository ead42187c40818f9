package unnamed

/**
 * The microphone permission: [check] tells whether it is granted; [execute] checks it and asks for
 * it when it is missing.
 */
interface CheckMicrophonePermissionUseCase {
    suspend fun check(): Boolean

    suspend fun execute()
}
