package com.garrotia.incall.incallfragment

import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Line
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.RecordingStatus
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.AnalyticsUseCase
import unnamed.ApiCallExecutor
import unnamed.AppScope
import unnamed.AppSettings
import unnamed.AudioGateway
import unnamed.Call2
import unnamed.CallActionHandler
import unnamed.CallActionUseCase
import unnamed.CallHandler
import unnamed.CallHandler2
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.CallInvitationHandler
import unnamed.CallNotificationActions
import unnamed.CallRepository3
import unnamed.CallRepository4
import unnamed.CallSearchRole
import unnamed.CallServiceActions
import unnamed.CallServiceController2
import unnamed.CallServiceUseCase
import unnamed.CallStateUseCase
import unnamed.CallStatus
import unnamed.ColorSchemeProvider
import unnamed.ContactIdentifier
import unnamed.ContactRepository3
import unnamed.ContactUseCase
import unnamed.DataCleaner
import unnamed.DragListener2
import unnamed.FeatureFlag
import unnamed.FeatureFlagChecker
import unnamed.FeatureFlagRepository2
import unnamed.GsmSetupListener
import unnamed.HoldController
import unnamed.HoldStatusToggler
import unnamed.HoldUseCase
import unnamed.InCallUseCase
import unnamed.InboundRecordingPolicy
import unnamed.LineInfo
import unnamed.LineRepository4
import unnamed.Logger2
import unnamed.NotificationGateway
import unnamed.OutboundCallService
import unnamed.PeopleSearchRepository
import unnamed.PeopleSearchUseCase
import unnamed.PermissionGateway
import unnamed.Refreshable6
import unnamed.SessionLifecycleListener
import unnamed.TelecomCallHandler
import unnamed.UiHandler
import unnamed.UserPermissionsMapper
import unnamed.UserPermissionsUseCase
import unnamed.UserRepository2
import unnamed.UserUseCase
import unnamed.VoicemailRepository
import unnamed.findTransferTarget
import unnamed.getOrNull
import unnamed.isMissingCall

/**
 * Implements InCallUseCase and forwards every other listed interface by Kotlin delegation, so
 * those members run on the named collaborator with no extra logic here.
 */
class InCallInteractor @Inject constructor(
    private val callRepository: CallRepository3,
    private val analyticsTracker: ContactRepository3,
    private val lineRepository: UserRepository2,
    private val lineRepository2: LineRepository4,
    private val analyticsTracker2: HoldController,
    private val audioController: SessionLifecycleListener,
    private val audioManager: AudioGateway,
    private val permissionChecker: PermissionGateway,
    private val analyticsTracker3: NotificationGateway,
    private val analyticsCallGateway: AnalyticsCallGateway2,
    private val analyticsMiscGateway: AnalyticsTracker3,
    private val callLogger: PeopleSearchRepository,
    private val callActionDispatcher: HoldStatusToggler,
    private val callActionHandler: CallActionHandler,
    private val audioRouter: CallServiceController2,
    private val callRouter: TelecomCallHandler,
    private val callActionHandler2: FeatureFlagRepository2,
    private val callMetadataFetcher: UserPermissionsMapper,
    private val coroutineScope: AppScope,
    private val dispatchers: ColorSchemeProvider,
    private val logger: Logger2,
    private val callbackHolder: UiHandler,
    private val educationalContentHelper: AppSettings
): InCallUseCase,
    OutboundCallService by callActionHandler,
    CallInvitationHandler by callRouter,
    CallHangUpHandler by callRouter,
    CallActionUseCase by callActionDispatcher,
    CallStateUseCase by callActionDispatcher,
    CallRepository4 by callRepository,
    DataCleaner by callActionHandler,
    DragListener2 by callLogger,
    ToggleRecordingStatusUseCase by callActionDispatcher,
    PeopleSearchUseCase by callLogger,
    CallServiceUseCase by audioRouter,
    CallHandler2 by callActionHandler,
    CallHandler by callRouter,
    InCallPermissionUseCase by audioRouter,
    ApiCallExecutor by callActionDispatcher,
    FeatureFlagChecker by callActionHandler2,
    ContactUseCase by analyticsTracker,
    HoldUseCase by analyticsTracker2,
    CallServiceActions by audioRouter,
    Refreshable6 by lineRepository,
    VoicemailRepository by lineRepository,
    CallNotificationActions by callMetadataFetcher,
    UserUseCase by lineRepository,
    UserPermissionsUseCase by callMetadataFetcher,
    AnalyticsUseCase by analyticsMiscGateway,
    GsmSetupListener by analyticsCallGateway{

    private var initialized = false

    // Returns false when there is no current user. Otherwise the conversation closes only if sound
    // is enabled, no wrap-up timer applies and the line has no mandatory tagging.
    override suspend fun shouldCloseConversation(currentLineId: Int): Boolean {
        val currentUser = lineRepository.getCurrentUser() ?: return false
        val isSoundEnabled = educationalContentHelper.isSoundEnabled()
        val isWrapUpTimerActive = run {
            val customLineToggle = callActionHandler2.isFeatureEnabled(FeatureFlag.wrapUpTimer())
            // A zero wrap-up time disables the timer even with the flag on.
            customLineToggle && currentUser.wrapUpTime.toSeconds() > 0
        }
        var mandatoryTagging = false
        // A failed or empty line lookup leaves mandatory tagging off.
        lineRepository2.getLine(currentLineId).getOrNull()?.let { line: Line ->
            mandatoryTagging = line.isMandatoryTaggingActivated()
        }
        return isSoundEnabled && !isWrapUpTimerActive && !mandatoryTagging
    }

    private fun releaseResources() {
        analyticsTracker2.release()
        audioController.onSessionStart()
    }

    override suspend fun closeConversation(
        callUuid: String,
        onNotify: () -> Unit,
    ) {
        // Launched on the app scope, so this returns before any check runs, and onNotify is
        // invoked on the IO context, not the caller's.
        coroutineScope.launch {
            withContext(dispatchers.io()) {
                // Without a current user nothing happens and onNotify is never called.
                lineRepository.getCurrentUser()?.run {
                    // Custom toggle active, "Wrap up timer" value > 0 and current user if the agent who was hosting
                    // the call then show wrap up timer.
                    val shouldDisplayWrapUpTimer = callActionHandler2.isFeatureEnabled(FeatureFlag.wrapUpTimer())
                        && wrapUpTime.toSeconds() > 0 && userId == currentUserId

                    // In case of edit mode, then show wrap up timer and not comment bottom sheet.
                    val isEditMode = callActionHandler2.wrapUpCall?.let { wrapUpCall ->
                        wrapUpCall.callUuid == callUuid && wrapUpCall.isEditMode
                    } ?: false

                    // A mandatory tag is only considered when the wrap-up timer is not shown, and
                    // it also requires the INBOUND_SUPPORT_MANAGE_CALL_DETAILS role.
                    val hasMandatoryTag =
                        !shouldDisplayWrapUpTimer && (lineRepository2.getLine(currentLineId).getOrNull()
                            ?.run {
                                isMandatoryTaggingActivated() && userRole == CallSearchRole.INBOUND_SUPPORT_MANAGE_CALL_DETAILS
                            } ?: false)

                    // Only the agent who hosted the call gets the comment view, either for a
                    // missing comment outside the timer and edit mode, or for a mandatory tag
                    // still unfilled on a call that isn't shared.
                    val shouldDisplayAddCommentView =
                        currentUserId == userId
                            && ((!shouldDisplayWrapUpTimer && comment.isNullOrEmpty() && !isEditMode)
                            || (hasMandatoryTag && tags.isEmpty() && !isShared))
                    if (shouldDisplayAddCommentView) {
                        // A mandatory tag with neither comment nor tags forces the call summary:
                        // onNotify is skipped and the bottom sheet is bypassed.
                        val shouldForceCallSummary = hasMandatoryTag && comment.isNullOrEmpty() && tags.isEmpty()

                        if (!shouldForceCallSummary) {
                            onNotify()
                        }
                        callActionHandler2.addCommentBottomSheetPopup(this, byPassCommentBottomSheet = shouldForceCallSummary)
                    } else if (shouldDisplayWrapUpTimer || isEditMode) {
                        onNotify()
                    }
                }
            }
        }
    }

    // True only while initialized is false, the status is RECORDING and the call is a missing
    // call.
    private fun shouldRecordCall(call: Call2, status: RecordingStatus?): Boolean {
        val shouldRecord = !initialized && status == RecordingStatus.RECORDING

        return shouldRecord && call.isMissingCall()
    }

    override suspend fun hasUserName() =
        educationalContentHelper.getUserName().isNotEmpty()

    // A null call is never eligible, and a ringing call is eligible only when it is outbound.
    private fun Call2?.isEligibleCall(): Boolean {
        return this != null && (status != CallStatus.Ringing || callDirection == CallDirection.OUTBOUND)
    }

    private fun startRecordingIfNeeded() {
        // The request is made when the permission is missing or a rationale should be shown.
        // Resources are released either way.
        if (!permissionChecker.isNotificationPermissionGranted() || permissionChecker.shouldShowNotificationPermissionRationale()) {
            permissionChecker.requestPermissions(9000)
        }
        releaseResources()
    }

    override suspend fun getInboundRecordingPolicy(call: Call2) {
        // With no current user or no transfer target, the policy is left unchanged.
        val currentUser = lineRepository.getCurrentUser() ?: return
        val externalParticipant = call.findTransferTarget(currentUser.userId) ?: return
        val calledLine = lineRepository.getLineByNumber(externalParticipant.to)
        // Use the policy of the called line when the number belongs to one
        if (calledLine != null) {
            // The policy comes from the called line's own flags, and only the
            // inboundRecordingPolicy field of the state is replaced.
            val inboundRecordingPolicy = InboundRecordingPolicy(calledLine.isInboundRecordingActivated(), calledLine.getShouldAllowInboundRecordingActions())
            callbackHolder.update { state -> state.copy(inboundRecordingPolicy = inboundRecordingPolicy) }
        } else {
            handleRecordingForTransfer(call)
        }
    }

    override suspend fun fetchContacts(
        call: Call2,
        callInvitation: CallInvitation,
    ) {
        val currentUser = lineRepository.getCurrentUser() ?: return
        // The repository's current call is used only when it has the same communicationId;
        // otherwise the passed call is used.
        val internalCall = callRepository.getCurrentCall()?.takeUnless { internal ->
            internal.communicationId != call.communicationId
        } ?: call

        when {
            // observeCall runs even when no transfer target is found.
            internalCall.participants.isNotEmpty() -> {
                internalCall.findTransferTarget(currentUserId=currentUser.userId)?.let { externalParticipant ->
                    val phoneNumber = getParticipantPhoneNumber(externalParticipant, internalCall)
                    checkPhoneNumber(phoneNumber)
                }

                observeCall(internalCall)
            }

            else -> {
                // An empty caller number counts as absent, and the invitation's number is used
                // instead.
                val incomingCall = internalCall.from?.takeIf { internal -> internal.isNotEmpty() }

                if (incomingCall == null) {
                    val phoneNumber = callInvitation.from

                    checkPhoneNumber(phoneNumber)
                    updatePeopleEvent(ContactIdentifier.PhoneNumber(phoneNumber))
                } else {
                    checkPhoneNumber(incomingCall)
                    updatePeopleEvent(ContactIdentifier.PhoneNumber(incomingCall))
                }
            }
        }
    }

    private suspend fun togglePhone(call: Call2) {
        audioManager.routeToPhone()

        // With a wired headset the notification shows WIRED_HEADSET, and onSessionEnd is skipped.
        if (audioManager.isWiredHeadsetConnected()) {
            updateOngoingCallNotification(call, call.isMuted, audioOutput = AudioOutput.WIRED_HEADSET)
        } else {
            updateOngoingCallNotification(call, call.isMuted, audioOutput = AudioOutput.PHONE)
            audioController.onSessionEnd()
        }
    }

    private suspend fun toggleSpeaker(call: Call2) {
        audioManager.routeToSpeaker()
        updateOngoingCallNotification(call, call.isMuted, audioOutput = AudioOutput.SPEAKER)
        audioController.onSessionStart()
    }

    // Each flag is read once so the mapped LineInfo holds one consistent snapshot.
    private fun publishCallSettings() {
        val mutedOnTalking = permissionChecker.isMutedOnTalking()
        val mutedOnRinging = permissionChecker.isMutedOnRinging()
        val locationPermissionRequest = permissionChecker.isLocationPermissionRequested()
        val readPhoneStatePermissionRequestGranted = permissionChecker.isReadPhoneStatePermissionGranted()
        val notificationPermissionGranted = permissionChecker.isNotificationPermissionGranted()
        val overlayPermissionGranted = permissionChecker.isOverlayPermissionGranted()
        val notificationPermissionRequest = permissionChecker.isNotificationPermissionRequested()
        val callPermissionRequest = permissionChecker.isCallPermissionRequested()

        analyticsMiscGateway.updatePermissions(
            callMetadataFetcher.map(
                LineInfo(
                    mutedOnTalking = mutedOnTalking,
                    mutedOnRinging = mutedOnRinging,
                    locationPermissionRequest = locationPermissionRequest,
                    readPhoneStatePermissionRequestGranted = readPhoneStatePermissionRequestGranted,
                    callPermissionRequest = callPermissionRequest,
                    notificationPermissionGranted = notificationPermissionGranted,
                    overlayPermissionGranted = overlayPermissionGranted,
                    notificationPermissionRequest = notificationPermissionRequest
                )
            )
        )
    }

    companion object {
        /**
         * Only isActivated is set, and the other fields keep their defaults. getInstance always
         * returns this same shared instance.
         */
        private val DEFAULT_STATE = InboundRecordingPolicy(
            isActivated = true
        )

        fun getInstance() = DEFAULT_STATE
    }

}
