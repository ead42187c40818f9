package unnamed

/**
 * The microphone permission: [isMicrophonePermissionGranted] tells whether it is granted; [checkMicrophonePermission] checks it and asks for
 * it when it is missing.
 */
interface CheckMicrophonePermissionUseCase {
    suspend fun isMicrophonePermissionGranted(): Boolean

    suspend fun checkMicrophonePermission()
}
