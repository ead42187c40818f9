/*
 * Final voice-note state that holds the recorded file, its duration text and its amplitude bars.
 */
package unnamed

data class VoiceNoteRecordingFinished(
    val filePath: String,
    override val duration: String,
    override val amplitudeBars: List<AmplitudeBar>
) : VoiceNoteState, LabelProvider, DurationProvider, RecordedVoiceNote {
    /**
     * The label shown for this state is the file path itself.
     */
    override val displayName: String get() = filePath
}
