/*
 * Declares the display and notification actions taken as a call moves between states, from ringing
 * and transfer through conference, connected, error and disconnected.
 */
package unnamed

import kotlinx.coroutines.Job

/**
 * Most operations return a Job that callers can cancel or join. stopConnectionService,
 * displayWarTransferRinging, dispatchWarmTransferHangUp and displayLineUpdated return nothing.
 */
interface CallManager {

    /**
     * The three displayTransferredState overloads differ only in the transfer target: a raw phone
     * number, a team or a single teammate.
     */
    fun displayTransferredState(phoneNumber: String, call: Call4): Job

    fun stopConnectionService()

    fun displayWarTransferRinging(newState: Call4)

    fun displayCall(newState: Call4): Job

    /**
     * Takes a user id besides the call state, unlike every other call-based member here.
     */
    fun dispatchWarmTransferHangUp(newState: Call4, userId: Int)

    fun displayCallParticipantsUpdated(newState: Call4): Job

    fun displayTransferredState(team: TeamOfTeammates, call: Call4): Job

    fun displayTransferredState(teammate: Teammate, call: Call4): Job

    fun displayWarmTransferredState(participantName: String): Job

    fun displayLineUpdated(call: Call4)

    fun displayConferenceConnectedState(): Job

    fun removeOnGoingNotification(): Job

    fun removeIncomingInviteNotification(): Job

    fun displayAcceptedState(): Job

    fun displayInternalCallConnectedState(): Job

    fun displayConnectedState(): Job

    fun displayExternalOutboundRingingState(): Job

    fun displayBackToClient(): Job

    fun displayErrorState(): Job

    fun displayDisconnectedState(call: Call4): Job
}
