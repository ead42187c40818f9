/*
 * Turns each call action into the next state of the current call and writes that state through the
 * call store. Most branches copy the current call with a new status or fields and return whatever
 * the store returns for that update. Terminal actions such as hangup, decline, failure, timeout
 * and reset go through one helper. That helper first writes the final status and then clears the
 * store. A null current call stays null in the copy-based branches, while incoming and outgoing
 * actions build a fresh call.
 */
package com.garrotia.repository.reducer

import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.newCall
import unnamed.Call
import unnamed.CallAction
import unnamed.CallEventType
import unnamed.CallStore
import unnamed.Logger
import unnamed.Transfer
import unnamed.defaultLogTag
import unnamed.logTagsOf

class CallStatusReducer(
    private val store: CallStore,
    private val logger: Logger
) : StateActionReducer {
    /**
     * The pending flag is computed from the state before the action is applied, so an Answer is
     * judged against the status the call had when it arrived.
     */
    override suspend fun reduce(action: CallAction.CallActionType, currentState: Call?): Call? {
        val pendingCall = isPendingCall(currentState)
        logger.verbose("Received action $action that reduced the call from ${currentState?.callStatus} state - Call information $currentState", tags = logTagsOf(defaultLogTag()))
        return when (action) {
            is CallAction.CallActionType.IncomingCall -> reduceIncomingCall(action)
            is CallAction.CallActionType.Connecting -> reduceConnecting(currentState, action)
            is CallAction.CallActionType.OutgoingCall -> reduceOutgoingCall(action)
            is CallAction.CallActionType.Ring -> {
                store.updateCurrentCall(
                    currentState?.copy(_communicationId = action.communicationId, callStatus = CallEventType.Ringing)
                )
            }
            is CallAction.CallActionType.Accept -> {
                store.updateCurrentCall(currentState?.copy(callStatus = CallEventType.Accepted))
            }
            is CallAction.CallActionType.Answer -> {
                // For example, an outbound call in Ringing that gets an Answer with a Connected
                // status records the participant's call id as the user leg, stamps the start time
                // and becomes Connected. Any other Answer only updates the line.
                if (!pendingCall || action.status !is CallEventType.Connected) {
                    store.updateCurrentCall(currentState?.copy(viaLine = action.viaLine))
                } else {
                    store.updateCurrentCall(currentState?.copy(userLegId = action.participant.callId, connectedStartTime = System.currentTimeMillis(), callStatus = CallEventType.Connected, viaLine = action.viaLine))
                }
            }
            is CallAction.CallActionType.Cancel -> when {
                // The checks run in order. A null state passes through. A cancel matching the user
                // leg or the Twilio sid, or any cancel while ringing, ends the call as
                // Disconnected. A cancel for another leg leaves the state as it is, without a
                // store write.
                currentState == null -> currentState
                currentState?.userLegId == action.callId -> resetCallState(currentState, CallEventType.Disconnected)
                currentState?.twilioSid == action.callId -> resetCallState(currentState, CallEventType.Disconnected)
                currentState?.callStatus == CallEventType.Ringing -> resetCallState(currentState, CallEventType.Disconnected)
                else -> currentState
            }
            is CallAction.CallActionType.Fail -> {
                resetCallState(currentState, CallEventType.Failure(action.code, action.message))
            }
            is CallAction.CallActionType.ParticipantLeft -> {
                // Inside the copy, currentState is already known to be non-null, so the
                // participants are read directly. Only participants with the leaving call id are
                // removed, and all transfer details are cleared.
                store.updateCurrentCall(currentState?.copy(
                    callStatus = CallEventType.Connected,
                    participants = currentState.participants.filter { it.callId != action.callId },
                    contactTransferred = null,
                    externalNumberTransferred = null,
                    transfer = null
                ))
            }
            is CallAction.CallActionType.TransferStarted -> {
                // All three transfer actions set the status to Transferring. Each one records a
                // different target field, and none of them clears the fields set by the others.
                store.updateCurrentCall(
                    currentState?.copy(callStatus = CallEventType.Transferring,
                        transfer = Transfer(action.transferType),
                        contactTransferred = action.contactTransferred
                    )
                )
            }
            is CallAction.CallActionType.TransferFailed -> {
                store.updateCurrentCall(
                    currentState?.copy(callStatus = CallEventType.Transferring,
                        transfer = Transfer(action.transferType),
                        teamTransferred = action.teamTransferred
                    )
                )
            }
            is CallAction.CallActionType.TransferInitiated -> {
                store.updateCurrentCall(currentState?.copy(callStatus = CallEventType.Transferring,
                    transfer = Transfer(action.transferType),
                    externalNumberTransferred = action.externalNumberTransferred))
            }
            is CallAction.CallActionType.Reset -> {
                // Transfer details are cleared in the copy before the reset, so the last state
                // written before clearing carries no transfer data.
                resetCallState(currentState?.copy(contactTransferred = null, externalNumberTransferred = null, transfer = null), CallEventType.Disconnected)
            }
            is CallAction.CallActionType.SetTwilioSid -> {
                store.updateCurrentCall(currentState?.copy(twilioSid = action.twilioSid))
            }
            is CallAction.CallActionType.Hangup -> {
                resetCallState(currentState, CallEventType.Hangup)
            }
            is CallAction.CallActionType.Decline -> {
                resetCallState(currentState, CallEventType.Declined)
            }
            is CallAction.CallActionType.RingingTimeout -> {
                resetCallState(currentState, CallEventType.RingingTimeout)
            }
            is CallAction.CallActionType.Error -> {
                if (currentState != null) {
                    // The error code and message are carried into the final status written before
                    // the call is cleared.
                    resetCallState(currentState, CallEventType.Error(action.code, action.message))
                } else {
                    // Without a current call, the error is reported on a placeholder outbound call
                    resetCallState(
                        newCall(
                            callDirection = CallDirection.OUTBOUND,
                            callSource = Source.EXTERNAL,
                            communicationId = "INVALID_CALL_ID",
                            from = "",
                            to = "",
                            callStatus = CallEventType.Error(null, null)
                        ),
                        CallEventType.Error(action.code, action.message)
                    )
                }
            }
            // Connect and Reconnect keep the reconnecting flag in step with the status, so a
            // reconnect is cleared only by a later Connect.
            CallAction.CallActionType.Connect -> {
                store.updateCurrentCall(currentState?.copy(
                        callStatus = CallEventType.Connected,
                        isReconnecting = false)
                )
            }
            CallAction.CallActionType.Reconnect -> store.updateCurrentCall(currentState?.copy(callStatus = CallEventType.Reconnecting, isReconnecting = true))
            is CallAction.CallActionType.VoicemailDropped -> store.updateCurrentCall(currentState?.copy(voicemailDropName = action.voicemailDropName))
        }
    }

    /**
     * Any existing current call is replaced, not merged.
     */
    private suspend fun reduceIncomingCall(action: CallAction.CallActionType.IncomingCall): Call? {
        return store.updateCurrentCall(
            newCall(
                communicationId = action.communicationId,
                callStatus = CallEventType.Ringing,
                callDirection = action.callDirection,
                callSource = action.callSource,
                from = action.from,
                to = action.to
            )
        )
    }

    /**
     * The communication id is kept from the current call. Only the direction, source and parties
     * come from the action.
     */
    private suspend fun reduceConnecting(
        currentState: Call?,
        action: CallAction.CallActionType.Connecting
    ): Call? {
        return store.updateCurrentCall(
            currentState?.copy(
                _communicationId = currentState.communicationId,
                callStatus = CallEventType.Connecting,
                callDirection = action.callDirection,
                callSource = action.callSource,
                from = action.from,
                to = action.to
            )
        )
    }

    /**
     * Unlike an incoming call, an outgoing call starts in Connecting rather than Ringing.
     */
    private suspend fun reduceOutgoingCall(action: CallAction.CallActionType.OutgoingCall): Call? {
        return store.updateCurrentCall(
            newCall(
                communicationId = action.communicationId,
                callStatus = CallEventType.Connecting,
                callDirection = action.callDirection,
                callSource = action.callSource,
                from = action.from,
                to = action.to
            )
        )
    }

    /**
     * A call is pending when it is inbound and Accepted or outbound and Ringing, the point where a
     * Connected answer completes the setup.
     */
    private fun isPendingCall(currentState: Call?) =
        currentState != null && (
                (currentState.callDirection == CallDirection.INBOUND && currentState.callStatus is CallEventType.Accepted) || (currentState.callDirection == CallDirection.OUTBOUND && currentState.callStatus is CallEventType.Ringing)
                )

    /**
     * The store is written twice: once with the terminal status, so observers can see how the call
     * ended, and then with null. The result of the second write is returned.
     */
    private suspend fun resetCallState(
        currentState: Call?,
        newCallStatus: CallEventType,
    ): Call? {
        store.updateCurrentCall(currentState?.copy(callStatus = newCallStatus))
        return store.updateCurrentCall(null)
    }
}
