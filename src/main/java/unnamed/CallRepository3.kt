package unnamed

import com.garrotia.entity.TransferType
import com.garrotia.entity.callaction.RecordingStatus

/**
 * Call state and actions; only registerPushToken and ignoreInvitation are not suspending.
 */
interface CallRepository3 {

    /**
     * Returns null when there is no current call.
     */
    suspend fun getCurrentCall(): Call?

    suspend fun resetState()
    suspend fun storeCall(call: Call)
    suspend fun attachCall(call: Call, callId: String)

    suspend fun clearCalls()

    suspend fun clearInvitations()

    suspend fun setIntegrations(integrations: List<Integration>)

    suspend fun setVoicemailDropName(voicemailDropName: String)

    suspend fun rejectCall(callId: String)

    suspend fun cancelCall(callId: String)

    /**
     * Not suspending, unlike updatePushToken, so it can be called outside a coroutine.
     */
    fun registerPushToken(callAuthToken: String, pushToken: String)

    suspend fun updatePushToken(callAuthToken: String, pushToken: String)

    suspend fun dismissCall()

    suspend fun startPhoneCall(callAuthToken: String, callerId: String, phoneNumber: String)

    suspend fun startTeammateCall(callAuthToken: String, callerId: String, teammateId: String)

    suspend fun acceptInvitation(callInvitation: CallInvitation)

    suspend fun rejectInvitation(callInvitation: CallInvitation)

    suspend fun toggleMute()

    suspend fun toggleHold()

    suspend fun sendDigit(digit: String)

    suspend fun holdCall(callId: String)
    suspend fun onCallConnected()
    suspend fun onCallDisconnected()

    suspend fun transferToNumber(phoneNumber: String, transferType: TransferType)
    suspend fun transferToTeammate(teammateTransferred: Teammate, transferType: TransferType)
    suspend fun transferToTeam(teamTransferred: Team, transferType: TransferType)

    suspend fun setRecordingStatus(recordingStatus: RecordingStatus)

    suspend fun stopRecording()

    fun ignoreInvitation(callInvitation: CallInvitation)

    suspend fun endCall()

    /**
     * codeError may be null here, while notifyError requires a code.
     */
    suspend fun reportError(codeError: Int?, errorMessage: String)

    /**
     * Returns the created participant, or the failure, wrapped in a Result.
     */
    suspend fun createParticipant(call: Call, userId: Int): Result<Participant>
    suspend fun notifyError(codeError: Int, errorMessage: String)
}
