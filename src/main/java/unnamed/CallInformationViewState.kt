/*
 * Groups optional view states for a call, a submitted voicemail, a transfer and a line.
 */
package unnamed

data class CallInformationViewState(
    val call: CallCardViewState?,
    val voicemailSubmitted: VoicemailSubmittedViewState?,
    val transfer: TransferViewState?,
    val line: LineViewState?,
)
