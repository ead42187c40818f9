/*
 * Handles a tap on a participant's callback action in call detail by choosing one of four
 * outcomes, recording the call id for analytics where a call is placed or reported. If the user is
 * already in a call, it only emits a Unit on stateFlow. Otherwise it reports the call id when
 * there is no participant, calls fetchTeammate for a Teammate, or calls updatePhoneNumber for any
 * other participant that has a number. stateFlow is the only state, and it is shared with
 * observers.
 */
package com.garrotia.calldetail.delegate

import kotlinx.coroutines.channels.BufferOverflow
import unnamed.CallIdNotifier
import unnamed.CallStatusChecker
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow as MutableSharedStream
import unnamed.ParticipantClickCallback
import unnamed.ParticipantViewState
import unnamed.PhoneNumberUpdater
import unnamed.SharedFlowFactory
import unnamed.Teammate
import unnamed.TeammateDataSource
import unnamed.TrackCallInitializedWithCallId

internal class CallBackDelegateImpl(
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val callbackFromCallUseCase: CallIdNotifier,
    private val placeOutboundCallToTeammateUseCase: TeammateDataSource,
    private val placeOutboundCallToNumberUseCase: PhoneNumberUpdater,
    private val trackCallInitializedWithCallId: TrackCallInitializedWithCallId,
) : ParticipantClickCallback {

    /**
     * One extra buffer slot with DROP_OLDEST means emit is not expected to suspend; if a collector
     * lags, a newer signal replaces the pending one.
     */
    private val mutableCallbackFlow: MutableSharedStream<Unit> =
        SharedFlowFactory.create<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val stateFlow: SharedFlow<Unit> = mutableCallbackFlow

    /**
     * Branches are checked in order and each one ends the call; for example, a non-Teammate
     * participant whose phoneNumber is null returns without placing or tracking anything.
     */
    override suspend fun onCallbackFromParticipantClicked(callId: Long, participantViewState: ParticipantViewState?) {
        // The user is already on a call: only notify observers, place no new call
        if (userAlreadyInCallUseCase.isUserAlreadyInCall()) {
            mutableCallbackFlow.emit(Unit)
            return
        }
        if (participantViewState == null) {
            callbackFromCallUseCase.reportCallId(callId)
            trackCallInitializedWithCallId.trackCallInitializedWithCallId(callId, null)
            return
        }
        if (participantViewState.people is Teammate) {
            val teammateSource = (participantViewState.people as? Teammate) ?: return
            placeOutboundCallToTeammateUseCase.fetchTeammate(teammateSource.teammateId)
            trackCallInitializedWithCallId.trackCallInitializedWithCallId(callId, null)
        } else {
            // A missing number ends the call silently, so no tracking event is sent for this case.
            val phoneNumber = participantViewState.phoneNumber ?: return
            placeOutboundCallToNumberUseCase.updatePhoneNumber(phoneNumber)
            // Only this branch passes the phone number to tracking; the other tracking branches
            // pass null.
            trackCallInitializedWithCallId.trackCallInitializedWithCallId(callId, phoneNumber)
        }
    }
}
