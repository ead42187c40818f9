/*
 * Handles hold and unhold requests coming from the telephony stack: load runs the unhold path and
 * refresh runs the hold path. Each path marks the session pending, then finds the current call,
 * user and transfer target, returning early if any is missing. If the target's status is already
 * pending, the presenter may push a status back to the stack. Otherwise the toggler changes the
 * hold status, and its callback updates the session.
 */
package com.garrotia.service.voice.telecom

import com.garrotia.entity.HoldStatus
import unnamed.CallRepository3
import unnamed.CallSessionStore
import unnamed.HoldStatusPresenter
import unnamed.HoldStatusToggler
import unnamed.Loader
import unnamed.Refreshable4
import unnamed.UserRepository
import unnamed.findTransferTarget

internal class HoldStatusFromTelecomStackInteractor(
    private val presenter: HoldStatusPresenter,
    private val toggleHoldStatusDelegate: HoldStatusToggler,
    private val callGateway: CallRepository3,
    private val userRepository: UserRepository,
    private val callSessionStore: CallSessionStore
) : Loader, Refreshable4 {
    override suspend fun load() = unHoldTriggeredFromTelecomStack()

    override suspend fun refresh() = holdTriggeredFromTelephonyStack()

    suspend fun unHoldTriggeredFromTelecomStack() {
        val currentUser = userRepository.getCurrentUser() ?: return
        // This is stored after the user check but before the call lookup, so a missing call or
        // target leaves UNHOLD_PENDING in the session.
        callSessionStore.updateSession { session -> session.copy(holdStatus = HoldStatus.UNHOLD_PENDING) }
        val call = callGateway.getCurrentCall() ?: return
        // A muted call is unmuted even when no transfer target is found afterwards.
        if (call.isMuted) {
            callGateway.unmuteCall()
            callSessionStore.updateSession { session -> session.copy(isMuted = false) }
        }
        val transferTarget = call.findTransferTarget(currentUser.userId) ?: return

        // A target that is already changing state is not toggled again; if it reports held, the
        // stack is set back to HELD_PENDING.
        if (transferTarget.holdStatus.isPending) {
            if (transferTarget.holdStatus.isHeld) {
                presenter.revertTelephonyStackHoldStatus(HoldStatus.HELD_PENDING)
            }

            return
        }

        if (transferTarget.holdStatus.isHeld) {
            toggleHoldStatusDelegate.toggleHoldStatus(HoldStatus.UNHOLD_PENDING) {
                callSessionStore.updateSession { session -> session.copy(holdStatus = HoldStatus.HELD) }
            }
        }
    }

    suspend fun holdTriggeredFromTelephonyStack() {
        // Unlike the unhold path, the pending status is written before both the call lookup and
        // the user lookup.
        callSessionStore.updateSession { session -> session.copy(holdStatus = HoldStatus.HELD_PENDING) }

        val call = callGateway.getCurrentCall() ?: return
        val currentUser = userRepository.getCurrentUser() ?: return
        val transferTarget = call.findTransferTarget(currentUser.userId) ?: return

        if (transferTarget.holdStatus.isPending) {
            if (!transferTarget.holdStatus.isHeld) {
                presenter.revertTelephonyStackHoldStatus(HoldStatus.UNHOLD_PENDING)
            }

            return
        }

        if (!transferTarget.holdStatus.isHeld) {
            toggleHoldStatusDelegate.toggleHoldStatus(HoldStatus.HELD_PENDING) {
                callGateway.muteCall()
                callSessionStore.updateSession { session -> session.copy(holdStatus = HoldStatus.HELD, isMuted = true) }
            }
        }
    }
}
