/*
 * InCallController drives the in-call screen by handing each call event or user action to its own
 * use case and sending screen changes through the router. onViewReady is the entry point. It
 * enables proximity detection, dismisses any dialog left over, and initializes contacts. It then
 * picks inbound, internal outbound or external outbound setup from which arguments are non-null,
 * and initializes mute status last. Ending, transferring or failing a call disables proximity
 * detection, then either opens the call-ended screen or waits a fixed delay before popping the
 * back stack.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.entity.CallDirection
import com.garrotia.entity.TransferType
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.delay
import unnamed.AcceptIncomingCallUseCase
import unnamed.Call
import unnamed.CallInvitation
import unnamed.CleanQualityWarningsUseCase
import unnamed.ContactUseCase
import unnamed.GetLineCalledUseCase
import unnamed.GetRecordingPolicyUseCase
import unnamed.GetTransferLineUseCase
import unnamed.HangUpCallUseCase
import unnamed.InCallPermissionUseCase
import unnamed.InCallViewRequirement
import unnamed.InitMuteStatusUseCase
import unnamed.LineId
import unnamed.Logger
import unnamed.MergeWarmTransferUseCase
import unnamed.MuteCallUseCase
import unnamed.OnAudioRoutedUseCase
import unnamed.OnCallEndedUseCase
import unnamed.RefreshCallConferenceUseCase
import unnamed.RefreshCallRecordingUseCase
import unnamed.StartExternalOutboundCallUseCase
import unnamed.StartInboundCallUseCase
import unnamed.StartInternalOutboundCallUseCase
import unnamed.TalkBackTransferUseCase
import unnamed.ToggleAudioOutputUseCase
import unnamed.ToggleCallRecordingUseCase
import unnamed.ToggleHoldCallUseCase
import unnamed.ToggleProximityDetectionUseCase
import unnamed.UserAlreadyInCallUseCase
import unnamed.VoicemailDropsUseCase
import unnamed.bundleOf

/**
 * The controller holds no mutable state of its own, so any call state lives behind the injected
 * use cases and the router.
 */
class InCallController(
    private val startExternalOutboundCallUseCase: StartExternalOutboundCallUseCase,
    private val startInternalOutboundCallUseCase: StartInternalOutboundCallUseCase,
    private val startInboundCallUseCase: StartInboundCallUseCase,
    private val getTransferLineUseCase: GetTransferLineUseCase,
    private val acceptIncomingCallUseCase: AcceptIncomingCallUseCase,
    private val hangUpCallUseCase: HangUpCallUseCase,
    private val muteCallUseCase: MuteCallUseCase,
    private val initMuteStatusUseCase: InitMuteStatusUseCase,
    private val toggleHoldCallUseCase: ToggleHoldCallUseCase,
    private val toggleAudioOutputUseCase: ToggleAudioOutputUseCase,
    private val contactUseCase: ContactUseCase,
    private val refreshCallRecordingUseCase: RefreshCallRecordingUseCase,
    private val toggleCallRecordingUseCase: ToggleCallRecordingUseCase,
    private val toggleProximityDetectionUseCase: ToggleProximityDetectionUseCase,
    private val getRecordingPolicyUseCase: GetRecordingPolicyUseCase,
    private val getLineCalledUseCase: GetLineCalledUseCase,
    private val inCallPermissionUseCase: InCallPermissionUseCase,
    private val inCallViewRequirement: InCallViewRequirement,
    private val cleanQualityWarningsUseCase: CleanQualityWarningsUseCase,
    private val onCallEndedUseCase: OnCallEndedUseCase,
    private val mergeWarmTransferUseCase: MergeWarmTransferUseCase,
    private val talkBackTransferUseCase: TalkBackTransferUseCase,
    private val refreshCallConferenceUseCase: RefreshCallConferenceUseCase,
    private val onAudioRoutedUseCase: OnAudioRoutedUseCase,
    private val voicemailDropsUseCase: VoicemailDropsUseCase,
    private val logger: Logger,
    private val router: IRouter,
    private val userAlreadyInCallUseCase: UserAlreadyInCallUseCase
) : InCallContract {

    // Voicemail drops, the contact for the number and the outbound recording policy are all
    // requested before the call starts; callbackCallId is passed as the third argument of
    // startCall, after lineId.
    private suspend fun onExternalOutboundViewReady(
        contactPhoneNumber: String,
        callbackCallId: Int?,
        lineId: LineId?
    ) {
        voicemailDropsUseCase.loadVoicemailDrops()
        contactUseCase.loadFromPhoneNumber(contactPhoneNumber)
        getRecordingPolicyUseCase.loadForOutboundCall()
        startExternalOutboundCallUseCase.startCall(contactPhoneNumber, lineId, callbackCallId)
    }

    private suspend fun onInternalOutboundViewReady(teammateId: String) {
        startInternalOutboundCallUseCase.startCall(teammateId)
        getRecordingPolicyUseCase.loadForOutboundCall()
    }

    // Inbound setup chooses how to load contacts from the participant count. A conference with
    // three participants loads all conference participants, while a conference with two, or any
    // non-conference call, loads only the caller.
    private suspend fun onInboundViewReady(
        call: Call,
        callInvitation: CallInvitation,
        callAlreadyAccepted: Boolean
    ) {
        if (call.isConference() && call.participants().size > 2) {
            contactUseCase.loadConferenceParticipants(call, callInvitation)
        } else {
            contactUseCase.loadCaller(call, callInvitation)
        }

        getTransferLineUseCase.loadTransferLine(call)

        // When the call was already accepted from the notification, it is accepted here directly
        // and the called line is not loaded; otherwise the called line is loaded and the inbound
        // ringing flow starts.
        if (callAlreadyAccepted) {
            acceptIncomingCall(callInvitation)
        } else {
            getLineCalledUseCase.loadLineCalled(call)
            startInboundCallUseCase.startCall(callInvitation)
        }
        // The inbound recording policy is loaded last, on both the accepted and not-yet-accepted
        // paths.
        getRecordingPolicyUseCase.loadForInboundCall(call)
    }

    override suspend fun onCallUpdated(call: Call) {
        // Only inbound calls reload the recording policy on each update; outbound calls keep the
        // policy loaded when the view became ready.
        if (call.direction() == CallDirection.INBOUND) {
            getRecordingPolicyUseCase.loadForInboundCall(call)
        }
        refreshCallRecordingUseCase.refresh(call)
        refreshCallConferenceUseCase.refresh(call)
        getLineCalledUseCase.loadLineCalled(call)
    }

    override suspend fun onPermissionResult(requestCode: Int) {
        inCallPermissionUseCase.onPermissionResult(requestCode)
    }

    override fun openKeypad() {
        router.navigate("/keypad")
    }

    override suspend fun checkUserAlreadyInCall(): Boolean {
        return userAlreadyInCallUseCase.isAlreadyInCall(true)
    }

    override suspend fun startExternalOutboundCall(phoneNumber: String, lineId: Int) {
        startExternalOutboundCallUseCase.startCallWithLine(phoneNumber, lineId)
    }

    override fun requestInCallPermissions() {
        inCallPermissionUseCase.requestPermissions()
    }

    override suspend fun onAudioRouted() {
        onAudioRoutedUseCase.onAudioRouted()
    }

    // The view requirement is ensured before quality warnings are cleaned, and both run in
    // sequence on the same coroutine.
    override suspend fun onViewReadyRequirement() {
        inCallViewRequirement.ensure()
        cleanQualityWarningsUseCase.clean()
    }

    override suspend fun onTalkBackTransfer() {
        talkBackTransferUseCase.talkBack()
    }

    // The called line is reloaded first on every participant change, whatever branch follows.
    override suspend fun onCallParticipantUpdated(call: Call) {
        getLineCalledUseCase.loadLineCalled(call)

        // Branches are checked in order and the first match wins. A conference with three
        // participants takes the first branch, so the three-participant branch is only reached by
        // a non-conference call, and it acts only for a warm transfer. Any other count, such as
        // one participant, updates nothing beyond the called line.
        when {
            call.isConference() && call.participants().size > 2 -> {
                contactUseCase.loadConferenceParticipants(call, null)
            }
            call.participants().size == 2 -> {
                contactUseCase.updateCaller(call)
            }
            call.participants().size == 3 -> {
                if (call.transfer()?.type() == TransferType.WARM_TRANSFER) {
                    contactUseCase.updateWarmTransferParticipants(call)
                }
            }
        }
    }

    override suspend fun muteCall() {
        muteCallUseCase.mute()
    }

    override suspend fun declineIncomingCall(callInvitation: CallInvitation) {
        hangUpCallUseCase.hangUp(callInvitation)
    }

    // Unlike onCallEnded, a transfer does not run the call-ended use case; it only disables
    // proximity detection before leaving the screen.
    override suspend fun onCallTransferred(
        shouldOpenCallEndedView: Boolean,
        parcelableCall: ParcelableCall
    ) {
        toggleProximityDetectionUseCase.disable()

        if (shouldOpenCallEndedView) {
            router.navigate(
                "/call-ended",
                bundleOf("EXTRA_CALL" to parcelableCall)
            )
        } else {
            // Waits 4000 ms before popping. If the coroutine is cancelled during delay, it throws
            // CancellationException and the back stack is not popped.
            delay(CALL_TRANSFERED_CLOSE_INTERVAL)
            router.popBackStack(null, -1)
        }
    }

    // Proximity detection is disabled before the end-of-call use case runs, and both happen before
    // any navigation.
    override suspend fun onCallEnded(shouldOpenCallEndedView: Boolean, parcelableCall: ParcelableCall) {
        toggleProximityDetectionUseCase.disable()
        onCallEndedUseCase.onCallEnded()

        if (shouldOpenCallEndedView) {
            router.navigate(
                "/call-ended",
                bundleOf("EXTRA_CALL" to parcelableCall)
            )
        } else {
            // Waits 1500 ms, a shorter delay than after a transfer, before popping with the same
            // arguments as the other closing paths.
            delay(CALL_ENDED_CLOSE_INTERVAL)
            router.popBackStack(null, -1)
        }
    }

    override suspend fun acceptIncomingCall(callInvitation: CallInvitation) {
        acceptIncomingCallUseCase.accept(callInvitation)
    }

    override fun openAddToCall() {
        router.navigate("/add_to_call")
    }

    override suspend fun onVoicemailDropSelected(
        id: String,
        name: String,
        isDefault: Boolean,
        hasMultipleVoicemails: Boolean,
        neverAskAgain: Boolean
    ) {
        voicemailDropsUseCase.selectVoicemailDrop(
            id,
            name,
            isDefault,
            hasMultipleVoicemails,
            neverAskAgain
        )
    }

    override fun disableProximityDetection() {
        toggleProximityDetectionUseCase.disable()
    }

    override suspend fun initMuteStatus() {
        initMuteStatusUseCase.initialize()
    }

    override suspend fun toggleAudioOutput() {
        toggleAudioOutputUseCase.toggle()
    }

    // The argument combination decides the call type, with inbound taking precedence, then
    // internal, then external. For example, a teammateId together with a contactPhoneNumber starts
    // an internal call. A non-null call without an invitation falls through to the teammate and
    // phone number checks.
    override suspend fun onViewReady(
        contactPhoneNumber: String?,
        teammateId: String?,
        callInvitation: CallInvitation?,
        call: Call?,
        lineId: LineId?,
        callbackNotificationId: Int?,
        alreadyAcceptedViaNotification: Boolean
    ) {
        toggleProximityDetectionUseCase.enable()
        // Only IllegalStateException is caught and logged here; any other exception from
        // dismissing the dialog leaves onViewReady before contacts are initialized.
        try {
            // A modal may still be shown when the fragment has been recreated
            router.currentDialog()?.dismiss()
        } catch (exception: IllegalStateException) {
            logger.log("Impossible to dismiss modal because incall fragment has been recreated")
        }
        // Contacts are initialized with the raw, possibly null, call and invitation before any
        // branch runs, so every path starts from the same contact state.
        contactUseCase.initialize(call, callInvitation)
        when {
            call != null && callInvitation != null -> {
                onInboundViewReady(call, callInvitation, alreadyAcceptedViaNotification)
            }

            teammateId != null -> onInternalOutboundViewReady(teammateId)

            contactPhoneNumber != null -> {
                onExternalOutboundViewReady(contactPhoneNumber, callbackNotificationId, lineId)
            }

            else -> logger.logException(
                IllegalStateException("InCallView started without required conditions")
            )
        }
        // Mute status is initialized after whichever branch ran, including the logged-error
        // branch.
        initMuteStatusUseCase.initialize()
    }

    // A failure skips the call-ended screen entirely and always closes after 3000 ms.
    override suspend fun onCallFailure() {
        toggleProximityDetectionUseCase.disable()
        delay(CALL_FAILURE_CLOSE_INTERVAL)
        router.popBackStack(null, -1)
    }

    override fun openTransfer() {
        router.navigate("/transfer")
    }

    override suspend fun toggleCallRecording() {
        toggleCallRecordingUseCase.toggle()
    }

    override suspend fun mergeWarmTransfer() {
        mergeWarmTransferUseCase.merge()
    }

    override suspend fun onLineCalled(call: Call) {
        getLineCalledUseCase.loadLineCalled(call)
    }

    override suspend fun toggleHoldCall(isPending: Boolean) {
        toggleHoldCallUseCase.toggleHold(isPending)
    }

    // Close delays are in milliseconds for delay(): 4 s after a transfer, 1.5 s after an ended
    // call, 3 s after a failure.
    companion object {
        private const val CALL_TRANSFERED_CLOSE_INTERVAL = 4000L
        private const val CALL_ENDED_CLOSE_INTERVAL = 1500L
        private const val CALL_FAILURE_CLOSE_INTERVAL = 3000L
    }
}
