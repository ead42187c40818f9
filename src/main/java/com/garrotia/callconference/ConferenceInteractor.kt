/*
 * Coordinates a conference call's participants. It adds contact details to the current call's
 * participant list before handing it to the presenter, moves one participant's hold state through
 * a pending status, and removes a participant's call leg. Each operation reads the current call
 * from the call gateway when it runs and returns quietly when there is no call or no matching
 * participant. The hold and kick work runs on the default dispatcher and reports analytics before
 * handing off the actual change.
 */
package com.garrotia.callconference

import com.garrotia.entity.FailureReason
import com.garrotia.entity.HoldStatus
import java.util.NoSuchElementException
import kotlinx.coroutines.withContext
import unnamed.AnalyticsCallGateway
import unnamed.CallRepository3
import unnamed.ConferenceCallControls
import unnamed.ConferenceParticipantActions
import unnamed.ConferencePresenter
import unnamed.ConferenceRequests
import unnamed.ContactRepository
import unnamed.CoroutineDispatchers
import unnamed.HoldStatusToggler
import unnamed.InCallDataSource
import unnamed.Logger
import unnamed.ApiResult
import unnamed.PeopleSearchRepository
import unnamed.UserRepository

class ConferenceInteractor(
    private val callGateway: CallRepository3,
    private val presenter: ConferencePresenter,
    private val contactRepository: ContactRepository,
    private val peopleDataSource: PeopleSearchRepository,
    private val userRepository: UserRepository,
    private val inCallDataSource: InCallDataSource,
    private val toggleHoldDelegate: HoldStatusToggler,
    private val analyticsGateway: AnalyticsCallGateway,
    private val logger: Logger,
    private val dispatchers: CoroutineDispatchers,
) : ConferenceParticipantActions, ConferenceCallControls, ConferenceRequests {

    override suspend fun getConferenceParticipant() {
        val currentUser = userRepository.getCurrentUser() ?: return

        val participants = callGateway.getCurrentCall()?.participants
        if (participants == null) {
            logger.error("Try to start a conference but participant List is null or Call is null")
            return
        }

        // Each participant is looked up by userId first, then by a non-blank contact number. The
        // order of these checks decides which source supplies the details, and a participant with
        // neither gets a FORMAT failure. Lookups run one after another, not in parallel.
        val updatedParticipants = participants.map { participant ->
            val searchResult = if (participant.userId != null) {
                // checkNotNull guards a second read of userId, which the outer condition already
                // saw as non-null.
                contactRepository.getTeammateByTeammateId(checkNotNull(participant.userId?.toString()))
            } else if (!participant.contactNumber.isBlank()) {
                peopleDataSource.searchByPhoneNumber(participant.contactNumber)
            } else {
                ApiResult.Failure(
                    NoSuchElementException(),
                    "Participant has neither userId or phone number",
                    FailureReason.FORMAT
                )
            }

            when (searchResult) {
                is ApiResult.Success -> {
                    val participantInfo = searchResult.value
                    participant.copy(
                        picture = participantInfo.avatar,
                        firstName = participantInfo.firstName,
                        lastName = participantInfo.lastName,
                        fullName = participantInfo.name,
                        normalizedPhoneNumber = participantInfo.phoneNumber
                    )
                }
                is ApiResult.Failure -> {
                    // Lookup failed: keep the participant but clear its full name
                    participant.copy(fullName = null)
                }
            }
        }

        presenter.showParticipants(updatedParticipants, currentUser.userId)
    }

    override suspend fun toggleParticipantHoldStatus(participantId: String) = withContext(dispatchers.default) {
        val call = callGateway.getCurrentCall() ?: return@withContext
        val participant = call.participants?.find { it.callId == participantId } ?: return@withContext
        // A pending status means a toggle is already in progress, so a second request is dropped
        // rather than queued.
        if (participant.holdStatus.isPending) return@withContext

        // A held participant moves to UNHOLD_PENDING. Any participant that is not held moves to
        // HELD_PENDING.
        val newHoldStatus = if (participant.holdStatus.isHeld) {
            HoldStatus.UNHOLD_PENDING
        } else {
            HoldStatus.HELD_PENDING
        }
        // Only putting a participant on hold is tracked, not releasing them.
        if (newHoldStatus == HoldStatus.HELD_PENDING) analyticsGateway.trackConferenceHoldParticipant(call, participant.isTeammate)

        toggleHoldDelegate.toggleHoldStatusForParticipant(participant, newHoldStatus)
    }

    override suspend fun kickParticipant(participantId: String) {
        withContext(dispatchers.default) {
            val call = callGateway.getCurrentCall()
            val callId = call?.communicationId
            if (call != null && callId != null) {
                // Analytics is recorded before the kick is attempted, so it is recorded even when
                // the kick returns null.
                analyticsGateway.trackConferenceHangupParticipant(call, call.participants, participantId)
                // A non-null kick result counts as success and skips the refresh. A null result
                // falls through to the error log and participant refresh, the same as a missing
                // call or call id.
                if (inCallDataSource.kickCallLeg(callId, participantId) != null) {
                    return@withContext
                }
            }

            logger.error("Impossible to kick someone from a call without the call id")
            presenter.refreshParticipants()
        }
    }
}
