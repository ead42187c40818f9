package unnamed

/**
 * The voicemail part of a call card; action tells whether it offers its action.
 */
data class VoicemailTranscriptionViewState(
    val title: String,
    val subtitle: String,
    val action: Boolean,
)
