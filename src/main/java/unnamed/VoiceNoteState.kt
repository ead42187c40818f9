package unnamed

/** A voice note as the composer's recorder draws it: idle, recording, recorded, playing or paused, with its amplitude bars. */
interface VoiceNoteState {
    val amplitudeBars: List<AmplitudeBar>
}

/** The name the voice note recorder takes its state by. */
typealias VoiceNoteRecordingState = VoiceNoteState

/** A state the composer draws while it happens (a recording in progress). */
interface UiModel

/** A voice note recorded to a file. */
interface RecordedVoiceNote

/** A recorded voice note being played: its file and the part played so far (0..1). */
interface VoiceNoteProgress : LabelProvider {
    val filePath: String
    val progress: Float
    override val displayName: String get() = filePath
}

/** A recorded voice note whose amplitude bars are drawn from its file. */
interface AmplitudeBarsHolder : LabelProvider {
    val filePath: String
    override val displayName: String get() = filePath
}

/** No voice note: the composer shows its text field. */
data object ComposerIdleState : VoiceNoteState {
    override val amplitudeBars: List<AmplitudeBar> get() = emptyList()
}

/** A voice note being recorded: the screen stays on. */
typealias ComposerRecordingState = VoiceNoteRecording

/** The recorder's state for the composer's voice note draft. */
fun DraftState.toVoiceNoteState(): VoiceNoteState {
    val bars = (this as? DraftState.MediaDraftState)?.media.orEmpty().mapIndexed { index, amplitude -> AmplitudeBar("bar_$index", amplitude) }
    return when (this) {
        DraftState.Empty -> ComposerIdleState
        is DraftState.Recording -> VoiceNoteRecording(elapsedTime, false, bars)
        is DraftState.Saved -> VoiceNoteRecordingFinished(id, duration, bars)
        is DraftState.Playing -> VoiceNoteRecordingPlaying(id, duration, elapsedTime, position, bars)
        is DraftState.Paused -> VoiceNoteRecordingPaused(id, duration, elapsedTime, position, bars)
    }
}
