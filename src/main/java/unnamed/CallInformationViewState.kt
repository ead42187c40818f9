package unnamed

/**
 * Every section is nullable, so each can be absent independently.
 */
data class CallInformationViewState(
    val call: CallViewState?,
    val voicemailSubmitted: VoicemailSubmittedViewState?,
    val transfer: TransferViewState?,
    val line: LineViewState?,
)
