/*
 * Paused recording state where only filePath and duration are required; elapsed defaults to
 * "0:00", progress to zero and amplitudeBars to empty.
 */
package unnamed

data class VoiceNoteRecordingPaused(
    override val filePath: String,
    override val duration: String,
    val elapsed: String = "0:00",
    override val progress: Float = 0f,
    override val amplitudeBars: List<AmplitudeBar> = emptyList(),
) : VoiceNoteState, LabelProvider, DurationProvider, VoiceNoteProgress
