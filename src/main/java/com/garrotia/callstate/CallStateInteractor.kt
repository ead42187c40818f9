package com.garrotia.callstate

import com.garrotia.entity.TransferType
import unnamed.Call
import unnamed.CallEventType
import unnamed.CallManager
import unnamed.CallSessionStore

/**
 * Takes each new state of the current call: puts it in the call session and shows its status changes, and the parties
 * joining or leaving it (or its becoming a conference) and a warm transfer's start, through [CallManager].
 */
class CallStateInteractor(
    private val callManager: CallManager,
    private val callSessionStore: CallSessionStore,
) {
    private var lastStatus: CallEventType? = null
    private var lastParties: Pair<List<String>, Boolean>? = null

    suspend fun onCallUpdated(call: Call?) {
        callSessionStore.setCall(call)
        // Who is on the call, and whether it is a conference (the flag may come with a later update).
        val parties = call?.run { participants.map { it.callId } to isConference }
        if (call != null && lastParties != null && parties != lastParties) callManager.displayCallParticipantsUpdated(call)
        lastParties = parties
        val status = call?.callStatus
        // Only a change of status is shown; participant and field updates keep the status.
        if (call == null || status == lastStatus) return
        lastStatus = status
        when (status) {
            CallEventType.Accepted -> callManager.displayAcceptedState()
            CallEventType.Connected -> callManager.displayConnectedState()
            // A warm transfer: the user talks to the transfer's target first, which the in-call banner names.
            CallEventType.Transferring -> if (call.transfer?.type == TransferType.WARM_TRANSFER)
                callManager.displayWarmTransferredState(call.contactTransferred?.name ?: call.externalNumberTransferred.orEmpty())
            CallEventType.Disconnected, CallEventType.Hangup -> callManager.displayDisconnectedState(call)
            else -> Unit
        }
    }
}
