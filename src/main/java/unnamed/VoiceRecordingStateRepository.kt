package unnamed

/** Whether a voice note is being recorded right now. */
class VoiceRecordingStateRepository : RecordingController {
    @Volatile
    private var recording = false

    override fun setRecording(isRecording: Boolean) {
        recording = isRecording
    }

    override fun isRecording(): Boolean = recording
}
