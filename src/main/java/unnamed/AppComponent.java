package unnamed;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import com.garrotia.api.rest.okhttp.interceptor.HttpMonitoringInterceptor;
import com.garrotia.application.ApplicationController;
import com.garrotia.application.ApplicationInteractor;
import com.garrotia.callstate.CallStateInteractor;
import com.garrotia.callstate.CallStatePresenter;
import com.garrotia.core.android.session.SessionInteractor;
import com.garrotia.core.android.session.SessionPresenter;
import com.garrotia.core.android.session.SignOutInteractor;
import com.garrotia.incomingcall.HandleRingingTimeoutInteractor;
import com.garrotia.incomingcall.RingingTimeoutPresenter;
import com.garrotia.navigation.IRouter;
import com.garrotia.notification.NotificationView;
import com.garrotia.notification.factory.CallWarningNotificationFactory;
import com.garrotia.notification.factory.IncomingCallNotificationFactory;
import com.garrotia.notification.factory.NotificationFactory;
import com.garrotia.push.CallEventDelegateInteractor;
import com.garrotia.push.ContactEventDelegateInteractor;
import com.garrotia.push.HistoryEventDelegateInteractor;
import com.garrotia.push.LineEventDelegateInteractor;
import com.garrotia.push.PushController;
import com.garrotia.push.PushInteractor;
import com.garrotia.push.PushPresenter;
import com.garrotia.push.TeammateEventDelegateInteractor;
import com.garrotia.push.UserEventDelegateInteractor;
import com.garrotia.repository.AnalyticsCallGateway;
import com.garrotia.repository.AnalyticsMiscGateway;
import com.garrotia.repository.CallGateway;
import com.garrotia.repository.ContactRepository;
import com.garrotia.repository.RtcStatsGateway;
import com.garrotia.repository.UserRepository;
import com.garrotia.repository.config.PusherConfigRepository;
import com.garrotia.repository.mapper.AnalyticsCallMapper;
import com.garrotia.repository.reducer.FieldUpdateReducer;
import com.garrotia.repository.reducer.ParticipantsReducer;
import com.garrotia.repository.workspace.ConversationMessagingRepository;
import com.garrotia.service.analytics.MonitoringService;
import com.garrotia.service.apigraphql.config.RemoteConfigDataSource;
import com.garrotia.service.apigraphql.contacts.RemoteContactsDataSource;
import com.garrotia.service.apigraphql.okhttp.interceptor.GqlMonitoringInterceptor;
import com.garrotia.service.common.api.AuthorizationInterceptor;
import com.garrotia.service.common.provider.InstanceIdProvider;
import com.garrotia.service.db.GarrotiaDatabase;
import com.garrotia.service.db.dao.featureflag.FeatureFlagDao;
import com.garrotia.service.featureflag.FirebaseFeatureFlagDataSource;
import com.garrotia.service.growthbook.GrowthBookService;
import com.garrotia.service.mapper.pusher.PushMapper;
import com.garrotia.service.mediaplayer.MediaPlayerService;
import com.garrotia.service.mediaplayer.provider.MediaPlayerProvider;
import com.garrotia.service.permission.PermissionService;
import com.garrotia.service.provider.pusher.PusherProvider;
import com.garrotia.service.push.PushService;
import com.garrotia.service.sensor.SensorService;
import com.garrotia.service.store.CallSessionDataSource;
import com.garrotia.service.store.CallStateStore;
import com.garrotia.service.voice.CallLogicService;
import com.garrotia.service.voice.audio.AudioService;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationController;
import com.apollographql.apollo.ApolloClient;
import com.datadog.android.log.Logger;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Clock;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppComponent {

  public static final class ComponentImpl extends ComponentBase {
    public Provider2<PhoneNumberContactMapper> phoneNumberContactMapperProvider;

    public Provider2<CallStateNotifier> callStateNotifierProvider;

    public Provider2<GraphQLConnectionListener> callWorkerProvider;

    public Provider2<RemoteContactsDataSource> recentCallStoreProvider;

    public Provider2<InboundCallTracer> inboundCallTracerProvider;

    public Provider2<AuthTokenInterceptor> authTokenInterceptorProvider;

    public Provider2<CallStateHandlerImpl> callStateHandlerProvider;

    public Provider2<ConcurrentMap<String, CachedContact>> contactCacheMapProvider;

    public Provider2<CallEventBus> callEventBusProvider;

    public Provider2<CallStateInteractor> callStateInteractorProvider;

    public Provider2<StateInteractorAdapter> stateInteractorAdapterProvider;

    public Provider2<Map<String, DestinationSet>> destinationSetMapProvider;

    public Provider2<CallInsightRepository> callInsightRepositoryProvider;

    public Provider2<CallStateStore> callStateStoreProvider;

    public Provider2<ControllerLifecycleObserver> controllerLifecycleObserverProvider;

    public Provider2<FeatureFlagApi> featureFlagApiProvider;

    public Provider2<FieldUpdateReducer> fieldUpdateReducerProvider;

    public Provider2<FeatureFlagDao> featureFlagDaoProvider;

    public Provider2<ParticipantsReducer> participantsReducerProvider;

    public Provider2<ApplicationInteractor> applicationInteractorProvider;

    public Provider2<String> stringProvider;

    public Provider2<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    public Provider2<CallGateway> callGatewayProvider;

    public Provider2<String> stringProvider2;

    public Provider2<HistoryEventDelegateInteractor> historyEventDelegateInteractorProvider;

    public Provider2<String> stringProvider3;

    public Provider2<GrowthBookService> growthBookProvider;

    public Provider2<ContactRepository> contactRepositoryProvider;

    public Provider2<LocaleStore> localeStoreProvider;

    public Provider2<UserAgentProvider> userAgentProvider;

    public Provider2<PushMapper> pushMapperProvider;

    public Provider2<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

    public Provider2<PreferenceKey> phoneNumberKeyProvider;

    public Provider2<PushPresenter> pushPresenterProvider;

    public Provider2<VibrationController> vibrationControllerProvider;

    public Provider2<AnalyticsTracker> firebaseAnalyticsProvider;

    public Provider2<AuthStateStore> authStateStoreProvider;

    public Provider2<JsonConverter> jsonConverterProvider;

    public Provider2<UserAvailabilityApi> userAvailabilityApiProvider;

    public Provider2<CallEventDelegateInteractor> callEventDelegateInteractorProvider;

    public Provider2<GatewayLogger> gatewayLoggerProvider;

    public Provider2<NewMessageNotificationController> newMessageNotificationControllerProvider;

    public Provider2<Logger> loggerProvider;

    public Provider2<TeammateEventDelegateInteractor> teammateEventDelegateInteractorProvider;

    public Provider2<PreferenceKey> preferenceKeyProvider;

    public Provider2<FirebaseCrashlytics> firebaseCrashlyticsProvider;

    public Provider2<SensorService> sensorServiceProvider;

    public Provider2<InstanceIdProvider> instanceIdProvider;

    public Provider2<ColorSchemeProvider> colorSchemeProvider;

    public Provider2<PermissionService> permissionServiceProvider;

    public Provider2<ProfileStore> profileStoreProvider;

    public Provider2<MonitoringService> monitoringServiceProvider;

    public Provider2<RestrictedPermissionDelegate> restrictedPermissionDelegateProvider;

    public Provider2<UserEventDelegateInteractor> userEventDelegateInteractorProvider;

    public Provider2<PresenceStore> presenceStoreProvider;

    public Provider2<Set<NetworkInterceptor>> interceptorSetProvider;

    public Provider2<LineEventDelegateInteractor> lineEventDelegateProvider;

    public Provider2<UserRepository> userRepositoryProvider;

    public Provider2<String> stringProvider4;

    public Provider2<ContactEventDelegateInteractor> contactEventDelegateProvider;

    public Provider2<HttpMonitoringInterceptor> httpMonitoringInterceptorProvider;

    public Provider2<com.rudderstack.android.sdk.core.f> rudderClientProvider;

    public Provider2<SharedPreferences> sharedPreferencesProvider;

    public Provider2<ToggleStore> toggleStoreProvider;

    public Provider2<PushInteractor> pushInteractorProvider;

    public Provider2<Clock> clockProvider;

    public Provider2<RudderAnalyticsTracker> rudderAnalyticsTrackerProvider;

    public Provider2<PushController> pushControllerProvider;

    public Provider2<AnalyticsCallMapper> analyticsCallMapperProvider;

    public Provider2<BadgeCounter> badgeCounterProvider;

    public Provider2<DeepLinkRouteResolver> deepLinkRouteResolverProvider;

    public Provider2<AnalyticsCallGateway> analyticsCallGatewayProvider;

    public Provider2<RemoteConfigDataSource> remoteConfigDataSourceProvider;

    public Provider2<Navigator> navigatorProvider;

    public Provider2<CallLogicService> callLogicServiceProvider;

    public Provider2<PusherProvider> pusherProvider;

    public Provider2<IRouter> routerProvider;

    public Provider2<AudioDeviceManager> audioDeviceManagerProvider;

    public Provider2<PusherConfigRepository> pusherConfigRepositoryProvider;

    public Provider2<IncomingCallNotificationFactory> incomingCallNotificationFactoryProvider;

    public Provider2<PreferenceKey> mediaPreferenceKeyProvider;

    public Provider2<PushService> pushServiceProvider;

    public Provider2<CallWarningNotificationFactory> callWarningNotificationFactoryProvider;

    public Provider2<MediaPlayerProvider> mediaPlayerProviderField;

    public Provider2<AnalyticsMiscGateway> analyticsMiscGatewayProvider;

    public Provider2<NotificationFactory> notificationFactoryProvider;

    public Provider2<ConnectivityManager> connectivityManagerProvider;

    public Provider2<NotificationView> notificationViewProvider;

    public Provider2<CallSessionDataSource> callSessionDataSourceProvider;

    public Provider2<SessionPresenter> sessionPresenterProvider;

    public Provider2<SessionStore> sessionStoreProvider;

    public Provider2<RingingTimeoutPresenter> ringingTimeoutProvider;

    public Provider2<HandleRingingTimeoutInteractor> handleRingingTimeoutInteractorProvider;

    public Provider2<GarrotiaDatabase> databaseProvider;

    public Provider2<AudioService> audioServiceProvider;

    public Provider2<AudioGateway> audioGatewayProvider;

    public Provider2<CallStatePresenter> callStatePresenterProvider;

    public Provider2<ConversationMessagingRepository> conversationMessagingRepositoryProvider;

    public Provider2<AuthorizationInterceptor> authorizationInterceptorProvider;

    public Provider2<PayloadRedactor> payloadRedactorProvider;

    public Provider2<GqlMonitoringInterceptor> gqlMonitoringInterceptorProvider;

    public Provider2<SessionCleanup> sessionCleanupProvider;

    public Provider2<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public Provider2<RtcStatsGateway> rtcStatsGatewayProvider;

    public Provider2<ApolloClient> apolloClientProvider;

    public Provider2<SessionController> sessionControllerProvider;

    public Provider2<CallInvitationStore> callInvitationStoreProvider;

    public Provider2<TranscriptionStore> transcriptionStoreProvider;

    public final ComponentImpl self = this;

    public static final class SwitchingProvider<T> implements Provider2<T> {

      // Builds the binding selected by id.
      public final T createInstance() {
        switch (id) {
          case 0:
          return (T) new ApplicationController(component.applicationInteractorProvider.get(), component.applicationInteractorProvider.get(), component.applicationScope());

          case 1:
          return (T) new ApplicationInteractor(component.applicationLifecycleHandlerProvider.get(), component.createCallWorkerProvider(), component.createUIHelper(), component.createSettingsRepository(), component.createLifecycleTracker(), component.createStorageRepository());

          case 2:
          return (T) new ApplicationLifecycleHandler(component.controllerLifecycleObserverProvider.get());

          case 3:
          return (T) new ControllerLifecycleObserver(component.createLifecycleSource());

          case 4:
          return (T) new UserRepository(component.createUserRemoteDataSource(), component.createUserLocalDataSource(), component.createPreferences(), LazyProviders.lazy(component.pushServiceProvider), component.callLogicServiceProvider.get(), component.monitoringServiceProvider.get(), component.createTeamRepository(), component.destinationSetMapProvider.get(), component.createConnectivityChecker(), component.createTokenStorage(), component.instanceIdProvider.get());

          case 5:
          return (T) InsightsFactory.provide(ComponentImpl.insightsModule(component), component.callInsightRepositoryProvider.get());

          case 6:
          return (T) RestConfigFactory.provide(ComponentImpl.restModule(component), component.userAgentProvider.get(), component.preferenceKeyProvider.get());

          case 7:
          return (T) new UserAgentProvider(component.createDeviceIdStore());

          case 8:
          return (T) MixpanelConfigFactory.provide(ComponentImpl.mixpanelModule(component));

          case 9:
          return (T) PropertyNameFactory.provide(ComponentImpl.mixpanelModule(component));

          case 10:
          return (T) PublicTokenFactory.provide(ComponentImpl.mixpanelModule(component));

          case 11:
          return (T) ProdTokenFactory.provide(ComponentImpl.mixpanelModule(component));

          case 12:
          return (T) SharedPreferencesFactory.provide(ComponentImpl.preferencesModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 13:
          return (T) OkHttpClientFactory.provide(ComponentImpl.restModule(component), component.phoneNumberKeyProvider.get(), component.httpMonitoringInterceptorProvider.get(), component.authorizationInterceptorProvider.get(), component.httpLoggingInterceptorProvider.get());

          case 14:
          return (T) InstanceIdFactory.provide(ComponentImpl.pushIdentifierModule(component), AppInstanceFactory.provide(ComponentImpl.appModule(component)));

          case 15:
          return (T) new HttpMonitoringInterceptor(component.applicationScope(), component.colorSchemeProvider.get(), component.createConnectivityChecker(), LazyProviders.lazy(component.userRepositoryProvider), component.jsonConverterProvider.get(), component.monitoringServiceProvider.get(), component.gatewayLoggerProvider.get());

          case 16:
          return (T) new GatewayLogger(LogSinkFactory.provide(ComponentImpl.loggingModule(component)), LazyProviders.lazy(component.interceptorSetProvider));

          case 17:
          return (T) ImmutableSet.of(component.createHeaderInterceptor(), component.createRetryInterceptor());

          case 18:
          return (T) new MonitoringService(new CallMonitoringMapper(), new MonitoringMapper(), new NetworkMonitoringMapper(), component.createContactPermissionHelper(), component.createMonitoringConfig(), component.loggerProvider.get(), component.firebaseCrashlyticsProvider.get(), component.createPushNotificationDelegate(), new CallStatusMapper(), component.createTracingHelper(), new PermissionsAnalyticsMapper(), component.instanceIdProvider.get(), component.applicationScope(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());

          case 19:
          return (T) new AnalyticsTracker();

          case 20:
          return (T) CrashlyticsFactory.provide(ComponentImpl.crashReportingModule(component));

          case 21:
          return (T) FirebaseAnalyticsFactory.provide(ComponentImpl.analyticsModule(component), ComponentImpl.buildModule(component).applicationId(), BuildFlavorFactory.provide(ComponentImpl.buildModule(component)), component.firebaseAnalyticsProvider.get());

          case 22:
          return (T) FirebaseInstanceIdFactory.provide(ComponentImpl.analyticsModule(component));

          case 23:
          return (T) FirebaseRemoteConfigFactory.provide(ComponentImpl.analyticsModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 24:
          return (T) new InstanceIdProvider(component.gatewayLoggerProvider.get());

          case 25:
          return (T) ContactUpdateEmitterFactory.provide(ComponentImpl.contactsModule(component));

          case 26:
          return (T) new AuthorizationInterceptor(component.createTokenStorage(), LazyProviders.lazy(component.userRepositoryProvider), component.createAccountStore(), component.gatewayLoggerProvider.get(), component.callEventBusProvider.get(), component.authStateStoreProvider.get(), component.callWorkerProvider.get(), component.authTokenInterceptorProvider.get());

          case 27:
          return (T) MixpanelTokenFactory.provide(ComponentImpl.preferencesModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 28:
          return (T) ConfigFactory.provide(ComponentImpl.configModule(component));

          case 29:
          return (T) CallStateEventBusFactory.provide(ComponentImpl.busModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 30:
          return (T) new SignOutInteractor(component.applicationScope(), component.colorSchemeProvider.get(), component.authStateStoreProvider.get(), component.createPhoneBookSource(), component.gatewayLoggerProvider.get());

          case 31:
          return (T) new ReplyStore(LazyProviders.lazy(component.sessionControllerProvider), LazyProviders.lazy(component.transcriptionStoreProvider));

          case 32:
          return (T) new SessionInteractor(component.sessionStoreProvider.get(), component.userRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.createFeatureFlagRepository(), component.createLineRepository(), component.callGatewayProvider.get(), component.createConnectivityChecker(), component.createContactLookup(), component.createPermissionState(), component.createSettingsRepository(), component.createCompanyRepository(), component.analyticsMiscGatewayProvider.get(), component.createSyncScheduler(), component.createTeamRepository(), component.createAccountStore(), component.gatewayLoggerProvider.get(), component.createSessionRepository(), component.createTokenStorage(), component.createCallRepository(), component.createTagRepository(), component.createInboxRepository(), component.createAvailabilityRepository(), component.conversationMessagingRepositoryProvider.get(), component.restrictedPermissionDelegateProvider.get(), component.createEventReporter(), component.createWorkspaceRepository(), component.sessionCleanupProvider.get());

          case 33:
          return (T) new SessionPresenter(component.routerProvider.get(), component.notificationViewProvider.get());

          case 34:
          return (T) NavigatorFactory.provide(ComponentImpl.navigationModule(component), component.deepLinkRouteResolverProvider.get(), component.navigatorProvider.get(), component.applicationScope(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());

          case 35:
          return (T) new DeepLinkRouteResolver();

          case 36:
          return (T) RouterFactory.provide(ComponentImpl.navigationModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.gatewayLoggerProvider.get());

          case 37:
          return (T) new NotificationView(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.notificationFactoryProvider.get());

          case 38:
          return (T) new NotificationFactory(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.incomingCallNotificationFactoryProvider.get(), component.callWarningNotificationFactoryProvider.get(), component.createNotificationChannels(), component.colorSchemeProvider.get(), component.firebaseAnalyticsProvider.get(), component.jsonConverterProvider.get());

          case 39:
          return (T) new IncomingCallNotificationFactory(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.createGrowthBookHelper(), component.firebaseAnalyticsProvider.get(), component.colorSchemeProvider.get());

          case 40:
          return (T) new CallWarningNotificationFactory(ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 41:
          return (T) new ContactRepository(component.createPreferences(), component.recentCallStoreProvider.get(), component.createContactMapper(), component.createContactSearch(), component.createContactSyncState(), component.createPhoneNumberUtil(), component.createFeatureFlagRepository(), component.gatewayLoggerProvider.get(), component.colorSchemeProvider.get());

          case 42:
          return (T) PushNotificationDelegateFactory.provide(ComponentImpl.pushModule(component));

          case 43:
          return (T) CallSessionsDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 44:
          return (T) CallSessionRepositoryFactory.provide(ComponentImpl.databaseModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)), ComponentImpl.buildModule(component).applicationId(), component.createCallStateFacade(), component.jsonConverterProvider.get(), component.gatewayLoggerProvider.get(), component.colorSchemeProvider.get(), component.createCallTerminator());

          case 45:
          return (T) ContactsDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 46:
          return (T) new RemoteContactsDataSource(component.apolloClientProvider.get(), component.phoneNumberContactMapperProvider.get());

          case 47:
          return (T) ApolloClientFactory.provide(ComponentImpl.graphqlModule(component), component.phoneNumberKeyProvider.get(), component.authorizationInterceptorProvider.get(), component.gqlMonitoringInterceptorProvider.get(), component.createTokenStorage(), component.userAgentProvider.get(), component.httpLoggingInterceptorProvider.get(), component.gatewayLoggerProvider.get(), component.createPreferences(), component.createConnectivityChecker(), component.applicationScope(), component.colorSchemeProvider.get());

          case 48:
          return (T) new GqlMonitoringInterceptor(component.applicationScope(), component.colorSchemeProvider.get(), component.createConnectivityChecker(), LazyProviders.lazy(component.userRepositoryProvider), component.monitoringServiceProvider.get(), component.gatewayLoggerProvider.get(), component.payloadRedactorProvider.get());

          case 49:
          return (T) new PayloadRedactor(component.gatewayLoggerProvider.get(), GraphqlEndpointFactory.provide(ComponentImpl.graphqlModule(component)), component.jsonConverterProvider.get());

          case 50:
          return (T) PackageNameFactory.provide(ComponentImpl.pushIdentifierModule(component), ComponentImpl.buildModule(component).applicationId());

          case 51:
          return (T) new PhoneNumberContactMapper(component.createPhoneNumberUtil(), new RandomSource());

          case 52:
          return (T) CallSessionEventBusFactory.provide(ComponentImpl.busModule(component));

          case 53:
          return (T) SdkEventBusFactory.provide(ComponentImpl.busModule(component));

          case 54:
          return (T) PhoneNumberEventBusFactory.provide(ComponentImpl.busModule(component));

          case 55:
          return (T) CallDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 56:
          return (T) new ContactCache(component.contactCacheMapProvider.get());

          case 57:
          return (T) PushRegistrationStoreFactory.provide(ComponentImpl.pushModule(component));

          case 58:
          return (T) CachedContactsDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 59:
          return (T) CallLinkerFactory.provide(ComponentImpl.callLinkerModule(component), component.callInsightRepositoryProvider.get());

          case 60:
          return (T) CallFtsDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 61:
          return (T) new FirebaseFeatureFlagDataSource(component.firebaseRemoteConfigProvider.get(), component.userRepositoryProvider.get(), component.createRecordingStateHelper(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());

          case 62:
          return (T) FirebaseCrashlyticsFactory.provide(ComponentImpl.analyticsModule(component));

          case 63:
          return (T) new SettingsStore();

          case 64:
          return (T) new GrowthBookService(BuildVersionFactory.provide(ComponentImpl.buildModule(component)), BuildNumberFactory.provide(ComponentImpl.buildModule(component)), ComponentImpl.buildModule(component).applicationId(), DebugFlagFactory.provide(ComponentImpl.buildModule(component)), component.createDeviceService(), component.gatewayLoggerProvider.get(), component.applicationScope());

          case 65:
          return (T) new PushService(component.pushControllerProvider.get(), component.pushMapperProvider.get(), component.userRepositoryProvider.get(), component.pusherProvider.get(), component.instanceIdProvider.get(), component.createPushChannelResolver(), component.createAuthTokenGateway(), component.applicationScope(), component.colorSchemeProvider.get(), component.userAgentProvider.get(), component.pusherConfigRepositoryProvider.get(), component.gatewayLoggerProvider.get(), component.createFeatureFlagRepository());

          case 66:
          return (T) new PushController(component.applicationScope(), component.colorSchemeProvider.get(), component.pushInteractorProvider.get(), component.pushInteractorProvider.get());

          case 67:
          return (T) new PushInteractor(component.applicationScope(), component.colorSchemeProvider.get(), component.userRepositoryProvider.get(), component.createConnectivityChecker(), component.jsonConverterProvider.get(), component.teammateEventDelegateInteractorProvider.get(), component.historyEventDelegateInteractorProvider.get(), component.callEventDelegateInteractorProvider.get(), component.userEventDelegateInteractorProvider.get(), component.lineEventDelegateProvider.get(), component.contactEventDelegateProvider.get(), component.authStateStoreProvider.get(), component.createPhoneBookSource(), component.callEventBusProvider.get(), component.callGatewayProvider.get());

          case 68:
          return (T) new TeammateEventDelegateInteractor(component.pushPresenterProvider.get(), component.userRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.createUserAvailabilityEventDelegateInteractor(), component.createAvailabilityRepository());

          case 69:
          return (T) new PushPresenter(component.routerProvider.get(), component.createGrowthBookHelper(), component.notificationViewProvider.get(), component.applicationScope(), component.pushMapperProvider.get(), component.createInAppNotifier(), component.createMessageNotifier());

          case 70:
          return (T) new PushMapper(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.jsonConverterProvider.get(), component.createCallPushMapper(), component.createRemoteConfigSource(), new AvailabilityPushMapper(), component.createWorkerFactory(), component.createClockProvider(), component.createContactPushMapper(), component.createPusherLineMapper(), component.createUserPushMapper(), component.createPhoneNumberFormatter(), new StatusPushMapper(), new MessagePushMapper());

          case 71:
          return (T) CrispHelperFactory.provide(ComponentImpl.supportModule(component), component.applicationScope());

          case 72:
          return (T) CallRecordFactory.provide(ComponentImpl.callRecordModule(component), component.callInsightRepositoryProvider.get());

          case 73:
          return (T) PushListenerFactory.provide(ComponentImpl.pushModule(component));

          case 74:
          return (T) new HistoryEventDelegateInteractor(component.pushPresenterProvider.get(), component.userRepositoryProvider.get(), component.createCallRepository(), component.createSyncScheduler(), component.analyticsCallGatewayProvider.get(), component.gatewayLoggerProvider.get(), component.callGatewayProvider.get());

          case 75:
          return (T) CallHistoryFactory.provide(ComponentImpl.callHistoryModule(component), component.callInsightRepositoryProvider.get());

          case 76:
          return (T) ContactPhoneNumbersDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 77:
          return (T) PushHandlerFactory.provide(ComponentImpl.pushModule(component));

          case 78:
          return (T) new RestrictedPermissionDelegate(component.permissionServiceProvider.get(), component.createPermissionPreferences(), component.createFeatureFlagRepository(), component.createPermissionState());

          case 79:
          return (T) new PermissionService(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.routerProvider.get(), component.firebaseAnalyticsProvider.get(), component.createPermissionAnalytics(), component.createWorkerServices(), new PermissionRequestTracker(), component.clockProvider.get());

          case 80:
          return (T) CallNotesDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 81:
          return (T) new AnalyticsCallGateway(component.applicationScope(), component.colorSchemeProvider.get(), component.rudderAnalyticsTrackerProvider.get(), component.userRepositoryProvider.get(), component.analyticsCallMapperProvider.get());

          case 82:
          return (T) new RudderAnalyticsTracker(LazyProviders.lazy(component.rudderClientProvider), component.toggleStoreProvider.get(), component.toggleStoreProvider.get(), ComponentImpl.buildModule(component).applicationId(), component.gatewayLoggerProvider.get());

          case 83:
          return (T) RudderstackEventFactory.provide(ComponentImpl.analyticsModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)), BuildEnvironmentFactory.provide(ComponentImpl.buildModule(component)), component.stringProvider4.get(), ComponentImpl.buildModule(component).applicationId(), component.createSettingsRepository());

          case 84:
          return (T) MixpanelEventFactory.provide(ComponentImpl.mixpanelModule(component));

          case 85:
          return (T) new ToggleStore();

          case 86:
          return (T) new AnalyticsCallMapper(component.createSessionHelper(), component.createCallDurationFormatter());

          case 87:
          return (T) new CallGateway(component.callLogicServiceProvider.get(), component.callStateStoreProvider.get(), component.createCallStatusReducer(), component.fieldUpdateReducerProvider.get(), component.participantsReducerProvider.get(), component.createCallParticipantMapper(), component.createCallStatusReducerState(), new RandomSource(), component.userRepositoryProvider.get());

          case 88:
          return (T) new CallLogicService(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.createVoiceSdk(), component.instanceIdProvider.get(), component.monitoringServiceProvider.get(), component.gatewayLoggerProvider.get());

          case 89:
          return (T) new CallStateStore(component.stateInteractorAdapterProvider.get(), component.gatewayLoggerProvider.get(), component.createConnectivityChecker(), component.userRepositoryProvider.get(), component.applicationScope());

          case 90:
          return (T) new StateInteractorAdapter(component.callStateInteractorProvider.get());

          case 91:
          return (T) new CallStateInteractor(component.audioGatewayProvider.get(), component.callStatePresenterProvider.get(), component.analyticsCallGatewayProvider.get(), component.createConnectivityChecker(), component.userRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.createRecordingRepository(), component.rtcStatsGatewayProvider.get(), component.createSyncScheduler(), component.gatewayLoggerProvider.get(), component.createConnectivityChecker(), component.createSettingsRepository(), component.createFeatureFlagSource(), component.callStateNotifierProvider.get(), component.callStateHandlerProvider.get(), component.callEventBusProvider.get(), component.callSessionDataSourceProvider.get(), component.createFeatureFlagRepository());

          case 92:
          return (T) new AudioGateway(component.audioServiceProvider.get());

          case 93:
          return (T) new AudioService(component.createAudioManager(), ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.createAudioRouteProvider(), component.audioDeviceManagerProvider.get(), component.createBluetoothHelper(), component.createFeatureFlagRepository(), component.createRecordingRepository(), component.createAudioFocusHandler(), component.createMicrophoneHelper(), component.createHeadsetDetector(), component.firebaseAnalyticsProvider.get());

          case 94:
          return (T) new AudioDeviceManager(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.firebaseAnalyticsProvider.get());

          case 95:
          return (T) new MediaPlayerService(ContextHelper.provideContext(ComponentImpl.contextModule(component)), new AndroidUriFactory(), component.mediaPlayerProviderField.get(), component.createRecordingPlayerController(), component.gatewayLoggerProvider.get());

          case 96:
          return (T) new MediaPlayerProvider(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.mediaPreferenceKeyProvider.get(), component.applicationScope(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());

          case 97:
          return (T) CrashReporterFactory.provide(ComponentImpl.crashReportingModule(component));

          case 98:
          return (T) new CallSessionDataSource();

          case 99:
          return (T) new LocalStorage();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
