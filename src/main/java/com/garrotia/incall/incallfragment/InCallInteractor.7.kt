package com.garrotia.incall.incallfragment

import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import kotlinx.coroutines.withContext
import unnamed.AcceptCallUseCase
import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.ApiCallExecutor
import unnamed.ApiResult
import unnamed.AppScope
import unnamed.AudioGateway
import unnamed.AudioRouter
import unnamed.Call2
import unnamed.CallActionHandler
import unnamed.CallControlUseCase
import unnamed.CallHandler
import unnamed.CallHandler2
import unnamed.CallHangUpHandler
import unnamed.CallInvitationHandler
import unnamed.CallInvitationUseCase
import unnamed.CallLifecycleObserver
import unnamed.CallNotificationActions
import unnamed.CallRepository3
import unnamed.CallRepository4
import unnamed.CallRepository5
import unnamed.ConnectivityGateway
import unnamed.DeviceInfoStore
import unnamed.DialNumberUseCase
import unnamed.FeatureFlagChecker
import unnamed.GetCalledLineUseCase
import unnamed.GsmSetupEvent
import unnamed.GsmSetupListener
import unnamed.HoldController
import unnamed.HoldStatusToggler
import unnamed.InCallGateway
import unnamed.InCallRepository
import unnamed.InCallScreenListener
import unnamed.InCallUseCase
import unnamed.KeypadUseCase
import unnamed.LineRepository4
import unnamed.Logger2
import unnamed.OutboundCallService
import unnamed.PeopleSearchRepository
import unnamed.RecordingPolicy
import unnamed.RefreshCallRecordingUseCase
import unnamed.Refreshable6
import unnamed.RejectCallUseCase
import unnamed.SessionLifecycleListener
import unnamed.TelecomCallHandler
import unnamed.ToggleHoldStatusUseCase
import unnamed.ToggleMuteStatusUseCase
import unnamed.TransferCallUseCase
import unnamed.UiHandler
import unnamed.UserPermissionsMapper
import unnamed.UserRepository2
import unnamed.VoicemailGreetingRepository
import unnamed.VoicemailRepository
import unnamed.findParticipant

class InCallInteractor(
    private val callRepository: CallRepository3,
    private val inCallRepository: InCallRepository,
    private val userRepository: UserRepository2,
    private val lineRepository: LineRepository4,
    private val callPresenter: HoldController,
    private val audioController: SessionLifecycleListener,
    private val audioManager: AudioGateway,
    private val inCallGateway: InCallGateway,
    private val analyticsCallGateway: AnalyticsCallGateway2,
    private val analyticsMiscGateway: AnalyticsTracker3,
    private val callLogger: PeopleSearchRepository,
    private val callActionDispatcher: HoldStatusToggler,
    private val callHandler: CallHangUpHandler,
    private val callActionHandler: CallActionHandler,
    private val audioRouter: AudioRouter,
    private val callRouter: TelecomCallHandler,
    private val voicemailDropRepository: VoicemailGreetingRepository,
    private val callMetadataFetcher: UserPermissionsMapper,
    private val coroutineScope: AppScope,
    private val dispatchers: DeviceInfoStore,
    private val logger: Logger2,
    private val callbackHolder: UiHandler,
    private val callDurationTracker: CallRepository5,
    private val connectivityGateway: ConnectivityGateway
) :
    InCallUseCase,
    OutboundCallService,
    CallInvitationHandler,
    CallHangUpHandler,
    CallControlUseCase,
    ToggleMuteStatusUseCase,
    CallRepository4,
    ToggleHoldStatusUseCase,
    RefreshCallRecordingUseCase,
    ToggleRecordingStatusUseCase,
    GetCalledLineUseCase,
    DialNumberUseCase,
    CallHandler2,
    CallHandler,
    InCallPermissionUseCase,
    ApiCallExecutor,
    FeatureFlagChecker,
    CallInvitationUseCase,
    AcceptCallUseCase,
    RejectCallUseCase,
    Refreshable6,
    VoicemailRepository,
    TransferCallUseCase,
    CallNotificationActions,
    KeypadUseCase,
    CallLifecycleObserver,
    InCallScreenListener,
    GsmSetupListener {

    // Set to true only in refreshCallRecording, after shouldRecordCall passes; nothing in this
    // class sets it back to false.
    private var initialized = false

    override suspend fun getCalledLine(call: Call2) {
        // The repository's current call wins over the argument; the argument is used only when no
        // call is current.
        val activeConferenceCall = callRepository.getCurrentCall() ?: call
        // Only external calls that are neither conferences nor transfers have a called line to look up
        if (activeConferenceCall.isConference || activeConferenceCall.transfer != null || activeConferenceCall.callSource != Source.EXTERNAL) return
        activeConferenceCall.viaLine?.let { lineId ->
            when (val lineResult = lineRepository.getLine(lineId)) {
                is ApiResult.ApiSuccess -> callbackHolder
                    .updateState(calledLineCallback(lineResult))

                is ApiResult.ApiError -> logger.logThrowable(Throwable("Error while getting line because ${lineResult.message}"))
            }
        }
    }

    override suspend fun initiateExternalOutboundCall(phoneNumber: String, lineId: Int) {
        // Runs on the IO dispatcher. The call is prepared before dialling starts.
        withContext(dispatchers.io()) {
            callRepository.prepareOutboundCall()
            callRouter.dialPhoneNumber(phoneNumber)
        }
    }

    override fun onGsmSetupChecked(isGsmSetupAlready: Boolean) {
        analyticsMiscGateway.track(GsmSetupEvent(isGsmSetupAlready))
    }

    override suspend fun toggleMuteStatus() {
        val currentCall = callRepository.getCurrentCall()
        // The audio output is read before muting, so the notification shows the route at the
        // moment of the toggle.
        val currentAudioOutput = audioManager.getCurrentAudioOutput()
        // A missing call counts as unmuted, so the toggle then calls mute.
        val isMuted = currentCall?.isMuted == true
        if (isMuted) callRepository.unmute() else callRepository.mute()
        // Analytics and the notification get the new mute state, worked out as the opposite of the
        // value read before the toggle, not read again after it.
        analyticsCallGateway.trackMuteToggled(!isMuted, currentCall)
        updateOngoingCallNotification(currentCall, !isMuted, currentAudioOutput)
    }

    // Ignores the request while a hold change is pending, or when there is no user, call or
    // participant for that user, so repeated taps cannot stack toggles.
    override suspend fun toggleHoldStatus(isPending: Boolean) {
        if (isPending) return
        val user = userRepository.getCurrentUser() ?: return
        val activeCall = callRepository.getCurrentCall() ?: return
        val participant = activeCall.findParticipant(user.id) ?: return
        if (participant.holdStatus.isPending()) return

        val holdStatus =
            if (participant.holdStatus.isHeld()) HoldStatus.UNHOLD_PENDING else HoldStatus.HELD_PENDING
        // The pending status is shown before the toggle is sent, so the screen reacts at once; the
        // failure callback below then sets the settled status back.
        callPresenter.setHoldStatus(holdStatus)
        // Holds the state from before the toggle, so analytics and the rollback both see the old
        // value, not the requested one.
        val isHoldCall = participant.holdStatus.isHeld()
        val currentCall = callRepository.getCurrentCall()

        analyticsCallGateway.trackHoldToggled(isHoldCall, currentCall)

        // Restores the previous hold status when toggling fails
        callActionDispatcher.toggleHold(holdStatus) {
            callPresenter.setHoldStatus(if (isHoldCall) HoldStatus.HELD else HoldStatus.UNHOLD)
        }
    }

    override suspend fun refreshCallRecording(call: Call2) {
        val status = call.recordingStatus
        val currentRecordingPolicyStatus = callbackHolder.getState()

        // Without a stored state the empty policy is used, so resolution still gets a result.
        val recordingPolicy = currentRecordingPolicyStatus?.recordingPolicy
            ?: RecordingPolicy.Companion.empty
        // NOT_DEFINED_YET is resolved from the policy: a visible policy means RECORDING, otherwise
        // PAUSED. Any other status is kept as it is.
        val finalStatus =
            if (status == RecordingStatus.NOT_DEFINED_YET) {
                if (recordingPolicy.isVisible) RecordingStatus.RECORDING else RecordingStatus.PAUSED
            } else {
                status
            }

        if (shouldRecordCall(call, finalStatus)) {
            val currentCall = callRepository.getCurrentCall()
            // The tracked value is the policy's visibility, not finalStatus.
            val isToRecord = recordingPolicy.isVisible

            analyticsCallGateway.trackRecordingRefreshed(isToRecord, currentCall)

            initialized = true
        }
    }

    companion object {
        fun getInstance() = defaultState
    }
}
