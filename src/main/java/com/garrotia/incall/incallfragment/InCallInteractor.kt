/*
 * Drives the in-call screen: starting inbound, internal and external calls, finding and showing
 * who is on the other end, and handling recording, hold, mute, audio route, transfers, voicemail
 * drops and permission results. Methods mostly read the current call and user from repositories,
 * call a data source, and push the outcome as state updates to triggerRefreshState or as display
 * calls to dataStore and uploaderProvider. Contact lookup is split in two: updatePeopleEvent emits
 * a phone number or teammate id into progressBarManager, and the collector set up by
 * startContactFlowCollector turns each distinct value into fetchContact or fetchTeammate. That
 * collector must be running before identifiers are emitted, because values emitted with no
 * subscriber are lost. Shared mutable state is kept in isInitialized, callJob, contactFlowJob and
 * callIds, which later calls read and clear.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.core.exception.HttpErrorException
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import unnamed.InCallViewRequirement
import unnamed.CleanQualityWarningsUseCase
import unnamed.ToggleProximityDetectionUseCase
import unnamed.ContactUseCase
import unnamed.GetLineCalledUseCase
import unnamed.GetTransferLineUseCase
import unnamed.StartInboundCallUseCase
import unnamed.StartInternalOutboundCallUseCase
import unnamed.GetRecordingPolicyUseCase
import unnamed.AcceptRingingCallUseCase
import unnamed.VoicemailDropsUseCase
import unnamed.StartExternalOutboundCallUseCase
import unnamed.TimezoneUseCase
import unnamed.OnCallEndedUseCase
import unnamed.RefreshCallRecordingUseCase
import unnamed.UserAlreadyInCallUseCase
import unnamed.InCallConversationActionUseCase
import unnamed.MergeWarmTransferUseCase
import unnamed.HasCarrierNetworkPhoneNumberUseCase
import unnamed.LowCallQualityUseCase
import unnamed.TrackLowCallQualityBannerUseCase
import unnamed.TalkBackTransferUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.CallDirection
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.Line
import com.garrotia.entity.Source
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.call.CallTimelineEvent
import com.garrotia.entity.callaction.RecordingStatus
import com.garrotia.entity.callaction.store.CallActionType
import com.garrotia.entity.educational.EducationalContent
import com.garrotia.entity.reference.LineId
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.CallAnalyticsGateway
import unnamed.AnalyticsTracker3
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.AppScope
import unnamed.AppSettings
import unnamed.AudioGateway
import unnamed.VoiceAudioService
import unnamed.Call
import unnamed.Call2
import unnamed.Call3
import unnamed.Call4
import unnamed.CallEventType
import unnamed.CallHangUpHandler
import unnamed.ToggleHoldStatusUseCase
import unnamed.CallInvitation
import unnamed.MuteCallUseCase
import unnamed.WarningsRepository
import unnamed.LineSource
import unnamed.CallRepository3
import unnamed.CallRepository5
import unnamed.CallServiceController
import unnamed.CallStatus
import unnamed.CallTimelineSource
import unnamed.ClickInCallConnectionBannerTrackingEvent
import unnamed.CoroutineDispatchers
import unnamed.ConnectivityGateway
import unnamed.Contact
import unnamed.ContactIdentifier
import unnamed.ContactInfo
import unnamed.ContactRepositoryContract
import unnamed.ConversationApi
import unnamed.DataCleaner
import unnamed.DragListener2
import unnamed.FeatureFlag
import unnamed.FeatureDiscoverabilityUseCase
import unnamed.FeatureFlagRepository
import unnamed.GsmSetupEvent
import unnamed.HoldController
import unnamed.HoldStatusToggler
import unnamed.InCallDataSource
import unnamed.InboundRecordingPolicy
import unnamed.LifecycleCallbacks2
import unnamed.LineInfo
import unnamed.LocalContact
import unnamed.Logger2
import unnamed.NotificationGateway
import unnamed.OutboundRecordingPolicy
import unnamed.Participant
import unnamed.PeopleSearchRepository
import unnamed.PermissionGateway
import unnamed.PhoneNumberUtils
import unnamed.RecordingPolicy
import unnamed.Result
import unnamed.RtcStatsSource
import unnamed.SessionLifecycleListener
import unnamed.TelecomCallHandler
import unnamed.UiHandler
import unnamed.User
import unnamed.UserPermissionsMapper
import unnamed.UserRepository
import unnamed.VoicemailDropParams
import unnamed.VoicemailGreetingRepository
import unnamed.VoicemailRepository
import unnamed.findHeldParticipant
import unnamed.findTransferTarget
import unnamed.getOrDefault
import unnamed.getOrNull
import unnamed.isMissingCall
import unnamed.findParticipantByUser
import unnamed.toFailureException

/**
 * One instance implements every listed use case and gateway interface, so callers reach the same
 * shared state whichever interface they hold it by.
 */
class InCallInteractor(
  callGateway: CallRepository3,
  contactRepository: ContactRepositoryContract,
  userRepository: UserRepository,
  lineRepository: LineSource,
  presenter: HoldController,
  sensorGateway: SessionLifecycleListener,
  inCallDataSource: InCallDataSource,
  audioGateway: VoiceAudioService,
  phoneNumberGateway: PhoneNumberUtils,
  permissionGateway: PermissionGateway,
  notificationGateway: NotificationGateway,
  analyticsCallGateway: CallAnalyticsGateway,
  analyticsMiscGateway: AnalyticsTracker3,
  peopleDataSource: PeopleSearchRepository,
  toggleHoldDelegate: HoldStatusToggler,
  hangupCallDelegate: CallHangUpHandler,
  callQualityWarningsGateway: WarningsRepository,
  pushGateway: CallServiceController,
  telecomGateway: TelecomCallHandler,
  featureFlagRepository: FeatureFlagRepository,
  voicemailDropRepository: VoicemailGreetingRepository,
  userPermissionsMapper: UserPermissionsMapper,
  appScope: AppScope,
  dispatchers: CoroutineDispatchers,
  logger: Logger2,
  callTimelineRepository: CallTimelineSource,
  inCallStateManager: UiHandler,
  sessionRepository: AppSettings,
  callRepository: CallRepository5,
  conversationActionRepository: ConversationApi,
  connectivityGateway: ConnectivityGateway,
  rtcStatsGateway: RtcStatsSource
) : InCallViewRequirement,
  CleanQualityWarningsUseCase,
  ToggleProximityDetectionUseCase,
  ContactUseCase,
  GetLineCalledUseCase,
  GetTransferLineUseCase,
  StartInboundCallUseCase,
  StartInternalOutboundCallUseCase,
  GetRecordingPolicyUseCase,
  AcceptRingingCallUseCase,
  VoicemailDropsUseCase,
  StartExternalOutboundCallUseCase,
  CallHangUpHandler,
  TimezoneUseCase,
  OnCallEndedUseCase,
  RefreshCallRecordingUseCase,
  UserAlreadyInCallUseCase,
  InCallConversationActionUseCase,
  TalkBackTransferUseCase,
  MergeWarmTransferUseCase,
  HasCarrierNetworkPhoneNumberUseCase,
  LowCallQualityUseCase,
  TrackLowCallQualityBannerUseCase,
  ToggleHoldStatusUseCase,
  DataCleaner,
  DragListener2,
  ToggleRecordingStatusUseCase,
  InCallPermissionUseCase,
  MuteCallUseCase,
  FeatureDiscoverabilityUseCase,
  VoicemailRepository {

    // Each constructor argument is kept in a private field under another name; when tracing a
    // call, go by the declared type. For example, senderRotationScope is the CallRepository3 that
    // every method asks for the current call.
    private val senderRotationScope: CallRepository3 = callGateway
    private val syncDataUpdater: ContactRepositoryContract = contactRepository
    private val conversationRefreshScheduler: UserRepository = userRepository
    private val syncListeners: LineSource = lineRepository
    private val dataStore: HoldController = presenter
    private val permissionChecker: SessionLifecycleListener = sensorGateway
    private val sharedPreferencesProvider: InCallDataSource = inCallDataSource
    private val utteranceProgressListener: VoiceAudioService = audioGateway
    private val httpClient: PhoneNumberUtils = phoneNumberGateway
    private val clipboardController: PermissionGateway = permissionGateway
    private val uploaderProvider: NotificationGateway = notificationGateway
    private val logger: CallAnalyticsGateway = analyticsCallGateway
    private val coroutineContext: AnalyticsTracker3 = analyticsMiscGateway
    private val authStrategy: PeopleSearchRepository = peopleDataSource
    private val attachmentsProcessors: HoldStatusToggler = toggleHoldDelegate
    private val unreadMarker: CallHangUpHandler = hangupCallDelegate
    private val editorInitializer: WarningsRepository = callQualityWarningsGateway
    private val userProvider: CallServiceController = pushGateway
    private val mentionAutocompleter: TelecomCallHandler = telecomGateway
    private val messageSender: FeatureFlagRepository = featureFlagRepository
    private val channelManager: VoicemailGreetingRepository = voicemailDropRepository
    private val postcondition: UserPermissionsMapper = userPermissionsMapper
    private val fetchOperation: AppScope = appScope
    private val coroutineScope: CoroutineDispatchers = dispatchers
    private val postProcessFn: Logger2 = logger
    private val nextFetchOperation: CallTimelineSource = callTimelineRepository
    private val triggerRefreshState: UiHandler = inCallStateManager
    private val lastProcessedTimestamp: AppSettings = sessionRepository
    private val repository: CallRepository5 = callRepository
    private val experimentalShortMessageFeature: ConversationApi = conversationActionRepository
    // This is the only field not marked private, so it is readable from outside the class.
    val connectivityGateway: ConnectivityGateway = connectivityGateway
    private val postExchangeStrategy: RtcStatsSource = rtcStatsGateway

    // extraBufferCapacity 1 with DROP_OLDEST means emit never suspends. When the collector is
    // still busy, the newest identifier replaces the pending one. With the default replay of 0, a
    // value emitted while no collector is subscribed is dropped.
    private val progressBarManager: MutableSharedFlow<ContactIdentifier> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Set to true only in refreshCallRecording, after the first recording event is tracked. No
    // method here sets it back to false, so that tracking happens once per instance.
    private var isInitialized: Boolean = false

    // Holds the job from the latest fetchContact(call). fetchConferenceInfo and clear cancel it.
    private var callJob: Job? = null

    // Holds the collector started by startContactFlowCollector, so the next start can cancel the
    // previous collector.
    private var contactFlowJob: Job? = null

    // Raw phone numbers whose contact was already added to recents. Being a set, repeated adds are
    // ignored. clear empties it.
    private val callIds = mutableSetOf<String>()

    // Registered with userProvider each time a call is started. Only onFinish does any work: it
    // triggers fetchCallMetadata. The other callbacks return Unit.
    private val activeConversationsCollectionFlag: LifecycleCallbacks2 = object : LifecycleCallbacks2 {
        override fun onReady() = Unit

        override fun onProgress() = Unit

        override fun onStart() = Unit

        override fun onFinish() = fetchCallMetadata()

        override fun onRetry() = Unit
    }

    // Clears the stored call-quality warnings through editorInitializer.
    override suspend fun execute() {
        editorInitializer.clearWarnings()
    }

    // Linear search by uuid. It returns the first match, or null when the list is empty or has no
    // match.
    fun findCallByUuid(callUuid: String, calls: List<Call3>): Call3? = calls.find { it.uuid == callUuid }

    // Wraps the RTC stats stream together with this interactor into a LowCallQualityFlow.
    override fun getLowCallQualityFlow(): Flow<Boolean> =
        LowCallQualityFlow(postExchangeStrategy.observeRtcStats(), this)

    // Looks in the calls the repository already holds first, then in the fetched history.
    private suspend fun getCallFromHistory(callUuid: String): Call3? {
        // The repository's current list is tried first, so a call it already holds needs no
        // network fetch.
        val latestHistory: List<Call3> = repository.getCalls()
        val callFromHistory: Call3? = findCallByUuid(callUuid, latestHistory)

        if (callFromHistory != null) return callFromHistory

        // A failed fetch becomes an empty list, so a failure ends in null rather than an error.
        val historicCalls: List<Call3> = repository.fetchCalls().getOrDefault(emptyList())

        return findCallByUuid(callUuid, historicCalls)
    }

    override suspend fun toggleRecordingStatus(): ToggleRecordingStatusUseCase.Result {
        // With no user or no current call, it gives up with ERROR_MISC before touching any state.
        val me = conversationRefreshScheduler.getCurrentUser() ?: return ToggleRecordingStatusUseCase.Result.ERROR_MISC
        val call = senderRotationScope.getCurrentCall() ?: return ToggleRecordingStatusUseCase.Result.ERROR_MISC

        val recordingStatus = call.recordingStatus
        // A toggle already in flight is refused, so two requests never overlap.
        if (recordingStatus.isPending) {
            return ToggleRecordingStatusUseCase.Result.ERROR_MISC
        }
        // With no current state, RecordingPolicy.empty is used. Whenever actionEnabled is false,
        // both directions are refused, each with its own error.
        val recordingPolicy = triggerRefreshState.getCurrentState()?.recordingPolicy ?: RecordingPolicy.empty
        if (recordingStatus.isRecording && recordingPolicy.actionEnabled.not()) {
            return ToggleRecordingStatusUseCase.Result.ERROR_DISABLING_UNAUTHORIZED
        } else if (recordingStatus.isRecording.not() && recordingPolicy.actionEnabled.not()) {
            return ToggleRecordingStatusUseCase.Result.ERROR_ENABLING_UNAUTHORIZED
        }

        val user = call.findParticipantByUser(me.id)
            ?: return ToggleRecordingStatusUseCase.Result.ERROR_MISC

        // The pending status is shown before the request is sent: PAUSE_PENDING when recording,
        // RECORD_PENDING otherwise.
        senderRotationScope.updateRecordingStatus(
            if (recordingStatus.isRecording) RecordingStatus.PAUSE_PENDING else RecordingStatus.RECORD_PENDING
        )
        // The second argument is the current isRecording. True asks to pause a running recording,
        // and false asks to resume.
        val result = sharedPreferencesProvider.setRecordingPaused(
            user.callId,
            recordingStatus.isRecording
        )
        return when (result) {
            is ApiResult.Error -> {
                // On error, the status read at the start is restored, which removes the pending
                // state.
                senderRotationScope.updateRecordingStatus(recordingStatus)
                ToggleRecordingStatusUseCase.Result.ERROR_MISC
            }
            is ApiResult.Success -> {
                // On success, the status flips from what call.recordingStatus reports: a recording
                // call becomes PAUSED, and any other becomes RECORDING.
                senderRotationScope.updateRecordingStatus(
                    if (call.recordingStatus.isRecording) RecordingStatus.PAUSED else RecordingStatus.RECORDING
                )
                ToggleRecordingStatusUseCase.Result.SUCCESS
            }
        }
    }

    // Inbound calls give their from number. Every other direction gives to. A null call gives
    // null.
    fun getRemoteNumber(call: Call4?): String? {
        return call?.let {
            when (it.callDirection) {
                CallDirection.INBOUND -> it.from
                else -> it.to
            } }
    }

    // Waits up to 3000 ms for a current call to exist.
    override suspend fun checkRequirements() =
        checkCurrentCallWithTimeout(3000L)

    // This is the same flow that updatePeopleEvent emits into and startContactFlowCollector
    // collects.
    fun getCallStateFlow() = progressBarManager

    override suspend fun talkBack() {
        val user = conversationRefreshScheduler.getCurrentUser() ?: return
        val call = senderRotationScope.getCurrentCall() ?: return
        val participant = call.findParticipantByUser(user.id) ?: return

        // The target is the callId of the first active participant. Without one, it falls back to
        // call.to, and then to an empty string.
        val destination = call.participants.find { it.isActive }?.callId ?: call.to.orEmpty()
        // The user's own participant leg is passed as the first argument to talkTo.
        val destinationType = participant.callId

        val result = sharedPreferencesProvider.talkTo(
            destinationType,
            destination
        )

        // Only a success is tracked as TALK_TO and reported to the UI as an accepted call.
        when (result) {
            is ApiResult.Success -> {
                logger.trackWarmTransfer(
                    call,
                    CallActionType.TALK_TO,
                    if (participant.isTeammate) TransfereeType.TEAMMATE else TransfereeType.EXTERNAL,
                )
                dispatchCallAcceptedToPresenter(call)
            }
            else -> Unit
        }

        // Errors are only logged. Any result that is neither success nor error is ignored.
        if (result is ApiResult.Error) {
            postProcessFn.logThrowable(result.toFailureException())
        }
    }

    // contactNumber wins unless it is blank. Otherwise inbound calls use the participant's from
    // and other calls use to. For example, a blank contactNumber on an inbound call from "+3312"
    // returns "+3312".
    fun getParticipantPhoneNumber(externalParticipant: Participant, call: Call4): String {
        val phoneNumber = externalParticipant.contactNumber
        return phoneNumber.takeIf { phoneNumber.isBlank().not() } ?: when (call.callDirection) {
            CallDirection.INBOUND -> externalParticipant.from
            else -> externalParticipant.to
        }
    }

    override fun getAction(): InCallPermissionUseCase.Action? {
        // There are three outcomes. DENIED when the mic is not granted and cannot be asked for.
        // Null after starting a request with code 693, whose answer comes back through
        // getActionForRequest(693). ACCEPTED when already granted.
        val hasAudioPermission = clipboardController.isMicroGranted()

        if (hasAudioPermission.not() && clipboardController.canAskMicro().not()) {
            return InCallPermissionUseCase.Action.DENIED
        } else if (hasAudioPermission.not()) {
            clipboardController.requestMicro(693)
            return null
        }
        return InCallPermissionUseCase.Action.ACCEPTED
    }

    private fun dispatchCallInvitation(phoneNumber: String?, people: ContactInfo?, callInvitation: CallInvitation?, call: Call4?) {
        // Shows the incoming-call bar only when both an invitation and a call exist; otherwise it
        // does nothing. A null number is passed as an empty string, and false marks the call as
        // not a conference.
        if (callInvitation != null && call != null) {
            dataStore.displayBarOnlyIncomingCallNotification(phoneNumber.orEmpty(), people, callInvitation, call, false)
        }
    }

    override fun markDiscovered() {
        // Writes the same INCALL content key that isDiscovered reads.
        lastProcessedTimestamp.markContentSeen(EducationalContent.INCALL)
    }

    private suspend fun handleNoContactFound(
        formattedPhoneNumber: String,
        isMuted: Boolean,
        audioOutput: AudioOutput,
        callInvitation: CallInvitation?
    ) {
        val call = senderRotationScope.getCurrentCall()
        // The number is shown without a contact in either case.
        displayContact(call, formattedPhoneNumber, people = null)
        // An inbound call still ringing gets the invitation bar; every other call gets the
        // ongoing-call display.
        if (call.isEligibleCall().not()) {
            dispatchCallInvitation(formattedPhoneNumber, null, callInvitation, call)
        } else {
            // The !! cannot fail here, because isEligibleCall is false for a null call.
            dataStore.updateOngoingCall(call!!, formattedPhoneNumber, null, isMuted, audioOutput)
        }
    }

    // region properties
    private lateinit var fetchContactWarmTransferJob: Job
    //endregion

    override fun fetchContactWarmTransfer(call: Call): Job = fetchOperation.launch(coroutineScope.io) {
                // Handle transfer
                val user = conversationRefreshScheduler.getCurrentUser() ?: return@launch
                // The transfer target is looked up for the current user. Without a user, the job
                // ends at once.
                val participant = call.findTransferTarget(
                    userId = user.userId
                )

                // Hold status is shown only when a target exists.
                participant?.let {
                    dataStore.displayHoldCallStatus(it.holdStatus)
                }

                val userId = participant?.userId
                // A target with a userId is resolved as a teammate. Otherwise its number is
                // formatted internationally and looked up.
                if (userId != null) {
                    // Hanlde Transfer to user
                    updatePeopleEvent(
                        ContactIdentifier.TeammateId(userId)
                    )
                } else {
                    // Hanlde Transfer to number
                    updatePeopleEvent(
                        ContactIdentifier.PhoneNumber(
                            httpClient.formatInternational(participant?.contactNumber ?: "")
                        )
                    )
                }
            }.also { fetchContactWarmTransferJob = it }

    /**
     * Checks in which line the call is done and, based on that, whether a recording can be started
     */
    private suspend fun handleRecordingForTransfer(call: Call) {
        val lineId = call.viaLine
        if (lineId == null) {
            displayDefaultRecordingPolicy()
        } else {
            // A successful line lookup builds an inbound policy from that line's two flags. A
            // lookup failure falls back to the default policy, just as a missing line id does.
            when (val result = syncListeners.getLine(lineId.value)) {
                is ApiResult.Success -> {
                    val line = result.value as Line
                    val inboundRecordingPolicy = InboundRecordingPolicy(
                        shouldStartAuto = line.isInboundRecordingActivated,
                        actionEnabled = line.shouldAllowInboundRecordingActions
                    )
                    triggerRefreshState.updateState(RecordingPolicyForTransferUpdate(inboundRecordingPolicy))
                }
                is ApiResult.Failure -> displayDefaultRecordingPolicy()
            }
        }
    }


    override fun trackBannerClicked(isGsmSetupAlready: Boolean) {
        // The counterpart of trackBannerDisplayed: both send a custom event carrying the same
        // isGsmSetupAlready flag.
        coroutineContext.trackCustomEvent(
            ClickInCallConnectionBannerTrackingEvent(
                isGsmSetupAlready
            )
        )
    }

    // True only when a current call exists and reports muted. No call gives false.
    suspend fun isCallMuted(): Boolean = senderRotationScope.getCurrentCall()?.isMuted == true

    override fun checkTimezoneDifference(phoneNumber: String): Flow<String> {
        // The zones and device zone are read when this is called, not when the flow is collected.
        // For example, zones [America/New_York, America/Chicago] and device Europe/Paris emit
        // America/New_York once. An empty list completes without emitting.
        val timeZoneIds = httpClient.getTimeZones(phoneNumber)
        val deviceTimeZoneId = TimeZone.getDefault().id
        return flow {
            // Emits the number's time zone when the device is in none of them
            if (timeZoneIds.isNotEmpty() && deviceTimeZoneId !in timeZoneIds) {
                emit(timeZoneIds.first())
            }
        }
    }

    suspend fun onAudioRouted() {
        // Refreshes the ongoing-call notification with the output now in use. With no call,
        // nothing happens.
        val call = senderRotationScope.getCurrentCall()
        if (call != null) {
            updateOngoingCallNotification(call, call.isMuted, utteranceProgressListener.getCurrentOutput())
        }
    }

    override suspend fun initVoicemailDrop() {
        if (messageSender.isFeatureEnabled(FeatureFlag.voicemailDrop())) {
            // The flag is checked in the caller, but the fetch runs in fetchOperation, so this
            // returns before the drops are displayed.
            fetchOperation.launch {
                // The drop list and the availability flag are read one after the other and pushed
                // to the UI in a single update.
                val voicemailDrops = channelManager.getVoicemails()
                val isVoicemailDropAvailable = channelManager.isVoicemailEnabled()
                triggerRefreshState.updateState(VoicemailDropUpdate(voicemailDrops, isVoicemailDropAvailable))
            }
        }
    }

    private suspend fun onMetadataFailure(failure: ApiResult.Failure, callId: String) {
        val error = failure.error
        // Only an HTTP 404 leads to any action. Other failures are ignored.
        if (error !is HttpErrorException || error.httpCode != 404) {
            return
        }
        val call = senderRotationScope.getCurrentCall()
        // Cancels only when the current call is inbound, still ringing, and has a communicationId
        // equal to the id whose fetch failed.
        if (call?.callStatus is CallEventType.Ringing && call.callDirection == CallDirection.INBOUND && call.communicationId == callId) {
            senderRotationScope.cancelIncomingCall(null, "Fetch metadata after pusher reconnection failed")
        }
    }

    // region internal
    /** Shows the number at once (its E.164 form, no contact yet) while its contact lookup runs. */
    private suspend fun checkPhoneNumber(phoneNumber: String) = initializeWithPhoneNumber(phoneNumber)

    /** A call that has participants: a conference shows their count, any other call looks up its transfer target. */
    private suspend fun observeCall(call: Call) {
        // The conference path passes no invitation, so no incoming bar is shown here. The
        // fetchContact job is not awaited.
        if (call.isConference) fetchConferenceInfo(call, null) else fetchContact(call)
    }

    /** Warns when a call accepted here still rings once the delay has passed. */
    private val callAcceptanceTimer = object {
        // Runs in fetchOperation, so start returns immediately. After the delay it only logs a
        // warning and does not change the call.
        fun start(delayMillis: Long) = fetchOperation.launch {
            delay(delayMillis)
            if (senderRotationScope.getCurrentCall()?.callStatus is CallEventType.Ringing) {
                postProcessFn.warning("The call is still ringing $delayMillis ms after it was accepted")
            }
        }
    }

    /** Forgets the numbers already added to the recents and stops a contact lookup still running. */
    override suspend fun clear() {
        // isInitialized and contactFlowJob are left unchanged.
        callJob?.cancel()
        callIds.clear()
    }
    // endregion

    override suspend fun shouldCloseConversation(currentLineId: Int): Boolean {
        // With no current user, the conversation stays open.
        val currentUser = conversationRefreshScheduler.getCurrentUser() ?: return false
        val isSoundEnabled = lastProcessedTimestamp.isSoundEnabled()
        // The wrap-up timer counts only when its feature flag is on and the user's wrap-up time is
        // above zero seconds.
        val isWrapUpTimerActive = run {
            val customLineToggle = messageSender.isFeatureEnabled(FeatureFlag.wrapUpTimer())
            customLineToggle && currentUser.wrapUpTime.toSeconds() > 0
        }
        var mandatoryTagging = false
        // A failed line lookup leaves mandatoryTagging false.
        syncListeners.getLine(currentLineId).getOrNull()?.let { line: Line ->
            mandatoryTagging = line.isMandatoryTaggingActivated
        }
        // For example, sound on with no wrap-up timer and no mandatory tagging gives true. Turning
        // on either the timer or the tagging gives false.
        return isSoundEnabled && !isWrapUpTimerActive && !mandatoryTagging
    }

    private fun releaseResources() {
        // Tells dataStore the call ended, then calls onSessionStart on permissionChecker.
        // startRecordingIfNeeded always ends with this step.
        dataStore.dispatchCallTermination()
        permissionChecker.onSessionStart()
    }

    override suspend fun closeConversation(
        callUuid: String,
        onNotify: () -> Unit,
    ) {
        // The work is launched, so this returns before the lookup or the delete has run. onNotify
        // is called from the io context.
        fetchOperation.launch {
            withContext(coroutineScope.io) {
                // The call is looked up in the history and deleted there (the ghost call the line's
                // conversation action leaves); onNotify runs only when the delete succeeds.
                val recentsCall = getCallFromHistory(callUuid)
                    ?: return@withContext postProcessFn.error("Call item not found in history for callId: $callUuid")
                // The history id is converted to Long for deleteCall.
                if (experimentalShortMessageFeature.deleteCall(recentsCall.id.toLong()).isSuccess) {
                    onNotify()
                }
            }
        }
    }

    // True only while isInitialized is false, the status is RECORDING and the call is a missing
    // call.
    private fun shouldRecordCall(call: Call2, status: RecordingStatus?): Boolean {
        val shouldRecord = !isInitialized && status == RecordingStatus.RECORDING

        return shouldRecord && call.isMissingCall
    }

    // True when the stored user name is not empty.
    override suspend fun hasCarrierNetworkPhoneNumber() =
        lastProcessedTimestamp.getUserName().isNotEmpty()

    private fun Call2?.isEligibleCall(): Boolean {
        // True for a non-null call that is not ringing, or for an outbound call even while it
        // rings. Only null calls and ringing inbound calls give false.
        return this != null && (callStatus != CallEventType.Ringing || callDirection == CallDirection.OUTBOUND)
    }

    private fun startRecordingIfNeeded() {
        // Requests notification permission with code 9000 when it is missing or can still be asked
        // for. The answer comes back through getActionForRequest(9000).
        if (!clipboardController.hasNotificationPermission || clipboardController.canAskNotifications()) {
            clipboardController.requestNotifications(9000)
        }
        releaseResources()
    }

    override suspend fun getInboundRecordingPolicy(call: Call2) {
        val currentUser = conversationRefreshScheduler.getCurrentUser() ?: return
        val externalParticipant = call.findTransferTarget(currentUser.userId) ?: return
        // The cached line is looked up by the number the transfer target called.
        val calledLine = conversationRefreshScheduler.getCachedLineByPhoneNumber(externalParticipant.to)
        // Use the policy of the called line when the number belongs to one
        if (calledLine != null) {
            val inboundRecordingPolicy = InboundRecordingPolicy(calledLine.isInboundRecordingActivated, calledLine.shouldAllowInboundRecordingActions)
            triggerRefreshState.updateState(InboundRecordingPolicyUpdate(inboundRecordingPolicy))
        } else {
            // When that number belongs to no cached line, the call's viaLine decides the policy
            // instead.
            handleRecordingForTransfer(call)
        }
    }

    override suspend fun initialize(
        call: Call2?,
        callInvitation: CallInvitation?,
    ) {
        val currentUser = conversationRefreshScheduler.getCurrentUser() ?: return
        // The repository's current call is used when its communicationId matches the given call's.
        // Otherwise the given call is used. For example, a current call "A" and an argument "B"
        // use "B". With neither available, it returns.
        val internalCall = senderRotationScope.getCurrentCall()?.takeUnless { internal ->
            internal.communicationId != call?.communicationId
        } ?: call ?: return

        when {
            // A call with participants shows its transfer target's number at once, then resolves
            // the contact through observeCall.
            internalCall.participants.isNotEmpty() -> {
                internalCall.findTransferTarget(userId = currentUser.userId)?.let { externalParticipant ->
                    val phoneNumber = getParticipantPhoneNumber(externalParticipant, internalCall)
                    checkPhoneNumber(phoneNumber)
                }

                observeCall(internalCall)
            }

            else -> {
                // A call with no participants uses its non-empty from number, or else the
                // invitation's from. With neither, it returns.
                val incomingCall = internalCall.from?.takeIf { internal -> internal.isNotEmpty() }

                if (incomingCall == null) {
                    val phoneNumber = callInvitation?.from ?: return

                    checkPhoneNumber(phoneNumber)
                    // The number is shown first, then emitted for the contact lookup.
                    updatePeopleEvent(ContactIdentifier.PhoneNumber(phoneNumber))
                } else {
                    checkPhoneNumber(incomingCall)
                    updatePeopleEvent(ContactIdentifier.PhoneNumber(incomingCall))
                }
            }
        }
    }

    private suspend fun togglePhone(call: Call2) {
        // Routes to the phone first; the notification then names the wired headset if one is
        // connected.
        utteranceProgressListener.routeToPhone()

        if (utteranceProgressListener.isWiredHeadsetConnected) {
            updateOngoingCallNotification(call, call.isMuted, audioOutput = AudioOutput.WIRED_HEADSET)
        } else {
            updateOngoingCallNotification(call, call.isMuted, audioOutput = AudioOutput.PHONE)
            // permissionChecker.onSessionEnd is called only when no wired headset is connected.
            permissionChecker.onSessionEnd()
        }
    }

    private suspend fun toggleSpeaker(call: Call2) {
        // Routes to the speaker, reports SPEAKER in the notification, and calls onSessionStart on
        // permissionChecker.
        utteranceProgressListener.routeToSpeaker()
        updateOngoingCallNotification(call, call.isMuted, audioOutput = AudioOutput.SPEAKER)
        permissionChecker.onSessionStart()
    }

    // The mapped LineInfo is one snapshot of the permission flags.
    private fun publishCallSettings() {
        // The line info is mapped through postcondition and sent to coroutineContext as updated
        // permissions.
        coroutineContext.updatePermissions(postcondition.map(clipboardController.getLineInfo()))
    }

    suspend fun updateOngoingCallNotification(call: Call4?, isMuted: Boolean, audioOutput: AudioOutput) {
        // Needs a current user, a call and a transfer target. If any one is missing, the
        // notification is left unchanged.
        val currentUser = conversationRefreshScheduler.getCurrentUser() ?: return
        if (call == null) return
        val externalParticipant = call.findTransferTarget(currentUser.userId) ?: return
        val phoneNumber = getParticipantPhoneNumber(externalParticipant, call)
        val teammateId = externalParticipant.userId
        // Teammates are resolved through their own profile instead of a people search
        if (externalParticipant.isTeammate && teammateId != null) {
            fetchTeammate(teammateId, null)
            return
        }
        // A failed search still updates the notification, without a contact.
        when (val result = authStrategy.searchByPhoneNumber(phoneNumber)) {
            is ApiResult.Success -> uploaderProvider.updateOngoingCall(call, phoneNumber, result.value, isMuted, audioOutput)
            is ApiResult.Failure -> {
                uploaderProvider.updateOngoingCall(call, phoneNumber, null, isMuted, audioOutput)
                postProcessFn.info("No contact found with phone number $phoneNumber")
            }
        }
    }

    override suspend fun acceptIncomingCall(callInvitation: CallInvitation?) {
        val activeCall = senderRotationScope.getCurrentCall()
        // Acts only when the current call rings and an invitation is given. The timer starts
        // before accepting, so its delay counts from the accept.
        if (activeCall != null && activeCall.callStatus is CallEventType.Ringing && callInvitation != null) {
            callAcceptanceTimer.start(3000)
            senderRotationScope.acceptIncomingCall(callInvitation)
            // The UI is told using the call object read before the accept.
            dispatchCallAcceptedToPresenter(activeCall)
        }
    }

    override suspend fun mergeTransfer() {
        val currentUser = conversationRefreshScheduler.getCurrentUser() ?: return
        val activeCall = senderRotationScope.getCurrentCall() ?: return
        // The held participant is the one being merged in. Without one, the merge is not
        // attempted.
        val newParticipant = activeCall.findHeldParticipant(currentUserId = currentUser.userId) ?: return
        // The owner participant's callId is used. With no owner, the call's communicationId is
        // used.
        val transferredCallId = activeCall.participants.find { it.isOwner }?.callId
            ?: activeCall.communicationId
        val result = sharedPreferencesProvider.mergeWarmTransfer(transferredCallId, newParticipant.callId)
        // Only a success is tracked as WARM_TRANSFER_MERGE and reported to the repository.
        if (result is ApiResult.Success) {
            logger.trackWarmTransfer(
                activeCall, CallActionType.WARM_TRANSFER_MERGE,
                if (newParticipant.isTeammate) TransfereeType.TEAMMATE else TransfereeType.EXTERNAL
            )
            senderRotationScope.warmTransferMerged()
        }

        // Failures are only logged. Any other result is neither tracked nor logged.
        if (result is ApiResult.Failure) {
            postProcessFn.logThrowable(result.toFailureException())
        }
    }

    fun updatePeopleEvent(event: ContactIdentifier) {
        // Formatting runs on the caller's thread before the launch; teammate ids pass through
        // unchanged.
        val updatedEvent = when (event) {
            // Phone numbers are normalized before being emitted
            is ContactIdentifier.PhoneNumber -> event.copy(value = httpClient.formatInternational(event.value))
            else -> event
        }
        // The emit is launched, so callers that are not suspending can use this and return at
        // once.
        fetchOperation.launch {
            getCallStateFlow().emit(updatedEvent)
        }
    }

    // Drag start and enable both call onSessionStart on permissionChecker; drag end and disable
    // both call onSessionEnd.
    override fun onDragStart() = permissionChecker.onSessionStart()
    override fun onDragEnd() = permissionChecker.onSessionEnd()
    override fun enable() = onDragStart()
    override fun disable() = onDragEnd()
    override suspend fun initializeWithPhoneNumber(phoneNumber: String) {
        // A plus sign is added first, then the number is converted to E.164 with an empty country
        // code and shown without a contact.
        val normalizedPhoneNumber = httpClient.toE164(phoneNumber.ensurePlusPrefix(), "")
        val call = senderRotationScope.getCurrentCall()
        displayContact(call, normalizedPhoneNumber, null)
    }

    override fun isDiscovered(): Boolean {
        // Reads the content key that markDiscovered writes.
        return lastProcessedTimestamp.isContentSeen(EducationalContent.INCALL)
    }

    // Forwards to unreadMarker, a separate CallHangUpHandler, and returns its job.
    override fun hangUpCall(callInvitation: CallInvitation?): Job = unreadMarker.hangUpCall(callInvitation)

    override suspend fun startInternalOutboundCall(teammateId: String): StartOutboundCallResult {
        // A default line is required before any token is requested.
        val line = conversationRefreshScheduler.getDefaultLine()
            ?: return StartOutboundCallResult.ERROR_NO_LINE

        return when (val tokenResult = conversationRefreshScheduler.getAccessToken(false)) {
            is ApiError -> {
                postProcessFn.logThrowable(tokenResult.toFailureException())
                StartOutboundCallResult.ERROR_NO_CALL_TOKEN
            }

            is ApiSuccess -> {
                // Order on success: start the call, emit the teammate id for lookup, then register
                // the listener that later fetches metadata.
                val callToken = tokenResult.value
                senderRotationScope.startInternalOutboundCall(
                    callToken,
                    line.phoneNumber,
                    teammateId,
                )
                updatePeopleEvent(ContactIdentifier.TeammateId(teammateId))
                userProvider.addListener(activeConversationsCollectionFlag)
                StartOutboundCallResult.SUCCESS
            }
        }
    }

    override suspend fun startExternalOutboundCall(
        formattedPhoneNumber: String,
        lineId: LineId?,
        callbackNotificationId: Int?,
    ): StartOutboundCallResult {

        // The plus sign is added before validation, so a number given without one is still parsed
        // as international.
        val plusAddedFormattedPhoneNumber = formattedPhoneNumber.ensurePlusPrefix()

        val e164FormatPhoneNumber = when (val phoneNumberToE164 = httpClient.formatToE164(plusAddedFormattedPhoneNumber)) {
            is ApiSuccess -> phoneNumberToE164.value
            is ApiError -> {
                postProcessFn.error("The phone number $formattedPhoneNumber is not valid", phoneNumberToE164.toFailureException())
                // An invalid number cancels the callback notification and returns before any line
                // or token work.
                callbackNotificationId?.let {
                    uploaderProvider.cancel(it, 124455)
                }
                return StartOutboundCallResult.ERROR_UNAUTHORIZED_PHONE_NUMBER
            }
        }

        // The requested line is looked up in the cache. When lineId is null or the line is not
        // cached, the default line is used.
        val line = lineId
            ?.let { conversationRefreshScheduler.getCachedLine(it.value) }
            ?: conversationRefreshScheduler.getDefaultLine()

        if (line == null) {
            return StartOutboundCallResult.ERROR_NO_LINE
        }

        // The UI gets the line before the token is fetched, so a token failure returns after this
        // update has already been sent.
        triggerRefreshState.updateState(ExternalOutboundCallUpdate(line))

        val callToken = when (val tokenResult = conversationRefreshScheduler.getAccessToken(false)) {
            is ApiSuccess -> tokenResult.value
            is ApiError -> {
                postProcessFn.logThrowable(tokenResult.toFailureException())
                return StartOutboundCallResult.ERROR_NO_CALL_TOKEN
            }
        }

        // The callback notification is cancelled only after a token is obtained.
        callbackNotificationId?.let {
            uploaderProvider.cancel(it, 124455)
        }

        senderRotationScope.startExternalOutboundCall(
            callToken,
            line.phoneNumber,
            e164FormatPhoneNumber,
        )

        // The validated E.164 number is emitted for the contact lookup.
        val peopleEventUpdate = ContactIdentifier.PhoneNumber(e164FormatPhoneNumber)
        updatePeopleEvent(peopleEventUpdate)
        userProvider.addListener(activeConversationsCollectionFlag)
        return StartOutboundCallResult.SUCCESS
    }

    override suspend fun getTransferBy(call: Call4) {
        // Calls without a transfer are skipped. The transferrer id is converted to a string for
        // the teammate lookup.
        val currentTransfer = call.transfer ?: return

        when (val result = syncDataUpdater.getTeammateByTeammateId(currentTransfer.transferrerId.toString())) {
            is ApiSuccess -> triggerRefreshState.updateState(TransferByUpdate(result))
            is ApiError -> {
                postProcessFn.logThrowable(result.toFailureException())
            }
        }
    }

    override suspend fun startContactFlowCollector(call: Call4, callInvitation: CallInvitation) {
        // The cache is reset before the new collector subscribes.
        progressBarManager.resetReplayCache()
        // Repeats of the same number or teammate are skipped, so each distinct value triggers one
        // lookup. launchIn returns at once and collection runs in fetchOperation. The collector
        // started for an earlier call is cancelled first.
        contactFlowJob?.cancel()
        // Values are handled one at a time inside onEach, so a slow lookup holds back the next
        // one; with the one-slot buffer only the newest waiting value survives.
        // distinctUntilChanged compares each value with the one before it: A, A, B gives two
        // lookups, while A, B, A gives three.
        contactFlowJob = progressBarManager
            .distinctUntilChanged()
            .onEach { callState ->
                when (callState) {
                    is ContactIdentifier.PhoneNumber -> fetchContact(callState.value, callInvitation)
                    is ContactIdentifier.TeammateId -> fetchTeammate(callState.value, callInvitation)
                }
            }
            .catch { throwable ->
                // Tell the triggerRefreshState when collection stops because of a cancellation
                if (throwable is CancellationException) {
                    triggerRefreshState.onCancelled()
                }
            }
            .launchIn(fetchOperation)
    }


    override suspend fun getCalledLine(call: Call2) {
        // The repository's current call is preferred over the argument.
        val activeConferenceCall = senderRotationScope.getCurrentCall() ?: call
        // Only external calls that are neither conferences nor transfers have a called line to look up
        if (activeConferenceCall.isConference || activeConferenceCall.transfer != null || activeConferenceCall.callSource != Source.EXTERNAL) return
        // A call without a viaLine does nothing. A successful lookup is passed on whole, and an
        // error is logged with its message.
        activeConferenceCall.viaLine?.let { lineId ->
            when (val lineResult = syncListeners.getLine(lineId.value)) {
                is ApiResult.ApiSuccess -> triggerRefreshState
                    .updateState(CalledLineUpdate(lineResult))

                is ApiResult.ApiError -> postProcessFn.logThrowable(Throwable("Error while getting line because ${lineResult.message}"))
            }
        }
    }

    override suspend fun initiateExternalOutboundCall(phoneNumber: String, lineId: Int) {
        // The repository is marked as initiating before dialing, and both steps run on the io
        // dispatcher.
        withContext(coroutineScope.io) {
            senderRotationScope.initiatingExternalOutboundCall()
            mentionAutocompleter.dialPhoneNumber(phoneNumber)
        }
    }

    override fun trackBannerDisplayed(isGsmSetupAlready: Boolean) {
        coroutineContext.trackCustomEvent(GsmSetupEvent(isGsmSetupAlready))
    }

    override suspend fun toggleMute() {
        // The output is read before the toggle. A missing call counts as unmuted, so muteCall is
        // called.
        val currentCall = senderRotationScope.getCurrentCall()
        val currentAudioOutput = utteranceProgressListener.getCurrentOutput()
        val isMuted = currentCall?.isMuted == true
        if (isMuted) senderRotationScope.unmuteCall() else senderRotationScope.muteCall()
        // Tracking and the notification both use the new state, the opposite of isMuted.
        logger.trackMuteStatusUpdated(!isMuted, currentCall)
        updateOngoingCallNotification(currentCall, !isMuted, currentAudioOutput)
    }

    override suspend fun toggleHold(isPending: Boolean) {
        // A toggle already pending for the caller, or for the participant, is ignored, so requests
        // never overlap.
        if (isPending) return
        val user = conversationRefreshScheduler.getCurrentUser() ?: return
        val activeCall = senderRotationScope.getCurrentCall() ?: return
        val participant = activeCall.findParticipantByUser(user.id) ?: return
        if (participant.holdStatus.isPending) return

        // The pending target state is shown before the request is sent.
        val holdStatus =
            if (participant.holdStatus.isHeld) HoldStatus.UNHOLD_PENDING else HoldStatus.HELD_PENDING
        dataStore.displayHoldCallStatus(holdStatus)
        // isHoldCall is the state before toggling and is what gets tracked.
        val isHoldCall = participant.holdStatus.isHeld
        val currentCall = senderRotationScope.getCurrentCall()

        logger.trackHoldStatusUpdated(isHoldCall, currentCall)

        // Restores the previous hold status when toggling fails
        attachmentsProcessors.toggleHoldStatus(holdStatus) {
            // The callback restores HELD when the call was held, and UNHOLD otherwise.
            dataStore.displayHoldCallStatus(if (isHoldCall) HoldStatus.HELD else HoldStatus.UNHOLD)
        }
    }

    override suspend fun refreshCallRecording(call: Call2) {
        val status = call.recordingStatus
        val currentRecordingPolicyStatus = triggerRefreshState.getCurrentState()

        val recordingPolicy = currentRecordingPolicyStatus?.recordingPolicy
            ?: RecordingPolicy.Companion.empty
        // Only NOT_DEFINED_YET is resolved through the policy. For example, with shouldStartAuto
        // true it becomes RECORDING, and with false it becomes PAUSED.
        val finalStatus =
            if (status == RecordingStatus.NOT_DEFINED_YET) {
                if (recordingPolicy.shouldStartAuto) RecordingStatus.RECORDING else RecordingStatus.PAUSED
            } else {
                status
            }

        // Once tracked, isInitialized is set to true, so later refreshes never track again.
        if (shouldRecordCall(call, finalStatus)) {
            val currentCall = senderRotationScope.getCurrentCall()
            val isToRecord = recordingPolicy.shouldStartAuto

            logger.trackCallRecording(isToRecord, currentCall)

            isInitialized = true
        }
    }

    // Another call is in progress once the current call is answered; a call still ringing or
    // connecting is the one this screen opens for. checkPhone is not looked at here.
    override suspend fun isUserAlreadyInCall(checkPhone: Boolean): Boolean =
        senderRotationScope.getCurrentCall()?.callStatus.let {
            // A missing call gives null, which matches none of the three states, so the result is
            // false.
            it == CallEventType.Connected || it == CallEventType.Reconnecting || it == CallEventType.Accepted
        }

    // Waits in a separate job, at most [timeout], for a current call to be present.
    suspend fun checkCurrentCallWithTimeout(timeout: Long): Boolean {
        // hasCurrentCall is written inside the job and read only after join, so the returned value
        // is final.
        var hasCurrentCall = false
        val job = fetchOperation.launch {
            // Polled every 100 ms until a current call appears.
            hasCurrentCall = withTimeoutOrNull(timeout) { while (senderRotationScope.getCurrentCall() == null) delay(100L) } != null
        }
        job.join()
        return hasCurrentCall
    }

    override suspend fun updateVoicemail(
        id: String,
        name: String,
        isDefault: Boolean,
        hasMultipleVoicemails: Boolean,
        neverAskAgain: Boolean,
    ): Boolean {
        // The UI enters the drop state before any network call.
        triggerRefreshState.updateState(VoicemailDropUpdate)
        // The drop notice and the optional delete run in their own job, which is not awaited, so
        // they may finish after this returns.
        fetchOperation.launch(coroutineScope.io) {
            senderRotationScope.onVoicemailDropped(name)
            if (neverAskAgain) {
                channelManager.deleteVoicemail()
            }
        }
        // Awaited, so the returned Boolean is true only when the drop request succeeds.
        val success = fetchOperation.async(coroutineScope.io) {
            val currentCall = senderRotationScope.getCurrentCall()
            // With no current call the stop update is sent and the block yields null, which the
            // elvis below turns into false.
            val phoneNumber = currentCall?.userLegId ?: run {
                triggerRefreshState.updateState(VoicemailDropStopUpdate)
                return@async null
            }

            val result = sharedPreferencesProvider.dropVoicemail(
                callId = phoneNumber,
                voicemailId = id,
            )
            // The stop update is sent on both outcomes, as it is when there is no call.
            return@async if (result.isSuccess) {
                postProcessFn.trackVoicemailDrop(
                    call = senderRotationScope.getCurrentCall(),
                    voicemailData = VoicemailDropParams(
                        voicemailNameId = id,
                        voicemailName = name,
                        isDefaultVoicemail = isDefault,
                        isCustomVoicemailEnabled = hasMultipleVoicemails
                    )
                )
                triggerRefreshState.updateState(VoicemailDropStopUpdate)
                result.isSuccess
            } else {
                triggerRefreshState.updateState(VoicemailDropStopUpdate)
                false
            }
        }.await() ?: false

        return success
    }

    override suspend fun toggleAudioOutput() {
        // With no current call, nothing changes.
        val call = senderRotationScope.getCurrentCall() ?: return
        // Without a wired headset, the route toggles between speaker and phone.
        if (!utteranceProgressListener.isWiredHeadsetConnected) {
            if (utteranceProgressListener.getCurrentOutput() == AudioOutput.SPEAKER) {
                togglePhone(call)
            } else {
                toggleSpeaker(call)
            }
        } else {
            // With a headset connected, the route is left as it is and the notification-permission
            // path runs instead.
            startRecordingIfNeeded()
        }
    }

    suspend fun checkForIvrEvent() {
        val currentCall = senderRotationScope.getCurrentCall() ?: return
        // The timeline is fetched for the current call. A failed fetch is ignored without logging.
        val timelineResult = nextFetchOperation.fetchCallTimeline(currentCall.communicationId)
        if (timelineResult is ApiResult.Success) {
            val event: CallTimelineEvent = timelineResult.value
            triggerRefreshState.updateState(IvrEventUpdate(event))
        }
    }

    override suspend fun startInboundCall(callInvitation: CallInvitation) {
        // A call that is not ringing is only logged. The IVR check and listener registration still
        // run.
        if (senderRotationScope.getCurrentCall()?.callStatus !is CallEventType.Ringing)
            postProcessFn.error("Unexpected state when starting InCall view ${senderRotationScope.getCurrentCall()}")
        checkForIvrEvent()
        userProvider.addListener(activeConversationsCollectionFlag)
    }

    fun dispatchCallAcceptedToPresenter(call: Call) {
        // Conference calls get their own accepted update.
        if (call.isConference) {
            triggerRefreshState.updateState(CallAcceptedInConferenceUpdate(call))
        } else {
            triggerRefreshState.updateState(CallAcceptedUpdate(call))
        }
    }

    override suspend fun fetchConferenceInfo(call: Call, callInvitation: CallInvitation?) {
        // Cancels any lookup started by fetchContact; with none pending, the null callJob makes this a
        // no-op.
        callJob?.cancel()

        // The count covers every participant in the call.
        val participantCount = call.participants.size
        dataStore.displayConferenceCall(participantCount)

        // The bar is shown only for a ringing inbound call with an invitation. It shows no number
        // and no contact, and is marked as a conference.
        if (call.callStatus == CallEventType.Ringing && call.callDirection == CallDirection.INBOUND && callInvitation != null) {
            dataStore.displayBarOnlyIncomingCallNotification("", null, callInvitation, call, true)
        }
    }

    suspend fun displayContact(call: Call?, defaultPhoneNumber: String, people: ContactInfo?) {
        // The UI state is always updated. dataStore is updated only when a call exists.
        triggerRefreshState.updateState(ContactDisplayUpdate(people, defaultPhoneNumber))

        call?.let { dataStore.displayContact(it, defaultPhoneNumber, people) }
    }

    override suspend fun getOutboundRecordingPolicy() {
        // This holds the default line. With none, both outbound flags are false.
        val user = conversationRefreshScheduler.getDefaultLine()
        val currentRecordingPolicy = user?.let {
            OutboundRecordingPolicy(
                it.isOutboundRecordingActivated,
                it.shouldAllowOutboundRecordingActions
            )
        } ?: OutboundRecordingPolicy(false, false)
        triggerRefreshState.updateState(OutboundRecordingPolicyUpdate(currentRecordingPolicy))
    }

    fun displayDefaultRecordingPolicy() {
        // Pushes the fixed default-policy update, which handleRecordingForTransfer falls back to.
        triggerRefreshState.updateState(DefaultRecordingPolicyUpdate)
    }

    override fun getActionForRequest(requestCode: Int): InCallPermissionUseCase.Action? {
        return when (requestCode) {
            // Answers the request started by getAction. Permissions are published first, then
            // ACCEPTED or REQUEST_RATIONALE is returned depending on the mic grant.
            693 -> {
                publishCallSettings()
                if (clipboardController.isMicroGranted()) {
                    InCallPermissionUseCase.Action.ACCEPTED
                } else {
                    InCallPermissionUseCase.Action.REQUEST_RATIONALE
                }
            }
            // Answers the request from startRecordingIfNeeded. The audio call is released only
            // when notifications are denied and can no longer be asked for. The result is always
            // null.
            9000 -> {
                if (!clipboardController.isNotificationsGranted() && !clipboardController.canAskNotifications()) {
                    utteranceProgressListener.releaseAudioCall()
                }
                null
            }
            else -> null
        }
    }

    fun fetchCallMetadata() {
        // Triggered by the call listener's onFinish. It runs on io and does nothing when there is
        // no current call.
        fetchOperation.launch(coroutineScope.io) {
            val currentCall = senderRotationScope.getCurrentCall()
            val extraLine = currentCall?.callUuid ?: return@launch
            val result = sharedPreferencesProvider.getCallMetadata(extraLine)
            // Success replaces the call data. An error goes to onMetadataFailure with the uuid,
            // and other results are ignored.
            when (result) {
                is ApiResult.ApiSuccess -> senderRotationScope.updateCall(result.data)
                else -> Unit
            }

            when (result) {
                is ApiResult.ApiError -> onMetadataFailure(result, extraLine)
                else -> Unit
            }
        }
    }

    override fun fetchContact(call: Call): Job {

        return fetchOperation.launch(coroutineScope.io) {
            val user: User = conversationRefreshScheduler.getCurrentUser() ?: return@launch

            // With no user or no transfer target, the job ends without updates.
            val participant: Participant = call.findTransferTarget(user.userId) ?: return@launch

            dataStore.displayHoldCallStatus(participant.holdStatus)

            // This holds the participant's phone number.
            val name = getParticipantPhoneNumber(participant, call)

            val teammateId = participant.userId
            if (teammateId != null) {
                updatePeopleEvent(ContactIdentifier.TeammateId(teammateId))
            } else {
                updatePeopleEvent(ContactIdentifier.PhoneNumber(name))
            }

        }.also {
            // Stored so that fetchConferenceInfo and clear can cancel it.
            callJob = it
        }
    }

    private suspend fun fetchContact(phoneNumber: String, callInvitation: CallInvitation) {
        try {
            // The mute state and audio output are read once and used for every display below.
            val currentCall = senderRotationScope.getCurrentCall()
            val isMuted = currentCall?.isMuted ?: false
            val audioOutput = utteranceProgressListener.getCurrentOutput()
            // Numbers for which isShortNumber returns true skip the user lookup, formatting and
            // contact search, and are passed on exactly as received.
            if (httpClient.isShortNumber(phoneNumber)) {
                postProcessFn.warning("The phone number $phoneNumber is not valid")
                handleNoContactFound(phoneNumber, isMuted, audioOutput, callInvitation)
                return
            }
            val currentUser = conversationRefreshScheduler.getCurrentUser() ?: return
            // The user's default country ISO is used for the E.164 conversion, or an empty string
            // when none is set.
            val formattedPhoneNumber =
                phoneNumber.ensurePlusPrefix()
                    .let {
                        httpClient.toE164(
                            it,
                            currentUser.defaultCountryIso ?: "",
                        )
                    }

            // The search uses the number as received. On error, the formatted number is shown
            // without a contact.
            val searchResult =
                when (val result = authStrategy.searchByPhoneNumber(phoneNumber)) {
                    is ApiResult.Success -> result

                    is ApiResult.Error -> {
                        postProcessFn.verbose("No contact found with phone number $phoneNumber")
                        handleNoContactFound(formattedPhoneNumber, isMuted, audioOutput, callInvitation)
                        return
                    }
                }

            val call = senderRotationScope.getCurrentCall()
            // A result that is neither Contact nor LocalContact shows no contact, but still
            // reaches the next step.
            when {
                searchResult.value is Contact -> {
                    displayContact(call, formattedPhoneNumber, searchResult.value)
                    // A contact is recorded only the first time its number comes up
                    if (phoneNumber !in callIds) {
                        callIds.add(phoneNumber)
                        syncDataUpdater.addContactToRecent(searchResult.value)
                        dataStore.addContactToRecents(searchResult.value)
                    }
                }

                searchResult.value is LocalContact -> {
                    displayContact(call, formattedPhoneNumber, searchResult.value)
                }
            }
            when {
                // Eligible calls get the ongoing-call display. A ringing inbound call gets the
                // invitation bar.
                call.isEligibleCall() -> {
                    dataStore.refreshOrDisplayOngoingCall(call!!, formattedPhoneNumber, searchResult.value, isMuted, audioOutput)
                }

                else -> {
                    dispatchCallInvitation(formattedPhoneNumber, searchResult.value, callInvitation, call)
                }
            }
        } catch (expected: CancellationException) {
            // Cancellation is not rethrown. It cancels callJob and empties callIds through clear.
            clear()
        }
    }

    override suspend fun onCallEnded() {
        // The UI is told the call ended before userProvider syncs its state.
        triggerRefreshState.updateState(CallEndedUpdate)
        userProvider.syncState()
    }

    // Loads the teammate, then shows the contact for the current call and reports it
    // together with the mute state and the audio output.
    suspend fun fetchTeammate(
        teammateId: String,
        callInvitation: CallInvitation?
    ) {
        try {
            // A failed lookup is logged and ends the method.
            val fetchResult = syncDataUpdater.getTeammateByTeammateId(teammateId)
            val contact = when (fetchResult) {
                is ApiResult.Success -> fetchResult.value
                is ApiResult.Failure -> return postProcessFn.logThrowable(fetchResult.toFailureException())
            }

            val call: Call4?
            val isMuted = senderRotationScope.getCurrentCall()?.isMuted == true
            val audioType = utteranceProgressListener.getCurrentOutput()

            // The current call is read again after the mute check, so the two reads can differ.
            call = senderRotationScope.getCurrentCall()
            // Cases are tried in order. A conference only updates the notification. An eligible
            // call gets both displays. A call with an invitation gets the contact and the incoming
            // bar. Anything else is left unchanged.
            when {
                call?.isConference == true -> {
                    uploaderProvider.updateOngoingCall(
                        call = call,
                        phoneNumber = "",
                        people = contact,
                        isMuted = isMuted,
                        audioOutput = audioType
                    )
                }

                call.isEligibleCall() -> {
                    displayContact(
                        call = call,
                        defaultPhoneNumber = "",
                        people = contact
                    )
                    dataStore.refreshOrDisplayOngoingCall(
                        call = call!!,
                        defaultPhoneNumber = "",
                        people = contact,
                        isMuted = isMuted,
                        audioOutput = audioType
                    )
                }

                callInvitation != null && call != null -> {
                    displayContact(
                        call = call,
                        defaultPhoneNumber = "",
                        people = contact
                    )
                    dataStore.displayBarOnlyIncomingCallNotification(
                        defaultPhoneNumber = "",
                        people = contact,
                        callInvitation = callInvitation,
                        call = call,
                        isConference = false
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is reported through the debug log; other exceptions pass to the caller.
            postProcessFn.debug(throwable = e)
        }
    }

    companion object {
        /**
         * One shared policy with both flags false, returned by getInstance.
         */
        private val DEFAULT_STATE = InboundRecordingPolicy(false, false)

        fun getInstance() = DEFAULT_STATE
    }
}

