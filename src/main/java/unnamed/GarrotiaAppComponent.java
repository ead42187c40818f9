package unnamed;
import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.garrotia.GarrotiaApplication;
import com.garrotia.api.rest.call.tag.RemoteTagDataSource;
import com.garrotia.api.rest.cloud.storage.CloudStorageDataSource;
import com.garrotia.api.rest.line.RemoteLineDataSource;
import com.garrotia.api.rest.okhttp.interceptor.HttpMonitoringInterceptor;
import com.garrotia.api.rest.user.RemoteUserDataSource;
import com.garrotia.appstate.AppStateController;
import com.garrotia.appstate.AppStateInteractor;
import com.garrotia.audioflow.AudioFlow;
import com.garrotia.callaction.ToggleHoldStatusDelegate;
import com.garrotia.contextualaction.ContextualActionPresenter;
import com.garrotia.core.android.InitialDataInteractor;
import com.garrotia.core.android.call.HangupCallDelegate;
import com.garrotia.core.android.logger.AndroidLogGateway;
import com.garrotia.core.android.messaging.LineMessagingCapabilitiesDelegateInteractor;
import com.garrotia.core.android.session.SessionInteractor;
import com.garrotia.incomingcall.HandleRingingTimeoutInteractor;
import com.garrotia.incomingcall.RingingTimeoutPresenter;
import com.garrotia.navigation.IRouter;
import com.garrotia.navigation.routing.NavigationRegistryImpl;
import com.garrotia.notification.NotificationView;
import com.garrotia.push.ContactEventDelegateInteractor;
import com.garrotia.push.HistoryEventDelegateInteractor;
import com.garrotia.push.LineEventDelegateInteractor;
import com.garrotia.push.PushController;
import com.garrotia.push.PushInteractor;
import com.garrotia.push.PushPresenter;
import com.garrotia.push.TeammateEventDelegateInteractor;
import com.garrotia.push.UserEventDelegateInteractor;
import com.garrotia.repository.AnalyticsCallGateway;
import com.garrotia.repository.AnalyticsCallQualificationGateway;
import com.garrotia.repository.AnalyticsContactGateway;
import com.garrotia.repository.AnalyticsConversationGateway;
import com.garrotia.repository.AnalyticsMessagingGateway;
import com.garrotia.repository.AnalyticsMiscGateway;
import com.garrotia.repository.AnalyticsPeopleGateway;
import com.garrotia.repository.AvatarRepository;
import com.garrotia.repository.CallFilterRepository;
import com.garrotia.repository.CallGateway;
import com.garrotia.repository.InCallRepository;
import com.garrotia.repository.PeopleRepository;
import com.garrotia.repository.RtcStatsGateway;
import com.garrotia.repository.TimezoneRepository;
import com.garrotia.repository.UserRepository;
import com.garrotia.repository.mapper.AnalyticsCallMapper;
import com.garrotia.repository.workspace.ConversationActionRepository;
import com.garrotia.repository.workspace.ConversationFilterRepository;
import com.garrotia.repository.workspace.ConversationMessagingRepository;
import com.garrotia.repository.workspace.EngagementsRepository;
import com.garrotia.service.BootAndPackageBroadcastReceiver;
import com.garrotia.service.InAppUpdateService;
import com.garrotia.service.analytics.MonitoringService;
import com.garrotia.service.analytics.di.AnalyticsModule;
import com.garrotia.service.apigraphql.config.RemoteConfigDataSource;
import com.garrotia.service.apigraphql.contacts.RemoteTeammatesDataSource;
import com.garrotia.service.apigraphql.di.GraphqlServiceModule;
import com.garrotia.service.apigraphql.messaging.RemoteMessagingDataSource;
import com.garrotia.service.apigraphql.okhttp.interceptor.GqlMonitoringInterceptor;
import com.garrotia.service.apigraphql.template.RemoteTemplateDataSource;
import com.garrotia.service.apigraphql.transcription.RemoteTranscriptionDataSource;
import com.garrotia.service.apigraphql.user.RemoteUserGqlDataSource;
import com.garrotia.service.apigraphql.version.RemoteVersionManagementDataSource;
import com.garrotia.service.common.provider.InstanceIdProvider;
import com.garrotia.service.growthbook.GrowthBookService;
import com.garrotia.service.nps.NpsService;
import com.garrotia.service.permission.MandatoryPermissionsCheckAlarmBroadcastReceiver;
import com.garrotia.service.permission.PermissionService;
import com.garrotia.service.provider.TelecomManagerService;
import com.garrotia.service.sensor.SensorService;
import com.garrotia.service.store.CallSessionDataSource;
import com.garrotia.service.tokenexpiration.TokenExpirationAlarmBroadcastReceiver;
import com.garrotia.service.tokenexpiration.TokenExpirationService;
import com.garrotia.service.voice.audio.call.AudioManagerAudioCall;
import com.garrotia.service.voice.audio.call.AudioOutputInteractor;
import com.garrotia.service.voice.logger.AudioServiceMonitor;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationBroadcastReceiver;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationBroadcastReceiver;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationInteractor;
import com.garrotia.service.voice.notificationhandler.ongoing.OngoingCallNotificationBroadcastReceiver;
import com.garrotia.service.voice.notificationhandler.ongoing.OngoingCallNotificationController;
import com.garrotia.service.voice.notificationhandler.ongoing.OngoingCallNotificationInteractor;
import com.garrotia.service.voice.telecom.HoldStatusFromTelecomStackInteractor;
import com.garrotia.service.voice.telecom.HoldStatusFromTelecomStackPresenter;
import com.garrotia.service.voice.telecom.TelecomService;
import com.garrotia.service.voice.telecom.bluetooth.BluetoothInteractor;
import com.garrotia.service.voice.twilio.TwilioLogger;
import com.apollographql.apollo.ApolloClient;
import com.datadog.android.log.Logger;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.time.Clock;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

/**
 * Holds only the nested component implementation; everything needed to build the object graph
 * lives in GarrotiaComponentImpl.
 */
public final class GarrotiaAppComponent {

  // Component implementation: holds the providers and the factory methods that build the app's object graph.
  public static final class GarrotiaComponentImpl extends ComponentBase {
    /**
     * These provider fields are not assigned at declaration. The init methods set them, so calling
     * get() on one before its init has run throws a NullPointerException.
     */
    public Provider<ContactMapper> contactMapperProvider;
    public Provider<UserService> userServiceProvider;
    public Provider<UserPreferencesService> userPreferencesServiceProvider;
    public Provider<com.garrotia.repository.reducer.CallReducer> callReducerProvider;
    public Provider<String> baseUrlProvider;
    public Provider<CallGateway> callGatewayProvider;
    public Provider<String> oktaSocialClientIdProvider;
    public Provider<DeviceStateStore> deviceStateStoreProvider;
    public Provider<HistoryEventDelegateInteractor> historyEventDelegateInteractorProvider;
    public Provider<String> gqlApiVersionProvider;
    public Provider<String> gqlApiKeyProvider;
    public Provider<GrowthBookService> growthBookServiceProvider;
    public Provider<TwilioLogger> twilioLoggerProvider;
    public Provider<SharedPreferences> tokenSharedPreferencesProvider;
    public Provider<PushPresenter> pushPresenterProvider;
    public Provider<AnalyticsLogger> analyticsLoggerProvider;
    public Provider<EventEmitter> eventEmitterProvider;
    public Provider<InitialDataStore> initialDataStoreProvider;
    public Provider<AnalyticsMessagingGateway> analyticsMessagingGatewayProvider;
    public Provider<UserPreferencesStore> userPreferencesStoreProvider;
    public Provider<NewMessageNotificationInteractor> newMessageNotificationInteractorProvider;
    public Provider<AppLogger> appLoggerProvider;
    public Provider<Logger> datadogLoggerProvider;
    public Provider<TeammateEventDelegateInteractor> teammateEventDelegateInteractorProvider;
    public Provider<ActiveCallStore> scopedActiveCallStoreProvider;
    public Provider<NpsPresenter> npsPresenterProvider;
    public Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;
    public Provider<LineStore> lineStoreProvider;
    public Provider<ConversationStore> conversationStoreProvider;
    public Provider<NpsInteractor> npsInteractorProvider;
    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    public Provider<TeamStore> teamStoreProvider;
    public Provider<ContactStore> contactStoreProvider;
    public Provider<SensorService> sensorServiceProvider;
    public Provider<InstanceIdProvider> instanceIdProviderProvider;
    public Provider<ConcurrentMap<Long, ActiveCall>> activeCallsProvider;
    public Provider<InboxStore> inboxStoreProvider;
    public Provider<OngoingCallNotificationInteractor> ongoingCallNotificationInteractorProvider;
    public Provider<EventTracker> eventTrackerProvider;
    public Provider<PermissionService> permissionServiceProvider;
    public Provider<AvatarRepository> avatarRepositoryProvider;
    public Provider<RingtonePlayer> ringtonePlayerProvider;
    public Provider<MonitoringService> monitoringServiceProvider;
    public Provider<PresenceRepository> presenceRepositoryProvider;
    public Provider<UserEventDelegateInteractor> userEventDelegateInteractorProvider;
    public Provider<LineApi> lineApiProvider;
    /**
     * This provider is not wrapped in DoubleCheck when it is assigned. Each get() builds a new Set
     * of interceptors instead of returning a cached one.
     */
    public Provider<Set<NetworkInterceptor>> interceptorsProvider;
    public Provider<MessageStore> messageStoreProvider;
    public Provider<LineEventDelegateInteractor> lineEventDelegateInteractorProvider;
    public Provider<LineMessagingCapabilitiesDelegateInteractor> lineMessagingCapabilitiesDelegateInteractorProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<String> analyticsWriteKeyProvider;
    public Provider<ContactEventDelegateInteractor> contactEventDelegateInteractorProvider;
    public Provider<AnalyticsPeopleGateway> analyticsPeopleGatewayProvider;
    public Provider<HttpMonitoringInterceptor> httpMonitoringInterceptorProvider;
    public Provider<com.rudderstack.android.sdk.core.f> rudderClientProvider;
    public Provider<Map<String, SignOutStrategy>> signOutStrategiesProvider;
    public Provider<AnalyticsCallQualificationGateway> analyticsCallQualificationGatewayProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<AnalyticsClient> analyticsClientProvider;
    public Provider<PushInteractor> pushInteractorProvider;
    public Provider<AnalyticsContactGateway> analyticsContactGatewayProvider;
    public Provider<Clock> clockProvider;
    public Provider<SettingsStore> settingsStoreProvider;
    public Provider<PushController> pushControllerProvider;
    public Provider<CallFilterRepository> callFilterRepositoryProvider;
    public Provider<AlarmManager> alarmManagerProvider;
    public Provider<AnalyticsCallMapper> analyticsCallMapperProvider;
    public Provider<PusherClient> pusherClientProvider;
    public Provider<EngagementsRepository> engagementsRepositoryProvider;
    public Provider<MessageStatusStore> messageStatusStoreProvider;
    public Provider<AnalyticsCallGateway> analyticsCallGatewayProvider;
    public Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider;
    public Provider<AnalyticsConversationGateway> analyticsConversationGatewayProvider;
    public Provider<IRouter> routerProvider;
    public Provider<NpsService> npsServiceProvider;
    public Provider<OnboardingStore> onboardingStoreProvider;
    public Provider<AnalyticsMiscGateway> analyticsMiscGatewayProvider;
    public Provider<ConnectivityManager> connectivityManagerProvider;
    public Provider<NotificationView> notificationViewProvider;
    public Provider<CallSessionDataSource> callSessionDataSourceProvider;
    public Provider<TagApi> tagApiProvider;
    public Provider<String> userAgentProvider;
    public Provider<DialerStore> dialerStoreProvider;
    public Provider<BluetoothInteractor> bluetoothInteractorProvider;
    public Provider<RingingTimeoutPresenter> ringingTimeoutPresenterProvider;
    public Provider<HandleRingingTimeoutInteractor> handleRingingTimeoutInteractorProvider;
    public Provider<CallQualityStore> callQualityStoreProvider;
    public Provider<AudioRouteManager> audioRouteManagerProvider;
    public Provider<StorageApi> storageApiProvider;
    public Provider<ConversationMessagingRepository> conversationMessagingRepositoryProvider;
    public Provider<ConversationCache> conversationCacheProvider;
    /**
     * Two providers share the ConversationCache type but are separate bindings.
     * conversationCacheRepository() reads only the workspace one, so keep the two from being
     * swapped.
     */
    public Provider<ConversationCache> workspaceConversationCacheProvider;
    public Provider<GqlMonitoringInterceptor> gqlMonitoringInterceptorProvider;
    public Provider<RtcStatsGateway> rtcStatsGatewayProvider;
    public Provider<SessionInteractor> sessionInteractorProvider;
    public Provider<ApolloClient> apolloClientProvider;
    public Provider<AuthTokenStore> authTokenStoreProvider;
    public Provider<EventChannel<CallEvent>> callEventChannelProvider;
    public Provider<SessionStore> sessionStoreProvider;
    /**
     * Passed to every SwitchingProvider and to the subcomponent builder, so they all resolve
     * bindings against this same component instance.
     */
    public final GarrotiaComponentImpl self = this;
    /**
     * Factory methods keep these module instances and hand them to the static provide calls. Each
     * call goes back to the module rather than to a cached value.
     */
    public final ComponentModule componentModule;
    public final ConfigModule configModule;
    public final AirKitModule airKitModule;
    public final DataModule dataModule;
    public final ApplicationContextModule contextModule;
    public final ClientModule clientModule;
    public final MonitoringModule monitoringModule;
    public final CoroutineScopeModule coroutineScopeModule;
    public final SchedulingModule schedulingModule;
    public final CacheModule cacheModule;
    public final AndroidServicesModule androidServicesModule;
    public final SystemServiceModule systemServiceModule;
    public final AudioFlowModule audioFlowModule;
    public final StoreModule storeModule;

    /**
     * Each analytics wrapper is built fresh on every call around a new analyticsService() result.
     * Callers should not expect two calls to return the same object.
     */
    public AccountAnalytics accountAnalytics() {
      return new AccountAnalytics(analyticsService());
    }

    public ClipboardRepository clipboardRepository() {
      return new ClipboardRepository(clipboardDataSource());
    }

    /**
     * A new HangupCallDelegate is built on every call. Dependencies taken from DoubleCheck
     * providers are shared across calls; those built by a local factory method, such as
     * inCallRepository(), are new each time.
     */
    public HangupCallDelegate hangupCallDelegate() {
      return new HangupCallDelegate(callGatewayProvider.get(), npsInteractorProvider.get(), coroutineScope(),
          eventTrackerProvider.get(), monitoringGateway(), userRepositoryProvider.get(), inCallRepository(),
          analyticsCallGatewayProvider.get(), callQualificationRepository(), routerProvider.get(),
          appLoggerProvider.get());
    }

    public PhoneNumberFormatter phoneNumberFormatter() {
      return new PhoneNumberFormatter(ContextFactory.provide(contextModule), phoneNumberService());
    }

    public RemoteLineDataSource remoteLineDataSource() {
      // Each data source gets its own ResponseMapper. No mapper instance is shared between calls.
      return new RemoteLineDataSource(lineApiProvider.get(), new ResponseMapper());
    }

    public TelecomManagerService telecomManagerService() {
      return new TelecomManagerService(secondaryPhoneAccountHandle(), phoneAccountHandle(), appIdentifier(),
          ContextFactory.provide(contextModule), telecomManager(), telephonyManager(), appLoggerProvider.get(),
          userRepositoryProvider.get(), monitoringGateway(), analyticsLoggerProvider.get());
    }

    public AudioAnalytics audioAnalytics() {
      return new AudioAnalytics(analyticsService());
    }

    public ClipboardManager clipboardManager() {
      // System services come from the module using the application context, not an Activity
      // context, so they can outlive any single screen.
      return ClipboardManagerFactory.provide(systemServiceModule, ContextFactory.provide(contextModule));
    }

    public DeviceStateRepository deviceStateRepository() {
      return new DeviceStateRepository(deviceStateStoreProvider.get());
    }

    public ConversationCacheRepository conversationCacheRepository() {
      return ConversationCacheRepositoryFactory.provide(cacheModule, workspaceConversationCacheProvider.get());
    }

    public PhoneNumberMapper phoneNumberMapper() {
      return new PhoneNumberMapper(phoneNumberHelper());
    }

    public TelecomService telecomService() {
      return new TelecomService(telecomManager(), userRepositoryProvider.get(), parcelableCallMapper(),
          callStateManager(), telecomManagerService(), audioRouteManagerProvider.get(), phoneAccountHandle(),
          secondaryPhoneAccountHandle(), featureFlagRepository(), new ConnectionStateMapper(), new CallStatusMapper(),
          monitoringGateway(), callGatewayProvider.get());
    }

    public CallAnalytics callAnalytics() {
      return new CallAnalytics(analyticsService());
    }

    public ClipboardDataSource clipboardDataSource() {
      return new ClipboardDataSource(clipboardManager());
    }

    public AppWorkerFactory workerFactory() {
      return AppWorkerFactoryFactory.provide(workerFactories());
    }

    public ConversationCacheGateway conversationCacheGateway() {
      return ConversationCacheGatewayFactory.provide(storeModule, conversationCacheRepository());
    }

    public RemoteMessagingDataSource remoteMessagingDataSource() {
      // DoubleCheck.lazy defers creating the Apollo client until the data source first calls
      // get(). Building this object therefore does not force the client into existence.
      return new RemoteMessagingDataSource(DoubleCheck.lazy(apolloClientProvider), messageMapper(), mediaUrlMapper(),
          appLoggerProvider.get());
    }

    public TelephonyManager telephonyManager() {
      return TelephonyManagerFactory.provide(systemServiceModule, ContextFactory.provide(contextModule));
    }

    public ContactAnalytics contactAnalytics() {
      return new ContactAnalytics(analyticsService());
    }

    public CloudStorageDataSource cloudStorageDataSource() {
      return new CloudStorageDataSource(ContextFactory.provide(contextModule), storageApiProvider.get(),
          mediaInfoProvider());
    }

    public HoldStatusFromTelecomStackInteractor holdStatusFromTelecomStackInteractor() {
      return new HoldStatusFromTelecomStackInteractor(holdStatusFromTelecomStackPresenter(),
          toggleHoldStatusDelegate(), callGatewayProvider.get(), userRepositoryProvider.get(),
          callSessionDataSourceProvider.get());
    }

    public NotificationChannelsManager notificationChannelsManager() {
      return new NotificationChannelsManager(ContextFactory.provide(contextModule));
    }

    public MessageMapper messageMapper() {
      return new MessageMapper(new AttachmentMapper(), clockProvider.get());
    }

    public TemplateRepository templateRepository() {
      return new TemplateRepository(remoteTemplateDataSource());
    }

    public ConversationAnalytics conversationAnalytics() {
      return new ConversationAnalytics(analyticsService());
    }

    public EnvironmentConfig environmentConfig() {
      // Each string and the token preferences come from DoubleCheck providers. Repeated calls see
      // the same cached values, although every call returns a new EnvironmentConfig.
      return new EnvironmentConfig(ConfigModuleEnvironmentFactory.provide(configModule), baseUrlProvider.get(),
          oktaSocialClientIdProvider.get(), gqlApiVersionProvider.get(), gqlApiKeyProvider.get(),
          tokenSharedPreferencesProvider.get());
    }

    public HoldStatusFromTelecomStackPresenter holdStatusFromTelecomStackPresenter() {
      return new HoldStatusFromTelecomStackPresenter(routerProvider.get());
    }

    public MmsFunnelIdRepository mmsFunnelIdRepository() {
      return new MmsFunnelIdRepository(dbMmsFunnelIdDataSource());
    }

    public FileMapper fileMapper() {
      return new FileMapper(ContextFactory.provide(contextModule));
    }

    public TimezoneRepository timezoneRepository() {
      return new TimezoneRepository(localTimezoneDatasource(), remoteUserGqlDataSource());
    }

    public AndroidLogGateway androidLogGateway() {
      // appConfig() is read from the module on every call. This method, authSessionStorage() and
      // userSettingsStorage() each take it directly instead of from a cached provider.
      return new AndroidLogGateway(configModule.appConfig());
    }

    public TokenStorage tokenStorage() {
      // tokenStorage(), credentialsStore() and environmentConfig() all read
      // tokenSharedPreferencesProvider. Because that provider is wrapped in DoubleCheck, they
      // share one SharedPreferences instance.
      return new TokenStorage(tokenSharedPreferencesProvider.get());
    }

    public AppCoroutineScope coroutineScope() {
      return CoroutineScopeFactory.provide(coroutineScopeModule, appLoggerProvider.get());
    }

    public MonitoringGateway monitoringGateway() {
      return new MonitoringGateway(monitoringServiceProvider.get());
    }

    public UserMapper userMapper() {
      return new UserMapper(phoneNumberMapper(), teammateMapper(), contactMapperProvider.get(), new LineMapper(),
          new CallTypeMapper(), new TranscriptionMapper());
    }

    public ToggleHoldStatusDelegate toggleHoldStatusDelegate() {
      return new ToggleHoldStatusDelegate(userRepositoryProvider.get(), callGatewayProvider.get(), inCallRepository(),
          appLoggerProvider.get());
    }

    public AuthSessionStorage authSessionStorage() {
      // Reads sharedPreferencesProvider, a different binding from the token preferences, so
      // session data and token data stay in separate SharedPreferences objects.
      return new AuthSessionStorage(configModule.appConfig(), sharedPreferencesProvider.get(), buildInfo());
    }

    public ConnectivityRepository connectivityRepository() {
      return new ConnectivityRepository(connectivityDataSource());
    }

    public AlarmGateway alarmGateway() {
      // The gateway gets the app context and the clock provided in the same call. clockProvider is
      // single-checked, so this is normally one shared Clock.
      return AlarmGatewayFactory.provide(schedulingModule, ContextFactory.provide(contextModule), clockProvider.get());
    }

    public NavigationRegistryImpl navigationRegistry() {
      return new NavigationRegistryImpl(routeConfigurers());
    }

    public RemoteTagDataSource remoteTagDataSource() {
      return new RemoteTagDataSource(tagApiProvider.get(), new TagMapper());
    }

    public TokenExpirationScheduler tokenExpirationScheduler() {
      // tokenExpirationScheduler() and tokenExpirationService() each call alarmGateway(), so each
      // gets its own AlarmGateway instance.
      return new TokenExpirationScheduler(ContextFactory.provide(contextModule), alarmGateway(), tokenEventChannel(),
          clockProvider.get());
    }

    @Override
    public SubcomponentBuilder subcomponentBuilder() {
      // The builder keeps a reference to this component. The second argument is passed as null
      // here.
      return new SubcomponentBuilderImpl(self, null);
    }

    public AuthSessionManager authSessionManager() {
      // Each call builds a new AuthSessionStorage and asks for sessionTokenStore() again. Two
      // managers from separate calls do not share a storage object.
      return new AuthSessionManager(authSessionStorage(), sessionTokenStore());
    }

    public ConnectivityDataSource connectivityDataSource() {
      return new ConnectivityDataSource(connectivityManagerProvider.get());
    }

    public PhoneStateObserver phoneStateObserver() {
      return PhoneStateObserverFactory.provide(androidServicesModule, ContextFactory.provide(contextModule),
          analyticsLoggerProvider.get(), callStateListenerController(), telephonyManager());
    }

    public OnboardingRepository onboardingRepository() {
      return new OnboardingRepository(onboardingStoreProvider.get());
    }

    public TeammateMapper teammateMapper() {
      return new TeammateMapper(new PresenceMapper());
    }

    public TokenExpirationWrapper tokenExpirationWrapper() {
      return new TokenExpirationWrapper(tokenExpirationService());
    }

    @Override
    public void inject(MandatoryPermissionsCheckAlarmBroadcastReceiver receiver) {
      injectMandatoryPermissionsCheckAlarmBroadcastReceiver(receiver);
    }

    public String appIdentifier() {
      return ConfigModuleAppIdFactory.provide(configModule, ContextFactory.provide(contextModule));
    }

    public ContextualActionInteractor contextualActionInteractor() {
      return new ContextualActionInteractor(clipboardRepository(), analyticsMiscGatewayProvider.get(),
          contextualActionPresenter());
    }

    public InboxRepository inboxRepository() {
      return new InboxRepository(inboxStoreProvider.get());
    }

    public NpsGateway npsGateway() {
      return new NpsGateway(npsServiceProvider.get());
    }

    public RemoteTeammatesDataSource remoteTeammatesDataSource() {
      return new RemoteTeammatesDataSource(apolloClientProvider.get(), teammateMapper());
    }

    public TokenExpirationService tokenExpirationService() {
      // Builds its own authSessionManager() and alarmGateway() on every call. Separate
      // TokenExpirationService instances do not share them.
      return new TokenExpirationService(alarmGateway(), alarmScheduler(), clockProvider.get(), authSessionManager());
    }

    @Override
    public void inject(IncomingCallNotificationBroadcastReceiver receiver) {
      injectIncomingCallNotificationBroadcastReceiver(receiver);
    }

    public AppStateController appStateController() {
      // appStateInteractor() is called three times, which creates three distinct
      // AppStateInteractor objects. Any state held by an interactor is not shared among the three
      // constructor arguments.
      return new AppStateController(appStateInteractor(), appStateInteractor(), appStateInteractor(), coroutineScope());
    }

    public ContextualActionPresenter contextualActionPresenter() {
      return new ContextualActionPresenter(routerProvider.get());
    }

    public InAppUpdateService inAppUpdateService() {
      return new InAppUpdateService(ContextFactory.provide(contextModule), routerProvider.get(),
          appLoggerProvider.get());
    }

    public OngoingCallNotificationController ongoingCallNotificationController() {
      // Both interactor arguments come from the same provider. hangupCallDelegate() is built fresh
      // for every controller.
      return new OngoingCallNotificationController(coroutineScope(), hangupCallDelegate(),
          ongoingCallNotificationInteractorProvider.get(), ongoingCallNotificationInteractorProvider.get());
    }

    public RemoteTemplateDataSource remoteTemplateDataSource() {
      return new RemoteTemplateDataSource(apolloClientProvider.get(), new TemplateMapper());
    }

    public TranscriptionRepository transcriptionRepository() {
      return new TranscriptionRepository(remoteTranscriptionDataSource());
    }

    @Override
    public void inject(TokenExpirationAlarmBroadcastReceiver receiver) {
      injectTokenExpirationAlarmBroadcastReceiver(receiver);
    }

    public AppStateInteractor appStateInteractor() {
      return new AppStateInteractor(userRepositoryProvider.get(), monitoringGateway(),
          analyticsMiscGatewayProvider.get(), presenceRepositoryProvider.get(), messagingSettings(),
          initialDataStoreProvider.get(), darkModeHelper(), pushGateway());
    }

    public ConversationActionRepository conversationActionRepository() {
      return new ConversationActionRepository(remoteWorkspaceConversationDataSource(), eventTrackerProvider.get());
    }

    public InCallRepository inCallRepository() {
      // The user repository is passed as a Lazy, so its get() is deferred until the repository is
      // first used. This matters because userRepositoryProvider starts as a DelegateFactory, and
      // its get() fails until the delegate is set.
      return new InCallRepository(remoteInCallDataSource(), DoubleCheck.lazy(userRepositoryProvider));
    }

    public NotificationContentFormatter notificationContentFormatter() {
      return new NotificationContentFormatter(ContextFactory.provide(contextModule), phoneNumberHelper());
    }

    public RemoteTranscriptionDataSource remoteTranscriptionDataSource() {
      // The Apollo client is wrapped lazily here too, so constructing the transcription data
      // source does not build the client.
      return new RemoteTranscriptionDataSource(new TranscriptionMapper(), DoubleCheck.lazy(apolloClientProvider));
    }

    public UserSettingsMapper userSettingsMapper() {
      // sessionStore() is called as a method while userPreferencesStoreProvider comes from a
      // provider. Whether the first is shared depends on sessionStore().
      return new UserSettingsMapper(sessionStore(), userPreferencesStoreProvider.get());
    }

    @Override
    public void inject(GarrotiaApplication application) {
      injectGarrotiaApplication(application);
    }

    public AudioFlow audioFlow() {
      return AudioFlowFactory.provide(audioFlowModule, ContextFactory.provide(contextModule), configModule.appConfig());
    }

    public ConversationFilterRepository conversationFilterRepository() {
      return new ConversationFilterRepository(monitoringHelper());
    }

    public IntentFactory intentFactory() {
      return new IntentFactory(ContextFactory.provide(contextModule));
    }

    public NotificationBuilder notificationBuilder() {
      return new NotificationBuilder(notificationViewProvider.get(), notificationContentFormatter(),
          notificationResources());
    }

    public RemoteUserDataSource remoteUserDataSource() {
      return new RemoteUserDataSource(userServiceProvider.get(), userPreferencesServiceProvider.get(),
          userResponseMapper(), new DateParser(), new ResponseMapper(), userSettingsMapper(), new UserStatusMapper());
    }

    public UserSettingsStorage userSettingsStorage() {
      return new UserSettingsStorage(configModule.appConfig(), sharedPreferencesProvider.get(), buildInfo());
    }

    @Override
    public void inject(BootAndPackageBroadcastReceiver receiver) {
      injectBootAndPackageBroadcastReceiver(receiver);
    }

    public AudioManager audioManager() {
      return AudioManagerFactory.provide(androidServicesModule, ContextFactory.provide(contextModule));
    }

    public CredentialsStore credentialsStore() {
      // Shares the DoubleCheck-cached token SharedPreferences with tokenStorage() and
      // environmentConfig().
      return new CredentialsStore(tokenSharedPreferencesProvider.get());
    }

    public PhoneNumberValidator phoneNumberValidator() {
      return new PhoneNumberValidator(ContextFactory.provide(contextModule), phoneNumberService());
    }

    public NotificationResources notificationResources() {
      return new NotificationResources(ContextFactory.provide(contextModule));
    }

    public RemoteUserGqlDataSource remoteUserGqlDataSource() {
      return new RemoteUserGqlDataSource(apolloClientProvider.get());
    }

    public UserSettingsLocalDataSource userSettingsLocalDataSource() {
      return new UserSettingsLocalDataSource(userSettingsStorage());
    }

    @Override
    public void inject(OngoingCallNotificationBroadcastReceiver receiver) {
      injectOngoingCallNotificationBroadcastReceiver(receiver);
    }

    public AudioManagerAudioCall audioManagerAudioCall() {
      return new AudioManagerAudioCall(audioFlow(), appLoggerProvider.get(), audioOutputInteractor());
    }

    public WorkspaceConversationRepository workspaceConversationRepository() {
      return new WorkspaceConversationRepository(remoteWorkspaceConversationDataSource());
    }

    public InitialDataInteractor initialDataInteractor() {
      return new InitialDataInteractor(featureFlagRepository(), userRepositoryProvider.get(), tagRepository(),
          teamRepository(), presenceRepositoryProvider.get(), pushGateway(), analyticsLoggerProvider.get(),
          appLoggerProvider.get(), initialDataStoreProvider.get(), workspaceRepository(),
          pusherConfigRepositoryProvider.get());
    }

    public HomeNavigator homeNavigator() {
      return new HomeNavigator(routerProvider.get(), homeTabs());
    }

    public UserResponseMapper userResponseMapper() {
      return new UserResponseMapper(new DateParser());
    }

    public ThemeRepository themeRepository() {
      return new ThemeRepository(userPreferencesStoreProvider.get(), ContextFactory.provide(contextModule));
    }

    @Override
    public Set<Boolean> disabledFragmentContextFixes() {
      // Returns an empty immutable set, so no entries are present and callers cannot add any.
      return ImmutableSet.of();
    }

    public AudioOutputInteractor audioOutputInteractor() {
      return new AudioOutputInteractor(callSessionDataSourceProvider.get(), coroutineScope());
    }

    public DialerRepository dialerRepository() {
      return new DialerRepository(dialerStoreProvider.get());
    }

    // Sets up the providers; the logger and user repository providers start as delegates so that
    // providers created before them can already depend on them.
    public final void initProvidersPart2(MonitoringModule monitoringModule, AnalyticsModule analyticsModule,
        SystemServiceModule systemServiceModule, StoreModule storeModule, ApplicationContextModule contextModule,
        AudioFlowModule audioFlowModule, NotificationModule notificationModule, ConfigModule configModule,
        SchedulingModule schedulingModule, PreferencesModule preferencesModule,
        CoroutineScopeModule coroutineScopeModule, DatabaseModule databaseModule, AirKitModule airKitModule,
        GraphqlServiceModule graphqlServiceModule, EvictionModule evictionModule, LoggingModule loggingModule,
        CacheModule cacheModule, DataModule dataModule, ApiModule apiModule, AuthApiModule authApiModule,
        CallApiModule callApiModule, ContactApiModule contactApiModule, ConversationApiModule conversationApiModule,
        LineApiModule lineApiModule, MessagingApiModule messagingApiModule, NumberApiModule numberApiModule,
        TagApiModule tagApiModule, TeamApiModule teamApiModule, UserApiModule userApiModule,
        ComponentModule componentModule, ClientModule clientModule, ServerModule serverModule,
        AudioPlayerModule audioPlayerModule, AndroidServicesModule androidServicesModule) {
      // Each binding is wrapped in DoubleCheck.provider, so its first get() builds the value and
      // later calls return that same instance, even across threads. Nothing is built here;
      // assigning the providers only prepares them.
      baseUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
      oktaSocialClientIdProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
      gqlApiVersionProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 10));
      gqlApiKeyProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 11));
      tokenSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 12));
      // The ids passed to SwitchingProvider do not follow the order of the lines. Each field must
      // keep the id it is created with, and lines can be reordered only if that pairing is
      // preserved.
      sharedPrefsStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
      activeCallStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 14));
      analyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 19));
      userPreferencesStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 20));
      // A DelegateFactory placeholder is assigned first so that providers created before the real
      // logger provider already have a non-null object to refer to. Any get() on it before
      // setDelegate runs throws.
      appLoggerProvider = new DelegateFactory<>();
      datadogLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 21));
      firebaseCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 22));
      firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 23));
      instanceIdProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 24));
      eventTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 25));
      monitoringServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 18));
      // Unlike its neighbours, this provider is not cached, so each get() returns a newly built
      // Set.
      interceptorsProvider = new SwitchingProvider<>(self, 17);
      // The real logger provider is attached only after the providers above have been assigned.
      // setDelegate may be called only once on this placeholder; a second call throws.
      DelegateFactory.setDelegate(appLoggerProvider, DoubleCheck.provider(new SwitchingProvider<>(self, 16)));
      // This placeholder is left without a delegate by this method. Any get() on it before
      // DelegateFactory.setDelegate is called for it throws, which is why some factory methods
      // wrap it in DoubleCheck.lazy.
      userRepositoryProvider = new DelegateFactory<>();
      httpMonitoringInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 15));
      sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 27));
      // SingleCheck caches the first value without locking. Under concurrent first access more
      // than one Clock may be built, but after that a single instance is returned.
      clockProvider = SingleCheck.provider(new SwitchingProvider<>(self, 28));
      alarmManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 29));
      messageStatusStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 35));
      navigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 36));
    }

    public PeopleRepository peopleRepository() {
      return new PeopleRepository(contactRepositoryProvider.get(), localContactRepository(), coroutineScope(),
          eventTrackerProvider.get(), phoneNumberHelper(), userRepositoryProvider.get());
    }

    public RemoteVersionManagementDataSource remoteVersionManagementDataSource() {
      // The client is wrapped lazily, so creating this data source does not build the Apollo
      // client.
      return new RemoteVersionManagementDataSource(DoubleCheck.lazy(apolloClientProvider), new VersionMapper());
    }

    public com.garrotia.service.provider.CallProviderImpl callProviderImpl() {
      return new com.garrotia.service.provider.CallProviderImpl(voiceClient(), ContextFactory.provide(contextModule));
    }

    @Override
    public void inject(NewMessageNotificationBroadcastReceiver receiver) {
      injectNewMessageNotificationBroadcastReceiver(receiver);
    }

    public AudioServiceMonitor audioServiceMonitor() {
      // Each monitor gets a fresh monitoringGateway() and coroutineScope(). Only the
      // provider-backed dependencies are shared with other objects.
      return new AudioServiceMonitor(monitoringGateway(), new AudioStatsMapper(), userRepositoryProvider.get(),
          coroutineScope(), eventTrackerProvider.get());
    }
  }
}
