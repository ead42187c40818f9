package com.garrotia.core.android.call

import android.app.Activity
import android.os.Bundle
import com.garrotia.entity.TransferType
import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.callaction.store.CallActionType
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AnalyticsCallGateway2
import unnamed.AppScope
import unnamed.CallEventType
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.CallLogger
import unnamed.CallRepository3
import unnamed.CoroutineDispatchers
import unnamed.InCallDataSource
import unnamed.Logger2
import unnamed.NotificationGateway
import unnamed.SessionLifecycleListener
import unnamed.UserRepository
import unnamed.findTransferTarget
import unnamed.onError
import unnamed.onSuccess
import unnamed.toFailureException

class HangupCallDelegate(
  private val callGateway: CallRepository3,
  private val notificationGateway: NotificationGateway,
  private val appScope: AppScope,
  private val dispatchers: CoroutineDispatchers,
  private val monitorGateway: CallLogger,
  private val userRepository: UserRepository,
  private val inCallDataSource: InCallDataSource,
  private val analyticsCallGateway: AnalyticsCallGateway2,
  private val sensorGateway: SessionLifecycleListener,
  private val router: IRouter,
  private val logger: Logger2,
) : CallHangUpHandler {
  override fun hangUpCall(callInvitation: CallInvitation?): Job =
    appScope.launch(dispatchers.io) {
      val currentUser = userRepository.getCurrentUser()
      val currentCall = callGateway.getCurrentCall()
      // With no current call, this logs a warning, resets and closes the in-call screen, and skips
      // the hang-up log.
      if (currentCall == null) {
        monitorGateway.logTypedEvent(
          user = currentUser,
          type = LogType.WARNING,
          event = NON_FATAL_EVENT_NAME,
          properties = mapOf("non_fatal" to HANGUP_WHILE_CALL_IS_NULL)
        )
        onCloseInCall()
        return@launch
      }

      // A ringing call with an invitation is rejected rather than ended, and its notification is
      // dismissed after 3000 ms. A ringing call without an invitation falls through to the
      // end-call branches.
      if (currentCall.callStatus is CallEventType.Ringing && callInvitation != null) {
        notificationGateway.dismissAfter(RINGING_DISMISS_NOTIFICATION_AFTER_MS)
        callGateway.declineIncomingCall(callInvitation)
      } else {
        // In a three-party warm transfer that is not a conference, the owner hangs up only the
        // transfer target's leg. Everyone else ends the whole call.
        if (currentCall.participants.size == 3 &&
          !currentCall.isConference &&
          currentCall.transfer?.type == TransferType.WARM_TRANSFER
        ) {
          val currentUserAsOwner = currentCall.participants.find { participant ->
            userRepository.getCurrentUser()?.userId?.toString() == participant.userId
          }

          if (currentUserAsOwner?.isOwner == true) {
            val currentUser = userRepository.getCurrentUser()
            val target = currentUser?.let { currentCall.findTransferTarget(it.userId) }

            // If either the user or the target is missing, no call is ended here and only the
            // closing log runs.
            if (currentUser != null && target != null) {
              inCallDataSource.endConcurrentCall(currentCall.communicationId, target.callId)
                .onSuccess {
                  analyticsCallGateway.trackWarmTransfer(
                    call = currentCall,
                    callActionType = CallActionType.CONCURRENT_END,
                    transferee = if (target.isTeammate) TransfereeType.TEAMMATE else TransfereeType.EXTERNAL
                  )
                  // The concurrent call is dropped locally only after the server hang-up succeeds.
                  // On failure the exception is logged instead.
                  callGateway.kickSomeoneWarmTransfer(target.callId)
                }
                .onError {
                  logger.logThrowable(it.toFailureException())
                }
            }
          } else {
            callGateway.hangUpCall()
          }
        } else {
          callGateway.hangUpCall()
        }
      }

      monitorGateway.logTypedEvent(
        user = currentUser,
        type = LogType.INFO,
        event = HANG_UP_CALL_ACTION,
        properties = mapOf(
          "call_id" to callInvitation?.callId,
          "call_status" to "${currentCall.callStatus}".split("$").single()
        )
      )
    }

  private suspend fun onCloseInCall() {
    callGateway.warmTransferMerged()
    sensorGateway.onSessionStart()
    router.setResult(Bundle(), Activity.RESULT_OK)
  }

  companion object {
    private const val RINGING_DISMISS_NOTIFICATION_AFTER_MS = 3000
    private const val HANGUP_WHILE_CALL_IS_NULL = "Trying to hangup while call is null"
    private const val HANG_UP_CALL_ACTION = "CALL ACTION | hang up call"
    private const val NON_FATAL_EVENT_NAME = "call_not_fatal_error"
  }
}
