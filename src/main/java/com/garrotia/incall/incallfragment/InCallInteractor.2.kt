package com.garrotia.incall.incallfragment

import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.CallDirection
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.RecordingStatus
import com.garrotia.entity.callaction.store.CallActionType
import com.garrotia.entity.educational.EducationalContent
import kotlinx.coroutines.Job
import unnamed.AddParticipantUseCase
import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.ApiResult
import unnamed.AppSettings
import unnamed.Call4
import unnamed.CallDialKeypadClickUseCase
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.CallInvitationHandler
import unnamed.CallNotificationActions
import unnamed.CallParticipant
import unnamed.CallRepository3
import unnamed.CallRepository5
import unnamed.CallServiceController2
import unnamed.CallSpeakerUseCase
import unnamed.CallTransferBlindUseCase
import unnamed.CallTransferCancelUseCase
import unnamed.CallTransferManualUseCase
import unnamed.CancelMergeUseCase
import unnamed.ConnectivityGateway
import unnamed.ContactIdentifier
import unnamed.ContactInfo
import unnamed.ContactRepository3
import unnamed.ConversationApi
import unnamed.DialUseCase
import unnamed.EducationalContentUseCase
import unnamed.EndCallUseCase
import unnamed.GsmSetupListener
import unnamed.HoldController
import unnamed.HoldStatusToggler
import unnamed.HoldUseCase
import unnamed.InCallDataSource
import unnamed.InboundRecordingPolicy
import unnamed.IsAddParticipantAvailableUseCase
import unnamed.IsMergeAvailableUseCase
import unnamed.IsTransferAvailableUseCase
import unnamed.Logger2
import unnamed.MergeUseCase
import unnamed.MutableSharedStream
import unnamed.MuteUseCase
import unnamed.NumberFormatSettings
import unnamed.OutboundCallUseCase
import unnamed.ParticipantStore
import unnamed.PeopleSearchRepository
import unnamed.PermissionGateway
import unnamed.RecordingPolicy
import unnamed.SessionLifecycleListener
import unnamed.SwapCallsUseCase
import unnamed.TalkBackUseCase
import unnamed.TelecomCallHandler
import unnamed.TransferToMeUseCase
import unnamed.UiHandler
import unnamed.UserRepository2
import unnamed.VoicemailDropUseCase
import unnamed.findActiveParticipant
import unnamed.isEnabledAndNotHidden
import unnamed.matchesParticipant
import unnamed.toFailureException

class InCallInteractor(
    private val callRepository: CallRepository3,
    private val analyticsTracker: ContactRepository3,
    private val lineRepository: UserRepository2,
    private val analyticsTracker2: HoldController,
    private val audioController: SessionLifecycleListener,
    private val inCallDataSource: InCallDataSource,
    private val permissionChecker: PermissionGateway,
    private val analyticsCallGateway: AnalyticsCallGateway2,
    private val analyticsMiscGateway: AnalyticsTracker3,
    private val callLogger: PeopleSearchRepository,
    private val callActionDispatcher: HoldStatusToggler,
    private val audioRouter: CallServiceController2,
    private val callRouter: TelecomCallHandler,
    private val logger: Logger2,
    private val callbackHolder: UiHandler,
    private val educationalContentHelper: AppSettings,
    private val callDurationTracker: CallRepository5,
    private val conversationActionRepository: ConversationApi,
    private val connectivityGateway: ConnectivityGateway,
    private val participantStore: ParticipantStore,
) : MuteUseCase,
    TalkBackUseCase,
    TransferToMeUseCase,
    AddParticipantUseCase,
    CallTransferBlindUseCase,
    CallTransferManualUseCase,
    EndCallUseCase,
    MergeUseCase,
    CancelMergeUseCase,
    ToggleRecordingStatusUseCase,
    HoldUseCase,
    SwapCallsUseCase,
    CallDialKeypadClickUseCase,
    CallSpeakerUseCase,
    InCallPermissionUseCase,
    CallTransferCancelUseCase,
    IsTransferAvailableUseCase,
    IsMergeAvailableUseCase,
    IsAddParticipantAvailableUseCase,
    NumberFormatSettings,
    GsmSetupListener,
    CallInvitationHandler,
    VoicemailDropUseCase,
    OutboundCallUseCase,
    DialUseCase,
    CallHangUpHandler,
    EducationalContentUseCase,
    CallNotificationActions {

    private var job: Job? = null
    private var initialized = false
    private val callStateFlow = MutableSharedStream(ContactIdentifier.EMPTY)

    companion object {
        val instance: InboundRecordingPolicy = InboundRecordingPolicy()
    }

    override suspend fun toggleRecordingStatus(): ToggleRecordingStatusUseCase.Result {
        val me = lineRepository.getCurrentUser() ?: return ToggleRecordingStatusUseCase.Result.ERROR_MISC
        val call = callRepository.getCurrentCall() ?: return ToggleRecordingStatusUseCase.Result.ERROR_MISC

        val recordingStatus = call.recordingStatus
        // A pending status means an earlier toggle is still in flight.
        if (recordingStatus.isPending()) {
            return ToggleRecordingStatusUseCase.Result.ERROR_MISC
        }
        val recordingPolicy = callbackHolder.getSettings()?.recordingPolicy ?: RecordingPolicy.getEmpty()
        // Stopping is refused while the recording policy is enabled and not hidden. Starting is
        // refused when the policy cannot be enabled. With no settings, the empty policy is checked
        // instead.
        if (recordingStatus.isRecording() && recordingPolicy.isEnabledAndNotHidden()) {
            return ToggleRecordingStatusUseCase.Result.ERROR_DISABLING_UNAUTHORIZED
        } else if (recordingStatus.isRecording().not() && recordingPolicy.canEnable.not()) {
            return ToggleRecordingStatusUseCase.Result.ERROR_ENABLING_UNAUTHORIZED
        }

        // The current user must be a participant of the call. Otherwise the call fails here,
        // before any status is written.
        val user = call.matchesParticipant(me.id)
            ?: return ToggleRecordingStatusUseCase.Result.ERROR_MISC

        // Marks the status as pending before the network call. While pending, the check above
        // turns away any further toggle, so a second tap cannot send a second request.
        callRepository.updateRecordingStatus(
            if (recordingStatus.isRecording()) RecordingStatus.PAUSE_PENDING else RecordingStatus.RECORD_PENDING
        )
        // The second argument is the state before the toggle: true asks the server to pause, false
        // asks it to start recording.
        val result = inCallDataSource.toggleRecording(
            user.id,
            recordingStatus.isRecording()
        )
        return when (result) {
            is ApiResult.Error -> {
                // On failure the status captured before the pending write is restored, so the call
                // never stays stuck in a pending state.
                callRepository.updateRecordingStatus(recordingStatus)
                ToggleRecordingStatusUseCase.Result.ERROR_MISC
            }
            is ApiResult.Success -> {
                // The final status is based on the recording state of the call fetched at the
                // start: PAUSED if it was recording, RECORDING otherwise.
                callRepository.updateRecordingStatus(
                    if (call.recordingStatus.isRecording()) RecordingStatus.PAUSED else RecordingStatus.RECORDING
                )
                ToggleRecordingStatusUseCase.Result.SUCCESS
            }
        }
    }

    fun getRemoteNumber(call: Call4?): String? {
        return call?.let {
            // Inbound calls report the caller's number and every other direction reports the
            // dialed number. A null call gives null.
            when (it.direction) {
                CallDirection.INBOUND -> it.fromNumber
                else -> it.toNumber
            } }
    }

    override suspend fun isFeatureEnabled() =
        awaitReady()

    fun getCallStateFlow() = callStateFlow

    override suspend fun talkBack() {
        val user = lineRepository.getCurrentUser() ?: return
        val call = callRepository.getCurrentCall() ?: return
        val participant = call.findActiveParticipant(user.id) ?: return

        // Talks to the first active participant, or falls back on the call's toNumber when none is
        // active.
        val destination = call.participants.find { it.isActive }?.id ?: call.toNumber
        val destinationType = participant.id

        val result = inCallDataSource.talkBack(
            destination,
            destinationType
        )

        // Only a success is tracked and dispatched as an accepted call. An error is logged below
        // and nothing else changes.
        when (result) {
            is ApiResult.Success -> {
                analyticsCallGateway.trackCallAction(
                    call,
                    type = CallActionType.TALK_TO,
                    transfereeType = if (participant.isTeammate) TransfereeType.TEAMMATE else TransfereeType.EXTERNAL,
                )
                dispatchCallAccepted(call)
            }
        }

        if (result is ApiResult.Error) {
            logger.error(result.toFailureException())
        }
    }

    fun getParticipantPhoneNumber(externalParticipant: CallParticipant, call: Call4): String {
        val phoneNumber = externalParticipant.phoneNumber
        // A blank participant number falls back on the direction: for an inbound call the
        // participant's fromNumber is used, otherwise toNumber.
        return phoneNumber.takeIf { phoneNumber.isBlank().not() } ?: when (call.direction) {
            CallDirection.INBOUND -> externalParticipant.fromNumber
            else -> externalParticipant.toNumber
        }
    }

    override fun getAction(): InCallPermissionUseCase.Action? {
        val hasAudioPermission = permissionChecker.hasAudioPermission()

        // DENIED only when the permission is missing and can no longer be requested. A missing
        // permission that can still be requested triggers a request and returns null, meaning the
        // outcome is not known yet.
        if (hasAudioPermission.not() && permissionChecker.canRequestAudioPermission().not()) {
            return InCallPermissionUseCase.Action.DENIED
        } else if (hasAudioPermission.not()) {
            permissionChecker.requestAudioPermission(693)
            return null
        }
        return InCallPermissionUseCase.Action.ACCEPTED
    }

    private fun dispatchCallInvitation(phoneNumber: String?, people: ContactInfo?, callInvitation: CallInvitation?, call: Call4?) {
        // Without both an invitation and a call, nothing is dispatched.
        if (callInvitation != null && call != null) {
            analyticsTracker2.dispatchInvitation(phoneNumber, people, callInvitation, call)
        }
    }

    override fun showEducationalContent() {
        educationalContentHelper.show(EducationalContent.INCALL)
    }

    private suspend fun handleNoContactFound(
        formattedPhoneNumber: String,
        isMuted: Boolean,
        audioOutput: AudioOutput?,
        callInvitation: CallInvitation?
    ) {
        val call = callRepository.getCurrentCall()
        // The contact is shown with no people data before either branch, so the screen shows the
        // formatted number in both cases.
        displayContact(call, formattedPhoneNumber, people = null)
        if (call.isEligibleCall().not()) {
            dispatchCallInvitation(formattedPhoneNumber, null, callInvitation, call)
        } else {
            analyticsTracker2.showCall(call, formattedPhoneNumber, null, isMuted, audioOutput)
        }
    }
}
