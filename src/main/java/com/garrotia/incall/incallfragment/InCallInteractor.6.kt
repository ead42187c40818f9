package com.garrotia.incall.incallfragment

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.reference.LineId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AnalyticsCallGateway2
import unnamed.ApiCallExecutor
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.AppScope
import unnamed.AudioGateway
import unnamed.Call4
import unnamed.CallHandler
import unnamed.CallHandler2
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.CallInvitationHandler
import unnamed.CallNotificationActions
import unnamed.CallRepository4
import unnamed.CallServiceController2
import unnamed.CallState
import unnamed.ContactIdentifier
import unnamed.ContactRepository3
import unnamed.DataCleaner
import unnamed.DragListener2
import unnamed.EventFlow
import unnamed.FeatureFlagChecker
import unnamed.GsmSetupListener
import unnamed.HoldController
import unnamed.HoldStatusToggler
import unnamed.InCallActionHandler
import unnamed.InCallCommandHandler
import unnamed.InCallController
import unnamed.InCallDataProvider
import unnamed.InCallDefinition
import unnamed.InCallDelegate
import unnamed.InCallEventHandler
import unnamed.InCallInfoProvider
import unnamed.InCallRequestHandler
import unnamed.InCallSessionHandler
import unnamed.InCallStateProvider
import unnamed.InCallStatusObserver
import unnamed.InCallUpdateListener
import unnamed.InboundRecordingPolicy
import unnamed.LifecycleCallbacks2
import unnamed.Logger2
import unnamed.NotificationGateway
import unnamed.OutboundCallService
import unnamed.PhoneNumberValidator
import unnamed.Refreshable6
import unnamed.SessionLifecycleListener
import unnamed.TelecomCallHandler
import unnamed.UiHandler
import unnamed.UserRepository2
import unnamed.ValueEmitter
import unnamed.VoicemailRepository
import unnamed.toFailureException

/**
 * Starts outbound calls, resolves who transferred a call and watches call state to look up the
 * other party for an invitation.
 */
internal class InCallInteractor(
    private val analyticsTracker2: AnalyticsCallGateway2,
    private val analyticsTracker: UserRepository2,
    private val lineRepository: ContactRepository3,
    private val presenter: UiHandler,
    private val audioManager: AudioGateway,
    private val holdController: HoldController,
    private val phoneNumberFormatter: PhoneNumberValidator,
    private val analyticsTracker3: NotificationGateway,
    private val holdStatusToggler: HoldStatusToggler,
    private val recordingPolicy: InboundRecordingPolicy,
    private val contactIdentifier: ContactIdentifier,
    private val audioController: SessionLifecycleListener,
    private val telecomCallHandler: TelecomCallHandler,
    private val coroutineScope: AppScope,
    private val logger: Logger2,
    private val callbackHolder: ValueEmitter,
    private val callServiceController: CallServiceController2,
    private val callStateFlow: EventFlow<CallState>,
    private val lifecycleCallbacks: LifecycleCallbacks2,
) : InCallActionHandler,
    OutboundCallService,
    CallInvitationHandler,
    CallHangUpHandler,
    InCallController,
    InCallCommandHandler,
    CallRepository4,
    DataCleaner,
    DragListener2,
    ToggleRecordingStatusUseCase,
    InCallEventHandler,
    InCallStateProvider,
    CallHandler2,
    CallHandler,
    InCallPermissionUseCase,
    ApiCallExecutor,
    FeatureFlagChecker,
    InCallSessionHandler,
    InCallUpdateListener,
    InCallDataProvider,
    Refreshable6,
    VoicemailRepository,
    InCallRequestHandler,
    CallNotificationActions,
    InCallStatusObserver,
    InCallInfoProvider,
    InCallDelegate,
    GsmSetupListener {

    companion object {
        fun getDefinition(): InCallDefinition = definition
    }

    // Internal calls always use the default line. With no default line, no call token is
    // requested.
    override suspend fun startInternalOutboundCall(teammateId: String): StartOutboundCallResult {
        val line = lineRepository.getDefaultLine()
            ?: return StartOutboundCallResult.ERROR_NO_LINE

        return when (val tokenResult = lineRepository.getCallToken(false)) {
            is ApiError -> {
                logger.logThrowable(tokenResult.toFailureException())
                StartOutboundCallResult.ERROR_NO_CALL_TOKEN
            }

            is ApiSuccess -> {
                val callToken = tokenResult.value
                analyticsTracker2.onInternalCallStarted(
                    callToken,
                    line.phoneNumber,
                    teammateId,
                )
                // Reached only on success. On a missing line or token, no people event is emitted
                // and the lifecycle callbacks are not registered.
                updatePeopleEvent(CallState.TeammateId(teammateId))
                audioController.register(lifecycleCallbacks)
                StartOutboundCallResult.SUCCESS
            }
        }
    }

    override suspend fun startExternalOutboundCall(
        formattedPhoneNumber: String,
        lineId: LineId?,
        callbackNotificationId: Int?,
    ): StartOutboundCallResult {

        // The number gets a leading plus before E.164 validation, but the error log shows the
        // number as the caller passed it.
        val plusAddedFormattedPhoneNumber = formattedPhoneNumber.ensurePlusPrefix()

        val e164FormatPhoneNumber = when (val phoneNumberToE164 = phoneNumberFormatter.getValidPhoneNumberToE164(plusAddedFormattedPhoneNumber)) {
            is ApiSuccess -> phoneNumberToE164.value
            is ApiError -> {
                logger.error("The phone number $formattedPhoneNumber is not valid", phoneNumberToE164.toFailureException())
                // An invalid number also cancels the callback notification, so it does not outlive
                // a call that can never start.
                callbackNotificationId?.let {
                    analyticsTracker3.cancel(it, 124455)
                }
                return StartOutboundCallResult.ERROR_UNAUTHORIZED_PHONE_NUMBER
            }
        }

        // An explicit line id is tried first. If it is null or finds no line, the default line is
        // used, and only when both are missing does the call fail.
        val line = lineId
            ?.let { lineRepository.getLine(it) }
            ?: lineRepository.getDefaultLine()

        if (line == null) {
            return StartOutboundCallResult.ERROR_NO_LINE
        }

        // The line is stored before the token is fetched, so it stays in the state even when the
        // token request fails.
        callbackHolder.update { state -> state.copy(line = line) }

        val callToken = when (val tokenResult = lineRepository.getCallToken(false)) {
            is ApiSuccess -> tokenResult.value
            is ApiError -> {
                logger.logThrowable(tokenResult.toFailureException())
                return StartOutboundCallResult.ERROR_NO_CALL_TOKEN
            }
        }

        // The notification is cancelled only once a token is in hand. A missing line or token
        // leaves it in place.
        callbackNotificationId?.let {
            analyticsTracker3.cancel(it, 124455)
        }

        analyticsTracker2.onExternalCallStarted(
            callToken,
            line.phoneNumber,
            e164FormatPhoneNumber,
        )

        val peopleEventUpdate = CallState.PhoneNumber(e164FormatPhoneNumber)
        updatePeopleEvent(peopleEventUpdate)
        audioController.register(lifecycleCallbacks)
        return StartOutboundCallResult.SUCCESS
    }

    override suspend fun getTransferBy(call: Call4) {
        // Without a transfer there is nothing to look up. On an API error, transferredBy keeps its
        // earlier value.
        val currentTransfer = call.transfer ?: return

        when (val result = analyticsTracker.getTeammateById(currentTransfer.transferrerId.toString())) {
            is ApiSuccess -> callbackHolder.update { state -> state.copy(transferredBy = result.value) }
            is ApiError -> {
                logger.logThrowable(result.toFailureException())
            }
        }
    }

    override suspend fun startContactFlowCollector(call: Call4, callInvitation: CallInvitation) {
        // Reset before collecting, so this call's collector starts fresh rather than from what an
        // earlier call emitted.
        callStateFlow.reset()
        // Repeats of the same number or teammate are skipped, so each distinct value triggers one
        // lookup. launchIn returns at once and collection runs in coroutineScope.
        callStateFlow
            .distinctUntilChanged()
            .onEach { callState ->
                when (callState) {
                    is CallState.PhoneNumber -> handlePhoneNumberInvitation(callState.value, callInvitation)
                    is CallState.TeammateId -> fetchTeammate(callState.value, callInvitation)
                }
            }
            .catch { throwable ->
                // Tell the presenter when collection stops because of a cancellation
                if (throwable is CancellationException) {
                    presenter.onCancelled()
                }
            }
            .launchIn(coroutineScope)
    }
}
