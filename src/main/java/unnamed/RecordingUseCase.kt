package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Records a voicemail greeting: start reports the recording's states until it finishes.
 */
interface RecordingUseCase {
    fun startRecording(): Flow<CaptureState>

    suspend fun stopRecording()

    suspend fun clearRecording()
}
