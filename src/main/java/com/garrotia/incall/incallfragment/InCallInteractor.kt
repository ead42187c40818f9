package com.garrotia.incall.incallfragment

import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.map
import unnamed.AppScope
import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.AudioGateway
import unnamed.Call3
import unnamed.CallEndListener
import unnamed.CallEventListener
import unnamed.CallHandler
import unnamed.CallHandler2
import unnamed.CallHangUpHandler
import unnamed.CallInvitationHandler
import unnamed.CallLogHandler
import unnamed.CallNotificationActions
import unnamed.CallNotifier
import unnamed.CallQualityWarningsGateway
import unnamed.CallRepository3
import unnamed.CallRepository4
import unnamed.CallRepository5
import unnamed.CallServiceController2
import unnamed.CallStateHandler
import unnamed.CallTimelineSource
import unnamed.CallMuteHandler
import unnamed.CallDialer
import unnamed.CallStatusListener
import unnamed.CallRecordingHandler
import unnamed.CallAudioHandler
import unnamed.CallHoldHandler
import unnamed.ConnectivityGateway
import unnamed.ContactIdentifier
import unnamed.ContactRepository3
import unnamed.ColorSchemeProvider
import unnamed.ConversationApi
import unnamed.DataCleaner
import unnamed.DragListener2
import unnamed.FeatureFlagChecker
import unnamed.FeatureFlagRepository2
import unnamed.Flow2
import unnamed.GsmSetupListener
import unnamed.HoldController
import unnamed.HoldStatusToggler
import unnamed.InCallDataSource
import unnamed.InboundRecordingPolicy
import unnamed.LifecycleCallbacks2
import unnamed.LineRepository4
import unnamed.Logger2
import unnamed.MutableSharedStream
import unnamed.NotificationGateway
import unnamed.OutboundCallService
import unnamed.PeopleSearchRepository
import unnamed.PermissionGateway
import unnamed.PhoneNumberValidator
import unnamed.Refreshable6
import unnamed.RtcStatsGateway
import unnamed.SessionLifecycleListener
import unnamed.TelecomCallHandler
import unnamed.UiHandler
import unnamed.UserPermissionsMapper
import unnamed.UserRepository2
import unnamed.VoicemailDropHandler
import unnamed.VoicemailGreetingRepository
import unnamed.VoicemailRepository
import unnamed.AppSettings
import unnamed.ApiCallExecutor
import unnamed.getOrDefault
import unnamed.mutableSharedStream

/**
 * Each constructor dependency is stored in a private field whose name differs from the
 * parameter's. The declared type is what links a field to its parameter.
 */
class InCallInteractor(
  callGateway: CallRepository3,
  contactRepository: ContactRepository3,
  userRepository: UserRepository2,
  lineRepository: LineRepository4,
  presenter: HoldController,
  sensorGateway: SessionLifecycleListener,
  inCallDataSource: InCallDataSource,
  audioGateway: AudioGateway,
  phoneNumberGateway: PhoneNumberValidator,
  permissionGateway: PermissionGateway,
  notificationGateway: NotificationGateway,
  analyticsCallGateway: AnalyticsCallGateway2,
  analyticsMiscGateway: AnalyticsTracker3,
  peopleDataSource: PeopleSearchRepository,
  toggleHoldDelegate: HoldStatusToggler,
  hangupCallDelegate: CallHangUpHandler,
  callQualityWarningsGateway: CallQualityWarningsGateway,
  pushGateway: CallServiceController2,
  telecomGateway: TelecomCallHandler,
  featureFlagRepository: FeatureFlagRepository2,
  voicemailDropRepository: VoicemailGreetingRepository,
  userPermissionsMapper: UserPermissionsMapper,
  appScope: AppScope,
  dispatchers: ColorSchemeProvider,
  logger: Logger2,
  callTimelineRepository: CallTimelineSource,
  inCallStateManager: UiHandler,
  sessionRepository: AppSettings,
  callRepository: CallRepository5,
  conversationActionRepository: ConversationApi,
  connectivityGateway: ConnectivityGateway,
  rtcStatsGateway: RtcStatsGateway
) : CallEventListener,
  OutboundCallService,
  CallInvitationHandler,
  CallHangUpHandler,
  CallStateHandler,
  CallHoldHandler,
  CallRepository4,
  DataCleaner,
  DragListener2,
  ToggleRecordingStatusUseCase,
  CallRecordingHandler,
  CallAudioHandler,
  CallHandler2,
  CallHandler,
  InCallPermissionUseCase,
  ApiCallExecutor,
  FeatureFlagChecker,
  CallMuteHandler,
  CallDialer,
  CallStatusListener,
  Refreshable6,
  VoicemailRepository,
  VoicemailDropHandler,
  CallNotificationActions,
  CallEndListener,
  CallNotifier,
  CallLogHandler,
  GsmSetupListener {

    private val senderRotationScope: CallRepository3 = callGateway
    private val syncDataUpdater: ContactRepository3 = contactRepository
    private val conversationRefreshScheduler: UserRepository2 = userRepository
    private val syncListeners: LineRepository4 = lineRepository
    private val dataStore: HoldController = presenter
    private val permissionChecker: SessionLifecycleListener = sensorGateway
    private val sharedPreferencesProvider: InCallDataSource = inCallDataSource
    private val utteranceProgressListener: AudioGateway = audioGateway
    private val httpClient: PhoneNumberValidator = phoneNumberGateway
    private val clipboardController: PermissionGateway = permissionGateway
    private val uploaderProvider: NotificationGateway = notificationGateway
    private val logger: AnalyticsCallGateway2 = analyticsCallGateway
    private val coroutineContext: AnalyticsTracker3 = analyticsMiscGateway
    private val authStrategy: PeopleSearchRepository = peopleDataSource
    private val attachmentsProcessors: HoldStatusToggler = toggleHoldDelegate
    private val unreadMarker: CallHangUpHandler = hangupCallDelegate
    private val editorInitializer: CallQualityWarningsGateway = callQualityWarningsGateway
    private val userProvider: CallServiceController2 = pushGateway
    private val mentionAutocompleter: TelecomCallHandler = telecomGateway
    private val messageSender: FeatureFlagRepository2 = featureFlagRepository
    private val channelManager: VoicemailGreetingRepository = voicemailDropRepository
    private val postcondition: UserPermissionsMapper = userPermissionsMapper
    private val fetchOperation: AppScope = appScope
    private val coroutineScope: ColorSchemeProvider = dispatchers
    private val postProcessFn: Logger2 = logger
    private val nextFetchOperation: CallTimelineSource = callTimelineRepository
    private val triggerRefreshState: UiHandler = inCallStateManager
    private val lastProcessedTimestamp: AppSettings = sessionRepository
    private val repository: CallRepository5 = callRepository
    private val experimentalShortMessageFeature: ConversationApi = conversationActionRepository
    private val sessionManager: ConnectivityGateway = connectivityGateway
    private val postExchangeStrategy: RtcStatsGateway = rtcStatsGateway

    // One extra buffer slot with DROP_OLDEST means emitting never suspends. If collectors fall
    // behind, only the newest pending identifier is kept and older ones are discarded.
    private val progressBarManager: MutableSharedStream<ContactIdentifier> = mutableSharedStream(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private var isInitialized: Boolean = false

    private var callJob: Job? = null

    private val callIds = mutableSetOf<String>()

    // Only onFinish does any work, by running fetchCallMetadata. The other lifecycle stages are
    // no-ops, so adding behaviour to them changes when metadata is fetched.
    private val activeConversationsCollectionFlag: LifecycleCallbacks2 = object : LifecycleCallbacks2 {
        override fun onReady() = Unit

        override fun onProgress() = Unit

        override fun onStart() = Unit

        override fun onFinish() = fetchCallMetadata()

        override fun onRetry() = Unit
    }

    override suspend fun dismissPresenter() {
        editorInitializer.dismiss()
    }

    // Returns the first call whose uuid matches exactly. If several calls share a uuid, later ones
    // are ignored. An empty list or no match gives null.
    fun findCallByUuid(callUuid: String, calls: List<Call3>): Call3? = calls.find { it.uuid == callUuid }

    // Each stats emission is mapped one-to-one with no de-duplication, so consecutive identical
    // values reach collectors repeatedly.
    override fun getLowCallQualityFlow(): Flow2<Boolean> =
        postExchangeStrategy.observeStats().map { rtcStats -> rtcStats.isLowQuality }

    // Looks in the calls the repository already holds first, then in the fetched history.
    private suspend fun getCallFromHistory(callUuid: String): Call3? {
        val latestHistory: List<Call3> = repository.getCalls()
        val callFromHistory: Call3? = findCallByUuid(callUuid, latestHistory)

        // Returning here skips the fetch entirely whenever the repository already holds the call.
        if (callFromHistory != null) return callFromHistory

        // If the fetch yields no value, the empty default makes the lookup return null. That
        // result is the same as a call that is simply absent, so callers cannot tell the two
        // apart.
        val historicCalls: List<Call3> = repository.fetchCalls().getOrDefault(emptyList())

        return findCallByUuid(callUuid, historicCalls)
    }

    companion object {
        /**
         * A single shared instance, so every getInstance caller receives the same object rather
         * than a fresh one.
         */
        private val DEFAULT_STATE = InboundRecordingPolicy(false, false)

        fun getInstance() = DEFAULT_STATE
    }
}
