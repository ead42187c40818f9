/*
 * Turns call-state events into UI updates: each CallManager method routes an event through the
 * router to listeners of a given type, and most do so inside a coroutine launched on appScope.
 * Transfer and disconnect events also work out whether the ongoing-call notification should stay,
 * and pass that flag to their listeners. The notification display is used only to cancel
 * notifications. stopConnectionService, displayWarTransferRinging, dispatchWarmTransferHangUp and
 * displayLineUpdated dispatch directly on the caller's thread and return no Job.
 */
package com.garrotia.callstate

import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.Call
import unnamed.CallEndedListener
import unnamed.CallTransferListener
import unnamed.CallListener
import unnamed.CallManager
import unnamed.CallNotificationDisplay
import unnamed.CallViewDelegate
import unnamed.InCallViewContract
import unnamed.MotionListener
import unnamed.TelecomSessionListener
import unnamed.TeamOfTeammates
import unnamed.Teammate
import unnamed.WarmTransferListener

internal class CallStatePresenter(
    private val router: IRouter,
    private val appScope: AppScope,
    private val pushNotificationView: CallNotificationDisplay,
) : CallManager {

    /**
     * True only for external-source calls that have connected, unless the call is an inbound warm
     * transfer with exactly three participants of whom exactly two are teammates. Example: an
     * external, connected, inbound warm transfer with 3 participants and 2 teammates gives false;
     * the same call with 2 participants gives true.
     */
    private fun Call.shouldShowOngoingNotification(): Boolean {
        val isWarmTransfer = transfer?.type == TransferType.WARM_TRANSFER
        val isInbound = callDirection == CallDirection.INBOUND
        // Three participants is read as the transfer target still ringing, so a fourth participant
        // ends the exception.
        val isTargetNumberRinging = participants.size == 3
        val isBetweenTeammates = participants.count { it.isTeammate } == 2
        // A connectedStartTime of zero or below means the call never connected, so no ongoing
        // notification is kept.
        return callSource == Source.EXTERNAL && connectedStartTime > 0 && !(isWarmTransfer && isInbound && isTargetNumberRinging && isBetweenTeammates)
    }

    /**
     * Launched methods return the coroutine's Job. Within it, the dispatches run in order, so
     * InCallViewContract hears of the answer before CallViewDelegate changes its view.
     */
    override fun displayConferenceConnectedState() = appScope.launch {
        router.dispatch<InCallViewContract> { it.onCallAnswered() }
        router.dispatch<CallViewDelegate> { it.showConferenceConnected() }
    }

    override fun removeOnGoingNotification() = appScope.launch {
        pushNotificationView.cancelOngoingCallNotification()
    }

    /**
     * The three displayTransferredState overloads differ only in the target passed on. Each
     * computes the notification flag from the call when its coroutine runs.
     */
    override fun displayTransferredState(team: TeamOfTeammates, call: Call) = appScope.launch {
        router.dispatch<CallTransferListener> { it.onTransferredToTeam(call.shouldShowOngoingNotification(), call, team) }
        router.dispatch<CallViewDelegate> { it.showTransferred() }
    }

    override fun stopConnectionService() {
        // Uses callViewDelegateByType with a receiver lambda rather than dispatch, and runs at
        // once instead of in a coroutine.
        router.callViewDelegateByType<TelecomSessionListener> { onEndCall() }
    }

    override fun displayCall(newState: Call) = appScope.launch {
        router.dispatch<InCallViewContract> { it.onCallUpdated(newState) }
    }

    override fun displayTransferredState(phoneNumber: String, call: Call) = appScope.launch {
        router.dispatch<CallTransferListener> { it.onTransferredToPhoneNumber(call.shouldShowOngoingNotification(), call, phoneNumber) }
        router.dispatch<CallViewDelegate> { it.showTransferred() }
    }

    override fun displayWarmTransferredState(participantName: String) = appScope.launch {
        router.dispatch<WarmTransferListener> { it.displayWarmTransferState(participantName) }
    }

    override fun removeIncomingInviteNotification() = appScope.launch {
        pushNotificationView.cancelNotification(3000)
    }

    /**
     * Dispatches synchronously and returns Unit, unlike displayCall, which launches.
     */
    override fun displayWarTransferRinging(newState: Call) {
        router.dispatch<InCallViewContract> { it.displayWarmTransferRinging(newState) }
    }

    override fun displayCallParticipantsUpdated(newState: Call) = appScope.launch {
        router.dispatch<CallListener> { it.onCallParticipantsUpdated(newState) }
    }

    /**
     * Listeners are told in a fixed order: first CallEndedListener with the notification flag,
     * then the view shows the disconnected state, and last MotionListener is stopped.
     */
    override fun displayDisconnectedState(call: Call) = appScope.launch {
        router.dispatch<CallEndedListener> { it.onCallEnded(call.shouldShowOngoingNotification(), call) }
        router.dispatch<CallViewDelegate> { it.showDisconnected() }
        router.dispatch<MotionListener> { it.onStop() }
    }

    override fun displayTransferredState(teammate: Teammate, call: Call) = appScope.launch {
        router.dispatch<CallTransferListener> { it.onTransferredToTeammate(call.shouldShowOngoingNotification(), call, teammate) }
        router.dispatch<CallViewDelegate> { it.showTransferred() }
    }

    override fun displayAcceptedState() = appScope.launch {
        router.dispatch<InCallViewContract> { it.onCallAccepted() }
    }

    /**
     * The userId is passed through unchanged. No coroutine is launched, so listeners run before
     * this method returns.
     */
    override fun dispatchWarmTransferHangUp(newState: Call, userId: Int) {
        router.dispatch<WarmTransferListener> { it.dispatchWarmTransferHangUp(newState, userId) }
    }

    override fun displayInternalCallConnectedState() = appScope.launch {
        router.dispatch<InCallViewContract> { it.onCallAnswered() }
        router.dispatch<CallViewDelegate> { it.showInternalCallConnected() }
    }

    override fun displayConnectedState() = appScope.launch {
        router.dispatch<InCallViewContract> { it.onCallStarted() }
        router.dispatch<CallViewDelegate> { it.showConnected() }
    }

    override fun displayExternalOutboundRingingState() = appScope.launch {
        router.dispatch<InCallViewContract> { it.onCallRinging() }
    }

    override fun displayBackToClient() = appScope.launch {
        router.dispatch<InCallViewContract> { it.displayBackToClient() }
    }

    /**
     * Like the other non-launched methods, this depends on the caller's thread for any thread
     * needs of InCallViewContract.
     */
    override fun displayLineUpdated(call: Call) {
        router.dispatch<InCallViewContract> { it.displayLineUpdated(call) }
    }

    override fun displayErrorState() = appScope.launch {
        router.dispatch<InCallViewContract> { it.displayErrorState() }
        router.dispatch<CallViewDelegate> { it.showError() }
    }

}
