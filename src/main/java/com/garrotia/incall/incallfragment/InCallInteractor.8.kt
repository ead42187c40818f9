package com.garrotia.incall.incallfragment

import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.call.CallTimelineEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.ApiResult
import unnamed.AppScope
import unnamed.AudioGateway
import unnamed.CallActionHandler
import unnamed.CallDurationTracker
import unnamed.CallEventHandler
import unnamed.CallEventType
import unnamed.CallHandler
import unnamed.CallHandler2
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.CallInvitationHandler
import unnamed.CallNotificationActions
import unnamed.CallPermissionHandler
import unnamed.CallRecordingHandler
import unnamed.CallRepository3
import unnamed.CallRepository4
import unnamed.CallRepository5
import unnamed.CallServiceController2
import unnamed.CallSessionHandler
import unnamed.CallStateListener
import unnamed.CallStatusListener
import unnamed.CallTimelineSource
import unnamed.CallTransferHandler
import unnamed.CallUiListener
import unnamed.CallControlHandler
import unnamed.ApiCallExecutor
import unnamed.ColorSchemeProvider
import unnamed.ConnectivityGateway
import unnamed.ContactRepository3
import unnamed.DataCleaner
import unnamed.FeatureFlagChecker
import unnamed.FeatureFlagRepository2
import unnamed.GsmSetupListener
import unnamed.InCallCallbacks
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
import unnamed.VoicemailDropParams
import unnamed.VoicemailGreetingRepository
import unnamed.VoicemailListener
import unnamed.VoicemailRepository
import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.DragListener2

internal class InCallInteractor(
    private val callRepository: CallRepository3,
    private val contactRepository: ContactRepository3,
    private val notificationGateway: NotificationGateway,
    private val phoneNumberValidator: PhoneNumberValidator,
    private val audioManager: AudioGateway,
    private val sessionLifecycleListener: SessionLifecycleListener,
    private val durationTracker: CallDurationTracker,
    private val analyticsCallGateway: AnalyticsCallGateway2,
    private val analyticsMiscGateway: AnalyticsTracker3,
    private val audioRouter: CallServiceController2,
    private val callRouter: TelecomCallHandler,
    private val callActionHandler2: FeatureFlagRepository2,
    private val voicemailDropRepository: VoicemailGreetingRepository,
    private val coroutineScope: AppScope,
    private val dispatchers: ColorSchemeProvider,
    private val logger: Logger2,
    private val callHelper: CallTimelineSource,
    private val callbackHolder: UiHandler,
    private val callDurationTracker: CallRepository5,
    private val connectivityGateway: ConnectivityGateway,
    private val coroutineContext: LifecycleCallbacks2,
) : InCallCallbacks,
    OutboundCallService,
    CallInvitationHandler,
    CallHangUpHandler,
    CallActionHandler,
    CallStateListener,
    CallRepository4,
    DataCleaner,
    DragListener2,
    ToggleRecordingStatusUseCase,
    CallUiListener,
    CallControlHandler,
    CallHandler2,
    CallHandler,
    InCallPermissionUseCase,
    ApiCallExecutor,
    FeatureFlagChecker,
    CallPermissionHandler,
    CallTransferHandler,
    CallSessionHandler,
    Refreshable6,
    VoicemailRepository,
    CallRecordingHandler,
    CallNotificationActions,
    CallStatusListener,
    VoicemailListener,
    CallEventHandler,
    GsmSetupListener {

    // Waits in a separate job, at most [timeout], for a current call to be present.
    suspend fun checkCurrentCallWithTimeout(timeout: Long): Boolean {
        var hasCurrentCall = false
        // The result is written from a separate job and read only after join() returns. It stays
        // false on timeout or when no call is found. The timeout is in milliseconds, and a value
        // of 0 or less gives false at once.
        val job = coroutineScope.launch {
            hasCurrentCall = withTimeoutOrNull(timeout) { callRepository.getCurrentCall() } != null
        }
        job.join()
        return hasCurrentCall
    }

    override suspend fun dropVoicemail(
        id: String,
        name: String,
        isDefault: Boolean,
        hasMultipleVoicemails: Boolean,
        neverAskAgain: Boolean,
    ): Boolean {
        // Listeners get the started callback before any I/O begins. The finished callback is sent
        // on both result branches below.
        callbackHolder.dispatch { it.onDropVoicemailStarted() }
        // This update is fire-and-forget. It runs alongside the drop request, and its outcome does
        // not affect the returned value.
        coroutineScope.launch(dispatchers.io()) {
            callRepository.updateVoicemailName(name)
            if (neverAskAgain) {
                voicemailDropRepository.deleteVoicemail()
            }
        }
        // The async is awaited at once, so the caller stays suspended until the drop request has
        // completed.
        val success = coroutineScope.async(dispatchers.io()) {
            val currentCall = callRepository.getCurrentCall()
            // With no phone number the block yields null, which the elvis below turns into false.
            val phoneNumber = currentCall.getCallPhoneNumber() ?: return@async null

            val result = inCallDataSource.dropVoicemailOnCall(
                phone = phoneNumber,
                voicemailId = id,
            )
            return@async if (result.isSuccess()) {
                analyticsCallGateway.trackVoicemailDrop(
                    call = callRepository.getCurrentCall(),
                    voicemailData = VoicemailDropParams(
                        voicemailNameId = id,
                        voicemailName = name,
                        isDefaultVoicemail = isDefault,
                        isCustomVoicemailEnabled = hasMultipleVoicemails
                    )
                )
                callbackHolder.dispatch { it.onDropVoicemailFinished() }
                // This is always true in this branch.
                result.isSuccess()
            } else {
                callbackHolder.dispatch { it.onDropVoicemailFinished() }
                false
            }
        }.await() ?: false

        return success
    }

    override suspend fun toggleAudioOutput() {
        val call = callRepository.getCurrentCall() ?: return
        // The speaker and phone outputs swap only when no wired device is connected.
        if (!audioManager.isWiredConnected()) {
            if (audioManager.getOutput() == AudioOutput.SPEAKER) {
                togglePhone(call)
            } else {
                toggleSpeaker(call)
            }
        } else {
            startRecordingIfNeeded()
        }
    }

    suspend fun checkForIvrEvent() {
        val currentCall = callRepository.getCurrentCall() ?: return
        val timelineResult = callHelper.fetchCallTimeline(currentCall.getCommunicationId())
        // Any non-success result is dropped without a callback.
        if (timelineResult is ApiResult.Success) {
            val event: CallTimelineEvent = timelineResult.value
            callbackHolder.dispatch { it.onIvrEvent(event) }
        }
    }

    override suspend fun startInboundCall(callInvitation: CallInvitation) {
        // A non-ringing status is only logged, and the inbound start goes ahead anyway.
        if (callRepository.getCurrentCall()?.getCallStatus() !is CallEventType.Ringing)
            logger.error("Unexpected state when starting InCall view ${callRepository.getCurrentCall()}")
        // The IVR check is awaited before the audio listener is registered.
        checkForIvrEvent()
        audioRouter.addListener(coroutineContext)
    }

    companion object {
        val defaultState: InboundRecordingPolicy = InboundRecordingPolicy()
    }
}
