package unnamed

/**
 * What the call screen shows of the ongoing call (InCallStatusMapper.getInCallViewState): the status
 * and buttons, the contact, the line called, the last keypad/IVR event and the timers' start times.
 */
data class InCallViewState(
    val callViewState: CallViewState,
    val isCallMuted: Boolean,
    val contactViewState: ContactViewState?,
    val lineViewState: LineViewState3?,
    val feedbackTextRes: String?,
    val startTime: Long? = null,
    val warmTransferStartTime: Long? = null,
    val isReconnecting: Boolean = false,
)
