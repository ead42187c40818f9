/*
 * Connects an in-call controller, a presenter and a view layer: UI clicks launch coroutines that
 * forward to InCallController, and call-side listener callbacks are turned into view states by
 * InCallViewStateMapper and posted to the LiveData fields the view observes. Most lasting states
 * are also written to the StateHandle under the companion keys, so that onViewReady can republish
 * them instead of starting a new call when the view is recreated. Work tied to the live call runs
 * in callScope; onHangupButtonClicked, onCallEnded, onCallTransferred, onCallFailed and onCleared
 * cancel it, and the first four then launch their final work on lifecycleScope. onAttached
 * registers with the presenter and router, and onCleared undoes that after releasing the
 * controller.
 */
package com.garrotia.incall.incallfragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ActionViewState
import com.garrotia.entity.audio.AudioOutput
import unnamed.AudioOutputListener
import unnamed.BaseViewController
import unnamed.BluetoothListener
import unnamed.Call
import unnamed.CallInfo
import unnamed.CallInvitation
import unnamed.CallMetadata
import unnamed.CallStatusListener
import unnamed.CallStatusViewState
import unnamed.CallTimerListener
import unnamed.ContactSearchViewState
import unnamed.ContactViewState
import unnamed.CoroutineContextProvider
import unnamed.CoroutineScopeProvider
import unnamed.DurationViewState
import com.garrotia.entity.HoldStatus
import unnamed.InCallActionListener
import unnamed.InCallController
import unnamed.InCallIcons
import unnamed.InCallPresenter
import unnamed.InCallRouter
import unnamed.InCallStrings
import unnamed.InCallView
import unnamed.InCallViewStateMapper
import unnamed.LifecycleAwareViewController
import unnamed.LifecycleHolder
import unnamed.LineViewState
import unnamed.Mapper
import unnamed.ParticipantListener
import unnamed.ParticipantStatus
import unnamed.SingleLiveEvent
import unnamed.StateHandle
import unnamed.StateLiveData
import unnamed.Teammate
import unnamed.TransferListener
import unnamed.TransferViewEvent
import unnamed.displayName
import unnamed.findParticipant
import unnamed.lifecycleScope
import unnamed.participantAt

/**
 * Controller used as a central point of interaction between the in-call controller, the presenter and the view.
 */
class InCallViewController(
    private val handle: StateHandle,
    private val controller: InCallController,
    private val presenter: InCallPresenter,
    private val viewStateMapper: InCallViewStateMapper,
    private val callMapper: Mapper<Call, CallMetadata>,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val router: InCallRouter,
    private val lifecycleAwareViewController: LifecycleAwareViewController
) : BaseViewController(), AudioOutputListener, CallTimerListener, TransferListener, CallStatusListener, InCallView,
    LifecycleAwareViewController by lifecycleAwareViewController, InCallActionListener, ParticipantListener,
    BluetoothListener {

    /**
     * Read back by onContactViewStateChanged to skip posting and saving a state equal to the
     * current one.
     */
    val contactStateLiveData: StateLiveData<ContactViewState> = StateLiveData()
    val callStateLiveData: StateLiveData<CallStatusViewState> = StateLiveData()
    val lineViewStateLiveData: StateLiveData<LineViewState> = StateLiveData()
    val micActionLiveData: StateLiveData<ActionViewState> = StateLiveData()
    val holdActionLiveData: StateLiveData<ActionViewState> = StateLiveData()
    val transferActionLiveData: StateLiveData<Boolean> = StateLiveData()
    val audioActionLiveData: StateLiveData<ActionViewState> = StateLiveData()
    val recordingLiveData: StateLiveData<ActionViewState> = StateLiveData()
    val auxStatusLiveData: StateLiveData<ActionViewState> = StateLiveData()
    /**
     * Set to true by onCallAnswered and to false by onCallConnected; both paths then publish the
     * in-call state.
     */
    val callAnsweredLiveData: StateLiveData<Boolean> = StateLiveData()
    val callRejectedLiveData: StateLiveData<Boolean> = StateLiveData()
    val callDurationLiveData: StateLiveData<DurationViewState> = StateLiveData()
    val teammateDurationLiveData: StateLiveData<DurationViewState> = StateLiveData()
    /**
     * One-shot events carrying the Int values from InCallStrings, posted by onAlert and onNotice.
     */
    val messageLiveData: SingleLiveEvent<Int> = SingleLiveEvent()
    val toastEventLiveData: SingleLiveEvent<Int> = SingleLiveEvent()
    val connectedLiveData: StateLiveData<Boolean> = StateLiveData()
    val transferTeammateEvent: SingleLiveEvent<TransferViewEvent> = SingleLiveEvent()
    val contactSearchLiveData: StateLiveData<ContactSearchViewState> = StateLiveData()
    val outboundCallingLiveData: StateLiveData<Boolean> = StateLiveData()
    val talkBackLiveData: StateLiveData<Boolean> = StateLiveData()
    val keypadVisibleLiveData: StateLiveData<Boolean> = StateLiveData()

    /**
     * Local audio routing state, starting as phone output with no Bluetooth; the listener
     * callbacks update it and publishAudioState maps it into audioActionLiveData.
     */
    private var audioOutput: AudioOutput = AudioOutput.PHONE
    private var bluetoothActive: Boolean = false
    private var bluetoothDeviceName: String? = null

    val actionLiveData: StateLiveData<InCallActionListener.Action> = StateLiveData()

    val lifecycleOwner: LifecycleHolder
        get() = lifecycleAwareViewController

    /**
     * Passed to hangUp and pickUp. It is set from the inbound invitation during first
     * initialisation and replaced by every onCallStatusChanged, so it can be null for outbound
     * calls until a status arrives.
     */
    private var activeCallInfo: CallInfo? = null

    /**
     * Runs on lifecycleScope with the io context rather than callScope, so the permission request
     * is not cut off when the call scope is cancelled.
     */
    fun onActivityCreated(): Job {
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            controller.requestPermissions()
        }
    }

    /**
     * Forwarded inside callScope, so this work shares that scope's cancellation with the rest of
     * the call work.
     */
    fun dispatchPermissionResult(
        requestCode: Int
    ) = coroutineScopeProvider.callScope().launch {
        controller.dispatchPermissionResult(requestCode)
    }

    fun onKeypadClicked() = coroutineScopeProvider.viewScope().launch {
        controller.onKeypadClicked()
    }

    /**
     * Cancels pending call-scoped work first, then runs hangUp on lifecycleScope so the
     * cancellation cannot stop the hang-up itself.
     */
    fun onHangupButtonClicked(): Job {
        coroutineScopeProvider.callScope().cancel()
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            controller.hangUp(activeCallInfo)
        }
    }

    fun onAllowPermissionClicked(): Job {
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            controller.requestPermissions()
        }
    }

    fun onAudioOutputClicked() = coroutineScopeProvider.callScope().launch {
        controller.onAudioOutputClicked()
    }

    override fun showKeypad() {
        keypadVisibleLiveData.postValue(true)
    }

    fun onConferenceClicked() = coroutineScopeProvider.viewScope().launch {
        controller.onConferenceClicked()
    }

    // Both recording and hold actions receive the scope of the launched coroutine
    fun onCallRecordingButtonClicked() = coroutineScopeProvider.callScope().launch {
        controller.onCallRecordingButtonClicked(this)
    }

    /**
     * Unlike onHangupButtonClicked, this hang-up leaves callScope running.
     */
    fun onWarmHangupButtonClicked(): Job {
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            controller.hangUp(activeCallInfo)
        }
    }

    fun onCallHoldClicked() = coroutineScopeProvider.callScope().launch {
        controller.onCallHoldClicked(this)
    }

    fun onCallMuteClicked() = coroutineScopeProvider.callScope().launch {
        controller.onCallMuteClicked()
    }

    /**
     * Hides the talk-back option before calling the controller; onTalkBackAvailable shows it again
     * by posting true.
     */
    fun onTalkBackClicked(): Job {
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            talkBackLiveData.postValue(false)
            controller.onTalkBackClicked()
        }
    }

    fun onPickUpButtonClicked(): Job {
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            controller.pickUp(activeCallInfo)
        }
    }

    fun onMergeTransferClicked(): Job {
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            controller.onMergeTransferClicked()
        }
    }

    fun onTransferClicked(): Job {
        return coroutineScopeProvider.viewScope().launch {
            controller.onTransferClicked()
        }
    }

    /**
     * Republishes each action from the listener so the view can observe it.
     */
    override fun onAction(action: InCallActionListener.Action) {
        actionLiveData.postValue(action)
    }

    /**
     * Posts and saves only when the state differs from the current LiveData value, so repeated
     * identical states cause no redundant updates.
     */
    override fun onContactViewStateChanged(contactViewState: ContactViewState) {
        if (contactViewState != contactStateLiveData.getValue()) {
            contactStateLiveData.postValue(contactViewState)
            handle.set(CONTACT_VIEW_STATE_KEY, contactViewState)
        }
    }

    /**
     * Marks the call as outbound and labels the ringing status with the name of the participant
     * that findParticipant matches by RINGING status, or an empty name if none matches.
     */
    override fun onOutboundCallRinging(call: Call) {
        outboundCallingLiveData.postValue(true)
        val ringingParticipant = call.findParticipant { externalParticipant ->
            externalParticipant.status == ParticipantStatus.RINGING
        }
        val callStatusState =
            viewStateMapper.mapCallStatus(
                CallStatus.OUTBOUND_RINGING,
                participantName = ringingParticipant?.displayName() ?: ""
            )
        callStateLiveData.postValue(callStatusState)
        handle.set(CALL_VIEW_STATE_KEY, callStatusState)
    }

    /**
     * Posts connected only when shouldConnect is true; a false value never clears a connected
     * state already shown. The status itself is always posted and saved.
     */
    override fun onCallStatusChanged(statusState: CallStatusViewState, callInfo: CallInfo?, shouldConnect: Boolean) {
        activeCallInfo = callInfo
        callStateLiveData.postValue(statusState)
        if (shouldConnect) {
            connectedLiveData.postValue(shouldConnect)
            handle.set(CONNECTED_STATE_KEY, true)
        }
        handle.set(CALL_VIEW_STATE_KEY, statusState)
    }

    /**
     * controller.prepare always runs first. Then, if an earlier onViewReady already started the
     * call, the saved states are republished; otherwise the call is started from the launch
     * bundle.
     */
    override fun onViewReady(bundle: Bundle?) = coroutineScopeProvider.callScope().launch {
        controller.prepare()
        if (isCallViewInitiated()) {
            handle.get<CallStatusViewState>(CALL_VIEW_STATE_KEY)?.let { callStateLiveData.postValue(it) }
            handle.get<ContactViewState>(CONTACT_VIEW_STATE_KEY)?.let { contactStateLiveData.postValue(it) }
            // Connected and transfer states fall back to false when not saved, while the other
            // states are republished only if present.
            connectedLiveData.postValue(handle.get<Boolean>(CONNECTED_STATE_KEY) ?: false)
            handle.get<ActionViewState>(MIC_ACTION_STATE_KEY)?.let { micActionLiveData.postValue(it) }
            handle.get<ActionViewState>(HOLD_ACTION_STATE_KEY)?.let { holdActionLiveData.postValue(it) }
            handle.get<ActionViewState>(AUDIO_ACTION_STATE_KEY)?.let { audioActionLiveData.postValue(it) }
            handle.get<ActionViewState>(RECORDING_STATE_KEY)?.let { recordingLiveData.postValue(it) }
            transferActionLiveData.postValue(handle.get<Boolean>(TRANSFER_ACTION_STATE_KEY) ?: false)
        } else {
            // The direct extra takes precedence, and the notification extra is used only when it
            // is missing.
            val phoneNumber = bundle?.getString("EXTRA_OUTBOUND_PHONE_NUMBER")
                ?: bundle?.getString("EXTRA_OUTBOUND_PHONE_NUMBER_FROM_NOTIFICATION")
            // A zero id and a missing bundle both become null, e.g. notification_id = 0 gives
            // notificationId = null.
            val notificationId = bundle?.getInt("notification_id", 0).takeIf { it != 0 }
            // getInt without a default yields 0 for a missing key, which takeIf turns into null,
            // the same as for a missing bundle.
            val teammateId = bundle?.getInt("EXTRA_OUTBOUND_TEAMMATE_ID").takeIf { it != 0 }
            val withInvitation =
                bundle?.getParcelable<CallInvitation>("EXTRA_INBOUND_CALL_INVITATION")
            val cachedCall =
                bundle?.getParcelable<CallMetadata>("EXTRA_INBOUND_CALL_METADATA")
                    ?.let { callMapper.mapBack(it) }
            // Auto-accept is off unless the bundle explicitly carries true.
            val autoAccept = bundle?.getBoolean("accept_call", false) ?: false
            // The inbound invitation serves as the call info for pickUp and hangUp until a status
            // update replaces it.
            activeCallInfo = withInvitation
            controller.initCall(
                phoneNumber,
                teammateId,
                withInvitation,
                cachedCall,
                notificationId,
                isAutoAccepted = autoAccept,
                coroutineScopeProvider.callScope()
            )
            // Only the key's presence is checked later, so any recreation after this point takes
            // the restore branch.
            handle.set(CALL_VIEW_INITIATED_KEY, true)
        }
    }

    override fun onCallAnswered() {
        callAnsweredLiveData.postValue(true)
        publishInCallState()
    }

    override fun onCallDurationChanged(duration: String) {
        callDurationLiveData.postValue(DurationViewState(duration))
    }

    override fun onTeammateDurationChanged(duration: String) {
        teammateDurationLiveData.postValue(DurationViewState(duration))
    }

    override fun onCallUpdated(call: Call) = coroutineScopeProvider.callScope().launch {
        controller.onCallUpdated(call)
    }

    override fun onCallRejected() {
        callRejectedLiveData.postValue(true)
        publishInCallState()
    }

    override fun onMuteChanged(muted: Boolean) {
        val muteStatus = viewStateMapper.mapMuteStatus(isMuted = muted)
        micActionLiveData.postValue(muteStatus)
        handle.set(MIC_ACTION_STATE_KEY, muteStatus)
    }

    /**
     * Shows the generic in-call status with no participant name and saves both status and
     * connected flag for restoration.
     */
    fun publishInCallState() {
        val callStatusState = viewStateMapper.mapCallStatus(CallStatus.IN_CALL, participantName = null)
        callStateLiveData.postValue(callStatusState)
        connectedLiveData.postValue(true)
        handle.set(CALL_VIEW_STATE_KEY, callStatusState)
        handle.set(CONNECTED_STATE_KEY, true)
    }

    /**
     * Samples the lifecycle state at the moment of hang-up so the notify decision reflects whether
     * the view was resumed then.
     */
    override fun onCallHungUp(shouldNotify: Boolean, call: Call) {
        val currentState = lifecycleAwareViewController.getLifecycle().currentState
        onCallEnded(shouldNotify, currentState, call)
    }

    /**
     * Unlike the transfer and failure paths, this runs on the main context and sets the end status
     * synchronously before the controller is told; the status is saved to the handle only after
     * the controller call returns.
     */
    fun onCallEnded(
        shouldNotify: Boolean,
        currentViewState: Lifecycle.State,
        call: Call
    ): Job {
        coroutineScopeProvider.callScope().cancel()
        return lifecycleScope.launch(coroutineContextProvider.main()) {
            val callStatusState =
                viewStateMapper.mapCallStatus(CallStatus.CALL_END, participantName = null)
            callStateLiveData.setValue(callStatusState)
            interactorCallEnded(shouldNotify, currentViewState, call)
            handle.set(CALL_VIEW_STATE_KEY, callStatusState)
        }
    }

    /**
     * Notifies inbound listeners only if both conditions hold: e.g. shouldNotify = true with state
     * STARTED gives false, while shouldNotify = true with RESUMED gives true.
     */
    private suspend fun interactorCallEnded(
        shouldNotify: Boolean,
        currentViewState: Lifecycle.State,
        call: Call
    ) {
        val callMetadata = callMapper.map(call)
        controller.onCallEnded(
            hasToNotifyInboundListeners = shouldNotify &&
                currentViewState == Lifecycle.State.RESUMED,
            callMetadata
        )
    }

    /**
     * A number transfer uses the phone number as the displayed name in the transfer event.
     */
    override fun onCallTransferredToNumber(shouldNotify: Boolean, call: Call, phoneNumber: String) {
        handleTransferCall(phoneNumber, shouldNotify, call)
    }

    override fun onCallTransferredToTeammate(shouldNotify: Boolean, call: Call, teammate: Teammate) {
        handleTransferCall(teammate.name, shouldNotify, call)
    }

    override fun onAlert() {
        messageLiveData.postValue(InCallStrings.alert)
    }

    override fun onCallConnected() {
        callAnsweredLiveData.postValue(false)
        publishInCallState()
    }

    /**
     * Idle needs no view update.
     */
    override fun onIdle() {
    }

    override fun onMuteStatusChanged(muteStatus: ActionViewState) {
        micActionLiveData.postValue(muteStatus)
        handle.set(MIC_ACTION_STATE_KEY, muteStatus)
    }

    /**
     * Clears the outbound and contact-search UI. The transfer action is updated only when
     * participantAt returns a participant for the index; otherwise its state is left as it was.
     */
    override fun onParticipantDisconnected(call: Call, participantIndex: Int) {
        outboundCallingLiveData.postValue(false)
        contactSearchLiveData.postValue(ContactSearchViewState(isVisible = false))
        call.participantAt(participantIndex)?.let {
            // Transfer is offered only when the participant has no conversation ids
            transferActionLiveData.postValue(it.conversationIds == null)
        }
    }

    /**
     * Falls back to phone output and clears the Bluetooth device before republishing.
     */
    override fun onBluetoothDisconnected() {
        bluetoothActive = false
        bluetoothDeviceName = null
        audioOutput = AudioOutput.PHONE
        publishAudioState()
    }

    override fun onAudioOutputChanged(audioOutput: AudioOutput) {
        this@InCallViewController.audioOutput = audioOutput
        publishAudioState()
    }

    override fun onTalkBackAvailable() {
        talkBackLiveData.postValue(true)
    }

    /**
     * The launched coroutine passes callScope on to the controller, so any work it starts there is
     * cancelled with the call.
     */
    override fun onCallParticipantsUpdated(call: Call) {
        coroutineScopeProvider.callScope().launch {
            controller.onCallParticipantsUpdated(call, coroutineScopeProvider.callScope())
        }
    }

    /**
     * Shows the failure toast, then runs the same end-of-call sequence as other terminations via
     * onCallFailed.
     */
    override fun onCallError() {
        toastEventLiveData.postValue(InCallStrings.callFailedMessage)
        onCallFailed()
    }

    override fun onBluetoothConnected(deviceName: String?) {
        bluetoothActive = true
        bluetoothDeviceName = deviceName
        audioOutput = AudioOutput.BLUETOOTH
        publishAudioState()
    }

    override fun onLineViewStateChanged(lineViewState: LineViewState) {
        lineViewStateLiveData.postValue(lineViewState)
    }

    override fun onNotice() {
        messageLiveData.postValue(InCallStrings.notice)
    }

    override fun onRecordingStatusChanged(status: ActionViewState) {
        recordingLiveData.postValue(status)
        handle.set(RECORDING_STATE_KEY, status)
    }

    /**
     * Replaces all three audio fields at once, unlike onAudioOutputChanged and
     * onAudioOutputRouted, which change only the output.
     */
    override fun onAudioStateChanged(audioOutput: AudioOutput, deviceName: String?, isBluetooth: Boolean) {
        this@InCallViewController.audioOutput = audioOutput
        bluetoothActive = isBluetooth
        bluetoothDeviceName = deviceName
        publishAudioState()
    }

    override fun onAudioOutputRouted(routedAudioOutput: AudioOutput) {
        audioOutput = routedAudioOutput
        publishAudioState()
    }

    /**
     * Acts only when a hold state has already been posted, copying it with the action disabled.
     * The disabled copy is not written to the handle, so a restore republishes the last saved hold
     * state.
     */
    override fun disableHoldAction() {
        holdActionLiveData.getValue()?.run {
            holdActionLiveData.postValue(copy(isEnabled = false))
        }
    }

    override fun onHoldStatusChanged(holdStatus: ActionViewState) {
        holdActionLiveData.postValue(holdStatus)
        handle.set(HOLD_ACTION_STATE_KEY, holdStatus)
    }

    /**
     * Maps the raw HoldStatus into a view state, then posts and saves it like onHoldStatusChanged.
     */
    override fun onHoldChanged(holdStatus: HoldStatus) {
        val holdViewState = viewStateMapper.mapHoldStatus(isHolded = holdStatus)
        holdActionLiveData.postValue(holdViewState)
        handle.set(HOLD_ACTION_STATE_KEY, holdViewState)
    }

    /**
     * Saves and posts only on a change from the current value, e.g. receiving true twice updates
     * once.
     */
    override fun onTransferAvailabilityChanged(isTransferring: Boolean) {
        if (transferActionLiveData.getValue() != isTransferring) {
            handle.set(TRANSFER_ACTION_STATE_KEY, isTransferring)
            transferActionLiveData.postValue(isTransferring)
        }
    }

    /**
     * Combines output, Bluetooth flag and device name into one view state and saves it for
     * restoration in onViewReady.
     */
    fun publishAudioState() {
        val audioStatus = viewStateMapper.mapAudioOutput(
            audioOutput = audioOutput,
            bluetoothActive,
            bluetoothDeviceName
        )
        audioActionLiveData.postValue(audioStatus)
        handle.set(AUDIO_ACTION_STATE_KEY, audioStatus)
    }

    /**
     * Emits the one-shot transfer message first, then ends the call view with the lifecycle state
     * sampled now.
     */
    fun handleTransferCall(
        teammateName: String,
        shouldNotify: Boolean,
        call: Call
    ) {
        transferTeammateEvent.postValue(
            TransferViewEvent(teammateName, InCallStrings.transferredMessage, InCallIcons.transfer)
        )
        val currentState = lifecycleAwareViewController.getLifecycle().currentState
        onCallTransferred(shouldNotify, currentState, call)
    }

    /**
     * Mirrors onCallEnded but runs on the io context with postValue and reports the end through
     * controller.onCallTransferred.
     */
    private fun onCallTransferred(
        shouldNotify: Boolean,
        currentViewState: Lifecycle.State,
        call: Call
    ): Job {
        coroutineScopeProvider.callScope().cancel()
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            val callStatusState =
                viewStateMapper.mapCallStatus(CallStatus.CALL_END, participantName = null)
            callStateLiveData.postValue(callStatusState)
            val callMetadata = callMapper.map(call)
            controller.onCallTransferred(
                hasToNotifyInboundListeners = shouldNotify &&
                    currentViewState == Lifecycle.State.RESUMED,
                callMetadata
            )
            handle.set(CALL_VIEW_STATE_KEY, callStatusState)
        }
    }

    /**
     * Cancels call work, shows the end status and lets the controller handle the failure before
     * saving the status.
     */
    private fun onCallFailed(): Job {
        coroutineScopeProvider.callScope().cancel()
        return lifecycleScope.launch(coroutineContextProvider.io()) {
            val callStatusState =
                viewStateMapper.mapCallStatus(CallStatus.CALL_END, participantName = null)
            callStateLiveData.postValue(callStatusState)
            controller.onCallFailed()
            handle.set(CALL_VIEW_STATE_KEY, callStatusState)
        }
    }

    /**
     * Unlike publishInCallState, the status carries the participant's name, and the contact search
     * is shown with that name.
     */
    override fun onParticipantConnected(participantName: String) {
        val callStatusState =
            viewStateMapper.mapCallStatus(CallStatus.IN_CALL, participantName = participantName)
        callStateLiveData.postValue(callStatusState)
        connectedLiveData.postValue(true)
        handle.set(CONNECTED_STATE_KEY, true)
        handle.set(CALL_VIEW_STATE_KEY, callStatusState)
        contactSearchLiveData.postValue(ContactSearchViewState(participantName, true))
        outboundCallingLiveData.postValue(true)
    }

    /**
     * The stored value is never read; only the key's presence marks that the call was started.
     */
    private fun isCallViewInitiated(): Boolean {
        return handle.contains(CALL_VIEW_INITIATED_KEY)
    }

    /**
     * Cancels call work and releases the controller before detaching from the router and
     * presenter, so no new callbacks reach this controller afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        coroutineScopeProvider.callScope().cancel()
        controller.release()
        router.unregister(this)
        presenter.detachView()
    }

    /**
     * Attaches to the presenter before registering with the router.
     */
    override fun onAttached() {
        super.onAttached()
        presenter.attachView(this)
        router.register(this)
    }

    /**
     * Keys under which view states are saved in the StateHandle and read back by onViewReady.
     */
    companion object {
        private const val CALL_VIEW_STATE_KEY = "call_view_state_key"
        private const val CONTACT_VIEW_STATE_KEY = "contact_view_state_key"
        private const val CALL_VIEW_INITIATED_KEY = "call_view_initiated_key"
        private const val RECORDING_STATE_KEY = "recording_view_state"
        private const val CONNECTED_STATE_KEY = "conntected_view_state_key"
        private const val MIC_ACTION_STATE_KEY = "mic_action_view_state_key"
        private const val HOLD_ACTION_STATE_KEY = "hold_action_view_state_key"
        private const val AUDIO_ACTION_STATE_KEY = "audio_action_view_state_key"
        private const val TRANSFER_ACTION_STATE_KEY = "transfer_action_view_state_key"
    }
}
