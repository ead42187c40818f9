/*
 * Carries recording progress: elapsed time text, whether the limit was reached, and amplitude
 * bars.
 */
package unnamed

data class VoiceNoteRecording(val elapsed: String, val isLimitReached: Boolean, override val amplitudeBars: List<AmplitudeBar>) : UiModel, VoiceNoteState
