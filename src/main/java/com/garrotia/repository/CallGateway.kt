/*
 * CallGateway turns call events (pushed call updates, user actions, connection changes and
 * transfers) into actions that it reduces against the call held by callStore. Nearly every method
 * reads the current call, wraps it in the reducer for that action family and reduces one action,
 * all under a single mutex. Service calls (notifications, dialing, invitations, tokens) run before
 * that reduction, outside the lock. Outbound calls take two steps: an initiating method reduces
 * OutgoingCall with a placeholder id and empty endpoints, then a start method dials and reduces
 * Connecting with the real caller id and target. updateCall layers a push reduction and an Answer
 * reduction, and may end in onCallException.
 */
package com.garrotia.repository

import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType
import com.garrotia.entity.callaction.RecordingStatus
import com.garrotia.repository.reducer.Reducer
import com.garrotia.repository.reducer.StateActionReducer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.Call2
import unnamed.CallAction
import unnamed.CallAction.CallActionType.Accept
import unnamed.CallAction.CallActionType.Answer
import unnamed.CallAction.CallActionType.Cancel
import unnamed.CallAction.CallActionType.Connect
import unnamed.CallAction.CallActionType.Connecting
import unnamed.CallAction.CallActionType.Decline
import unnamed.CallAction.CallActionType.Error
import unnamed.CallAction.CallActionType.Fail
import unnamed.CallAction.CallActionType.Hangup
import unnamed.CallAction.CallActionType.OutgoingCall
import unnamed.CallAction.CallActionType.ParticipantLeft
import unnamed.CallAction.CallActionType.Reconnect
import unnamed.CallAction.CallActionType.Reset
import unnamed.CallAction.CallActionType.Ring
import unnamed.CallAction.CallActionType.RingingTimeout
import unnamed.CallAction.CallActionType.TransferFailed
import unnamed.CallAction.CallActionType.TransferInitiated
import unnamed.CallAction.CallActionType.TransferStarted
import unnamed.CallAction.CallActionType.VoicemailDropped
import unnamed.CallAction.FieldUpdate
import unnamed.CallAction.FieldUpdate.KeyboardInput
import unnamed.CallAction.Participants
import unnamed.CallAction.ParticipantsAdd
import unnamed.CallInvitation
import unnamed.CallRepository3
import unnamed.CallService
import unnamed.CallStore
import unnamed.Integration
import unnamed.Participant as CallParticipant
import unnamed.RandomIdGenerator
import unnamed.TeamOfTeammates
import unnamed.Teammate
import unnamed.UserRepository
import unnamed.findParticipantByUser

/**
 * Each reducer handles one family of actions: status transitions, field updates, participant
 * changes, pushed calls or enrichment. Each method picks the reducer that matches the action it
 * builds.
 */
class CallGateway(
    private val service: CallService,
    private val callStore: CallStore,
    private val callStatusReducer: StateActionReducer,
    private val callActionReducer: Reducer<CallAction.FieldUpdate, Call2?>,
    private val participantReducer: Reducer<CallAction.Participants, Call2?>,
    private val pushActionReducer: Reducer<CallAction.Push, Call2?>,
    private val callEnrichmentReducer: Reducer<CallAction.ParticipantsAdd, Call2?>,
    private val randomIdGeneratorService: RandomIdGenerator,
    private val userRepository: UserRepository
) : CallRepository3 {
  // Each read of the current call, its reduction and the store's write run under this lock, so a
  // push update and a user action reduced at the same time cannot lose each other's writes.
  private val mutex = Mutex()

  override suspend fun getCurrentCall(): Call2? = callStore.getCurrentCall()

  override suspend fun onCallInbound(call: Call2, callId: String) {
    // The incoming call, not the stored one, is wrapped after being marked INBOUND. Ring takes its
    // id from that call's communicationId.
    mutex.withLock { callStatusReducer.wrap(call.copy(callDirection = CallDirection.INBOUND))
      .reduce(Ring(communicationId = call.communicationId)) }
  }

  override fun declineInvitation(callInvitation: CallInvitation) {
    service.declineInvitation(callInvitation)
  }

  override suspend fun systemHangUpCall() {
    service.refreshCallToken()
    service.cancelCallNotification()
  }

  override suspend fun acceptIncomingCall(callInvitation: CallInvitation) {
    // Accept is reduced first. The current call is then read again outside the lock, so the
    // conference check sees whatever the store holds after Accept.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Accept) }
    when {
      // A conference call rejects the invitation instead of accepting it. With no current call the
      // comparison is false, so the invitation is accepted.
      getCurrentCall()?.isConference == true -> service.rejectInvitation(callInvitation)
      else -> service.acceptInvitation(callInvitation)
    }
  }

  override suspend fun hangUpCall() {
    // Refreshing the token and cancelling the notification happen before the Hangup reduction.
    systemHangUpCall()
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Hangup) }
  }

  override suspend fun declineIncomingCall(callInvitation: CallInvitation) {
    service.showInvitation(callInvitation)
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Decline) }
  }

  override fun savePushToken(callAuthToken: String, pushToken: String) {
    // No user is passed here, unlike registerPushToken, which passes the current user.
    service.registerPushToken(null, callAuthToken, pushToken)
  }

  override fun unregisterPushToken(callAuthToken: String, pushToken: String) {
    service.unRegisterPushToken(callAuthToken, pushToken)
  }

  override suspend fun initiatingExternalOutboundCall() {
    // The id is the INVALID_CALL_ID_ prefix plus a generated id, so a generated "abc" gives
    // "INVALID_CALL_ID_abc". The from and to fields stay empty until startExternalOutboundCall
    // reduces Connecting.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(
        OutgoingCall(communicationId = "$INVALID_CALL_ID${randomIdGeneratorService.generateId()}",
            callDirection = CallDirection.OUTBOUND,
            from = "",
            to = "",
            callSource = Source.EXTERNAL)
    ) }
  }

  override suspend fun initiatingInternalOutboundCall() {
    // This uses the same placeholder id format as the external path but is built before taking the
    // lock. The source is INTERNAL.
    val callId = "$INVALID_CALL_ID${randomIdGeneratorService.generateId()}"
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(
      OutgoingCall(communicationId = callId,
        callDirection = CallDirection.OUTBOUND,
        from = "",
        to = "",
        callSource = Source.INTERNAL)
    ) }
  }

  override suspend fun updateCall(call: Call2) {
    // Any exception from the fetch, the reducers or onCallException is caught and discarded, so
    // updateCall never throws.
    runCatching {
      // The lock is released before onCallException, which takes it again.
      val currentUserMissing = mutex.withLock { getCurrentCall()?.let {
        // The inline lambdas let this return leave updateCall entirely. withLock still releases
        // the mutex on the way out.
        val currentUser = userRepository.getCurrentUser() ?: return
        // The pushed call is reduced first, and its result, not the stored call, is what Answer is
        // applied to.
        val reducedLine = pushActionReducer.wrap(it).reduce(CallAction.Push(call))
        // The network fetch runs while the lock is held, so every other reduction waits for it.
        when (val response = fetchCallParticipant(call, currentUser.userId)) {
          is ApiSuccess -> {
            callStatusReducer.wrap(reducedLine).reduce(
                Answer(
                    status = call.callStatus,
                    participant = response.data,
                    viaLine = call.viaLine
                )
            )
            false
          }
          is ApiError -> {
            // Compare the call id of the current user's participant (if any) with the updated call
            val participantCallId = getCurrentCall()?.let { callBeforeUpdating ->
              callBeforeUpdating.findParticipantByUser(currentUser.userId)
            }?.callId
            // The result is true only when that participant's callId equals the updated call's
            // communicationId. For example, "c1" and "c1" trigger error 4006.
            participantCallId == call.communicationId
          }
        }
      } }
      // Null means there was no current call, so only an explicit true reports the error.
      if (currentUserMissing == true) {
        onCallException(CURRENT_USER_NOT_FOUND_ERROR, CURRENT_USER_NOT_FOUND_MESSAGE)
      }
    }
  }

  override suspend fun fetchCallParticipant(call: Call2, userId: Int): ApiResult<CallParticipant> {
    return service.getCurrentUserInParticipant(userId, call)
  }

  override suspend fun onCallReconnected() {
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Connect) }
  }

  override suspend fun onCallReconnecting() {
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Reconnect) }
  }

  override suspend fun kickSomeoneWarmTransfer(callId: String) {
    // The action carries the given callId of the participant to drop from the warm transfer.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(ParticipantLeft(callId)) }
  }

  override suspend fun warmTransferMerged() {
    // Merging a warm transfer is reduced as Reset.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Reset) }
  }

  override suspend fun transferCall(teammateTransferred: Teammate, transferType: TransferType) {
    // The overload is chosen by target type: a Teammate target reduces TransferStarted with that
    // teammate.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(TransferStarted(transferType, teammateTransferred)) }
  }

  override suspend fun transferCall(teamTransferred: TeamOfTeammates, transferType: TransferType) {
    // A TeamOfTeammates target reduces TransferFailed, carrying the team.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(TransferFailed(transferType, teamTransferred)) }
  }

  override suspend fun transferCall(phoneNumber: String, transferType: TransferType) {
    // A phone number target reduces TransferInitiated with the number.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(TransferInitiated(transferType, phoneNumber)) }
  }

  override suspend fun onCallException(codeError: Int, errorMessage: String) {
    // Like the other failure paths below, this cancels the call notification before reducing the
    // status action.
    service.cancelCallNotification()
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Error(codeError, errorMessage)) }
  }

  override suspend fun onCallRingingTimeout() {
    service.cancelCallNotification()
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(RingingTimeout) }
  }

  override suspend fun cancelIncomingCall(codeError: Int?, errorMessage: String?) {
    service.cancelCallNotification()
    // The code and message may be null here and are passed to Fail unchanged.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Fail(codeError, errorMessage)) }
  }

  override suspend fun onCallDisconnected(callId: String) {
    service.cancelCallNotification()
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Cancel(callId)) }
  }

  override suspend fun updateCallIntegrationList(integrations: List<Integration>) {
    // Each integration is reduced as its own one-item Add under a separate lock, so other actions
    // can interleave between items. An empty list changes nothing.
    integrations.forEach {
      mutex.withLock { callEnrichmentReducer.wrap(getCurrentCall()).reduce(ParticipantsAdd.Add(listOf(it))) }
    }
  }

  override suspend fun updateRecordingStatus(recordingStatus: RecordingStatus) {
    mutex.withLock { callActionReducer.wrap(getCurrentCall()).reduce(
        FieldUpdate.RecordingStatus(recordingStatus)
    ) }
  }

  override suspend fun updateParticipant(participant: CallParticipant) {
    mutex.withLock { participantReducer.wrap(getCurrentCall()).reduce(Participants.Update(participant)) }
  }

  override suspend fun muteCall() {
    service.startTaskRemovalDetector()
    mutex.withLock { callActionReducer.wrap(getCurrentCall()).reduce(
        FieldUpdate.Muted(true)
    ) }
  }

  override suspend fun unmuteCall() {
    service.endCall()
    mutex.withLock { callActionReducer.wrap(getCurrentCall()).reduce(
        FieldUpdate.Muted(false)
    ) }
  }

  override suspend fun onVoicemailDropped(voicemailDropName: String) {
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(
        VoicemailDropped(voicemailDropName)
    ) }
  }

  override suspend fun startExternalOutboundCall(callAuthToken: String, callerId: String, phoneNumber: String) {
    service.startPhoneCall(callAuthToken, callerId, phoneNumber)
    // The service dials first. Connecting then carries the caller id and number that the
    // initiating step left empty.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(
        Connecting(callDirection = CallDirection.OUTBOUND,
            from = callerId,
            to = phoneNumber,
            callSource = Source.EXTERNAL)
    ) }
  }

  override suspend fun startInternalOutboundCall(callAuthToken: String, callerId: String, teammateId: String) {
    service.startTeammateCall(callAuthToken, callerId, teammateId)
    // The internal path sends the teammate id as the target and marks the source INTERNAL.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(
        Connecting(callDirection = CallDirection.OUTBOUND,
            from = callerId,
            to = teammateId,
            callSource = Source.INTERNAL)
    ) }
  }

  override suspend fun registerPushToken(callAuthToken: String, pushToken: String) {
    // getCurrentUser can return null (updateCall relies on this), and let forwards the null
    // unchanged to the service.
    userRepository.getCurrentUser().let { user ->
      service.registerPushToken(user, callAuthToken, pushToken)
    }
  }

  override suspend fun sendDigit(digit: String) {
    // Only an empty digit string makes the length zero, and it returns before dialing or any
    // reduction.
    if (digit.length <= 0) return
    service.dialNumber(digit)
    // The digit is recorded as keyboard input only after dialNumber has been called.
    mutex.withLock { callActionReducer.wrap(getCurrentCall()).reduce(KeyboardInput(digit)) }
  }

  override suspend fun ringingOutboundCall(callId: String) {
    // The outbound ring takes the id passed in, whereas onCallInbound takes it from the call.
    mutex.withLock { callStatusReducer.wrap(getCurrentCall()).reduce(Ring(callId)) }
  }

  private companion object {
    /**
     * updateCall reports this code with the message below when the current user's participant
     * already belongs to the updated call and the participant fetch fails.
     */
    const val CURRENT_USER_NOT_FOUND_ERROR = 4006
    const val CURRENT_USER_NOT_FOUND_MESSAGE = "Current user not found in participants"
    const val INVALID_CALL_ID = "INVALID_CALL_ID_"
  }
}
