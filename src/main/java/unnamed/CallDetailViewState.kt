package unnamed

/**
 * What the call detail screen shows of one call. Before the call is loaded every card is absent,
 * so the screen shows its header alone.
 */
data class CallDetailViewState(
    val header: HeaderContactState? = null,
    val participants: ParticipantsHolder? = null,
    val call: CallInformationViewState? = null,
    val tags: List<TagViewState>? = null,
    val notes: List<NoteViewState>? = null,
    /** The recording's transcription in the player. */
    val playerInfo: PlayerTranscriptionViewState? = null,
    /** The summary, topics and sentiment of the call's transcription. */
    val callContext: CallSummaryViewState? = null,
    /** The recording the player loads; null when the call has none. */
    val recordingUrl: String? = null,
    val isVoicemail: Boolean = false,
)
