package com.garrotia.callaction

import com.garrotia.entity.HoldStatus
import com.garrotia.repository.CallGateway
import unnamed.HoldStatusToggler
import unnamed.InCallDataSource
import unnamed.Logger
import unnamed.Participant
import unnamed.UserRepository
import unnamed.callActionTag
import unnamed.findTransferTarget
import unnamed.on
import unnamed.tagsOf
import unnamed.toFailureException

/**
 * Applies a hold change to the gateway first, then confirms or reverts it from the in-call data
 * source result.
 */
internal class ToggleHoldStatusDelegate(
    private val userRepository: UserRepository,
    private val callGateway: CallGateway,
    private val inCallDataSource: InCallDataSource,
    private val logger: Logger,
) : HoldStatusToggler {
    /**
     * Failures here are only logged and rolled back; the caller is not told.
     */
    override suspend fun toggleHoldStatusForParticipant(participant: Participant, holdStatus: HoldStatus) {
        val participantNewHoldStatus = participant.copy(holdStatus = holdStatus)
        logger.verbose("toggleHoldStatusForParticipant method", tags = tagsOf(callActionTag()))
        // Shown before the hold request completes; on failure the unchanged participant passed in
        // is restored.
        callGateway.updateParticipant(participantNewHoldStatus)
        inCallDataSource.setHoldStatus(participant.callId, putOnHold = holdStatus.isHeld).on(
            onSuccess = {
                callGateway.updateParticipant(
                    participantNewHoldStatus.copy(
                        holdStatus = if (participantNewHoldStatus.holdStatus.isHeld) {
                            // On success the status is reduced to HELD or UNHOLD by its isHeld
                            // flag, so any other requested value is not kept.
                            HoldStatus.HELD
                        } else {
                            HoldStatus.UNHOLD
                        },
                    ),
                )
            },
            onFailure = { failure ->
                logger.error("Error while switching the hold status to $holdStatus, rollback on previous one", failure.toFailureException())
                callGateway.updateParticipant(participant)
            },
        )
    }

    override suspend fun toggleHoldStatus(holdStatus: HoldStatus, onError: suspend (Throwable) -> Unit) {
        // A missing user, participant list or transfer target ends here silently, with no update
        // and no onError call.
        val user = userRepository.getCurrentUser() ?: return
        logger.verbose("toggleHoldStatus method", tags = tagsOf(callActionTag()))
        val participants = callGateway.getParticipants() ?: return
        val newTarget = participants.findTransferTarget(user.userId) ?: return
        val newTargetHoldStatus = newTarget.copy(holdStatus = holdStatus)
        // newTarget keeps the prior status for the rollback.
        callGateway.updateParticipant(newTargetHoldStatus)
        inCallDataSource.setHoldStatus(newTarget.callId, putOnHold = holdStatus.isHeld).on(
            onSuccess = {
                callGateway.updateParticipant(
                    newTargetHoldStatus.copy(
                        holdStatus = if (newTargetHoldStatus.holdStatus.isHeld) {
                            HoldStatus.HELD
                        } else {
                            HoldStatus.UNHOLD
                        },
                    ),
                )
            },
            onFailure = { failure ->
                // Roll back to the participant's previous state before reporting the error
                callGateway.updateParticipant(newTarget)
                onError(failure.error)
            },
        )
    }
}
