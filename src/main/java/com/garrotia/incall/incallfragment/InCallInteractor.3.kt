package com.garrotia.incall.incallfragment

import com.garrotia.core.exception.HttpErrorException
import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Line
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.AnalyticsGateway
import unnamed.ApiCallExecutor
import unnamed.AppLogger
import unnamed.AppScope
import unnamed.AudioGateway
import unnamed.AudioRouteListener
import unnamed.Call
import unnamed.CallDurationProvider
import unnamed.CallEventsObserver
import unnamed.CallHangUpHandler
import unnamed.CallInfo
import unnamed.CallInvitationHandler
import unnamed.CallMetadataListener
import unnamed.CallMetadataRepository
import unnamed.CallMuteController
import unnamed.CallNotificationActions
import unnamed.CallNotificationRepository
import unnamed.CallQualityReporter
import unnamed.CallRecordingListener
import unnamed.CallRepository
import unnamed.CallServiceController
import unnamed.CallState
import unnamed.CallStateHolder
import unnamed.CallTransferHandler
import unnamed.ClickInCallConnectionBannerTrackingEvent
import unnamed.ContactIdentifier
import unnamed.ContactInformationRepository
import unnamed.ContactLookupHandler
import unnamed.DataCleaner
import unnamed.DispatcherProvider
import unnamed.DragListener
import unnamed.FeatureFlag
import unnamed.FeatureFlagChecker
import unnamed.FeatureFlagRepository
import unnamed.GsmSetupListener
import unnamed.HoldController
import unnamed.InCallPresenter
import unnamed.InboundRecordingPolicy
import unnamed.KeypadController
import unnamed.LargeCallWarningGateway
import unnamed.LineRepository
import unnamed.MetadataFailure
import unnamed.MutableSharedStream
import unnamed.OutboundCallService
import unnamed.ParticipantRepository
import unnamed.PhoneNumberHelper
import unnamed.PusherChannel
import unnamed.Result
import unnamed.TelecomCallHandler
import unnamed.TimezoneDifferenceChecker
import unnamed.TransferHoldStatusHandler
import unnamed.TransferRepository
import unnamed.VoicemailDropHandler
import unnamed.VoicemailDropRepository
import unnamed.WarmTransferHandler
import unnamed.findTransferTarget

internal class InCallInteractor(
    private val callRepository: CallRepository,
    private val callMetadataRepository: CallMetadataRepository,
    private val lineRepository: LineRepository,
    private val transferHoldStatusHandler: TransferHoldStatusHandler,
    private val participantRepository: ParticipantRepository,
    private val audioGateway: AudioGateway,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val callNotificationRepository: CallNotificationRepository,
    private val analyticsGateway: AnalyticsGateway,
    private val transferRepository: TransferRepository,
    private val holdController: HoldController,
    private val pusherChannel: PusherChannel,
    private val telecomCallHandler: TelecomCallHandler,
    private val featureFlagRepository: FeatureFlagRepository,
    private val voicemailDropRepository: VoicemailDropRepository,
    private val coroutineScope: AppScope,
    private val dispatchers: DispatcherProvider,
    private val logger: AppLogger,
    private val presenter: InCallPresenter,
    private val contactInformationRepository: ContactInformationRepository,
    private val callStateHolder: CallStateHolder
) : OutboundCallService,
    CallInvitationHandler,
    CallHangUpHandler,
    HoldController,
    AudioRouteListener,
    WarmTransferHandler,
    GsmSetupListener,
    TimezoneDifferenceChecker,
    VoicemailDropHandler,
    ToggleRecordingStatusUseCase,
    CallMuteController,
    KeypadController,
    CallNotificationActions,
    DataCleaner,
    InCallPermissionUseCase,
    DragListener,
    CallInfo,
    CallMetadataListener,
    LargeCallWarningGateway,
    ApiCallExecutor,
    FeatureFlagChecker,
    CallEventsObserver,
    CallTransferHandler,
    CallRecordingListener,
    CallServiceController,
    CallDurationProvider,
    CallQualityReporter,
    ContactLookupHandler {

    // region properties
    private lateinit var fetchContactWarmTransferJob: Job
    private val callStateFlow = MutableSharedStream<ContactIdentifier>()
    private val callIds = mutableSetOf<String>()
    //endregion

    override fun fetchContactWarmTransfer(call: Call): Job = coroutineScope.launch(dispatchers.io()) {
                // Handle transfer
                val user = contactInformationRepository.getCurrentUser() ?: return@launch
                val participant = call.findTransferTarget(
                    currentUserId = user.userId
                )

                // Hold status is handled only when a transfer target was found.
                participant?.let {
                    transferHoldStatusHandler.handle(it.holdStatus)
                }

                // A target without a userId, or no target at all, falls back to the phone-number
                // path.
                val userId = participant?.userId
                if (userId != null) {
                    // Hanlde Transfer to user
                    handleEvent(
                        ContactIdentifier.TeammateId(userId)
                    )
                } else {
                    // Hanlde Transfer to number
                    handleEvent(
                        ContactIdentifier.PhoneNumber(
                            phoneNumberHelper.format(participant?.phoneNumber ?: "")
                        )
                    )
                }
            }.also { fetchContactWarmTransferJob = it }

    /**
     * Checks in which line the call is done and, based on that, whether a recording can be started
     */
    private suspend fun handleRecordingForTransfer(call: Call) {
        val lineId = call.viaLine
        // A call with no line shows the fallback policy, the same as a failed line lookup.
        if (lineId == null) {
            displayInboundRecordingPolicy()
        } else {
            when (val result = lineRepository.getLine(lineId)) {
                is Result.Success -> {
                    // A success value that is not a Line throws ClassCastException.
                    val line = result.value as Line
                    val inboundRecordingPolicy = InboundRecordingPolicy(
                        isInboundRecordingActivated = line.isInboundRecordingActivated,
                        shouldAllowInboundRecordingActions = line.shouldAllowInboundRecordingActions
                    )
                    presenter.update { it.showInboundRecordingPolicy(inboundRecordingPolicy) }
                }
                is Result.Failure -> displayInboundRecordingPolicy()
            }
        }
    }


    override fun onGsmSetupStateChanged(isGsmSetupAlready: Boolean) {
        analyticsGateway.track(
            ClickInCallConnectionBannerTrackingEvent(
                isGsmSetupAlready
            )
        )
    }

    // False both when there is no current call and when it is not muted.
    suspend fun isCallMuted(): Boolean = callRepository.getCurrentCall()?.isMuted == true

    override fun checkTimezoneDifference(phoneNumber: String): Flow<String> {
        // Both zone lookups run when this method is called, not when the flow is collected, so a
        // device zone change after the call is not seen.
        val timeZoneIds = phoneNumberHelper.getTimeZoneIds(phoneNumber)
        val deviceTimeZoneId = TimeZone.getDefault().id
        return flow {
            // Emits the number's time zone when the device is in none of them
            if (timeZoneIds.isNotEmpty() && deviceTimeZoneId !in timeZoneIds) {
                emit(timeZoneIds.first())
            }
        }
    }

    suspend fun onAudioRouted() {
        val call = callRepository.getCurrentCall()
        // Without a current call the audio state is left unchanged.
        if (call != null) {
            updateCallAudioState(call, call.isMuted, audioGateway.getAudioOutput())
        }
    }

    override suspend fun initVoicemailDrop() {
        if (featureFlagRepository.isEnabled(FeatureFlag.voicemailDrop())) {
            // The flag is checked in the caller, but the fetch runs in coroutineScope, so this
            // returns before the drops are displayed.
            coroutineScope.launch {
                val voicemailDrops = voicemailDropRepository.getVoicemailDrops()
                val isVoicemailDropAvailable = voicemailDropRepository.isVoicemailDropAvailable()
                presenter.update { it.displayVoicemailDrops(voicemailDrops, isVoicemailDropAvailable) }
            }
        }
    }

    private suspend fun onMetadataFailure(failure: MetadataFailure, callId: String) {
        val error = failure.error
        // Only an HTTP 404 can end the call; any other error, including non-HTTP ones, is ignored
        // here.
        if (error !is HttpErrorException || error.httpCode != 404) {
            return
        }
        val call = callRepository.getCurrentCall()
        // All three checks must hold: a stale failure for an earlier call id, an outbound call, or
        // a call past ringing is never ended by this path.
        if (call?.state is CallState.Ringing && call.direction == CallDirection.INBOUND && call.id == callId) {
            callRepository.endCall(null, "Fetch metadata after pusher reconnection failed")
        }
    }

    // region internal
    companion object {

        /**
         * Both flags are off, so no inbound recording and no recording actions by default.
         */
        val defaultState: InboundRecordingPolicy = InboundRecordingPolicy(
            isInboundRecordingActivated = false,
            shouldAllowInboundRecordingActions = false
        )
    }

    // endregion
}
