/*
 * Exposes the UiHandler's in-call state as use-case operations: initialize builds the first
 * InCallState for the current user, and the toggle and update methods rewrite it through
 * updateState. Each update keeps a null state null, so updates made before initialize change
 * nothing.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import kotlinx.coroutines.flow.Flow
import unnamed.Call
import unnamed.CallInvitation
import unnamed.InCallState
import unnamed.InCallStateUseCase
import unnamed.UiHandler
import unnamed.UserRepository

class InCallStateInteractor(
  private val callStateManager: UiHandler,
  private val userRepository: UserRepository,
) : InCallStateUseCase {
  override fun toggleMoreLess() {
    callStateManager.updateState { state ->
      state?.let { currentState -> currentState.copy(isControlsExpanded = !currentState.isControlsExpanded) }
    }
  }

  override fun observeState(): Flow<InCallState?> = callStateManager.getStateFlow()

  override suspend fun updateStatus(
    newCallStatus: InCallViewStatus,
    transferredBy: String?,
  ) {
    callStateManager.updateState { state ->
      state?.copy(status = newCallStatus, transferredBy = transferredBy)
    }
  }

  override suspend fun updateTimezone(timezone: String) {
    callStateManager.updateState { state -> state?.copy(timezone = timezone) }
  }

  override suspend fun initialize(
    call: Call?,
    callInvitation: CallInvitation?,
  ) {
    // With no current user, no state is created and the handler keeps whatever it held.
    val retrievedUser = userRepository.getCurrentUser() ?: return
    // Only when both a call and an invitation are given does the call start as incoming; any other
    // mix, including both null, starts as outbound ringing.
    if (call != null && callInvitation != null) {
      callStateManager.initInCallState(
        InCallState(call, InCallViewStatus.INCOMING_RINGING, callInvitation, retrievedUser),
      )
    } else {
      callStateManager.initInCallState(
        InCallState(call, InCallViewStatus.OUTBOUND_RINGING, callInvitation, retrievedUser),
      )
    }
  }
}
