package unnamed

import kotlinx.coroutines.Job

/**
 * Most operations return a Job that callers can cancel or join. hangUp, setCallState,
 * updateUserCallState and endCall return nothing.
 */
interface CallManager {

    fun dialNumber(phoneNumber: String, call: Call4): Job

    fun hangUp()

    fun setCallState(newState: Call4)

    fun requestCallState(newState: Call4): Job

    fun updateUserCallState(newState: Call4, userId: Int)

    fun dispatchCallState(newState: Call4): Job

    fun transferToTeam(team: TeamOfTeammates, call: Call4): Job

    fun transferToTeammate(teammate: Teammate, call: Call4): Job

    fun searchParticipant(participantName: String): Job

    fun endCall(call: Call4)

    fun dispatchCallHistory(): Job

    fun dispatchActiveCall(): Job

    fun dispatchIncomingCall(): Job

    fun dispatchConnectionState(): Job

    fun dispatchCalls(): Job

    fun dispatchMuted(): Job

    fun dispatchOnHold(): Job

    fun dispatchTransferState(): Job

    fun dispatchRecording(): Job

    fun acceptCall(call: Call4): Job
}
