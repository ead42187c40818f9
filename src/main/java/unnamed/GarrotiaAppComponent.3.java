package unnamed;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import androidx.work.WorkManager;

import com.garrotia.GarrotiaApplication;
import com.garrotia.application.ApplicationController;
import com.garrotia.application.ApplicationInteractor;
import com.garrotia.callstate.CallStatePresenter;
import com.garrotia.core.android.messaging.LineMessagingCapabilitiesDelegateInteractor;
import com.garrotia.core.android.session.SessionMapper;
import com.garrotia.incall.incallfragment.InCallStateManager;
import com.garrotia.incomingcall.HandleRingingTimeoutInteractor;
import com.garrotia.incomingcall.RingingTimeoutPresenter;
import com.garrotia.navigation.IRouter;
import com.garrotia.notification.NotificationView;
import com.garrotia.push.CallEventDelegateInteractor;
import com.garrotia.push.HistoryEventDelegateInteractor;
import com.garrotia.push.PushNotificationController;
import com.garrotia.push.PushNotificationInteractor;
import com.garrotia.push.PushNotificationPresenter;
import com.garrotia.push.UserEventDelegateInteractor;
import com.garrotia.repository.AnalyticsCallQualificationGateway;
import com.garrotia.repository.AnalyticsContactGateway;
import com.garrotia.repository.AnalyticsConversationGateway;
import com.garrotia.repository.AnalyticsMessagingGateway;
import com.garrotia.repository.AnalyticsPeopleGateway;
import com.garrotia.repository.CallFilterRepository;
import com.garrotia.repository.PushGateway;
import com.garrotia.repository.RtcStatsGateway;
import com.garrotia.repository.UserRepository;
import com.garrotia.repository.WorkingHoursRepository;
import com.garrotia.repository.config.WhatsAppConfigRepository;
import com.garrotia.repository.reducer.ParticipantsReducer;
import com.garrotia.repository.reducer.PushActionReducer;
import com.garrotia.repository.voicemaildrop.VoicemailDropRepository;
import com.garrotia.repository.workspace.ConversationMessagingRepository;
import com.garrotia.repository.workspace.EngagementsRepository;
import com.garrotia.service.BootAndPackageBroadcastReceiver;
import com.garrotia.service.analytics.di.AnalyticsModule;
import com.garrotia.service.apigraphql.config.RemoteConfigDataSource;
import com.garrotia.service.apigraphql.di.GraphqlServiceModule;
import com.garrotia.service.apigraphql.okhttp.interceptor.GqlMonitoringInterceptor;
import com.garrotia.service.apigraphql.workinghours.WorkingHoursGqlDatasource;
import com.garrotia.service.cache.CacheUserService;
import com.garrotia.service.cache.availability.CacheAvailabilityService;
import com.garrotia.service.cache.contact.CacheContactService;
import com.garrotia.service.common.api.AuthorizationInterceptor;
import com.garrotia.service.db.GarrotiaDatabase;
import com.garrotia.service.db.dao.LineDao;
import com.garrotia.service.db.datasource.DBTagDataSource;
import com.garrotia.service.db.datasource.DBTeamDataSource;
import com.garrotia.service.db.datasource.DBTeammateDataSource;
import com.garrotia.service.db.datasource.DBUserDataSource;
import com.garrotia.service.growthbook.GrowthBookService;
import com.garrotia.service.nps.NpsService;
import com.garrotia.service.permission.MandatoryPermissionsCheckAlarmBroadcastReceiver;
import com.garrotia.service.permission.PermissionService;
import com.garrotia.service.preferences.DarkModeService;
import com.garrotia.service.push.PushService;
import com.garrotia.service.ringtone.RingtoneDataSource;
import com.garrotia.service.ringtone.RingtoneEventManager;
import com.garrotia.service.screen.ScreenService;
import com.garrotia.service.sensor.SensorService;
import com.garrotia.service.store.CallStateStore;
import com.garrotia.service.telephony.PhoneNumberService;
import com.garrotia.service.tokenexpiration.TokenExpirationAlarmBroadcastReceiver;
import com.garrotia.service.voice.audio.AudioService;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationBroadcastReceiver;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationController;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationInteractor;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationBroadcastReceiver;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationController;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationInteractor;
import com.garrotia.service.voice.notificationhandler.ongoing.OngoingCallNotificationBroadcastReceiver;
import com.garrotia.service.voice.notificationhandler.ongoing.OngoingCallNotificationInteractor;
import com.garrotia.service.voice.telecom.bluetooth.BluetoothInteractor;
import com.garrotia.service.voice.telecom.bluetooth.BluetoothManager;
import com.garrotia.service.voice.twilio.TwilioLogger;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.ShortNumberInfo;

import java.time.Clock;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import okhttp3.logging.HttpLoggingInterceptor;

public final class GarrotiaAppComponent {

  /**
   * Holds every provider field and the module instances. Provider fields are public and not final.
   * Most are assigned in initProvidersGroupOne and initProvidersGroupTwo; the setDelegate entries
   * are updated in place instead of replaced.
   */
  public static final class GarrotiaComponentImpl extends GarrotiaSingletonComponent {
    public Provider2<LifecycleTracker> lifecycleTrackerProvider;

    public Provider2<SessionStore> sessionStoreProvider;

    public Provider2<TeammateDao> teammateDaoProvider;

    public Provider2<ParticipantStore> participantStoreProvider;

    public Provider2<SessionInitializer> sessionInitializerProvider;

    public Provider2<SettingsObserver> settingsObserverProvider;

    public Provider2<ContactCache> contactCacheProvider;

    public Provider2<LineCapabilitiesStore> lineCapabilitiesStoreProvider;

    public Provider2<Map<String, FeatureFlag>> featureFlagsProvider;

    /**
     * A second SettingsObserver binding, separate from settingsObserverProvider (id 148). This one
     * is filled through setDelegate with id 6. Both fields have the same type, so picking the
     * wrong one still compiles.
     */
    public Provider2<SettingsObserver> delegatedSettingsObserverProvider;

    public Provider2<CallStateStore> callStateStoreProvider;

    public Provider2<AnalyticsService> analyticsServiceProvider;

    /**
     * One of two SharedPreferences providers; the other is sharedPreferencesProvider. The compiler
     * cannot tell them apart, so choose by field name.
     */
    public Provider2<SharedPreferences> applicationPreferencesProvider;

    public Provider2<ParticipantsReducer> participantsReducerProvider;

    public Provider2<ApplicationInteractor> applicationInteractorProvider;

    public Provider2<ApplicationController> applicationControllerProvider;

    public Provider2<HistoryEventDelegateInteractor> historyEventDelegateInteractorProvider;

    public Provider2<Object> backgroundTaskProvider;

    public Provider2<Object> startupTaskProvider;

    public Provider2<GrowthBookService> growthBookServiceProvider;

    public Provider2<TwilioLogger> twilioLoggerProvider;

    public Provider2<SharedPreferences> sharedPreferencesProvider;

    public Provider2<IncomingCallNotificationBuilder> incomingCallNotificationBuilderProvider;

    public Provider2<AnalyticsGateway> analyticsGatewayProvider;

    public Provider2<IncomingCallNotificationInteractor> incomingCallNotificationInteractorProvider;

    public Provider2<IncomingCallNotificationController> incomingCallNotificationControllerProvider;

    public Provider2<AudioRouteManager> audioRouteManagerProvider;

    public Provider2<SessionRepository> sessionRepositoryProvider;

    public Provider2<AnalyticsMessagingGateway> analyticsMessagingGatewayProvider;

    public Provider2<ResourceResolver> resourceResolverProvider;

    public Provider2<CallEventDelegateInteractor> callEventDelegateInteractorProvider;

    public Provider2<NewMessageNotificationInteractor> newMessageNotificationInteractorProvider;

    public Provider2<ErrorReporter> errorReporterProvider;

    public Provider2<NewMessageNotificationController> newMessageNotificationControllerProvider;

    public Provider2<NetworkMonitor> networkMonitorProvider;

    public Provider2<NotificationChannelManager> notificationChannelManagerProvider;

    public Provider2<NotificationChannelRegistry> notificationChannelRegistryProvider;

    public Provider2<TagDao> tagDaoProvider;

    public Provider2<SettingsStore> settingsStoreProvider;

    public Provider2<SensorService> sensorServiceProvider;

    /**
     * Call sessions keyed by Long. The ConcurrentMap type allows single get, put and remove
     * operations from several threads without outside locking.
     */
    public Provider2<ConcurrentMap<Long, CallSession>> callSessionsProvider;

    public Provider2<OngoingCallNotificationInteractor> ongoingCallNotificationInteractorProvider;

    public Provider2<DeviceInfo> deviceInfoProvider;

    public Provider2<PermissionService> permissionServiceProvider;

    public Provider2<MicrophoneMonitor> microphoneMonitorProvider;

    public Provider2<CallAudioStateTracker> callAudioStateTrackerProvider;

    public Provider2<UserEventDelegateInteractor> userEventDelegateInteractorProvider;

    public Provider2<LineMessagingMapper> lineMessagingMapperProvider;

    public Provider2<LineMessagingCapabilitiesDelegateInteractor> lineMessagingCapabilitiesDelegateInteractorProvider;

    public Provider2<UserRepository> userRepositoryProvider;

    public Provider2<AnalyticsPeopleGateway> analyticsPeopleGatewayProvider;

    public Provider2<AnalyticsCallQualificationGateway> analyticsCallQualificationGatewayProvider;

    public Provider2<AnalyticsContactGateway> analyticsContactGatewayProvider;

    public Provider2<Clock> clockProvider;

    public Provider2<CallFilterRepository> callFilterRepositoryProvider;

    public Provider2<EngagementsRepository> engagementsRepositoryProvider;

    public Provider2<AppStateTracker> appStateTrackerProvider;

    public Provider2<RemoteConfigDataSource> remoteConfigDataSourceProvider;

    public Provider2<AnalyticsConversationGateway> analyticsConversationGatewayProvider;

    public Provider2<ForegroundServiceStarter> foregroundServiceStarterProvider;

    public Provider2<IRouter> routerProvider;

    public Provider2<NpsService> npsServiceProvider;

    public Provider2<PushService> pushServiceProvider;

    public Provider2<NotificationSoundPlayer> notificationSoundPlayerProvider;

    public Provider2<InCallStateManager> inCallStateManagerProvider;

    public Provider2<TeamDao> teamDaoProvider;

    public Provider2<ConnectivityManager> connectivityManagerProvider;

    public Provider2<NotificationView> notificationViewProvider;

    public Provider2<String> userAgentProvider;

    public Provider2<DialerSettings> dialerSettingsProvider;

    public Provider2<InCallActionHandler> inCallActionHandlerProvider;

    public Provider2<BluetoothInteractor> bluetoothInteractorProvider;

    public Provider2<ContactSyncManager> contactSyncManagerProvider;

    public Provider2<RingingTimeoutPresenter> ringingTimeoutPresenterProvider;

    public Provider2<Map<String, ChildWorkerFactory>> workerFactoriesProvider;

    public Provider2<BluetoothDeviceTracker> bluetoothDeviceTrackerProvider;

    public Provider2<ConcurrentMap<String, PendingMessage>> pendingMessagesProvider;

    public Provider2<HandleRingingTimeoutInteractor> handleRingingTimeoutInteractorProvider;

    public Provider2<GarrotiaDatabase> garrotiaDatabaseProvider;

    public Provider2<AudioService> audioServiceProvider;

    public Provider2<CallMetricsCollector> callMetricsCollectorProvider;

    public Provider2<CallHistorySynchronizer> callHistorySynchronizerProvider;

    public Provider2<UserDao> userDaoProvider;

    public Provider2<AudioModeController> audioModeControllerProvider;

    public Provider2<InCallViewState> inCallViewStateProvider;

    public Provider2<LineDao> lineDaoProvider;

    public Provider2<CallStatePresenter> callStatePresenterProvider;

    public Provider2<ConversationMessagingRepository> conversationMessagingRepositoryProvider;

    public Provider2<AuthorizationInterceptor> authorizationInterceptorProvider;

    public Provider2<ActiveCallRegistry> activeCallRegistryProvider;

    public Provider2<ConversationSynchronizer> conversationSynchronizerProvider;

    public Provider2<AppEventBus> eventBusProvider;

    /**
     * Active calls keyed by String rather than Long, unlike callSessionsProvider, so a key from
     * one map cannot be used in the other.
     */
    public Provider2<ConcurrentMap<String, ActiveCall>> activeCallsProvider;

    /**
     * Same type as conversationSynchronizerProvider, but the two are independent bindings and are
     * not interchangeable.
     */
    public Provider2<ConversationSynchronizer> fallbackConversationSynchronizerProvider;

    public Provider2<GqlMonitoringInterceptor> gqlMonitoringInterceptorProvider;

    public Provider2<UserPreferencesStore> userPreferencesStoreProvider;

    public Provider2<CallRecordingController> callRecordingControllerProvider;

    public Provider2<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public Provider2<RtcStatsGateway> rtcStatsGatewayProvider;

    public Provider2<CallDurationTracker> callDurationTrackerProvider;

    public Provider2<PhoneNumberUtil> phoneNumberUtilProvider;

    public Provider2<ShortNumberInfo> shortNumberInfoProvider;

    public Provider2<com.google.i18n.phonenumbers.b> phoneNumberMetadataProvider;

    /**
     * Always the same object as this. As a field initialiser it is set before the constructor body
     * runs, and every SwitchingProvider in this class is built with it.
     */
    public final GarrotiaComponentImpl self = this;

    public final ComponentModule componentModule;

    public final CoreModule coreModule;

    public final StorageModule storageModule;

    public final SharedPreferencesModule sharedPreferencesModule;

    public final ApplicationContextModule applicationContextModule;

    public final ConfigModule configModule;

    public final AppModule appModule;

    public final AndroidModule androidModule;

    /**
     * Assigns the provider fields for ids 0 to 6, 13, 26 and 145 to 161. initProvidersGroupTwo
     * covers 160 and 162 to 182. A Provider2 field that neither group nor any other code assigns
     * stays null, and calling get() on it throws NullPointerException.
     */
    public final void initProvidersGroupOne(AppModule appModule,
        AnalyticsModule analyticsModule, AndroidModule androidModule, SessionModule sessionModule,
        ApplicationContextModule applicationContextModule, AuthModule authModule,
        EntityModule entityModule, CoreModule coreModule, TimeFormatterModule timeFormatterModule,
        DispatcherModule dispatcherModule, CoroutineScopeModule coroutineScopeModule,
        DeviceModule deviceModule, StorageModule storageModule,
        GraphqlServiceModule graphqlServiceModule, LoggingModule loggingModule, NetworkModule networkModule,
        CacheModule cacheModule, SharedPreferencesModule sharedPreferencesModule, PushModule pushModule,
        NotificationModule notificationModule, PermissionModule permissionModule,
        PreferencesModule preferencesModule, PhoneNumberModule phoneNumberModule, RetrofitModule retrofitModule,
        RingtoneModule ringtoneModule, SensorModule sensorModule, ScreenModule screenModule, ApiModule apiModule,
        SquircleMaskModule squircleMaskModule, ComponentModule componentModule, ConfigModule configModule,
        SystemServicesModule systemServicesModule, TelephonyModule telephonyModule,
        WorkspaceModule workspaceModule) {
      // Every SwitchingProvider here is built with the same component, so the id is the only thing
      // that tells two of them apart. Ids follow neither field order nor assignment order: 145 and
      // 146 come first, then 26, 13, 6 and 5, and later the notification builder (156) is set
      // before its interactor (155) and controller (154). If a copied line keeps the old number,
      // it still compiles but binds the wrong thing.
      this.lifecycleTrackerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 145));
      this.sessionStoreProvider = CachedProviders.cached(new SwitchingProvider<>(self, 146));
      // This field is not reassigned. Its current provider object is passed to
      // ProviderSetter.setDelegate along with the new one, so anything that captured this field's
      // value before this line still holds that same object. Keep the setDelegate form for this
      // field and for the others handled this way (ids 13, 6, 4 and 2); switching to plain
      // assignment would leave earlier holders pointing at a different object.
      ProviderSetter.setDelegate(this.authorizationInterceptorProvider, CachedProviders.cached(new SwitchingProvider<>(self, 26)));
      ProviderSetter.setDelegate(this.networkMonitorProvider, CachedProviders.cached(new SwitchingProvider<>(self, 13)));
      ProviderSetter.setDelegate(this.delegatedSettingsObserverProvider, CachedProviders.cached(new SwitchingProvider<>(self, 6)));
      this.sessionInitializerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 5));
      this.settingsObserverProvider = CachedProviders.cached(new SwitchingProvider<>(self, 148));
      this.lineCapabilitiesStoreProvider = CachedProviders.cached(new SwitchingProvider<>(self, 147));
      this.featureFlagsProvider = CachedProviders.cached(new SwitchingProvider<>(self, 149));
      // The user repository uses ProviderInstanceFactory.provider rather than
      // CachedProviders.cached. Swapping one wrapper for the other changes what every
      // UserRepository consumer's get() goes through.
      ProviderSetter.setDelegate(this.userRepositoryProvider, ProviderInstanceFactory.provider(new SwitchingProvider<>(self, 4)));
      this.analyticsServiceProvider = CachedProviders.cached(new SwitchingProvider<>(self, 3));
      // This delegate is the bare SwitchingProvider with no wrapper, so each get() on
      // analyticsGatewayProvider reaches id 2 directly.
      ProviderSetter.setDelegate(this.analyticsGatewayProvider, new SwitchingProvider<>(self, 2));
      this.applicationPreferencesProvider = CachedProviders.cached(new SwitchingProvider<>(self, 150));
      this.applicationInteractorProvider = CachedProviders.cached(new SwitchingProvider<>(self, 1));
      this.applicationControllerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 0));
      // The background and startup task providers are typed Object and use
      // ProviderInstanceFactory.provider. Callers get no type checking from these two fields.
      this.backgroundTaskProvider = ProviderInstanceFactory.provider(new SwitchingProvider<>(self, 151));
      this.startupTaskProvider = ProviderInstanceFactory.provider(new SwitchingProvider<>(self, 152));
      this.twilioLoggerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 153));
      this.incomingCallNotificationBuilderProvider = CachedProviders.cached(new SwitchingProvider<>(self, 156));
      this.incomingCallNotificationInteractorProvider = CachedProviders.cached(new SwitchingProvider<>(self, 155));
      this.incomingCallNotificationControllerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 154));
      this.analyticsMessagingGatewayProvider = CachedProviders.cached(new SwitchingProvider<>(self, 159));
      this.newMessageNotificationInteractorProvider = CachedProviders.cached(new SwitchingProvider<>(self, 158));
      this.newMessageNotificationControllerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 157));
      // The notification channel manager takes id 161 in this group. The registry's id 160 is
      // assigned in initProvidersGroupTwo.
      this.notificationChannelManagerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 161));
    }

    /**
     * Nothing is kept between calls. Each call makes a new PhoneNumberHelper over a new
     * PhoneNumberService. The session, call actor, call qualification and remote call mapper
     * builders all call this, so each gets its own pair.
     */
    public PhoneNumberHelper newPhoneNumberHelper() {
      return new PhoneNumberHelper(newPhoneNumberService());
    }

    public RingtoneDataSource newRingtoneDataSource() {
      return new RingtoneDataSource(this.sharedPreferencesProvider.get(), this.deviceInfoProvider.get());
    }

    public NotificationHelper newNotificationHelper() {
      return new NotificationHelper(newCallStateHelper());
    }

    public BluetoothAudioHelper newBluetoothAudioHelper() {
      return new BluetoothAudioHelper(this.bluetoothInteractorProvider.get());
    }

    public ClockHelper newClockHelper() {
      return new ClockHelper(this.clockProvider.get());
    }

    public final void initProvidersGroupTwo(AppModule appModule,
        AnalyticsModule analyticsModule, AndroidModule androidModule, SessionModule sessionModule,
        ApplicationContextModule applicationContextModule, AuthModule authModule,
        EntityModule entityModule, CoreModule coreModule, TimeFormatterModule timeFormatterModule,
        DispatcherModule dispatcherModule, CoroutineScopeModule coroutineScopeModule,
        DeviceModule deviceModule, StorageModule storageModule,
        GraphqlServiceModule graphqlServiceModule, LoggingModule loggingModule, NetworkModule networkModule,
        CacheModule cacheModule, SharedPreferencesModule sharedPreferencesModule, PushModule pushModule,
        NotificationModule notificationModule, PermissionModule permissionModule,
        PreferencesModule preferencesModule, PhoneNumberModule phoneNumberModule, RetrofitModule retrofitModule,
        RingtoneModule ringtoneModule, SensorModule sensorModule, ScreenModule screenModule, ApiModule apiModule,
        SquircleMaskModule squircleMaskModule, ComponentModule componentModule, ConfigModule configModule,
        SystemServicesModule systemServicesModule, TelephonyModule telephonyModule,
        WorkspaceModule workspaceModule) {
      // Second half of the provider setup, covering ids 160 and 162 to 182. As in the first group,
      // id order is not kept: the ringing timeout presenter (181) is assigned before the
      // handle-timeout interactor (180).
      this.notificationChannelRegistryProvider = CachedProviders.cached(new SwitchingProvider<>(self, 160));
      this.sensorServiceProvider = CachedProviders.cached(new SwitchingProvider<>(self, 162));
      this.ongoingCallNotificationInteractorProvider = CachedProviders.cached(new SwitchingProvider<>(self, 163));
      this.microphoneMonitorProvider = CachedProviders.cached(new SwitchingProvider<>(self, 164));
      this.lineMessagingMapperProvider = CachedProviders.cached(new SwitchingProvider<>(self, 166));
      this.lineMessagingCapabilitiesDelegateInteractorProvider = CachedProviders.cached(new SwitchingProvider<>(self, 165));
      this.analyticsPeopleGatewayProvider = CachedProviders.cached(new SwitchingProvider<>(self, 167));
      this.analyticsCallQualificationGatewayProvider = CachedProviders.cached(new SwitchingProvider<>(self, 168));
      this.analyticsContactGatewayProvider = CachedProviders.cached(new SwitchingProvider<>(self, 169));
      this.callFilterRepositoryProvider = CachedProviders.cached(new SwitchingProvider<>(self, 170));
      this.engagementsRepositoryProvider = CachedProviders.cached(new SwitchingProvider<>(self, 171));
      this.analyticsConversationGatewayProvider = CachedProviders.cached(new SwitchingProvider<>(self, 172));
      // This provider is left unwrapped, unlike every other assignment in this group, so a get()
      // goes straight to the SwitchingProvider with id 173.
      this.foregroundServiceStarterProvider = new SwitchingProvider<>(self, 173);
      this.npsServiceProvider = CachedProviders.cached(new SwitchingProvider<>(self, 174));
      this.notificationSoundPlayerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 175));
      this.inCallStateManagerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 176));
      this.connectivityManagerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 177));
      this.userAgentProvider = CachedProviders.cached(new SwitchingProvider<>(self, 178));
      this.dialerSettingsProvider = CachedProviders.cached(new SwitchingProvider<>(self, 179));
      this.ringingTimeoutPresenterProvider = CachedProviders.cached(new SwitchingProvider<>(self, 181));
      this.handleRingingTimeoutInteractorProvider = CachedProviders.cached(new SwitchingProvider<>(self, 180));
      this.callHistorySynchronizerProvider = CachedProviders.cached(new SwitchingProvider<>(self, 182));
    }

    /**
     * The libphonenumber PhoneNumberUtil and ShortNumberInfo come from providers, as do the error
     * reporter and the metadata. Only the service object is new on each call.
     */
    public PhoneNumberService newPhoneNumberService() {
      return new PhoneNumberService(ContextHelper.provideContext(this.applicationContextModule), this.phoneNumberUtilProvider.get(), this.shortNumberInfoProvider.get(), this.errorReporterProvider.get(), this.phoneNumberMetadataProvider.get());
    }

    public RingtoneEventManager newRingtoneEventManager() {
      return new RingtoneEventManager(this.routerProvider.get());
    }

    public RemoteVersionHelper newRemoteVersionHelper() {
      return new RemoteVersionHelper(createRemoteVersionManagementDataSource());
    }

    public LifecycleHelper newLifecycleHelper() {
      return new LifecycleHelper(ContextHelper.provideContext(this.applicationContextModule));
    }

    /**
     * Each call creates a new TagDataSourceFactory next to the provider-backed TagDao.
     */
    public DBTagDataSource newDBTagDataSource() {
      return new DBTagDataSource(this.tagDaoProvider.get(), new TagDataSourceFactory());
    }

    /**
     * Fills the given application and returns that same instance. The app initializer, navigation
     * registry and app scope come from create* calls made here. The controller, error reporter,
     * Twilio logger and GrowthBook service come from provider fields.
     */
    public final GarrotiaApplication injectGarrotiaApplication(GarrotiaApplication application) {
      GarrotiaApplicationInjector.injectApplicationController(application, this.applicationControllerProvider.get());
      GarrotiaApplicationInjector.injectAppConfig(application, ApplicationModule.provideAppConfig(this.appModule));
      GarrotiaApplicationInjector.injectAppInitializer(application, createAppInitializer());
      GarrotiaApplicationInjector.injectErrorReporter(application, this.errorReporterProvider.get());
      GarrotiaApplicationInjector.injectTwilioLogger(application, this.twilioLoggerProvider.get());
      GarrotiaApplicationInjector.injectNavigationRegistry(application, createNavigationRegistry());
      GarrotiaApplicationInjector.injectGrowthBookService(application, this.growthBookServiceProvider.get());
      GarrotiaApplicationInjector.injectAppScope(application, createAppScope());
      return application;
    }

    public SessionHelper newSessionHelper() {
      return new SessionHelper(ContextHelper.provideContext(this.applicationContextModule), newPhoneNumberHelper(), new PayloadLabelMapper());
    }

    public NetworkHelper newNetworkHelper() {
      return new NetworkHelper(newPushHelper());
    }

    /**
     * The audio route manager comes from a provider. The call state factory is obtained from
     * coreModule on each call.
     */
    public CallStateHelper newCallStateHelper() {
      return new CallStateHelper(this.audioRouteManagerProvider.get(), CoreModuleCallStateFactory.provide(this.coreModule));
    }

    /**
     * Combines provider-backed collaborators (device tracker, audio route manager, audio state
     * tracker) with fresh ones from new* and create* methods. A new BluetoothManager is returned
     * on every call.
     */
    public BluetoothManager newBluetoothManager() {
      return new BluetoothManager(ContextHelper.provideContext(this.applicationContextModule), newLifecycleHelper(), createBluetoothHeadsetDetector(), newBluetoothAudioHelper(), this.bluetoothDeviceTrackerProvider.get(), this.audioRouteManagerProvider.get(), createAudioManager(), this.callAudioStateTrackerProvider.get());
    }

    public DBTeamDataSource newDBTeamDataSource() {
      return new DBTeamDataSource(this.teamDaoProvider.get(), new TeamDataSourceFactory());
    }

    /**
     * Gets the token expiration service and app scope from create* calls for this receiver. The
     * permission service, session repository and device info come from provider fields. The same
     * receiver object is returned.
     */
    public final BootAndPackageBroadcastReceiver injectBootAndPackageBroadcastReceiver(
        BootAndPackageBroadcastReceiver receiver) {
      BootReceiverInjector.injectTokenExpirationService(receiver, createTokenExpirationService());
      BootReceiverInjector.injectPermissionService(receiver, this.permissionServiceProvider.get());
      BootReceiverInjector.injectSessionRepository(receiver, this.sessionRepositoryProvider.get());
      BootReceiverInjector.injectAppScope(receiver, createAppScope());
      BootReceiverInjector.injectDeviceInfo(receiver, this.deviceInfoProvider.get());
      return receiver;
    }

    public RemoteCallMapper newRemoteCallMapper() {
      return new RemoteCallMapper(ContextHelper.provideContext(this.applicationContextModule), this.resourceResolverProvider.get(), this.clockProvider.get(), newPhoneNumberHelper());
    }

    public TelephonyHelper newTelephonyHelper() {
      return new TelephonyHelper(ContextHelper.provideContext(this.applicationContextModule));
    }

    public VoicemailDropRepository newVoicemailDropRepository() {
      return new VoicemailDropRepository(createVoicemailDropDataSource(), createCloudStorageDataSource(), createDropConfirmationStore(), createNotificationProvider());
    }

    public CacheAvailabilityService newCacheAvailabilityService() {
      return new CacheAvailabilityService(createAvailabilityStore());
    }

    public DBTeammateDataSource newDBTeammateDataSource() {
      return new DBTeammateDataSource(this.teammateDaoProvider.get(), newTeammateHelper());
    }

    /**
     * Only the controller and error reporter are set, both from provider fields.
     */
    public final IncomingCallNotificationBroadcastReceiver injectIncomingCallNotificationBroadcastReceiver(
        IncomingCallNotificationBroadcastReceiver receiver) {
      IncomingCallReceiverInjector.injectController(receiver, this.incomingCallNotificationControllerProvider.get());
      IncomingCallReceiverInjector.injectErrorReporter(receiver, this.errorReporterProvider.get());
      return receiver;
    }

    public PlaybackSpeedRepository newPlaybackSpeedRepository() {
      return new PlaybackSpeedRepository(createPhoneNumberHelper());
    }

    public AudioHelper newAudioHelper() {
      return new AudioHelper(newRingtoneDataSource(), newRingtoneEventManager());
    }

    public WhatsAppConfigRepository newWhatsAppConfigRepository() {
      return new WhatsAppConfigRepository(this.remoteConfigDataSourceProvider.get(), createCallStateSynchronizer());
    }

    public HttpHelper newHttpHelper() {
      return new HttpHelper(new HttpModule());
    }

    public TeammateHelper newTeammateHelper() {
      return new TeammateHelper(new TeammateFactory());
    }

    public final MandatoryPermissionsCheckAlarmBroadcastReceiver injectMandatoryPermissionsCheckAlarmBroadcastReceiver(
        MandatoryPermissionsCheckAlarmBroadcastReceiver receiver) {
      MandatoryPermissionsReceiverInjector.injectNotificationView(receiver, this.notificationViewProvider.get());
      MandatoryPermissionsReceiverInjector.injectMandatoryPermissionsController(receiver, createMandatoryPermissionsController());
      MandatoryPermissionsReceiverInjector.injectAppScope(receiver, createAppScope());
      MandatoryPermissionsReceiverInjector.injectErrorReporter(receiver, this.errorReporterProvider.get());
      return receiver;
    }

    public PushActionReducer newPushActionReducer() {
      return new PushActionReducer(this.callStateStoreProvider.get(), this.participantsReducerProvider.get(), this.errorReporterProvider.get());
    }

    public PushHelper newPushHelper() {
      return new PushHelper(newTelephonyHelper(), ContextHelper.provideContext(this.applicationContextModule), this.errorReporterProvider.get());
    }

    /**
     * Resolved on every call from androidModule and the application context. This component stores
     * nothing for it.
     */
    public WorkManager provideWorkManager() {
      return WorkManagerModule.provideWorkManager(this.androidModule, ContextHelper.provideContext(this.applicationContextModule));
    }

    public CacheContactService newCacheContactService() {
      return new CacheContactService(this.contactCacheProvider.get(), createRecentContactDataSource());
    }

    public DBUserDataSource newDBUserDataSource() {
      return new DBUserDataSource(this.userDaoProvider.get(), newUserHelper());
    }

    public final NewMessageNotificationBroadcastReceiver injectNewMessageNotificationBroadcastReceiver(
        NewMessageNotificationBroadcastReceiver receiver) {
      NewMessageReceiverInjector.injectController(receiver, this.newMessageNotificationControllerProvider.get());
      NewMessageReceiverInjector.injectNotificationView(receiver, this.notificationViewProvider.get());
      NewMessageReceiverInjector.injectResourceResolver(receiver, this.resourceResolverProvider.get());
      return receiver;
    }

    public PushGateway newPushGateway() {
      return new PushGateway(this.pushServiceProvider.get(), this.userRepositoryProvider.get(), this.deviceInfoProvider.get());
    }

    public ContactHelper newContactHelper() {
      return new ContactHelper(this.routerProvider.get(), CoreModuleContactFactory.provide(this.coreModule));
    }

    /**
     * Each call builds a fresh chain: a new WorkingHoursHelper over a new MonitoringWorkHelper
     * over a new WorkManagerHelper, which gets its WorkManager from provideWorkManager.
     */
    public WorkingHoursHelper newWorkingHoursHelper() {
      return new WorkingHoursHelper(newMonitoringWorkHelper());
    }

    public MonitoringHelper newMonitoringHelper() {
      return new MonitoringHelper(this.conversationSynchronizerProvider.get());
    }

    public UserHelper newUserHelper() {
      return new UserHelper(new UserFactory());
    }

    /**
     * Gets its controller from createOngoingCallNotificationController(), not from a provider
     * field. The incoming-call and new-message receivers use provider-backed controllers instead.
     */
    public final OngoingCallNotificationBroadcastReceiver injectOngoingCallNotificationBroadcastReceiver(
        OngoingCallNotificationBroadcastReceiver receiver) {
      OngoingCallReceiverInjector.injectController(receiver, createOngoingCallNotificationController());
      return receiver;
    }

    /**
     * Constructor arguments are positional. The call-event delegate interactor fills four of the
     * slots. newPushNotificationInteractor() is called twice, so the first and last arguments are
     * two distinct interactors, each with its own presenter and push gateway.
     */
    public PushNotificationController newPushNotificationController() {
      return new PushNotificationController(newPushNotificationInteractor(), this.sessionRepositoryProvider.get(), this.handleRingingTimeoutInteractorProvider.get(), this.callEventDelegateInteractorProvider.get(), this.callEventDelegateInteractorProvider.get(), createAppScope(), this.deviceInfoProvider.get(), this.errorReporterProvider.get(),
          this.callEventDelegateInteractorProvider.get(), this.callEventDelegateInteractorProvider.get(), newPushNotificationInteractor());
    }

    public ScreenHelperImpl newScreenHelperImpl() {
      return new ScreenHelperImpl(newScreenService());
    }

    public WorkManagerHelper newWorkManagerHelper() {
      return new WorkManagerHelper(provideWorkManager());
    }

    public InterceptorHelper newInterceptorHelper() {
      return new InterceptorHelper(new HttpModule());
    }

    public DarkModeHelper newDarkModeHelper() {
      return new DarkModeHelper(newDarkModeService());
    }

    public final TokenExpirationAlarmBroadcastReceiver injectTokenExpirationAlarmBroadcastReceiver(
        TokenExpirationAlarmBroadcastReceiver receiver) {
      TokenExpirationReceiverInjector.injectNotificationView(receiver, this.notificationViewProvider.get());
      TokenExpirationReceiverInjector.injectTokenExpirationService(receiver, createTokenExpirationService());
      TokenExpirationReceiverInjector.injectAppScope(receiver, createAppScope());
      return receiver;
    }

    /**
     * Builds a new interactor on every call, including a new presenter and a new PushGateway. Only
     * the history delegate, analytics gateway and user repository come from provider fields.
     */
    public PushNotificationInteractor newPushNotificationInteractor() {
      return new PushNotificationInteractor(this.historyEventDelegateInteractorProvider.get(), newPushNotificationPresenter(), createPeopleRepository(), newPushGateway(), this.analyticsGatewayProvider.get(), createSuspendingLogService(), this.userRepositoryProvider.get());
    }

    /**
     * Uses the Application object, not the Context that most other builders here receive.
     */
    public ScreenService newScreenService() {
      return new ScreenService(ApplicationContextHelper.provideApplication(this.applicationContextModule));
    }

    public MonitoringWorkHelper newMonitoringWorkHelper() {
      return new MonitoringWorkHelper(newWorkManagerHelper());
    }

    public CacheHelper newCacheHelper() {
      return new CacheHelper(createCallEndHandler());
    }

    public DarkModeService newDarkModeService() {
      return new DarkModeService(ContextHelper.provideContext(this.applicationContextModule));
    }

    public DeviceHelper newDeviceHelper() {
      return new DeviceHelper(new DeviceFactory(), this.clockProvider.get(), ContextHelper.provideContext(this.applicationContextModule));
    }

    public PushNotificationPresenter newPushNotificationPresenter() {
      return new PushNotificationPresenter(this.routerProvider.get(), this.notificationViewProvider.get(), createAppScope(), createNotificationMapper());
    }

    public SensorLifecycleAdapter newSensorLifecycleAdapter() {
      return new SensorLifecycleAdapter(this.sensorServiceProvider.get());
    }

    public WorkingHoursGqlDatasource newWorkingHoursGqlDatasource() {
      // The client provider is passed wrapped by CachedProviders.lazy rather than through get(),
      // so building this datasource does not itself request a client.
      return new WorkingHoursGqlDatasource(CachedProviders.lazy(this.apolloClientProvider), new WorkingHoursGqlFactory());
    }

    public UserHelperImpl newUserHelperImpl() {
      return new UserHelperImpl(this.userPreferencesStoreProvider.get());
    }

    public AvailabilityHelper newAvailabilityHelper() {
      return new AvailabilityHelper(this.resourceResolverProvider.get(), this.errorReporterProvider.get());
    }

    public TeamHelper newTeamHelper() {
      return new TeamHelper(this.resourceResolverProvider.get(), this.errorReporterProvider.get());
    }

    public CallQualificationHelper newCallQualificationHelper() {
      return new CallQualificationHelper(newPhoneNumberHelper());
    }

    /**
     * Preferences come first here and the environment second. newAuthTokenHelper uses the other
     * ordering.
     */
    public AuthHelper newAuthHelper() {
      return new AuthHelper(this.sharedPreferencesProvider.get(), this.coreModule.provideEnvironment(), this.sharedPreferencesProvider2.get());
    }

    public WorkingHoursRepository newWorkingHoursRepository() {
      return new WorkingHoursRepository(newWorkingHoursGqlDatasource(), this.errorReporterProvider.get());
    }

    public CacheUserService newCacheUserService() {
      return new CacheUserService(createUserCacheStore(), newDBUserDataSource(), createDbLineDataSource(), createUserMapper(), createUserMapper(), newDomainHelper(), createDataSourceDelegate(), this.errorReporterProvider.get());
    }

    public AppInfoHelper newAppInfoHelper() {
      return new AppInfoHelper(ContextHelper.provideContext(this.applicationContextModule));
    }

    public ConversationHelper newConversationHelper() {
      return new ConversationHelper(this.resourceResolverProvider.get(), new ConversationItemMapper());
    }

    public CallHelper newCallHelper() {
      return new CallHelper(createAppSettingsGateway(), new CallTagMapper(), newCallQualificationHelper(), new CallDirectionMapper(), new CallStatusMapper(), new NoteMapper());
    }

    public SessionMapper newSessionMapper() {
      return new SessionMapper(createSessionStorage());
    }

    public UserSettingsHelper newUserSettingsHelper() {
      return new UserSettingsHelper(createRemoteUserGqlDataSource());
    }

    public CallActorMapper newCallActorMapper() {
      return new CallActorMapper(newPhoneNumberHelper());
    }

    public LogHelper newLogHelper() {
      return new LogHelper(this.clockProvider.get(), newAppInfoHelper());
    }

    /**
     * Takes the same environment and two preference stores as newAuthHelper, but in a different
     * order: environment first, then sharedPreferencesProvider2, then sharedPreferencesProvider.
     * If the parameter types match, a swap still compiles and hands each store to the wrong
     * parameter.
     */
    public AuthTokenHelper newAuthTokenHelper() {
      return new AuthTokenHelper(this.coreModule.provideEnvironment(), this.sharedPreferencesProvider2.get(), this.sharedPreferencesProvider.get());
    }

    public PhoneHelper newPhoneHelper() {
      return new PhoneHelper(createAppSettingsGateway(), ContextHelper.provideContext(this.applicationContextModule));
    }

    public DomainHelper newDomainHelper() {
      return new DomainHelper(newAuthHelper());
    }

    /**
     * Provider that records only the owning component and a numeric id. Both fields are final, so
     * an instance never changes what it refers to. Two instances with the same component and id
     * cannot be told apart by their fields.
     */
    public static final class SwitchingProvider<T> implements Provider2<T> {
      public final GarrotiaComponentImpl componentImpl;

      public final int providerId;

      public SwitchingProvider(GarrotiaComponentImpl componentImpl, int providerId) {
        this.componentImpl = componentImpl;
        this.providerId = providerId;
      }

      /**
       * Reads the component field directly, so a null argument throws NullPointerException. The
       * parameter uses the raw type, so the element type is not checked.
       */
      public static GarrotiaComponentImpl getComponentImpl(GarrotiaComponentImpl.SwitchingProvider provider) {
        return provider.componentImpl;
      }
    }
  }
}
