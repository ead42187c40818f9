package com.garrotia.incall.incallfragment

import com.garrotia.entity.Source
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.Call
import unnamed.CallEventType
import unnamed.CallSessionStore
import unnamed.InCallState
import unnamed.UiHandler
import unnamed.UserRepository
import unnamed.findTransferTarget

class InCallStateManager(
  private val applicationScope: AppScope,
  private val userRepository: UserRepository,
  callSessionRepository: CallSessionStore,
) : UiHandler {
  private var currentState: InCallState? = null
  private val mutableState = MutableStateFlow<InCallState?>(null)

  /**
   * currentState is written only inside this combine, so getCurrentState returns null or stale
   * data unless the flow is being collected.
   */
  private val combinedState =
    combine(mutableState, callSessionRepository.getState()) { state, callSession ->
      currentState =
        if (callSession == null) {
          state
        } else {
          val updatedCall = computeUpdatedCallSource(callSession.call)
          // A null state stays null even when a call session exists. The session holds no line
          // or timeline event, so the state keeps its own; the timer starts when the call connected.
          state?.copy(
            call = updatedCall,
            bluetoothState = callSession.bluetoothDevice,
            audioOutput = callSession.output,
            holdStatus = callSession.holdStatus,
            isMute = callSession.isMuted,
            isReconnecting = callSession.call.callStatus == CallEventType.Reconnecting,
            startTime = callSession.call.connectedStartTime.takeIf { it > 0 },
          )
        }
      currentState
    }

  override fun getCurrentState() = currentState

  override fun getStateFlow() = combinedState

  override fun initInCallState(state: InCallState) {
    // The state is set right away, so an updateState made right after this sees it.
    mutableState.value = state
  }

  override fun updateState(update: (InCallState?) -> InCallState?) = mutableState.update(update)

  override fun onCancelled() {
    mutableState.value = null
  }

  // Marks a non-conference call as internal or external depending on the participant matched for the current user.
  private suspend fun computeUpdatedCallSource(call: Call?): Call? {
    // Without a user the call source is left unchanged.
    val retrievedUser = userRepository.getCurrentUser() ?: return call
    return if (call != null && call.isConference.not()) {
      val transferTarget = call.findTransferTarget(retrievedUser.userId)
      when {
        transferTarget == null -> {
          call
        }

        // A matched participant without a userId is treated as external.
        transferTarget.userId == null -> {
          call.copy(callSource = Source.EXTERNAL)
        }

        else -> {
          call.copy(callSource = Source.INTERNAL)
        }
      }
    } else {
      call
    }
  }
}
