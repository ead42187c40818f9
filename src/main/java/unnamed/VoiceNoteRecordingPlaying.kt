/*
 * VoiceNoteState holding the file path, duration and elapsed labels, a progress value and
 * amplitude bars.
 */
package unnamed

data class VoiceNoteRecordingPlaying(
    override val filePath: String,
    override val duration: String,
    val elapsed: String,
    val progress: Float,
    override val amplitudeBars: List<AmplitudeBar>
) : VoiceNoteState, LabelProvider, DurationProvider, AmplitudeBarsHolder
