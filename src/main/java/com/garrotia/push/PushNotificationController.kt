/*
 * Routes push-derived events to the use cases that handle them, choosing the coroutine scope and
 * dispatcher each one runs on. Messages are launched on the application scope with the io
 * dispatcher, and call items go straight to the informative handler. Call invitations are dropped
 * while the session is locked; otherwise a ringing countdown and the call preparation start as two
 * separate jobs. Call preparation and error cancellation both run on a private single-thread
 * scope, so they never run in parallel with each other. Token registration first fetches an
 * authorization value and registers the push token only when that fetch succeeds.
 */
package com.garrotia.push

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.AppScope
import unnamed.Call3
import unnamed.CallInvitation
import unnamed.CallNotificationHandler
import unnamed.CallResultSource
import unnamed.DeviceInfoStore
import unnamed.EventSink
import unnamed.IncomingCallHandler
import unnamed.InformativeNotificationReceivedUseCase
import unnamed.IntegrationSink
import unnamed.Logger2
import unnamed.MessageReceivedUseCase
import unnamed.MetadataSink
import unnamed.PushMessage
import unnamed.SessionController2
import unnamed.toFailureException
import unnamed.warningWithDefaults
import unnamed.errorWithDefaults

class PushNotificationController(
    private val messageReceivedUseCase: MessageReceivedUseCase,
    private val sessionController: SessionController2,
    private val handleRingingTimeoutUseCase: CallResultSource,
    private val prepareIncomingCallUseCase: IncomingCallHandler,
    private val canceledIncomingCallUseCase: MetadataSink,
    private val appScope: AppScope,
    private val dispatchers: DeviceInfoStore,
    private val logger: Logger2,
    private val getCallAuthorizationTokenUseCase: IntegrationSink,
    private val registerForInboundCallUseCase: EventSink,
    private val informativeNotificationReceivedUseCase: InformativeNotificationReceivedUseCase
) : CallNotificationHandler {

    /**
     * One dedicated thread backs this scope, and the SupervisorJob keeps a failed child from
     * cancelling the other jobs launched here.
     */
    private val executorScope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher() + SupervisorJob())

    override suspend fun onCallItem(callItem: Call3) {
        informativeNotificationReceivedUseCase.onCallItemReceived(callItem)
    }

    /**
     * The returned Job lets callers wait for or cancel the notification work.
     */
    override fun createMessageNotification(message: PushMessage) = appScope.launch(dispatchers.io) {
        messageReceivedUseCase.onNewMessageReceived(message)
    }

    override fun createCallNotifications(
        callInvitation: CallInvitation,
        twilioCallInvite: CallInvitation?
    ): List<Job> = if (sessionController.isSessionLocked()) {
        logger.warningWithDefaults("Call received while on restricted screen")
        listOf()
    } else {
        listOf(
            appScope.launch {
                handleRingingTimeoutUseCase.startCountDown(callInvitation.callId)
            },
            executorScope.launch {
                prepareIncomingCallUseCase.prepareIncomingCall(
                    callInvitation = callInvitation,
                    twilioCallInvite = twilioCallInvite
                )
            }
        )
    }

    override fun createErrorNotification(
        callUuid: String,
        codeError: Int?,
        errorMessage: String?
    ): Job {
        // This shares the single-thread scope with call preparation, so a cancellation cannot run
        // at the same time as preparing the call.
        return executorScope.launch {
            canceledIncomingCallUseCase.cancelIncomingCall(
                callUuid = callUuid,
                codeError = codeError,
                errorMessage = errorMessage
            )
        }
    }

    override suspend fun registerPushToken(pushToken: String) {
        withContext(dispatchers.io) {
            val result = getCallAuthorizationTokenUseCase.getUserId()

            // The value of a successful result is passed on as the call authorization token; an
            // error result is only logged and nothing is registered.
            if (result is ApiResult.ApiSuccess) {
                val authorizationToken = result.value
                registerForInboundCallUseCase.registerPushToken(
                    callAuthorizationToken = authorizationToken,
                    pushToken = pushToken
                )
            }

            if (result is ApiResult.ApiError) {
                logger.errorWithDefaults(
                    msg = "Failed to register for inbound call with new push token",
                    throwable = result.toFailureException()
                )
            }
        }
    }
}
