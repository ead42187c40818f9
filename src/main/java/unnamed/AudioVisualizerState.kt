package unnamed

/** What the audio visualizer draws: a recording's bars, or a recorded voice note's bars and played part. */
interface AudioVisualizerState

/** A state that carries amplitude bars to draw. */
interface Requestable {
    val amplitudeBars: List<AmplitudeBar>
}

/** A state that carries the played part (0..1). */
interface Progressable {
    val progress: Float
}

interface AudioVisualizerEvent : Requestable

data class AudioVisualizerPlaying(
    override val progress: Float,
    override val amplitudeBars: List<AmplitudeBar>
) : AudioVisualizerState, AudioVisualizerEvent, Progressable

data class AudioVisualizerPaused(
    override val progress: Float,
    override val amplitudeBars: List<AmplitudeBar>
) : AudioVisualizerState, AudioVisualizerEvent, Progressable

/** The visualizer's state for a voice note state; an idle recorder draws an empty recording. */
fun VoiceNoteState.toAudioVisualizerState(): AudioVisualizerState = when (this) {
    is VoiceNoteRecording -> AudioVisualizerRecording(elapsed, isLimitReached, amplitudeBars)
    is VoiceNoteRecordingFinished -> AudioVisualizerFinished(filePath, duration, amplitudeBars)
    is VoiceNoteRecordingPlaying -> AudioVisualizerPlaying(progress, amplitudeBars)
    is VoiceNoteRecordingPaused -> AudioVisualizerPaused(progress, amplitudeBars)
    else -> AudioVisualizerRecording("0:00", false, amplitudeBars)
}
