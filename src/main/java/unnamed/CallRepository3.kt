/*
 * Contract for a call's lifecycle: outbound setup, inbound invitations, reconnection, transfers,
 * mute, recording, digit sending and push-token registration, with the current Call readable
 * through getCurrentCall. prepareCall is the only member with a body, and it simply forwards to
 * initiatingExternalOutboundCall.
 */
package unnamed

import com.garrotia.entity.TransferType
import com.garrotia.entity.callaction.RecordingStatus

/**
 * Call state and actions; only declineInvitation, savePushToken and unregisterPushToken are not suspending.
 */
interface CallRepository3 {

    /**
     * The result is nullable, so callers must handle there being no current call.
     */
    suspend fun getCurrentCall(): Call?

    suspend fun onCallInbound(call: Call, callId: String)

    fun declineInvitation(callInvitation: CallInvitation)

    suspend fun systemHangUpCall()

    suspend fun acceptIncomingCall(callInvitation: CallInvitation)

    suspend fun hangUpCall()

    suspend fun declineIncomingCall(callInvitation: CallInvitation)

    /**
     * Not suspending, unlike registerPushToken, so it can be called outside a coroutine.
     */
    fun savePushToken(callAuthToken: String, pushToken: String)

    /**
     * Non-suspending like savePushToken and takes the same token pair, so registration and removal
     * use matching arguments.
     */
    fun unregisterPushToken(callAuthToken: String, pushToken: String)

    suspend fun initiatingExternalOutboundCall()

    suspend fun initiatingInternalOutboundCall()

    suspend fun updateCall(call: Call)

    /**
     * The participant comes wrapped in ApiResult, so callers must check its outcome before using
     * the value.
     */
    suspend fun fetchCallParticipant(call: Call, userId: Int): ApiResult<Participant>

    suspend fun updateParticipant(participant: Participant)

    suspend fun onCallReconnected()

    suspend fun onCallReconnecting()

    suspend fun kickSomeoneWarmTransfer(callId: String)

    suspend fun warmTransferMerged()

    /**
     * The three transferCall overloads choose the target by argument type (a teammate, a team or a
     * raw phone number), and each takes the same TransferType.
     */
    suspend fun transferCall(teammateTransferred: Teammate, transferType: TransferType)

    suspend fun transferCall(teamTransferred: TeamOfTeammates, transferType: TransferType)

    suspend fun transferCall(phoneNumber: String, transferType: TransferType)

    suspend fun onCallException(codeError: Int, errorMessage: String)

    suspend fun onCallRingingTimeout()

    /**
     * codeError may be null here, while onCallException requires a code.
     */
    suspend fun cancelIncomingCall(codeError: Int?, errorMessage: String?)

    suspend fun onCallDisconnected(callId: String)

    suspend fun updateCallIntegrationList(integrations: List<Integration>)

    suspend fun updateRecordingStatus(recordingStatus: RecordingStatus)

    suspend fun muteCall()

    suspend fun unmuteCall()

    suspend fun onVoicemailDropped(voicemailDropName: String)

    /**
     * The external call dials a phone number while startInternalOutboundCall targets a teammateId;
     * both need callAuthToken and callerId.
     */
    suspend fun startExternalOutboundCall(callAuthToken: String, callerId: String, phoneNumber: String)

    suspend fun startInternalOutboundCall(callAuthToken: String, callerId: String, teammateId: String)

    suspend fun registerPushToken(callAuthToken: String, pushToken: String)

    suspend fun sendDigit(digit: String)

    suspend fun ringingOutboundCall(callId: String)

    /** Gets ready for an outbound call to an external number (the conversation list's name). */
    suspend fun prepareCall() = initiatingExternalOutboundCall()
}
