package com.garrotia.callstate

import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType
import com.garrotia.entity.reference.LineId
import unnamed.Call
import unnamed.CallEventType
import unnamed.CallManager
import unnamed.CallSessionStore
import unnamed.isOngoing

/**
 * Takes each new state of the current call: puts it in the call session and shows through [CallManager] its status
 * changes (and a call's end clean-ups), the parties joining or leaving it (or its becoming a conference) and its line's change.
 */
class CallStateInteractor(
    private val callManager: CallManager,
    private val callSessionStore: CallSessionStore,
) {
    private var lastStatus: CallEventType? = null
    private var lastParties: Pair<List<String>, Boolean>? = null
    private var lastLine: LineId? = null

    suspend fun onCallUpdated(call: Call?) {
        callSessionStore.setCall(call)
        // Who is on the call, and whether it is a conference (the flag may come with a later update).
        val parties = call?.run { participants.map { it.callId } to isConference }
        if (call != null && lastParties != null && parties != lastParties) callManager.displayCallParticipantsUpdated(call)
        lastParties = parties
        if (call != null && call.viaLine != null && call.viaLine != lastLine) callManager.displayLineUpdated(call)
        lastLine = call?.viaLine
        val status = call?.callStatus
        // Only a change of status is shown; participant and field updates keep the status.
        if (call == null || status == lastStatus) return
        lastStatus = status
        when (status) {
            CallEventType.Ringing -> if (call.callDirection == CallDirection.OUTBOUND) callManager.displayExternalOutboundRingingState()
            CallEventType.Accepted -> callManager.displayAcceptedState()
            CallEventType.Connected -> when {
                call.isConference -> callManager.displayConferenceConnectedState()
                // A teammate's extension.
                call.callSource == Source.INTERNAL -> callManager.displayInternalCallConnectedState()
                else -> callManager.displayConnectedState()
            }
            CallEventType.Transferring -> when {
                // A warm transfer: the user talks to the transfer's target first, which the in-call banner names.
                call.transfer?.type == TransferType.WARM_TRANSFER ->
                    callManager.displayWarmTransferredState(call.contactTransferred?.name ?: call.externalNumberTransferred.orEmpty())
                // A cold transfer, to the target that the call holds.
                call.contactTransferred != null -> callManager.displayTransferredState(call.contactTransferred, call)
                call.teamTransferred != null -> callManager.displayTransferredState(call.teamTransferred, call)
                call.externalNumberTransferred != null -> callManager.displayTransferredState(call.externalNumberTransferred, call)
            }
            is CallEventType.Failure, is CallEventType.Error -> callManager.displayErrorState()
            CallEventType.Disconnected, CallEventType.Hangup -> callManager.displayDisconnectedState(call)
            else -> Unit
        }
        if (!call.isOngoing()) {
            callManager.removeOnGoingNotification()
            callManager.removeIncomingInviteNotification()
            callManager.stopConnectionService()
        }
    }
}
