package unnamed;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telecom.PhoneAccountHandle;
import com.garrotia.callstate.CallStateInteractor;
import com.garrotia.callstate.CallStatePresenter;
import com.garrotia.core.android.permission.PermissionDelegateInteractor;
import com.garrotia.core.android.session.SessionPresenter;
import com.garrotia.core.android.user.UserAvailabilityEventDelegateInteractor;
import com.garrotia.incall.incallfragment.InCallStateManager;
import com.garrotia.navigation.IRouter;
import com.garrotia.notification.NotificationView;
import com.garrotia.notification.factory.CallWarningNotificationFactory;
import com.garrotia.notification.factory.IncomingCallNotificationFactory;
import com.garrotia.notification.factory.NotificationFactory;
import com.garrotia.push.AvailabilitiesInteractor;
import com.garrotia.push.CallEventDelegateInteractor;
import com.garrotia.push.HistoryEventDelegateInteractor;
import com.garrotia.push.PushPresenter;
import com.garrotia.push.TeammateEventDelegateInteractor;
import com.garrotia.push.UserEventDelegateInteractor;
import com.garrotia.repository.AnalyticsCallGateway;
import com.garrotia.repository.AnalyticsMiscGateway;
import com.garrotia.repository.AuthTokenGateway;
import com.garrotia.repository.AvailabilityRepository;
import com.garrotia.repository.CallGateway;
import com.garrotia.repository.ContactRepository;
import com.garrotia.repository.RtcStatsGateway;
import com.garrotia.repository.UserRepository;
import com.garrotia.repository.mapper.AnalyticsCallMapper;
import com.garrotia.service.analytics.di.AnalyticsModule;
import com.garrotia.service.apigraphql.contacts.RemoteContactsDataSource;
import com.garrotia.service.apigraphql.di.GraphqlServiceModule;
import com.garrotia.service.apigraphql.okhttp.interceptor.GqlMonitoringInterceptor;
import com.garrotia.service.apigraphql.voicemaildrop.RemoteVoicemailDropDataSource;
import com.garrotia.service.apigraphql.workspace.RemoteWorkspaceConversationDataSource;
import com.garrotia.service.apigraphql.workspace.mapper.RemoteWorkspaceConversationMapper;
import com.garrotia.service.common.api.AuthorizationInterceptor;
import com.garrotia.service.common.provider.InstanceIdProvider;
import com.garrotia.service.db.GarrotiaDatabase;
import com.garrotia.service.db.dao.LineDao;
import com.garrotia.service.db.dao.featureflag.FeatureFlagDao;
import com.garrotia.service.db.datasource.DBLineDataSource;
import com.garrotia.service.db.datasource.DBLocalContactDataSource;
import com.garrotia.service.db.datasource.featureflag.DBFeatureFlagDataSource;
import com.garrotia.service.db.datasource.messaging.DBMmsFunnelIdDataSource;
import com.garrotia.service.featureflag.FirebaseFeatureFlagDataSource;
import com.garrotia.service.growthbook.GrowthBookService;
import com.garrotia.service.mapper.pusher.PushMapper;
import com.garrotia.service.mediaplayer.MediaPlayerService;
import com.garrotia.service.mediaplayer.provider.MediaPlayerProvider;
import com.garrotia.service.permission.PermissionService;
import com.garrotia.service.push.PushService;
import com.garrotia.service.store.CallSessionDataSource;
import com.garrotia.service.store.CallStateStore;
import com.garrotia.service.voice.CallLogicService;
import com.garrotia.service.voice.audio.AudioService;
import com.garrotia.service.voice.telecom.bluetooth.BluetoothInteractor;
import com.garrotia.user.line.selection.UserLineSelectionInteractor;
import com.apollographql.apollo.ApolloClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentMap;

import okhttp3.logging.HttpLoggingInterceptor;

public final class GarrotiaAppComponent {

    /**
     * This holds one Provider field per binding. Most fields are filled by the initialize methods
     * below as scoped, single-instance or delegate providers. The plain factory methods build a
     * new object on every call.
     */
    public static final class GarrotiaComponentImpl extends ComponentBase {
        public Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;
        public Provider<NetworkQualityRepository> networkQualityRepositoryProvider;
        public Provider<RemoteContactsDataSource> remoteContactsDataSourceProvider;
        public Provider<InboundCallTracer> inboundCallTracerProvider;
        public Provider<ContactSearchIndex> contactSearchIndexProvider;
        public Provider<CallTracingInteractor> callTracingInteractorProvider;
        public Provider<ConcurrentMap<String, Contact>> contactMapProvider;
        public Provider<SignOutTrigger> signOutTriggerProvider;
        public Provider<ContactCache> contactCacheProvider;
        public Provider<CallStateInteractor> callStateInteractorProvider;
        public Provider<ContactChangeNotifier> contactChangeNotifierProvider;
        public Provider<CallStateMachine> callStateMachineProvider;
        public Provider<MessagingStore> messagingStoreDelegate;
        public Provider<CallStateStore> callStateStoreProvider;
        public Provider<ContactFavoritesStore> contactFavoritesStoreProvider;
        public Provider<com.garrotia.repository.reducer.FieldUpdateReducer> fieldUpdateReducerProvider;
        public Provider<FeatureFlagDao> featureFlagDaoProvider;
        public Provider<com.garrotia.repository.reducer.ParticipantsReducer> participantsReducerProvider;
        public Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
        public Provider<CallGateway> callGatewayProvider;
        public Provider<SettingsStore> settingsStoreProvider;
        public Provider<HistoryEventDelegateInteractor> historyEventDelegateInteractorProvider;
        public Provider<FirebaseFeatureFlagDataSource> firebaseFeatureFlagDataSourceProvider;
        public Provider<IncomingCallHandler> incomingCallHandlerProvider;
        public Provider<Object> objectProvider;
        public Provider<GrowthBookService> growthBookServiceProvider;
        public Provider<BlockingQueue<PendingCallEvent>> pendingCallEventQueueProvider;
        /**
         * This is one of two SharedPreferences bindings; sharedPreferencesProvider2 is the other.
         * The compiler cannot tell them apart where both are passed.
         */
        public Provider<SharedPreferences> sharedPreferencesProvider;
        public Provider<ContactRepository> contactRepositoryProvider;
        public Provider<Map<String, List<PendingCallEvent>>> pendingCallEventsByIdProvider;
        public Provider<PushMapper> pushMapperProvider;
        public Provider<CallEventListener> callEventListenerProvider;
        public Provider<PushPresenter> pushPresenterProvider;
        public Provider<CallEventDispatcher> callEventDispatcherProvider;
        public Provider<UserAvailabilityStore> userAvailabilityStoreProvider;
        public Provider<ReplyGateway> replyGatewayProvider;
        public Provider<UserAvailabilityApi> userAvailabilityApiProvider;
        public Provider<CallEventDelegateInteractor> callEventDelegateInteractorProvider;
        public Provider<DateTimeSource> dateTimeSourceProvider;
        public Provider<Map<String, PresenceUpdate>> presenceUpdatesProvider;
        /**
         * This is one of two Provider<String> fields; analyticsKeyProvider is the other. Since the
         * type alone does not separate them, pick the field by name.
         */
        public Provider<String> messagingStringProvider;
        public Provider<TeammateEventDelegateInteractor> teammateEventDelegateInteractorProvider;
        public Provider<AudioFocusHandler> audioFocusHandlerDelegate;
        public Provider<CallHistoryStore> callHistoryStoreProvider;
        public Provider<TeamStore> teamStoreProvider;
        public Provider<InstanceIdProvider> instanceIdProviderProvider;
        public Provider<ConcurrentMap<Long, CallRecord>> callRecordsProvider;
        public Provider<CoroutineDispatchers> coroutineDispatchersProvider;
        public Provider<PermissionService> permissionServiceProvider;
        public Provider<PermissionStateStore> permissionStateStoreProvider;
        public Provider<UserEventDelegateInteractor> userEventDelegateInteractorProvider;
        public Provider<CallQualityStore> callQualityStoreProvider;
        public Provider<LocalContactSource> localContactSourceProvider;
        public Provider<UserRepository> userRepositoryProvider;
        /**
         * This is a String binding separate from messagingStringProvider. rudderStackProvider is
         * set up on the next line of initializeFeatureFlagAndAnalyticsProviders.
         */
        public Provider<String> analyticsKeyProvider;
        public Provider<com.rudderstack.android.sdk.core.f> rudderStackProvider;
        /**
         * This is distinct from sharedPreferencesProvider. permissionPreferencesDataSource passes
         * this one as its third argument.
         */
        public Provider<SharedPreferences> sharedPreferencesProvider2;
        public Provider<AnalyticsContext> analyticsContextProvider;
        public Provider<AnalyticsTracker> analyticsTrackerProvider;
        public Provider<AnalyticsCallMapper> analyticsCallMapperProvider;
        public Provider<AnalyticsCallGateway> analyticsCallGatewayProvider;
        public Provider<CallLogicService> callLogicServiceProvider;
        public Provider<IRouter> routerProvider;
        public Provider<AudioRouteStore> audioRouteStoreProvider;
        public Provider<IncomingCallNotificationFactory> incomingCallNotificationFactoryProvider;
        public Provider<AudioFocusHandler> audioFocusHandlerProvider;
        public Provider<PushService> pushServiceProvider;
        public Provider<OngoingCallTracker> ongoingCallTrackerProvider;
        public Provider<CallWarningNotificationFactory> callWarningNotificationFactoryProvider;
        public Provider<MediaPlayerProvider> mediaPlayerProviderProvider;
        public Provider<AnalyticsMiscGateway> analyticsMiscGatewayProvider;
        public Provider<InCallStateManager> inCallStateManagerProvider;
        public Provider<NotificationFactory> notificationFactoryProvider;
        public Provider<MediaPlayerService> mediaPlayerServiceProvider;
        public Provider<CrashReporter> crashReporterProvider;
        public Provider<ConnectivityManager> connectivityManagerProvider;
        public Provider<NotificationView> notificationViewProvider;
        public Provider<CallSessionDataSource> callSessionDataSourceProvider;
        public Provider<SessionPresenter> sessionPresenterProvider;
        public Provider<ProximitySensorManager> proximitySensorManagerProvider;
        public Provider<SessionPresenterContract> sessionPresenterContractProvider;
        public Provider<BluetoothInteractor> bluetoothInteractorProvider;
        public Provider<Map<String, ContactSource>> contactSourcesProvider;
        public Provider<HeadsetStateMonitor> headsetStateMonitorProvider;
        public Provider<GarrotiaDatabase> garrotiaDatabaseProvider;
        public Provider<AudioService> audioServiceProvider;
        public Provider<ContactSourceRegistry> contactSourceRegistryProvider;
        public Provider<CallAudioController> callAudioControllerProvider;
        public Provider<LineDao> lineDaoProvider;
        public Provider<CallStatePresenter> callStatePresenterProvider;
        public Provider<AuthorizationInterceptor> authorizationInterceptorProvider;
        public Provider<RtcStatsCollector> rtcStatsCollectorProvider;
        public Provider<GraphqlMetricsReporter> graphqlMetricsReporterProvider;
        public Provider<ConcurrentMap<String, RtcStatsReport>> rtcStatsReportsProvider;
        public Provider<GqlMonitoringInterceptor> gqlMonitoringInterceptorProvider;
        public Provider<RtcStatsCache> rtcStatsCacheProvider;
        public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
        public Provider<RtcStatsGateway> rtcStatsGatewayProvider;
        public Provider<ApolloClient> apolloClientProvider;
        public Provider<CallConnectionMonitor> callConnectionMonitorProvider;
        public Provider<PhoneNumberUtil> phoneNumberUtilProvider;
        public Provider<ConnectionMonitor> connectionMonitorProvider;
        public Provider<SessionListener> sessionListenerProvider;
        public Provider<ShortNumberInfo> shortNumberInfoProvider;
        public Provider<EventBuffer<NetworkQualitySample>> networkQualitySamplesProvider;
        public Provider<com.google.i18n.phonenumbers.b> phoneNumberHelperProvider;
        public Provider<NetworkQualityMonitor> networkQualityMonitorProvider;
        /**
         * Every SwitchingProvider is handed this reference, so the bindings it builds can read the
         * provider fields of this same component.
         */
        public final GarrotiaComponentImpl self = this;
        /**
         * This is final and read directly by permissionPreferencesDataSource, which calls
         * providePermissionSettings on every invocation.
         */
        public final PermissionModule permissionModule;

        public ApiErrorHandler apiErrorHandler() {
            // This returns a new ApiErrorHandler on every call, and errorLogger() is called again
            // each time.
            return new ApiErrorHandler(errorLogger());
        }

        // The numbers passed to SwitchingProvider select the binding it builds.
        public final void initializeNotificationAndContactProviders(AccountModule accountModule, AnalyticsModule analyticsModule, ApiModule apiModule, ApolloModule apolloModule, ApplicationContextModule applicationContextModule, AudioModule audioModule, AuthModule authModule, PermissionModule permissionModule, ContactModule contactModule, CoroutineModule coroutineModule,
                DatabaseModule databaseModule, FeatureFlagModule featureFlagModule, FirebaseModule firebaseModule, GraphqlServiceModule graphqlServiceModule, HistoryModule historyModule, InCallModule inCallModule, LineModule lineModule, MediaPlayerModule mediaPlayerModule, MessagingModule messagingModule, NavigationModule navigationModule,
                NetworkModule networkModule, NotificationModule notificationModule, PhoneNumberModule phoneNumberModule, PushModule pushModule, PusherModule pusherModule, RemoteConfigModule remoteConfigModule, RepositoryModule repositoryModule, RtcModule rtcModule, SessionModule sessionModule, StorageModule storageModule, TeamModule teamModule, UserModule userModule, VoicemailModule voicemailModule,
                TelecomModule telecomModule) {
            // None of the init methods calls get(); they only create and store provider objects.
            // Order matters only where a provider object itself is read, such as the setDelegate
            // calls and the fields reused by other wrappers.
            routerProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 34));
            incomingCallNotificationFactoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 39));
            callWarningNotificationFactoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 40));
            notificationFactoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 38));
            notificationViewProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 37));
            // The inner assignment stores the raw SwitchingProvider 33 in
            // sessionPresenterProvider. Only sessionPresenterContractProvider goes through
            // ScopedProviders.scoped, so get() on the two fields does not pass through the same
            // wrapper.
            sessionPresenterContractProvider = ScopedProviders.scoped(sessionPresenterProvider = new SwitchingProvider<>(self, 33));
            contactSourcesProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 42));
            garrotiaDatabaseProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 44));
            contactSourceRegistryProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 43));
            lineDaoProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 45));
            // This is created with no target so that bindings set up later can capture this field.
            // It needs a target through DelegateProvider.setDelegate before anything calls get()
            // on it.
            authorizationInterceptorProvider = new DelegateProvider<>();
            graphqlMetricsReporterProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 49));
            gqlMonitoringInterceptorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 48));
            httpLoggingInterceptorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 50));
            apolloClientProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 47));
            phoneNumberUtilProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 52));
            shortNumberInfoProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 53));
            phoneNumberHelperProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 54));
            phoneNumberFormatterProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 51));
            remoteContactsDataSourceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 46));
            contactSearchIndexProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 55));
            contactMapProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 57));
            contactCacheProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 56));
            contactChangeNotifierProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 58));
        }

        public PermissionPreferencesDataSource permissionPreferencesDataSource() {
            // Both SharedPreferences arguments have the same type, so swapping
            // sharedPreferencesProvider and sharedPreferencesProvider2 would still compile. Keep
            // this order to match the constructor's parameters.
            return new PermissionPreferencesDataSource(permissionModule.providePermissionSettings(), sharedPreferencesProvider.get(), sharedPreferencesProvider2.get());
        }

        public RemoteVoicemailDropDataSource remoteVoicemailDropDataSource() {
            // The Apollo provider is wrapped with ScopedProviders.lazy here instead of calling
            // get(). By contrast, remoteWorkspaceConversationDataSource calls
            // apolloClientProvider.get() while it is being built.
            return new RemoteVoicemailDropDataSource(ScopedProviders.lazy(apolloClientProvider), new VoicemailDropMapper());
        }

        public UserAvailabilityEventDelegateInteractor userAvailabilityEventDelegateInteractor() {
            // Each call builds a new interactor with a fresh availabilityMapper(). The store and
            // dispatchers come from their providers.
            return new UserAvailabilityEventDelegateInteractor(userAvailabilityStoreProvider.get(), availabilityMapper(), coroutineDispatchersProvider.get());
        }

        @Override
        public SubcomponentBuilder subcomponentBuilder() {
            // The subcomponent builder receives this component through self. The second
            // constructor argument is always null here.
            return new SubcomponentBuilderImpl(self, null);
        }

        public AuthTokenGateway authTokenGateway() {
            // Every call runs remoteUserDataSource(), credentialStore(), errorLogger() and
            // authEventTracker() again. Only the repository and instance-id dependencies come
            // through providers.
            return new AuthTokenGateway(remoteUserDataSource(), credentialStore(), errorLogger(), userRepositoryProvider.get(), authEventTracker(), instanceIdProviderProvider.get());
        }

        public DBFeatureFlagDataSource dbFeatureFlagDataSource() {
            // A new FeatureFlagEntityMapper is created on each call, while the DAO comes from
            // featureFlagDaoProvider.
            return new DBFeatureFlagDataSource(featureFlagDaoProvider.get(), new FeatureFlagEntityMapper());
        }

        /**
         * Besides the feature-flag and analytics bindings, this also creates the empty
         * messagingStoreDelegate, and it assigns contactRepositoryProvider.
         */
        public final void initializeFeatureFlagAndAnalyticsProviders(AccountModule accountModule, AnalyticsModule analyticsModule, ApiModule apiModule, ApolloModule apolloModule, ApplicationContextModule applicationContextModule, AudioModule audioModule, AuthModule authModule, PermissionModule permissionModule, ContactModule contactModule, CoroutineModule coroutineModule,
                DatabaseModule databaseModule, FeatureFlagModule featureFlagModule, FirebaseModule firebaseModule, GraphqlServiceModule graphqlServiceModule, HistoryModule historyModule, InCallModule inCallModule, LineModule lineModule, MediaPlayerModule mediaPlayerModule, MessagingModule messagingModule, NavigationModule navigationModule,
                NetworkModule networkModule, NotificationModule notificationModule, PhoneNumberModule phoneNumberModule, PushModule pushModule, PusherModule pusherModule, RemoteConfigModule remoteConfigModule, RepositoryModule repositoryModule, RtcModule rtcModule, SessionModule sessionModule, StorageModule storageModule, TeamModule teamModule, UserModule userModule, VoicemailModule voicemailModule,
                TelecomModule telecomModule) {
            // This is created empty like the other DelegateProvider fields, and needs
            // DelegateProvider.setDelegate before the first get(). Do not replace it with a new
            // instance after other bindings have captured it.
            messagingStoreDelegate = new DelegateProvider<>();
            contactFavoritesStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 59));
            featureFlagDaoProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 60));
            firebaseRemoteConfigProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 62));
            settingsStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 63));
            firebaseFeatureFlagDataSourceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 61));
            growthBookServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 64));
            // Unlike the surrounding bindings, this one is wrapped with
            // SingleInstanceProviders.single instead of ScopedProviders.scoped. Keep the same
            // wrapper if the line is moved.
            contactRepositoryProvider = SingleInstanceProviders.single(new SwitchingProvider<>(self, 41));
            pushMapperProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 70));
            pushPresenterProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 69));
            userAvailabilityStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 71));
            userAvailabilityApiProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 72));
            presenceUpdatesProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 73));
            teammateEventDelegateInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 68));
            callHistoryStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 75));
            teamStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 76));
            callRecordsProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 77));
            permissionServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 79));
            permissionStateStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 78));
            localContactSourceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 80));
            analyticsKeyProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 84));
            rudderStackProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 83));
            analyticsContextProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 85));
            analyticsTrackerProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 82));
            analyticsCallMapperProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 86));
        }

        public PermissionDelegateInteractor permissionDelegateInteractor() {
            return new PermissionDelegateInteractor(permissionStateStoreProvider.get());
        }

        public RemoteWorkspaceConversationDataSource remoteWorkspaceConversationDataSource() {
            // Unlike remoteVoicemailDropDataSource, this calls apolloClientProvider.get() at
            // construction time. It also builds a new conversation mapper on each call.
            return new RemoteWorkspaceConversationDataSource(apolloClientProvider.get(), remoteWorkspaceConversationMapper(), dateTimeSourceProvider.get(), userRepositoryProvider.get(), errorLogger());
        }

        public ContactSourceResolver contactSourceResolver() {
            return new ContactSourceResolver(contactSourcesProvider.get());
        }

        public AvailabilitiesInteractor availabilitiesInteractor() {
            return new AvailabilitiesInteractor(availabilityRepository(), userRepositoryProvider.get());
        }

        public DBLineDataSource dbLineDataSource() {
            // Each call builds a new LineEntityMapper and reads lineDaoProvider and
            // coroutineDispatchersProvider.
            return new DBLineDataSource(lineDaoProvider.get(), new LineEntityMapper(), coroutineDispatchersProvider.get());
        }

        /**
         * This creates signOutTriggerProvider empty. That makes it a precondition for
         * initializePushAndSessionProviders, which completes it.
         */
        public final void initializeAudioAndRtcProviders(AccountModule accountModule, AnalyticsModule analyticsModule, ApiModule apiModule, ApolloModule apolloModule, ApplicationContextModule applicationContextModule, AudioModule audioModule, AuthModule authModule, PermissionModule permissionModule, ContactModule contactModule, CoroutineModule coroutineModule,
                DatabaseModule databaseModule, FeatureFlagModule featureFlagModule, FirebaseModule firebaseModule, GraphqlServiceModule graphqlServiceModule, HistoryModule historyModule, InCallModule inCallModule, LineModule lineModule, MediaPlayerModule mediaPlayerModule, MessagingModule messagingModule, NavigationModule navigationModule,
                NetworkModule networkModule, NotificationModule notificationModule, PhoneNumberModule phoneNumberModule, PushModule pushModule, PusherModule pusherModule, RemoteConfigModule remoteConfigModule, RepositoryModule repositoryModule, RtcModule rtcModule, SessionModule sessionModule, StorageModule storageModule, TeamModule teamModule, UserModule userModule, VoicemailModule voicemailModule,
                TelecomModule telecomModule) {
            analyticsCallGatewayProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 81));
            callLogicServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 88));
            audioRouteStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 94));
            audioFocusHandlerProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 97));
            mediaPlayerProviderProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 96));
            mediaPlayerServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 95));
            callSessionDataSourceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 98));
            proximitySensorManagerProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 99));
            bluetoothInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 100));
            headsetStateMonitorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 101));
            audioServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 93));
            callAudioControllerProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 92));
            callStatePresenterProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 102));
            rtcStatsCollectorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 104));
            rtcStatsReportsProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 106));
            rtcStatsCacheProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 105));
            rtcStatsGatewayProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 103));
            // Same pattern as the session presenter binding: callConnectionMonitorProvider holds
            // the raw SwitchingProvider 107, and connectionMonitorProvider holds the scoped
            // wrapper around it.
            connectionMonitorProvider = ScopedProviders.scoped(callConnectionMonitorProvider = new SwitchingProvider<>(self, 107));
            networkQualitySamplesProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 110));
            networkQualityMonitorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 109));
            networkQualityRepositoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 108));
            inboundCallTracerProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 112));
            callTracingInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 111));
            // This is left empty here. initializePushAndSessionProviders later fills it with the
            // scoped sign-out source (SwitchingProvider 30).
            signOutTriggerProvider = new DelegateProvider<>();
        }

        public PermissionRepository permissionRepository() {
            // Each call builds a new PermissionPreferencesDataSource. That in turn calls
            // providePermissionSettings and reads both SharedPreferences providers.
            return new PermissionRepository(permissionPreferencesDataSource());
        }

        public RemoteWorkspaceConversationMapper remoteWorkspaceConversationMapper() {
            // The message, media and contact mappers are rebuilt on every call. The user
            // repository and phone number formatter come from providers.
            return new RemoteWorkspaceConversationMapper(userRepositoryProvider.get(), workspaceMessageMapper(), workspaceMediaMapper(), phoneNumberFormatterProvider.get(), workspaceContactMapper());
        }

        public UserLineSelectionInteractor userLineSelectionInteractor() {
            return new UserLineSelectionInteractor(userRepositoryProvider.get(), coroutineDispatchersProvider.get());
        }

        public PresenceCache presenceCache() {
            return new PresenceCache(presenceUpdatesProvider.get());
        }

        public DBLocalContactDataSource dbLocalContactDataSource() {
            return new DBLocalContactDataSource(localContactSourceProvider.get(), localContactMapper());
        }

        /**
         * This creates replyGatewayProvider, callEventListenerProvider and
         * audioFocusHandlerDelegate as empty delegates. It must run before
         * initializePushAndSessionProviders, which sets the reply gateway's target.
         */
        public final void initializeCallEventProviders(AccountModule accountModule, AnalyticsModule analyticsModule, ApiModule apiModule, ApolloModule apolloModule, ApplicationContextModule applicationContextModule, AudioModule audioModule, AuthModule authModule, PermissionModule permissionModule, ContactModule contactModule, CoroutineModule coroutineModule,
                DatabaseModule databaseModule, FeatureFlagModule featureFlagModule, FirebaseModule firebaseModule, GraphqlServiceModule graphqlServiceModule, HistoryModule historyModule, InCallModule inCallModule, LineModule lineModule, MediaPlayerModule mediaPlayerModule, MessagingModule messagingModule, NavigationModule navigationModule,
                NetworkModule networkModule, NotificationModule notificationModule, PhoneNumberModule phoneNumberModule, PushModule pushModule, PusherModule pusherModule, RemoteConfigModule remoteConfigModule, RepositoryModule repositoryModule, RtcModule rtcModule, SessionModule sessionModule, StorageModule storageModule, TeamModule teamModule, UserModule userModule, VoicemailModule voicemailModule,
                TelecomModule telecomModule) {
            callStateInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 91));
            callStateMachineProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 90));
            callStateStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 89));
            // fieldUpdateReducerProvider and participantsReducerProvider also use
            // SingleInstanceProviders.single, not ScopedProviders.scoped.
            fieldUpdateReducerProvider = SingleInstanceProviders.single(new SwitchingProvider<>(self, 113));
            participantsReducerProvider = SingleInstanceProviders.single(new SwitchingProvider<>(self, 114));
            callGatewayProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 87));
            historyEventDelegateInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 74));
            incomingCallHandlerProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 116));
            pendingCallEventQueueProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 117));
            pendingCallEventsByIdProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 118));
            // This is an empty DelegateProvider. Bindings created after this line can capture it
            // before its target exists.
            callEventListenerProvider = new DelegateProvider<>();
            callEventDispatcherProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 119));
            // This is filled at the end of initializePushAndSessionProviders with a scoped wrapper
            // around SwitchingProvider 31. Reassigning this field after that point would detach it
            // from that target.
            replyGatewayProvider = new DelegateProvider<>();
            callEventDelegateInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 115));
            messagingStringProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 124));
            // This is a second AudioFocusHandler provider, separate from audioFocusHandlerProvider
            // (SwitchingProvider 97). It starts empty and needs setDelegate before use.
            audioFocusHandlerDelegate = new DelegateProvider<>();
            messagingStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 123));
            contactStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 122));
            audioStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 125));
            // avatarRepositoryProvider uses SingleInstanceProviders.single, like
            // contactRepositoryProvider and the two reducers.
            avatarRepositoryProvider = SingleInstanceProviders.single(new SwitchingProvider<>(self, 121));
            userEventDelegateInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 120));
            lineEventDelegateInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 126));
            contactEventDelegateInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 127));
            pushEventDelegatesProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 128));
            pushInteractorProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 67));
        }

        public PhoneAccountHandle phoneAccountHandle() {
            // alternatePhoneAccountHandle uses the same module and context, but a different
            // factory. Do not swap the two when a PhoneAccountHandle is needed.
            return PhoneAccountHandleFactory.provide(telecomModule, ApplicationContextFactory.provideContext(applicationContextModule));
        }

        public PermissionRequestInteractor permissionRequestInteractor() {
            return new PermissionRequestInteractor(permissionRequestRouter());
        }

        public SystemSettingsNavigator systemSettingsNavigator() {
            return new SystemSettingsNavigator(ApplicationContextFactory.provideContext(applicationContextModule));
        }

        public AvailabilityRepository availabilityRepository() {
            // The remote and cache sources are obtained through their factory methods again on
            // every call.
            return new AvailabilityRepository(remoteAvailabilityDataSource(), cacheAvailabilityService());
        }

        public LocalContactMapper localContactMapper() {
            // The phone mapper is created fresh inside every LocalContactMapper.
            // dbLocalContactDataSource therefore gets a new pair on each call.
            return new LocalContactMapper(new LocalContactPhoneMapper());
        }

        /**
         * Run this last among the init methods shown. Its final lines fill delegates that the
         * earlier methods created.
         */
        public final void initializePushAndSessionProviders(AccountModule accountModule, AnalyticsModule analyticsModule, ApiModule apiModule, ApolloModule apolloModule, ApplicationContextModule applicationContextModule, AudioModule audioModule, AuthModule authModule, PermissionModule permissionModule, ContactModule contactModule, CoroutineModule coroutineModule,
                DatabaseModule databaseModule, FeatureFlagModule featureFlagModule, FirebaseModule firebaseModule, GraphqlServiceModule graphqlServiceModule, HistoryModule historyModule, InCallModule inCallModule, LineModule lineModule, MediaPlayerModule mediaPlayerModule, MessagingModule messagingModule, NavigationModule navigationModule,
                NetworkModule networkModule, NotificationModule notificationModule, PhoneNumberModule phoneNumberModule, PushModule pushModule, PusherModule pusherModule, RemoteConfigModule remoteConfigModule, RepositoryModule repositoryModule, RtcModule rtcModule, SessionModule sessionModule, StorageModule storageModule, TeamModule teamModule, UserModule userModule, VoicemailModule voicemailModule,
                TelecomModule telecomModule) {
            pushControllerProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 66));
            pushRegistrationStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 131));
            remoteConfigDataSourceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 130));
            pusherProviderProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 129));
            pusherConfigRepositoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 132));
            pushServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 65));
            analyticsMiscGatewayProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 133));
            crashReporterProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 134));
            templateStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 135));
            mmsFunnelIdStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 136));
            conversationCacheProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 138));
            conversationStatesProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 140));
            fileStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 139));
            recordingStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 141));
            conversationMessagingRepositoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 137));
            callLogStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 142));
            callLogStoreProvider2 = ScopedProviders.scoped(new SwitchingProvider<>(self, 143));
            unreadCountStoreProvider = ScopedProviders.scoped(new SwitchingProvider<>(self, 144));
            // sessionInteractorProvider is assigned inside this expression, so it holds the raw
            // SwitchingProvider 32. sessionReaderProvider gets its own scoped wrapper around it.
            sessionReaderProvider = ScopedProviders.scoped(sessionInteractorProvider = new SwitchingProvider<>(self, 32));
            // This must stay after the line above, because it reads sessionInteractorProvider.
            // Before that assignment the field is not yet set in this method. This builds a
            // second, separate scoped wrapper around the same source, so sessionReaderProvider and
            // sessionListenerProvider are distinct provider objects.
            sessionListenerProvider = ScopedProviders.scoped(sessionInteractorProvider);
            // Close the dependency cycles left open by the delegate providers created earlier.
            SwitchingProvider replyStoreSource = (SwitchingProvider) (replyStoreProvider = new SwitchingProvider<>(self, 31));
            // This must run after initializeCallEventProviders, which creates replyGatewayProvider
            // as an empty DelegateProvider. If this method ran first, replyGatewayProvider would
            // still be null when passed to setDelegate.
            DelegateProvider.setDelegate(replyGatewayProvider, ScopedProviders.scoped(replyStoreSource));
            // signOutInteractorProvider keeps the unwrapped SwitchingProvider 30. Only
            // signOutTriggerProvider's delegate goes through ScopedProviders.scoped.
            SwitchingProvider signOutSource = (SwitchingProvider) (signOutInteractorProvider = new SwitchingProvider<>(self, 30));
            // This must run after initializeAudioAndRtcProviders, which creates
            // signOutTriggerProvider as an empty DelegateProvider. Bindings that captured
            // signOutTriggerProvider before this point reach the sign-out source through this
            // delegate.
            DelegateProvider.setDelegate(signOutTriggerProvider, ScopedProviders.scoped(signOutSource));
        }

        public PhoneAccountHandle alternatePhoneAccountHandle() {
            return AlternatePhoneAccountHandleFactory.provide(telecomModule, ApplicationContextFactory.provideContext(applicationContextModule));
        }

        public PermissionRequestRouter permissionRequestRouter() {
            // Each call builds a new PermissionRepository through permissionRepository(). The
            // router comes from routerProvider.
            return new PermissionRequestRouter(routerProvider.get(), ApplicationContextFactory.provideContext(applicationContextModule), permissionRepository());
        }

        public AuthTokenInteractor authTokenInteractor() {
            return new AuthTokenInteractor(authTokenStoreProvider.get());
        }

        public DateFormatter dateFormatter() {
            return new DateFormatter(dateTimeSourceProvider.get());
        }

        public DBMmsFunnelIdDataSource dbMmsFunnelIdDataSource() {
            return new DBMmsFunnelIdDataSource(mmsFunnelIdStoreProvider.get());
        }
    }
}
