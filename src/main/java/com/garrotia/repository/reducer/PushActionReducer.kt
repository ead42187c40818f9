/*
 * Folds a pushed call snapshot into the current call. Participants are first replaced through the
 * injected participants reducer, then the listed fields are copied from the push and the result is
 * saved in the store. With no current call it logs an error and returns null without touching the
 * store.
 */
package com.garrotia.repository.reducer

import com.garrotia.entity.callaction.RecordingStatus
import unnamed.CallAction
import unnamed.CallStore
import unnamed.Call
import unnamed.Logger
import unnamed.pushActionLogTag

class PushActionReducer(
    private val store: CallStore,
    private val participantActionReducer: Reducer<CallAction.Participants, Call?>,
    private val logger: Logger
) : Reducer<CallAction.Push, Call?> {

    override suspend fun reduce(action: CallAction.Push, currentState: Call?): Call? =
        if (currentState == null) {
            logger.error("Action: $action. Current state shouldn't be null", tags = setOf(pushActionLogTag()))
            null
        } else {
            val call = action.call
            // NOT_DEFINED_YET in the push leaves the current recording status in place.
            val recordingStatus = if (call.recordingStatus == RecordingStatus.NOT_DEFINED_YET) {
                currentState.recordingStatus
            } else {
                call.recordingStatus
            }
            // The reconnecting flag and transfer are taken from the push as is, including null.
            val isReconnecting = call.isReconnecting
            // A null transfer also clears the three transferred-party fields below; otherwise they
            // are kept from the reduced state.
            val transferState = call.transfer
            // If the participants step returns null, the copy and save are skipped and null is
            // returned. A null or empty twilioSid in the push keeps the current one.
            participantActionReducer.wrap(currentState)
                .reduce(CallAction.Participants.Replace(call.participants))
                ?.let { reducedState ->
                    reducedState.copy(
                        recordingStatus = recordingStatus,
                        isReconnecting = isReconnecting,
                        transfer = transferState,
                        isConference = call.isConference,
                        // Transfer details are only kept while a transfer is in progress
                        contactTransferred = if (transferState == null) null else reducedState.contactTransferred,
                        teamTransferred = if (transferState == null) null else reducedState.teamTransferred,
                        externalNumberTransferred = if (transferState == null) null else reducedState.externalNumberTransferred,
                        viaLine = reducedState.viaLine,
                        callUuid = call.callUuid,
                        twilioSid = call.twilioSid?.takeUnless { it.isEmpty() }
                            ?: currentState.twilioSid,
                    )
                }
                ?.let { store.updateCurrentCall(it) }
        }
}
