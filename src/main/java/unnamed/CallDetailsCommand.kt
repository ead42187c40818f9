package unnamed

/**
 * The call details analytics payload: the user and call contexts, whether the call has a
 * recording and a transcription, and the screen and tab it was seen on.
 */
data class CallDetailsCommand(
    val common: CommandContext,
    val call: CallContext,
    val hasRecording: Boolean,
    val hasTranscription: Boolean,
    val screen: String?,
    val tab: String?,
)
