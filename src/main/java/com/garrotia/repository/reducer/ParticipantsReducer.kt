/*
 * Recomputes the current call's participant list and saves the new call through the store. A
 * Replace action swaps in the whole list, and an Update action swaps in one participant.
 * Replacement goes through mergeParticipants, so incoming data does not overwrite a pending hold
 * change.
 */
package com.garrotia.repository.reducer

import unnamed.CallAction
import unnamed.Participant as CallParticipant
import unnamed.Call
import unnamed.CallStore
import unnamed.Logger
import unnamed.participantActionLogTag

class ParticipantsReducer(private val store: CallStore, private val logger: Logger) :
    Reducer<CallAction.Participants, Call?> {

    fun mergeParticipants(
        oldParticipants: List<CallParticipant>,
        newParticipants: List<CallParticipant>
    ): List<CallParticipant> = newParticipants.map { newParticipant ->
        oldParticipants.firstOrNull {
            // An incoming participant keeps the old hold status only when the same callId has a
            // pending hold whose held flag differs. For example, old held=true and pending with
            // new held=false keeps the old status. Order and membership follow the new list, so
            // participants only in the old list are dropped.
            it.callId == newParticipant.callId &&
                it.holdStatus.isHeld != newParticipant.holdStatus.isHeld &&
                it.holdStatus.isPending
        }?.let { oldParticipant ->
            newParticipant.copy(holdStatus = oldParticipant.holdStatus)
        } ?: newParticipant
    }

    override suspend fun reduce(
        action: CallAction.Participants,
        currentState: Call?
    ): Call? {
        // Without a current call nothing is computed; the error is logged and the store's call is
        // returned unchanged.
        if (currentState == null) {
            logger.error("Action: $action. Current state shouldn't be null", tags = setOf(participantActionLogTag()))
            return store.getCurrentCall()
        }

        val newParticipants = when (action) {
            is CallAction.Participants.Replace ->
                mergeParticipants(
                    oldParticipants = currentState.participants,
                    newParticipants = action.participants
                )

            is CallAction.Participants.Update ->
                currentState.participants.map { old ->
                    if (old.callId == action.participant.callId) action.participant else old
                }
        }

        val updatedState = currentState.copy(participants = newParticipants)

        return store.updateCurrentCall(updatedState)
    }
}
