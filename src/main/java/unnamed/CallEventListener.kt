/*
 * Callbacks a call screen uses for selection, navigation and the call-ended views. It extends
 * ScreenLifecycle. openCallEndedView returns a Job that the caller can join or cancel.
 */
package unnamed

import kotlinx.coroutines.Job

interface CallEventListener : ScreenLifecycle {
    fun onCallSelected(call: Call)

    fun onUserSelected(
        call: Call,
        userId: Int,
    )

    fun onCallDetails(call: Call)

    fun onBack()

    fun onClose()

    fun showPhoneNumber(
        shouldOpenCallEndedView: Boolean,
        call: Call,
        phoneNumber: String,
    )

    fun showParticipantName(participantName: String)

    fun showTeammateCallEnded(
        shouldOpenCallEndedView: Boolean,
        call: Call,
        teammate: Teammate,
    )

    fun showTeamCallEnded(
        shouldOpenCallEndedView: Boolean,
        call: Call,
        team: TeamOfTeammates,
    )

    fun openCallEndedView(call: Call): Job
}
