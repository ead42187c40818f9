/*
 * Passes recording calls on to the audio record repository and fixes the voicemail drop recording
 * config when a recording starts.
 */
package unnamed

import com.garrotia.voicemail.drop.recording.data.AudioRecordRepository
import com.garrotia.voicemail.drop.recording.data.AudioRecordingConfig
import kotlinx.coroutines.flow.Flow

/**
 * Records voicemail greetings with the voicemail drop settings; clearing deletes the recording.
 */
class RecordingInteractor(
    private val audioRecordRepository: AudioRecordRepository,
) : RecordingUseCase {

    override fun startRecording(): Flow<CaptureState> =
        audioRecordRepository.startRecording(AudioRecordingConfig.VoicemailDrop)

    override suspend fun stopRecording() {
        audioRecordRepository.stop()
    }

    /**
     * Deletes the recording through the repository, whereas stopRecording only calls stop.
     */
    override suspend fun clearRecording() {
        audioRecordRepository.deleteRecording()
    }
}
