/*
 * Implements VoicemailRecorderApi by forwarding start and stop to Mp3Recorder. It observes
 * recording with the fixed voicemail-drop audio config.
 */
package unnamed

import com.garrotia.voicemail.drop.recording.data.AudioRecordingConfig
import kotlinx.coroutines.flow.Flow

internal class VoicemailRecorder(
    private val mp3Recorder: Mp3Recorder,
) : VoicemailRecorderApi {
    public override suspend fun start() {
        mp3Recorder.start()
    }

    public override suspend fun stop() {
        mp3Recorder.stop()
    }

    public override suspend fun observeRecording(): Flow<CaptureState> {
        return mp3Recorder.observe(AudioRecordingConfig.VoicemailDropConfig)
    }
}
