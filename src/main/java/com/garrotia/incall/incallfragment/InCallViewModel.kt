/*
 * Runs the in-call screen: the view calls onViewReady once, which picks an inbound, internal
 * outbound or external outbound start path, and the call layer then reports progress through the
 * listener and delegate overrides, which mostly write a status into inCallStateUseCase. The screen
 * reads state back through viewStates and callQualityBannerFlow, and gets one-off effects, toasts,
 * permission actions, carrier-transfer and navigation events through small shared flows. Ending a
 * call turns off proximity detection, then opens the call-ended route or finishes the activity
 * after a delay. While a carrier transfer is in progress, the end is parked in pendingCallEnd
 * until onCarrierTransferDismissed.
 */
package com.garrotia.incall.incallfragment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.core.extensions.getDisplayedName
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.ParticipantState
import com.garrotia.entity.TransferType
import com.garrotia.entity.reference.LineId
import com.garrotia.incall.incallfragment.ui.InCallEffect
import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import unnamed.AcceptRingingCallUseCase
import unnamed.AppScope
import unnamed.BaseViewModel
import unnamed.Call
import unnamed.CallEndedListener
import unnamed.CallInvitation
import unnamed.CallQualityBannerState
import unnamed.CallTransferListener
import unnamed.CallViewDelegate
import unnamed.CarrierNetworkTransferUseCase
import unnamed.CarrierTransferListener
import unnamed.CleanQualityWarningsUseCase
import unnamed.ContactUseCase
import unnamed.DateTimeStateMapper
import unnamed.Dismissible
import unnamed.GetLineCalledUseCase
import unnamed.GetRecordingPolicyUseCase
import unnamed.GetTransferLineUseCase
import unnamed.CallHangUpHandler
import unnamed.HasCarrierNetworkPhoneNumberUseCase
import unnamed.InCallArguments
import unnamed.InCallHost
import unnamed.InCallConversationActionUseCase
import unnamed.InCallState
import unnamed.InCallStateUseCase
import unnamed.InCallViewContract
import unnamed.InCallViewRequirement
import unnamed.InCallViewState
import unnamed.LifecycleAwareViewModel
import unnamed.LifecycleProvider
import unnamed.Logger
import unnamed.LowCallQualityBanner
import unnamed.LowCallQualityUseCase
import unnamed.Mapper
import unnamed.MediaPlayerGateway
import unnamed.MergeWarmTransferUseCase
import unnamed.NoCallQualityBanner
import unnamed.OnCallEndedUseCase
import unnamed.ApiResult
import unnamed.PendingCallEnd
import unnamed.RefreshCallRecordingUseCase
import unnamed.StartExternalOutboundCallUseCase
import unnamed.StartInboundCallUseCase
import unnamed.StartInternalOutboundCallUseCase
import unnamed.TalkBackTransferUseCase
import unnamed.TeamOfTeammates
import unnamed.TelecomSessionListener
import unnamed.Teammate
import unnamed.TimezoneUseCase
import unnamed.ToggleProximityDetectionUseCase
import unnamed.TrackLowCallQualityBannerUseCase
import unnamed.UserAlreadyInCallUseCase
import unnamed.ViewLifecycleOwner
import unnamed.InCallStatusMapper
import unnamed.VoicemailDropsUseCase
import unnamed.WarmTransferListener
import unnamed.WarmTransferState

/**
 * Registers itself with the router in init and unregisters in onCleared. The lifecycle overrides
 * only forward to lifecycleAwareViewModel, so the screen's lifecycle state read later comes from
 * that object.
 */
class InCallViewModel(
    private val router: IRouter,
    private val appScope: AppScope,
    private val inCallViewRequirement: InCallViewRequirement,
    private val cleanQualityWarningsUseCase: CleanQualityWarningsUseCase,
    private val toggleProximityDetectionUseCase: ToggleProximityDetectionUseCase,
    private val contactUseCase: ContactUseCase,
    private val getLineCalledUseCase: GetLineCalledUseCase,
    private val getTransferLineUseCase: GetTransferLineUseCase,
    private val startInboundCallUseCase: StartInboundCallUseCase,
    private val startInternalOutboundCallUseCase: StartInternalOutboundCallUseCase,
    private val getRecordingPolicyUseCase: GetRecordingPolicyUseCase,
    private val acceptIncomingCallUseCase: AcceptRingingCallUseCase,
    private val voicemailDropsUseCase: VoicemailDropsUseCase,
    private val startExternalOutboundCallUseCase: StartExternalOutboundCallUseCase,
    private val hangUpCallUseCase: CallHangUpHandler,
    private val inCallStateUseCase: InCallStateUseCase,
    private val timezoneUseCase: TimezoneUseCase,
    private val onCallEndedUseCase: OnCallEndedUseCase,
    private val refreshCallRecordingUseCase: RefreshCallRecordingUseCase,
    private val viewStateMapper: InCallStatusMapper,
    private val dateTimeStateMapper: DateTimeStateMapper,
    private val inCallPermissionUseCase: InCallPermissionUseCase,
    private val userAlreadyInCallUseCase: UserAlreadyInCallUseCase,
    private val inCallConversationActionUseCase: InCallConversationActionUseCase,
    private val talkBackTransferUseCase: TalkBackTransferUseCase,
    private val mergeWarmTransferUseCase: MergeWarmTransferUseCase,
    private val hasCarrierNetworkPhoneNumberUseCase: HasCarrierNetworkPhoneNumberUseCase,
    lowCallQualityUseCase: LowCallQualityUseCase,
    private val carrierNetworkTransferUseCase: CarrierNetworkTransferUseCase,
    private val trackLowCallQualityBannerUseCase: TrackLowCallQualityBannerUseCase,
    private val mediaPlayerGateway: MediaPlayerGateway,
    private val lifecycleAwareViewModel: LifecycleAwareViewModel,
    private val callMapper: Mapper<Call, ParcelableCall>,
    private val logger: Logger,
) : BaseViewModel(),
    InCallViewContract,
    CallViewDelegate,
    CallTransferListener,
    WarmTransferListener,
    CallEndedListener,
    CarrierTransferListener,
    LifecycleAwareViewModel {

    companion object

    // Stays null until onViewReady copies it from the arguments, so hang-up or pick-up before that
    // passes null to the use cases.
    private var invitation: ParcelableCallInvitation? = null

    // True from onCarrierTransferInitiated until onCarrierTransferDismissed finishes. While true,
    // onCallEnded and onCallTransferred park their end in pendingCallEnd instead of finishing.
    private var carrierTransferInProgress = false
    // Holds only the most recent parked end, since a later one overwrites it.
    // onCarrierTransferDismissed replays it.
    private var pendingCallEnd: PendingCallEnd? = null
    // Non-null while a low-quality episode is running. It is set at the first low reading and
    // cleared once the 15 second hold has passed.
    private var lastLowQualityBannerTimestamp: Long? = null
    // When true, onViewReady skips the onViewReadyRequirement check.
    private var isTheme = false
    // Makes the body of onViewReady run at most once per view model, even if the view calls it
    // again.
    private var isViewReady = false

    // mapNotNull drops states the mapper turns into null, so collectors only see states the mapper
    // can display.
    private val viewStateFlow: Flow<InCallViewState> = inCallStateUseCase.observeState().mapNotNull { state ->
        viewStateMapper.getInCallViewState(state)
    }
    val viewStates: Flow<InCallViewState> = viewStateFlow

    // replay is 0, so events emitted while nothing collects are dropped. With one spare slot and
    // DROP_OLDEST, emit never suspends, and a slow collector only loses older pending events. The
    // other event flows below follow the same rules.
    private val toastEventChannel = MutableSharedFlow<ToastEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val toastEvents: SharedFlow<ToastEvent> = toastEventChannel

    private val uiEventChannel = MutableSharedFlow<InCallEffect>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val uiEvents: SharedFlow<InCallEffect> = uiEventChannel

    // The element type is nullable because the permission use case may return no action, and that
    // null is still emitted.
    private val permissionActionChannel = MutableSharedFlow<InCallPermissionUseCase.Action?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val permissionActions: SharedFlow<InCallPermissionUseCase.Action?> = permissionActionChannel

    // Null until the first warm transfer is shown. Each later write replaces the whole state,
    // except onTalkBackClicked, which copies it.
    private val warmTransferState = MutableStateFlow<WarmTransferState?>(null)
    val warmTransferStateFlow: StateFlow<WarmTransferState?> = warmTransferState

    private val carrierTransferChannel = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val carrierTransferEvents: SharedFlow<Unit> = carrierTransferChannel

    // True only while onLowQualityClicked waits for the carrier network transfer result.
    private val lowQualityBannerVisible = MutableStateFlow(false)
    val lowQualityBannerVisibleFlow: StateFlow<Boolean> = lowQualityBannerVisible

    // Recomputed only when either source emits, so the 15 second hold ends at the next emission,
    // not on a timer. Example: low at t=0 records the time, tracks, plays the sound and shows the
    // banner. Normal at t=5s is still inside the hold, so the banner stays. Normal at t=20s goes
    // to the last branch, clears the time and hides the banner.
    val callQualityBannerFlow: Flow<CallQualityBannerState> = combine(
        inCallStateUseCase.observeState().filterNotNull(),
        lowCallQualityUseCase.getLowCallQualityFlow(),
    ) { state: InCallState, isLowQuality: Boolean ->

        if (!viewStateMapper.shouldShowCallQualityBanner(state)) {
            // The mapper's gate comes first and leaves lastLowQualityBannerTimestamp as it is. So
            // a hold started earlier can resume once the gate opens again.
            return@combine NoCallQualityBanner
        }

        // Read on every emission, so the banner and the tracking always use the current
        // carrier-number answer.
        val showCarrierBanner = hasCarrierNetworkPhoneNumberUseCase.hasCarrierNetworkPhoneNumber()

        when {
            // First low reading of an episode. This is the only branch that tracks a display and
            // plays the sound. The sound runs on appScope, so the combine block does not wait for
            // it.
            isLowQuality && lastLowQualityBannerTimestamp == null -> {

                trackLowCallQualityBannerUseCase.trackBannerDisplayed(showCarrierBanner)

                lastLowQualityBannerTimestamp = System.currentTimeMillis()
                appScope.launch {
                    mediaPlayerGateway.playLowCallQualitySound()
                }

                LowCallQualityBanner(showCarrierBanner)
            }

            // Still low within the same episode, so the banner shows again without another
            // tracking call or sound.
            isLowQuality -> {

                LowCallQualityBanner(showCarrierBanner)
            }

            // Keep the banner shown for a while after the quality is back to normal
            lastLowQualityBannerTimestamp != null &&
                    System.currentTimeMillis() < lastLowQualityBannerTimestamp!! + 15.seconds.inWholeMilliseconds -> {

                LowCallQualityBanner(showCarrierBanner)
            }

            else -> {

                // Clearing the time ends the episode, so the next low reading again tracks and
                // plays the sound.
                lastLowQualityBannerTimestamp = null
                NoCallQualityBanner
            }
        }
    }

    // Only onLowQualityClicked emits here, to open the carrier network preferences sheet.
    private val navigationChannel = MutableSharedFlow<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val navigationEvents: SharedFlow<Routes> = navigationChannel.asSharedFlow()

    init {
        router.addDelegate(this)
    }

    // Shared by the accepted, answered and started callbacks and the show*Connected states. It
    // runs on appScope, so the status write is not cancelled along with viewModelScope when the
    // view model is cleared.
    fun onCallConnected() {
        appScope.launch {
            inCallStateUseCase.updateStatus(InCallViewStatus.IN_CALL)
        }
    }

    override fun onCallAccepted() {
        onCallConnected()
    }

    override fun onCallAnswered() {
        onCallConnected()
    }

    override fun onCallStarted() {
        onCallConnected()
    }

    fun onMinimizeClicked() {
        val activity = router.getActivity() as? InCallHost
        activity?.minimize()
    }

    // Ignores call and userId and replaces the warm-transfer state with an inactive one; fields
    // not passed take WarmTransferState's defaults.
    override fun dispatchWarmTransferHangUp(call: Call, userId: Int) {
        viewModelScope.launch {
            warmTransferState.emit(WarmTransferState(isActive = false))
        }
    }

    // Routes the contact lookup by participant count after refreshing the called line. A
    // non-conference call with 2 participants fetches the contact. With 3 participants, the
    // warm-transfer contact is fetched only when the transfer is a warm transfer. A conference of
    // 4 fetches conference info. A conference of 2 takes the first branch. Any other size fetches
    // only the called line.
    override fun onCallParticipantsUpdated(call: Call) {
        appScope.launch {
            getLineCalledUseCase.getCalledLine(call)
            if (!call.isConference || call.participants.size <= 2) {
                when (call.participants.size) {
                    2 -> {
                        contactUseCase.fetchContact(call)
                    }
                    3 -> {
                        val hasTransfer = call.transfer
                        if (hasTransfer?.type ==
                            TransferType.WARM_TRANSFER
                        ) {
                            contactUseCase.fetchContactWarmTransfer(call)
                        }
                    }
                }
            } else {
                contactUseCase.fetchConferenceInfo(call, null)
            }
        }
    }

    // Returns the Job so a caller can wait for the recording refresh.
    override fun onCallUpdated(call: Call): Job = appScope.launch {
        refreshCallRecordingUseCase.refreshCallRecording(call)
    }

    // Maps the request code from a permission result to an action and emits it, even when that
    // action is null.
    fun dispatchPermissionResult(requestCode: Int) {
        appScope.launch {
            val action = inCallPermissionUseCase.getActionForRequest(requestCode)
            permissionActionChannel.emit(action)
        }
    }

    // Same emission as dispatchPermissionResult, but the action comes from the current permission
    // state rather than a request code, and it runs on viewModelScope.
    fun requestPermissions(): Job = viewModelScope.launch {
        val action = inCallPermissionUseCase.getAction()
        permissionActionChannel.emit(action)
    }

    override fun displayBackToClient() {
        appScope.launch { uiEventChannel.emit(InCallEffect.BackToClient) }
    }

    // The error event is emitted on appScope; the failure sequence is the call view's error state (showError), which
    // the call-state presenter shows next.
    override fun displayErrorState() {
        appScope.launch { uiEventChannel.emit(InCallEffect.ConnectivityError) }
    }

    // Sets CALL_END, turns off proximity detection, and finishes the activity 3 seconds later.
    override fun showError() = onCallFailed()

    // The call view's connected states are the in-call status's; its ended ones end it.
    override fun showConnected() = onCallConnected()

    override fun showConferenceConnected() = onCallConnected()

    override fun showInternalCallConnected() = onCallConnected()

    // A transferred call only gets the CALL_END status here. Finishing comes through
    // onCallTransferred or onCallEnded.
    override fun showTransferred() = showDisconnected()

    // Writes the status only and does not finish the activity.
    override fun showDisconnected() {
        appScope.launch { inCallStateUseCase.updateStatus(InCallViewStatus.CALL_END) }
    }

    // The call's resources released: the proximity sensor too.
    override fun onCallTerminated() = toggleProximityDetectionUseCase.disable()

    // The contact's name and the hold status are the system's call's to show (its TelecomSessionListener names for them);
    // the in-call screen shows them from the call.
    override fun showContact(displayName: String) = router.callViewDelegateByType<TelecomSessionListener> { onCallerNameChanged(displayName) }

    override fun showHoldStatus(holdStatus: HoldStatus) = router.callViewDelegateByType<TelecomSessionListener> { onHoldStatusChanged(holdStatus) }

    // Runs on viewModelScope, so if the view model is cleared during the 3 second delay, the
    // finish is cancelled with it.
    fun onCallFailed() {
        viewModelScope.launch {
            inCallStateUseCase.updateStatus(InCallViewStatus.CALL_END)
            toggleProximityDetectionUseCase.disable()
            delay(3_000L)
            router.finish(null, Activity.RESULT_OK)
        }
    }

    // Setting the flag makes every later call end wait for onCarrierTransferDismissed. The Unit
    // event tells carrierTransferEvents collectors that the transfer began.
    override fun onCarrierTransferInitiated() {
        viewModelScope.launch {
            carrierTransferInProgress = true
            carrierTransferChannel.emit(Unit)
        }
    }

    // Turns off cancel on the current warm-transfer state before talking back. If there is no
    // state, update keeps it null.
    fun onTalkBackClicked() {
        viewModelScope.launch {
            warmTransferState.update { currentState ->
                currentState?.copy(cancelEnabled = false)
            }
            talkBackTransferUseCase.talkBack()
        }
    }

    // A disconnect takes the same path as an end, including the 1500 ms delay.
    override fun onCallDisconnected(shouldOpenCallEndedView: Boolean, call: Call) {
        onCallEnded(shouldOpenCallEndedView, call)
    }

    // Only viewModelScope work stops when the view model is cleared. Coroutines already launched
    // on appScope keep running after the router delegate is removed.
    override fun onCleared() {
        toggleProximityDetectionUseCase.disable()
        router.removeDelegate(this)
    }

    // Example: with no carrier transfer running, this waits 1500 ms in displayCallEndedOrFinish
    // and then finishes, or opens the call-ended view. With a transfer running, the same call,
    // flag and 1500 ms are stored and replayed when the transfer is dismissed.
    override fun onCallEnded(shouldOpenCallEndedView: Boolean, call: Call) {
        viewModelScope.launch {
            toggleProximityDetectionUseCase.disable()
            onCallEndedUseCase.onCallEnded()
            if (carrierTransferInProgress) {
                pendingCallEnd = PendingCallEnd(
                    call = call,
                    shouldOpenCallEndedView = shouldOpenCallEndedView,
                    delayMs = 1500L,
                )
            } else {
                displayCallEndedOrFinish(shouldOpenCallEndedView, call, 1500L)
            }
        }
    }

    // Sets up voicemail drops, the contact and the recording policy before placing the call, then
    // checks the start result. Collecting the timezone flow suspends the caller for as long as
    // that flow keeps emitting. Each value launches a state update and a TimezoneInfo effect.
    suspend fun onExternalOutboundViewReady(
        phoneNumber: String,
        callbackNotificationId: Int?,
        lineId: LineId?,
    ) {
        voicemailDropsUseCase.initVoicemailDrop()
        contactUseCase.initializeWithPhoneNumber(phoneNumber)
        getRecordingPolicyUseCase.getOutboundRecordingPolicy()
        val startResult = startExternalOutboundCallUseCase.startExternalOutboundCall(phoneNumber, lineId, callbackNotificationId)

        displayErrorAndExitIfNeeded(startResult)

        timezoneUseCase.checkTimezoneDifference(phoneNumber).collect { timezone ->
            viewModelScope.launch {
                inCallStateUseCase.updateTimezone(timezone)
                emitTimezoneInfo(timezone)
            }
        }
    }

    // A null timezone still emits TimezoneInfo(null), so the screen gets a value that clears the
    // info. Otherwise it gets the formatted timezone.
    private suspend fun emitTimezoneInfo(tz: String?) {
        if (tz == null) uiEventChannel.emit(InCallEffect.TimezoneInfo(null))
        else uiEventChannel.emit(InCallEffect.TimezoneInfo(dateTimeStateMapper.formatTimezone(tz)))
    }

    // If the user is already in a call, this emits AlreadyInCall and ends the screen through
    // onCallFailed, 3 seconds later. Otherwise it passes the raw line value to the use case.
    suspend fun initiateExternalOutboundCall(phoneNumber: String, lineId: LineId) {
        if (userAlreadyInCallUseCase.isUserAlreadyInCall(true)) {
            uiEventChannel.emit(InCallEffect.AlreadyInCall)
            onCallFailed()
            return
        }
        startExternalOutboundCallUseCase.initiateExternalOutboundCall(phoneNumber, lineId.value)
    }

    // A conference with more than 2 participants loads conference info, and any other call starts
    // the contact collector. Auto-accept relies on invitation, which onViewReady sets before
    // calling this. The recording policy is fetched last on both branches.
    suspend fun onInboundViewReady(call: Call, callInvitation: CallInvitation, autoAcceptCall: Boolean) {
        if (call.isConference && call.participants.size > 2) {
            contactUseCase.fetchConferenceInfo(call, callInvitation)
        } else {
            contactUseCase.startContactFlowCollector(call, callInvitation)
        }
        getTransferLineUseCase.getTransferBy(call)
        if (autoAcceptCall) {
            onPickUpButtonClicked()
        } else {
            getLineCalledUseCase.getCalledLine(call)
            startInboundCallUseCase.startInboundCall(callInvitation)
        }
        getRecordingPolicyUseCase.getInboundRecordingPolicy(call)
    }

    // The error check runs before the outbound recording policy is fetched.
    suspend fun onInternalOutboundViewReady(teammateId: String) {
        val startResult = startInternalOutboundCallUseCase.startInternalOutboundCall(teammateId)
        displayErrorAndExitIfNeeded(startResult)
        getRecordingPolicyUseCase.getOutboundRecordingPolicy()
    }

    // If the requirements fail, the activity is asked to finish, and quality warnings are cleaned
    // in either case.
    suspend fun onViewReadyRequirement() {
        if (!inCallViewRequirement.checkRequirements()) {
            router.finish(null, Activity.RESULT_OK)
        }
        cleanQualityWarningsUseCase.execute()
    }

    // The two error results each emit a toast on appScope and finish the activity right away. Any
    // other result does nothing.
    fun displayErrorAndExitIfNeeded(result: StartOutboundCallResult) {
        when (result) {
            StartOutboundCallResult.ERROR_NO_LINE -> {
                appScope.launch { toastEventChannel.emit(ToastEvent.NO_LINE) }
                router.finish(null, Activity.RESULT_OK)
            }
            StartOutboundCallResult.ERROR_UNAUTHORIZED_PHONE_NUMBER -> {
                appScope.launch { toastEventChannel.emit(ToastEvent.UNAUTHORIZED_NUMBER) }
                router.finish(null, Activity.RESULT_OK)
            }
            else -> Unit
        }
    }

    // Example: a transfer to a team shows TransferSuccess with the team name, then waits 4000 ms
    // before finishing, or 6000 ms if a ghost call also adds its 2 seconds. During a carrier
    // transfer, the 4000 ms delay is parked like in onCallEnded.
    fun onCallTransferred(destination: String, shouldOpenCallEndedView: Boolean, call: Call) {
        viewModelScope.launch {
            uiEventChannel.emit(InCallEffect.TransferSuccess(destination))
            inCallStateUseCase.updateStatus(InCallViewStatus.CALL_END)
            toggleProximityDetectionUseCase.disable()

            val callEndDelayMs = 4.seconds.inWholeMilliseconds
            if (carrierTransferInProgress) {
                pendingCallEnd = PendingCallEnd(
                    call = call,
                    shouldOpenCallEndedView = shouldOpenCallEndedView,
                    delayMs = callEndDelayMs,
                )
            } else {
                displayCallEndedOrFinish(shouldOpenCallEndedView, call, callEndDelayMs)
            }
        }
    }

    // Opens the call-ended route only when it was asked for, there is no ghost call, and the
    // screen is RESUMED. It then returns without finishing.
    suspend fun displayCallEndedOrFinish(shouldOpenCallEndedView: Boolean, call: Call, delayDurationMs: Long) {
        // A call with no viaLine is checked under LineId.noId().
        val lineId = call.viaLine ?: LineId.noId()
        val hasGhostCall = inCallConversationActionUseCase.shouldCloseConversation(lineId.value)
        val lifecycleState = lifecycleAwareViewModel.lifecycle().currentState
        val openCallEndedView = shouldOpenCallEndedView && !hasGhostCall && lifecycleState == Lifecycle.State.RESUMED

        if (openCallEndedView) {
            val parcelableCall = callMapper.map(call)
            router.navigateTo("/call-ended", mapOf("EXTRA_CALL" to parcelableCall))
            return
        }
        // With a ghost call, the conversation is closed and given a callback that finishes the
        // activity. The delayed finish below still runs.
        if (hasGhostCall) {
            inCallConversationActionUseCase.closeConversation(call.callUuid.orEmpty()) {
                router.getActivity()?.let { activity -> activity.finish() }
            }
        }
        // Example: delayDurationMs 1500 with a ghost call waits 3500 ms. Without one, it waits
        // 1500 ms.
        val ghostDelay = if (hasGhostCall) 2.seconds.inWholeMilliseconds else 0L
        delay(delayDurationMs + ghostDelay)
        router.finish(null, Activity.RESULT_OK)
    }

    // Refreshes the called line.
    override fun displayLineUpdated(call: Call) {
        appScope.launch { getLineCalledUseCase.getCalledLine(call) }
    }

    // Shows the first participant in the RINGING state. If none is ringing, the name is empty.
    override fun displayWarmTransferRinging(call: Call) {
        val displayedName = call.participants
            .firstOrNull { participant -> participant.state == ParticipantState.RINGING }
            ?.getDisplayedName()
            .orEmpty()
        appScope.launch {
            inCallStateUseCase.updateStatus(InCallViewStatus.OUTBOUND_RINGING_TRANSFER, displayedName)
        }
    }

    // Each of the three transfer callbacks passes a destination label into onCallTransferred,
    // which shows it.
    override fun onTransferredToPhoneNumber(
        shouldOpenCallEndedView: Boolean,
        call: Call,
        phoneNumber: String,
    ) {
        onCallTransferred(phoneNumber, shouldOpenCallEndedView, call)
    }

    // A teammate without a name gives an empty label.
    override fun onTransferredToTeammate(shouldOpenCallEndedView: Boolean, call: Call, teammate: Teammate) {
        onCallTransferred(teammate.name.orEmpty(), shouldOpenCallEndedView, call)
    }

    override fun onTransferredToTeam(shouldOpenCallEndedView: Boolean, call: Call, team: TeamOfTeammates) {
        onCallTransferred(team.name, shouldOpenCallEndedView, call)
    }

    // Builds a new active state, so fields not passed return to WarmTransferState's defaults. This
    // means a cancelEnabled turned off by onTalkBackClicked is not kept.
    override fun displayWarmTransferState(participantName: String) {
        viewModelScope.launch {
            warmTransferState.emit(WarmTransferState(destination = participantName, isActive = true))
        }
    }

    // Replays the parked end with its own delay, and the flag is cleared only after that replay
    // returns. If no end was parked, only the flag is cleared.
    fun onCarrierTransferDismissed() {
        viewModelScope.launch {
            pendingCallEnd?.let { pending ->
                displayCallEndedOrFinish(pending.shouldOpenCallEndedView, pending.call, pending.delayMs)
            }
            carrierTransferInProgress = false
        }
    }

    // With a carrier number, the banner flag is set for the transfer request and cleared on
    // Success or Failure. Without one, the preferences sheet opens with source IN_CALL. Both
    // branches track the click with the same flag.
    fun onLowQualityClicked() {
        viewModelScope.launch {
            val hasCarrierNetworkPhoneNumber = hasCarrierNetworkPhoneNumberUseCase.hasCarrierNetworkPhoneNumber()
            if (hasCarrierNetworkPhoneNumber) {
                lowQualityBannerVisible.value = true
                val result = carrierNetworkTransferUseCase.transfer()
                if (result is ApiResult.Success) {
                    lowQualityBannerVisible.value = false
                }
                if (result is ApiResult.Failure) {
                    lowQualityBannerVisible.value = false
                }
                trackLowCallQualityBannerUseCase.trackBannerClicked(hasCarrierNetworkPhoneNumber)
            } else {
                navigationChannel.emit(
                    Routes.BottomSheet.CarrierNetworkPreferences(
                        Routes.BottomSheet.CarrierNetworkPreferences.Source.IN_CALL,
                    ),
                )
                trackLowCallQualityBannerUseCase.trackBannerClicked(hasCarrierNetworkPhoneNumber)
            }
        }
    }

    // The participants list is the conference modal, which the activity's Dismissible delegate shows.
    fun onParticipantsClicked() {
        router.callViewDelegateByType<Dismissible> { dismiss() }
    }

    fun noOp() {}

    // Returns the Job so a caller can wait for the merge.
    fun onMergeTransferClicked(): Job = appScope.launch {
        mergeWarmTransferUseCase.mergeTransfer()
    }

    // Passes invitation, which is null until onViewReady has stored it.
    fun onHangUpButtonClicked() {
        viewModelScope.launch {
            hangUpCallUseCase.hangUpCall(invitation)
        }
    }

    // Also reached from onInboundViewReady when the call is auto-accepted.
    fun onPickUpButtonClicked() {
        viewModelScope.launch {
            acceptIncomingCallUseCase.acceptIncomingCall(invitation)
        }
    }

    // Runs on appScope. The order is: the once-only guard, the already-in-call checks, placing a
    // requested external call, the requirement check, state and contact setup, and then the branch
    // that picks the start path.
    fun onViewReady(arguments: InCallArguments): Job = appScope.launch {
        if (isViewReady) return@launch
        isViewReady = true

        if (!arguments.shouldInitiateCall) {
            // For a call not started here, being already in a call returns silently, before any
            // state is set up.
            if (userAlreadyInCallUseCase.isUserAlreadyInCall(true)) return@launch
        }
        if (arguments.shouldInitiateCall) {
            val phoneNumber = arguments.contactPhoneNumber
            val lineId = arguments.lineId
            // The external call is placed only when both the number and the line are present.
            if (phoneNumber != null && lineId != null) {
                initiateExternalOutboundCall(phoneNumber, lineId)
            }
        }
        // Call setIsTheme before onViewReady, or this check uses the default of false.
        if (!isTheme) {
            onViewReadyRequirement()
        }
        if (arguments.shouldInitiateCall) {
            // Second check for started calls. Here it emits AlreadyInCall and ends the screen
            // through onCallFailed.
            if (userAlreadyInCallUseCase.isUserAlreadyInCall(true)) {
                appScope.launch {
                    uiEventChannel.emit(InCallEffect.AlreadyInCall)
                }
                onCallFailed()
                return@launch
            }
        }

        // Stored before the use cases are set up, so the inbound path and the hang-up and pick-up
        // buttons see the same invitation.
        invitation = arguments.invitation
        inCallStateUseCase.initialize(arguments.call, invitation)
        toggleProximityDetectionUseCase.enable()
        // Dismissing the last dialog over the activity can throw IllegalStateException after the
        // fragment is recreated. This is only logged, and setup continues.
        try {
            router.currentModal()?.dismiss()
        } catch (e: IllegalStateException) {
            logger.warning("Impossible to dismiss modal because incall fragment has been recreated")
        }
        contactUseCase.initialize(arguments.call, invitation)

        when {
            // Inbound needs both call and invitation. A teammate id means an internal call. With
            // no phone number, only an error is logged and no call starts. Otherwise the external
            // path runs.
            arguments.call != null && invitation != null -> {
                onInboundViewReady(arguments.call, invitation!!, arguments.autoAcceptCall)
            }
            arguments.teammateId != null -> {
                onInternalOutboundViewReady(arguments.teammateId)
            }
            arguments.contactPhoneNumber == null -> {
                logger.error(
                    throwable = IllegalStateException(
                        """InCallView started without required conditions
                        | call = ${arguments.call}
                        | arguments = ${arguments.invitation}
                        | teammateId = ${arguments.teammateId}
                        | contactPhoneNumber = ${arguments.contactPhoneNumber}
                    """.trimMargin(),
                    ),
                )
            }
            else -> {
                onExternalOutboundViewReady(
                    arguments.contactPhoneNumber,
                    arguments.callbackNotificationId,
                    arguments.lineId,
                )
            }
        }
    }

    // Rebuilds a Call from the parcelable form that callMapper produces for the call-ended route.
    fun toCall(parcelable: ParcelableCall): Call = callMapper.reverseMap(parcelable)

    // Only affects the next onViewReady, which checks this flag once.
    fun setIsTheme(isTheme: Boolean) {
        this.isTheme = isTheme
    }

    fun lifecycleProvider(): LifecycleProvider = lifecycleAwareViewModel

    fun onViewPaused() {}

    // Sets the OUTBOUND_RINGING status.
    override fun onCallRinging() {
        appScope.launch { inCallStateUseCase.updateStatus(InCallViewStatus.OUTBOUND_RINGING) }
    }

    override fun onCallHeld() {}

    // These forwards feed lifecycle(), whose currentState decides whether displayCallEndedOrFinish
    // may open the call-ended view.
    override fun onDestroy(owner: ViewLifecycleOwner) {
        lifecycleAwareViewModel.onDestroy(owner)
    }

    override fun onStart(owner: ViewLifecycleOwner) {
        lifecycleAwareViewModel.onStart(owner)
    }

    override fun onStop(owner: ViewLifecycleOwner) {
        lifecycleAwareViewModel.onStop(owner)
    }

    override fun onCreate(owner: ViewLifecycleOwner) {
        lifecycleAwareViewModel.onCreate(owner)
    }

    override fun lifecycle(): Lifecycle = lifecycleAwareViewModel.lifecycle()

    override fun onResume(owner: ViewLifecycleOwner) {
        lifecycleAwareViewModel.onResume(owner)
    }

    override fun onPause(owner: ViewLifecycleOwner) {
        lifecycleAwareViewModel.onPause(owner)
    }

    // Emits AutoClose through uiEvents. Nothing is emitted if viewModelScope has already been
    // cancelled.
    override fun onDisplayFeedbackMessage() {
        viewModelScope.launch {
            uiEventChannel.emit(InCallEffect.AutoClose)
        }
    }
}

/** Ends the router's activity with the result code (and the extras, when given). */
private fun IRouter.finish(resultExtras: Intent?, resultCode: Int) {
    // Without an activity, nothing is set or finished.
    getActivity()?.run {
        setResult(resultCode, resultExtras)
        finish()
    }
}

/** The dialog or bottom sheet shown last over the router's activity, if any. */
private fun IRouter.currentModal(): DialogFragment? =
    getActivity()?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.lastOrNull()
