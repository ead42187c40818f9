package unnamed

import kotlinx.coroutines.Job

/** The in-call screen's contract: the call's progress, updates and failures as its view model receives them. */
interface InCallViewContract : BaseListener {
    fun onCallAccepted()
    fun onCallAnswered()
    fun onCallStarted()
    fun onCallRinging()
    fun onCallHeld()
    fun onCallParticipantsUpdated(call: Call)
    fun onCallUpdated(call: Call): Job
    fun onCallDisconnected(shouldOpenCallEndedView: Boolean, call: Call)
    fun displayLineUpdated(call: Call)
    fun displayWarmTransferRinging(call: Call)
    fun displayBackToClient()
    fun displayErrorState()
    fun onDisplayFeedbackMessage()
}
