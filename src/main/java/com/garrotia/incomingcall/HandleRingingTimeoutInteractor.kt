/*
 * After a fixed wait, times out a call that is still ringing for the given call id: it flushes the
 * log service, marks the call as timed out and shows the timeout. A failed participant lookup is
 * only logged.
 */
package com.garrotia.incomingcall

import kotlinx.coroutines.delay
import unnamed.CallEventType
import unnamed.CallRepository3
import unnamed.CallResultSource
import unnamed.Logger2
import unnamed.ApiResult
import unnamed.RingingTimeoutView
import unnamed.SuspendingLogService
import unnamed.UserRepository
import unnamed.toFailureException

class HandleRingingTimeoutInteractor(
    private val userRepository: UserRepository,
    private val callGateway: CallRepository3,
    private val presenter: RingingTimeoutView,
    private val monitorGateway: SuspendingLogService,
    private val logger: Logger2,
) : CallResultSource {

    override suspend fun startCountDown(callId: String) {
        val user = userRepository.getCurrentUser() ?: return

        // Waits 605,000 ms; cancelling the calling coroutine during this wait stops the whole
        // flow.
        delay(605_000)

        val call = callGateway.getCurrentCall() ?: return
        val currentCall = callGateway.getCurrentCall()
        // Any status other than Ringing after the wait aborts.
        if (currentCall?.callStatus !is CallEventType.Ringing) return

        when (val result = callGateway.fetchCallParticipant(call, user.userId)) {
            is ApiResult.Success -> {
                // Ignores a timer for a call id that no longer matches the fetched participant.
                if (callId != result.value.callId) return
                monitorGateway.flush()
                callGateway.onCallRingingTimeout()
                presenter.displayRingingTimeout()
            }

            is ApiResult.Failure -> {
                logger.logThrowable(result.toFailureException())
            }
        }
    }

    companion object
}
