/*
 * Puts a call participant on hold or takes them off hold in three steps: it writes the requested
 * status to the call repository first, asks the in-call data source to apply it, then confirms or
 * rolls back. One entry point takes the participant directly. The other finds it as the transfer
 * target of the current user's current call. On failure the untouched original participant is
 * written back.
 */
package com.garrotia.callaction

import com.garrotia.entity.HoldStatus
import unnamed.CallRepository3
import unnamed.HoldStatusToggler
import unnamed.InCallDataSource
import unnamed.LogTags
import unnamed.Logger
import unnamed.Participant
import unnamed.UserRepository
import unnamed.findTransferTarget
import unnamed.onError
import unnamed.onSuccess
import unnamed.toFailureException

internal class ToggleHoldStatusDelegate(
    private val userRepository: UserRepository,
    private val callGateway: CallRepository3,
    private val inCallDataSource: InCallDataSource,
    private val logger: Logger,
) : HoldStatusToggler {
    override suspend fun toggleHoldStatusForParticipant(participant: Participant, holdStatus: HoldStatus) {
        // The original participant is kept unchanged so the error path can restore it.
        val participantNewHoldStatus = participant.copy(holdStatus = holdStatus)
        logger.verbose("toggleHoldStatusForParticipant method", tags = setOf(LogTags.callAction()))
        callGateway.updateParticipant(participantNewHoldStatus)
        inCallDataSource.setHold(participant.callId, hold = holdStatus.isHeld).onSuccess {
                // On success the status is written again, reduced to HELD when isHeld is true and
                // UNHOLD otherwise, so any requested value ends as one of these two.
                callGateway.updateParticipant(
                    participantNewHoldStatus.copy(
                        holdStatus = if (participantNewHoldStatus.holdStatus.isHeld) {
                            HoldStatus.HELD
                        } else {
                            HoldStatus.UNHOLD
                        },
                    ),
                )
            }.onError { failure ->
                logger.error("Error while switching the hold status to $holdStatus, rollback on previous one", failure.toFailureException())
                // This undoes the write made before setHold; the failure is only logged, and the
                // caller is not told.
                callGateway.updateParticipant(participant)
            }
    }

    override suspend fun toggleHoldStatus(holdStatus: HoldStatus, onError: suspend (Throwable) -> Unit) {
        // A null user, call or target ends the method with nothing updated and without calling
        // onError.
        val user = userRepository.getCurrentUser() ?: return
        logger.verbose("toggleHoldStatus method", tags = setOf(LogTags.callAction()))
        val participants = callGateway.getCurrentCall() ?: return
        val newTarget = participants.findTransferTarget(user.userId) ?: return
        val newTargetHoldStatus = newTarget.copy(holdStatus = holdStatus)
        callGateway.updateParticipant(newTargetHoldStatus)
        inCallDataSource.setHold(newTarget.callId, hold = holdStatus.isHeld).onSuccess {
                callGateway.updateParticipant(
                    newTargetHoldStatus.copy(
                        holdStatus = if (newTargetHoldStatus.holdStatus.isHeld) {
                            HoldStatus.HELD
                        } else {
                            HoldStatus.UNHOLD
                        },
                    ),
                )
            }.onError { failure ->
                // Roll back to the participant's previous state before reporting the error
                callGateway.updateParticipant(newTarget)
                // The caller's callback runs only after the rollback write, and it receives the
                // failure's error.
                onError(failure.error)
            }
    }
}
