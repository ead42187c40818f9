/*
 * Wires the app's object graph by hand, using Dagger's Provider, DoubleCheck and Lazy types.
 * GarrotiaComponentImpl holds application-wide Provider fields and module objects, and its
 * SwitchingProvider turns an integer index into the construction of one object, taking that
 * object's dependencies from other providers on the same component. VoiceServiceComponent sits on
 * top of an application component, sets up its own providers for telecom, sync, account and Twilio
 * call objects, and fills the fields of Android services through MembersInjector calls. Control
 * runs from a service's inject method, through provider get() calls, down to createInstance, which
 * can recurse into further get() calls for nested dependencies. Every Provider field a case reads
 * must be assigned before that case runs, because a field that is still null throws
 * NullPointerException. Whether an object is shared or rebuilt depends on whether its provider is
 * wrapped in DoubleCheck.
 */
package unnamed;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.work.WorkerParameters;
import com.garrotia.application.ApplicationInteractor;
import com.garrotia.callservice.CallServiceController;
import com.garrotia.callservice.CallServiceInteractor;
import com.garrotia.callstate.CallStatePresenter;
import com.garrotia.core.android.messaging.LineMessagingCapabilitiesDelegateInteractor;
import com.garrotia.incall.incallfragment.InCallStateManager;
import com.garrotia.incomingcall.HandleRingingTimeoutInteractor;
import com.garrotia.incomingcall.RingingTimeoutPresenter;
import com.garrotia.navigation.IRouter;
import com.garrotia.notification.NotificationView;
import com.garrotia.push.CallEventDelegateInteractor;
import com.garrotia.push.ContactEventDelegateInteractor;
import com.garrotia.push.LineEventDelegateInteractor;
import com.garrotia.push.PushController;
import com.garrotia.push.PushInteractor;
import com.garrotia.push.PushPresenter;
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
import com.garrotia.repository.ContactRepository;
import com.garrotia.repository.RtcStatsGateway;
import com.garrotia.repository.UserRepository;
import com.garrotia.repository.config.PusherConfigRepository;
import com.garrotia.repository.reducer.FieldUpdateReducer;
import com.garrotia.repository.reducer.ParticipantsReducer;
import com.garrotia.repository.workspace.ConversationMessagingRepository;
import com.garrotia.repository.workspace.EngagementsRepository;
import com.garrotia.service.api.upload.FileUploadWorker;
import com.garrotia.service.apigraphql.config.RemoteConfigDataSource;
import com.garrotia.service.common.api.AuthorizationInterceptor;
import com.garrotia.service.common.provider.InstanceIdProvider;
import com.garrotia.service.db.GarrotiaDatabase;
import com.garrotia.service.db.dao.featureflag.FeatureFlagDao;
import com.garrotia.service.growthbook.GrowthBookService;
import com.garrotia.service.mapper.pusher.PushMapper;
import com.garrotia.service.nps.NpsService;
import com.garrotia.service.phonebook.AccountHandlerService;
import com.garrotia.service.phonebook.ContactSynchronizationWorker;
import com.garrotia.service.phonebook.SyncContactHandlerService;
import com.garrotia.service.provider.pusher.PusherProvider;
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService;
import com.garrotia.service.sensor.SensorService;
import com.garrotia.service.store.CallSessionDataSource;
import com.garrotia.service.store.CallStateStore;
import com.garrotia.service.voice.CallLogicService;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationController;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationInteractor;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationController;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationInteractor;
import com.garrotia.service.voice.notificationhandler.ongoing.OngoingCallNotificationInteractor;
import com.garrotia.service.voice.taskremoval.TaskRemovalDetectorHandlerService;
import com.garrotia.service.voice.telecom.TelecomConnection;
import com.garrotia.service.voice.telecom.TelecomConnectionController;
import com.garrotia.service.voice.telecom.TelecomConnectionInteractor;
import com.garrotia.service.voice.telecom.TelecomConnectionPresenter;
import com.garrotia.service.voice.telecom.TelecomConnectionService;
import com.garrotia.service.voice.telecom.bluetooth.BluetoothInteractor;
import com.garrotia.service.voice.twilio.TwilioCallHandlerService;
import com.garrotia.service.voice.twilio.TwilioCallService;
import com.garrotia.service.voice.twilio.TwilioLogger;
import com.apollographql.apollo.ApolloClient;
import com.datadog.android.log.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.time.Clock;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds two nested component classes: the application-wide graph and a per-service graph that
 * reads from it. The outer class has no state or methods of its own.
 */
public final class ActivityInjectorComponent {

    /**
     * Application-level graph: each Provider field hands out one kind of object, and each module
     * field supplies inputs to the static factories. Objects built here get their collaborators by
     * calling get() on sibling fields when they are constructed, so dependencies resolve one get()
     * at a time.
     */
    public static final class GarrotiaComponentImpl extends SingletonComponent {

        /**
         * Always the same object as this; it is final, so it cannot be pointed elsewhere later.
         */
        public final GarrotiaComponentImpl selfComponent = this;
        /**
         * Typed GraphQLConnectionListener despite its name. Case 145 in createInstance builds that
         * type from createConnectionStateSource().
         */
        public Provider<GraphQLConnectionListener> callWorkerProvider;
        public Provider<InboundCallTracer> inboundCallTracerProvider;
        /**
         * messagingStoreProvider, callInsightRepositoryProvider and channelMessagingStoreProvider
         * share the type Provider<MessagingStore>. Case 147 reads the first; cases 116, 135, 141
         * and 166 read the second; case 122 reads the third. Swapping them still compiles but
         * hands factories a different store.
         */
        public Provider<MessagingStore> messagingStoreProvider;
        public Provider<AuthApi> authApiProvider;
        public Provider<Map<String, DestinationSet>> destinationSetMapProvider;
        public Provider<MessagingStore> callInsightRepositoryProvider;
        /**
         * Shared input of both reducers: cases 113 and 114 each pass callStateStoreProvider.get()
         * to their constructors. They work on one store object only if this provider returns a
         * cached instance.
         */
        public Provider<CallStateStore> callStateStoreProvider;
        public Provider<FieldUpdateReducer> fieldUpdateReducerProvider;
        public Provider<FeatureFlagDao> featureFlagDaoProvider;
        public Provider<ParticipantsReducer> participantsReducerProvider;
        public Provider<ApplicationInteractor> applicationInteractorProvider;
        public Provider<CallGateway> callGatewayProvider;
        /**
         * apiSecretProvider, apiRegionProvider and stringProvider2 are all Provider<String>.
         * Swapping any two of them still compiles.
         */
        public Provider<String> apiSecretProvider;
        public Provider<String> apiRegionProvider;
        public Provider<RemoteCallApi> remoteCallApiProvider;
        public Provider<GrowthBookService> growthBookProvider;
        public Provider<SharedPreferences> sharedPreferencesProvider;
        public Provider<ContactRepository> contactRepositoryProvider;
        public Provider<Map<String, List<Integration>>> listMapProvider;
        public Provider<InboundCallNavigator> inboundCallNavigatorProvider;
        public Provider<AccountStore> accountStoreProvider;
        public Provider<PushMapper> pushMapperProvider;
        public Provider<IncomingCallHelper> incomingCallHelperProvider;
        public Provider<IncomingCallNotificationInteractor> incomingCallInteractorProvider;
        public Provider<PushPresenter> pushPresenterProvider;
        public Provider<SessionController2> sessionController2Provider;
        public Provider<AnalyticsMessagingGateway> analyticsGatewayProvider;
        public Provider<JsonConverter> jsonConverterProvider;
        public Provider<CallEventDelegateInteractor> callEventDelegateInteractorProvider;
        public Provider<NewMessageNotificationInteractor> newMessageInteractorProvider;
        public Provider<GatewayLogger> gatewayLoggerProvider;
        /**
         * Read by case 123, where SyncHandlerFactory receives this String together with
         * apiClientConfigurationProvider.get().
         */
        public Provider<String> stringProvider2;
        public Provider<Logger> loggerProvider;
        public Provider<ApiClientConfiguration> apiClientConfigurationProvider;
        public Provider<NotificationCanceller> notificationCancellerProvider;
        public Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;
        public Provider<MessagingStore> channelMessagingStoreProvider;
        public Provider<FirebaseAnalytics> firebaseAnalyticsProvider2;
        public Provider<InstanceIdProvider> instanceIdProvider;
        public Provider<ConcurrentMap<Long, Call3>> concurrentMapProvider;
        /**
         * Supplies CoroutineDispatchers, not colours. It is passed to the analytics gateways, the
         * conversation messaging repository, TwilioLogger, the notification controllers and
         * RingingTimeoutPresenter, and it is also injected into FirebaseMessagingHandlerService.
         */
        public Provider<CoroutineDispatchers> colorSchemeProvider;
        public Provider<AvatarRepository> avatarRepositoryProvider;
        public Provider<RestrictedPermissionDelegate> restrictedPermissionDelegateProvider;
        public Provider<UserEventDelegateInteractor> userEventDelegateInteractorProvider;
        public Provider<CallQualityStore> callQualityStoreProvider;
        public Provider<UserRepository> userRepositoryProvider;
        public Provider<PushInteractor> pushInteractorProvider;
        public Provider<Clock> clockProvider;
        public Provider<RudderAnalyticsTracker> rudderAnalyticsTrackerProvider;
        public Provider<PushController> pushControllerProvider;
        public Provider<ClusterConfigFactory> clusterConfigFactoryProvider;
        public Provider<EngagementsRepository> engagementsRepositoryProvider;
        public Provider<AnalyticsCallGateway> analyticsCallGatewayProvider;
        public Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider;
        public Provider<CallLogicService> callLogicServiceProvider;
        public Provider<IRouter> routerProvider;
        public Provider<NpsService> npsServiceProvider;
        public Provider<NotificationView> notificationViewProvider;
        public Provider<CallSessionDataSource> callSessionDataSourceProvider;
        public Provider<RingingTimeoutPresenter> ringingTimeoutProvider;
        /**
         * Backing map for MessageCache. Case 139 wraps messageCacheMapProvider.get(), and cases
         * 137 and 171 then take messageCacheProvider.get(), so the conversation and engagements
         * repositories reach this map only through that cache.
         */
        public Provider<ConcurrentMap<String, CachedMessage>> messageCacheMapProvider;
        public Provider<GarrotiaDatabase> garrotiaDatabaseProvider;
        public Provider<MessageCache> messageCacheProvider;
        public Provider<AudioGateway2> audioGatewayProvider;
        public Provider<ConversationMessagingRepository> conversationMessagingRepositoryProvider;
        public Provider<AuthorizationInterceptor> authorizationInterceptorProvider;
        public Provider<ConnectionStatsUpdater> connectionStatsUpdaterProvider;
        /**
         * Consumed by case 105, which wraps the map in an RtcStatsStore.
         */
        public Provider<ConcurrentMap<String, RtcStats>> rtcStatsMapProvider;
        public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
        public Provider<ApolloClient> apolloClientProvider;
        public Provider<SessionController> sessionControllerProvider;
        public Provider<PhoneNumberUtil> phoneNumberUtilProvider;
        /**
         * Bottom of a chain: case 109 builds QualityWarningsHolder from this set, and case 108
         * builds QualityWarningsMapper from qualityWarningsHolderProvider.get().
         */
        public Provider<ConcurrentSet<CallQualityIssue>> callQualityIssuesProvider;
        public Provider<QualityWarningsHolder> qualityWarningsHolderProvider;
        /**
         * Module instances are final and are read through static getters such as getCacheModule
         * when a factory case runs. A case only sees whatever state its module holds at that
         * moment.
         */
        public final PrimaryApiModule primaryApiModule;
        public final SecondaryApiModule secondaryApiModule;
        public final BuildConfigModule buildConfigModule;
        public final NotificationModule notificationModule;
        public final CoreModule coreModule;
        public final TelephonyModule telephonyModule;
        public final CallHandlingModule callHandlingModule;
        public final CacheModule cacheModule;
        public final DataModule dataModule;
        public final ClientModule clientModule;
        public final UtilityModule utilityModule;
        public final CallNotifierModule callNotifierModule;
        public final ChannelModule channelModule;
        public final CallRepositoryModule callRepositoryModule;
        public final AccountModule accountModule;
        public final DestinationModule destinationModule;
        public final HttpClientModule httpClientModule;

        /**
         * Single Provider class that stands in for many: the int index chosen at construction
         * decides which object get() builds. The component field gives every case access to the
         * shared providers and helper methods.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final GarrotiaComponentImpl component;
            /**
             * Fixed for the provider's life. The hundreds part picks the builder method, and the
             * full value picks the case inside it.
             */
            public final int index;

            /**
             * Accepts any int. An index with no matching case is only detected when get() runs, as
             * an AssertionError, not here.
             */
            SwitchingProvider(GarrotiaComponentImpl component, int index) {
                this.component = component;
                this.index = index;
            }

            @Override
            public T get() {
                // Integer division picks the range. For 137, 137 / 100 = 1, so control goes to
                // createInstance and then to case 137. For 42 the result is 0 and createSingleton
                // is used. For 250 the result is 2, which throws. Java division truncates toward
                // zero, so -5 also gives 0, while -150 gives -1 and throws.
                switch (index / 100) {
                    case 0:
                        // The (T) cast is unchecked because of erasure. If an index builds the
                        // wrong type for the caller's T, the ClassCastException appears where the
                        // caller uses the value, not inside get().
                        return (T) createSingleton();
                    case 1:
                        return (T) createInstance();
                    default:
                        throw new AssertionError(index);
                }
            }

            @SuppressWarnings("unchecked")
            public final T createInstance() {
                // createInstance keeps no cache of its own: the cases that use new construct a
                // fresh object on every call. Sharing has to come from wrapping the
                // SwitchingProvider, as VoiceServiceComponent.initialize does with
                // DoubleCheck.provider.
                switch (index) {
                    case 100:
                        // Dependencies are read from the providers at construction time. Later
                        // changes to callSessionDataSourceProvider do not reach an interactor that
                        // already exists.
                        return (T) new BluetoothInteractor(component.callSessionDataSourceProvider.get(), component.getAppScope());
                    case 101:
                        // Wraps a fresh ContextHelper built from the application context module.
                        // Cases 125, 150, 161, 164, 175 and 177 build their context the same way.
                        return (T) new BluetoothAdapterWrapper(ContextHelper.create(GarrotiaComponentImpl.getApplicationContextModule(component)));
                    case 102:
                        return (T) new CallStatePresenter(component.routerProvider.get(), component.getAppScope(), component.notificationViewProvider.get());
                    case 103:
                        // createRtcStatsHelper() is called once per construction, so each gateway
                        // gets its own helper. The stats updater comes from the provider, and case
                        // 104 builds that type with no arguments.
                        return (T) new RtcStatsGateway(component.connectionStatsUpdaterProvider.get(), component.createRtcStatsHelper());
                    case 104:
                        return (T) new ConnectionStatsUpdater();
                    case 105:
                        return (T) new RtcStatsStore(component.rtcStatsMapProvider.get());
                    case 106:
                        // Cases 106, 110, 117, 118, 128 and 140 take only the cache module, so
                        // what they return is decided entirely by that module's factory methods.
                        return (T) RequestQueueFactory.create(GarrotiaComponentImpl.getCacheModule(component));
                    case 107:
                        return (T) new CallMetadataHolder();
                    case 108:
                        return (T) new QualityWarningsMapper(component.qualityWarningsHolderProvider.get());
                    case 109:
                        return (T) new QualityWarningsHolder(component.callQualityIssuesProvider.get());
                    case 110:
                        return (T) TimerMapFactory.create(GarrotiaComponentImpl.getCacheModule(component));
                    case 111:
                        // Needs an InboundCallTracer, the type case 112 builds.
                        // FirebaseMessagingHandlerService is injected from the same provider, so
                        // the two share a tracer only if that provider caches.
                        return (T) new CallStateHandlerImpl(component.inboundCallTracerProvider.get());
                    case 112:
                        return (T) new InboundCallTracer();
                    case 113:
                        return (T) new FieldUpdateReducer(component.callStateStoreProvider.get());
                    case 114:
                        // Besides the call state store it takes the gateway logger, which nearly
                        // every case here draws from gatewayLoggerProvider.
                        return (T) new ParticipantsReducer(component.callStateStoreProvider.get(), component.gatewayLoggerProvider.get());
                    case 115:
                        // Arguments are positional and must match the constructor order exactly.
                        // Provider reads are mixed with create* and get* calls on the component;
                        // each create* call builds a new mapper or checker for this interactor
                        // alone, while the get() calls may return objects shared with other cases.
                        return (T) new CallEventDelegateInteractor(component.pushPresenterProvider.get(), component.userRepositoryProvider.get(), component.callGatewayProvider.get(), component.createPushCallMapper(), component.createTelecomCallMapper(), component.getCallInsightRepository(), component.createCallActionDispatcher(), component.getCallQualityRepository(), component.getDispatchCallRingingUiInteractor(), component.createCallSummaryMapper(), component.restrictedPermissionDelegateProvider.get(), component.createPermissionChecker(), component.gatewayLoggerProvider.get(), component.createCallEventMapper(), component.sessionController2Provider.get(), component.getAppScope());
                    case 116:
                        return (T) CallNotifierFactory.create(GarrotiaComponentImpl.getCallNotifierModule(component), component.callInsightRepositoryProvider.get());
                    case 117:
                        return (T) SessionMapFactory.create(GarrotiaComponentImpl.getCacheModule(component));
                    case 118:
                        return (T) StateMapFactory.create(GarrotiaComponentImpl.getCacheModule(component));
                    case 119:
                        return (T) new AvatarCacheHelper();
                    case 120:
                        // Takes avatarRepositoryProvider.get(); case 121 builds AvatarRepository
                        // from getRemoteAvatarDataSource().
                        return (T) new UserEventDelegateInteractor(component.pushPresenterProvider.get(), component.userRepositoryProvider.get(), component.avatarRepositoryProvider.get());
                    case 121:
                        return (T) new AvatarRepository(component.getRemoteAvatarDataSource());
                    case 122:
                        return (T) ChannelFactory.create(GarrotiaComponentImpl.getChannelModule(component), component.channelMessagingStoreProvider.get());
                    case 123:
                        return (T) SyncHandlerFactory.create(GarrotiaComponentImpl.getSecondaryApiModule(component), component.stringProvider2.get(), component.apiClientConfigurationProvider.get());
                    case 124:
                        return (T) PreferencesFactory.create(GarrotiaComponentImpl.getPreferencesModule(component));
                    case 125:
                        return (T) new ImageCompressor(ContextHelper.create(GarrotiaComponentImpl.getApplicationContextModule(component)));
                    case 126:
                        return (T) new LineEventDelegateInteractor(component.pushPresenterProvider.get(), component.userRepositoryProvider.get(), component.gatewayLoggerProvider.get());
                    case 127:
                        return (T) new ContactEventDelegateInteractor(component.pushPresenterProvider.get(), component.contactRepositoryProvider.get(), component.gatewayLoggerProvider.get());
                    case 128:
                        return (T) PendingMessagesFactory.create(GarrotiaComponentImpl.getCacheModule(component));
                    case 129:
                        // RemoteConfigDataSource comes from remoteConfigDataSourceProvider. Case
                        // 130 builds that type from the Apollo client and a ClusterConfigFactory
                        // (case 131). Case 132 reads the same provider, so pusher setup and pusher
                        // configuration share whatever instance it returns.
                        return (T) new PusherProvider(component.getCallQualityRepository(), component.userRepositoryProvider.get(), component.remoteConfigDataSourceProvider.get(), component.getAppScope(), component.gatewayLoggerProvider.get());
                    case 130:
                        return (T) new RemoteConfigDataSource(component.apolloClientProvider.get(), component.clusterConfigFactoryProvider.get());
                    case 131:
                        return (T) new ClusterConfigFactory();
                    case 132:
                        return (T) new PusherConfigRepository(component.remoteConfigDataSourceProvider.get(), component.createPusherConfigStorage());
                    case 133:
                        return (T) new AnalyticsMiscGateway(component.rudderAnalyticsTrackerProvider.get(), component.userRepositoryProvider.get(), component.createMiscAnalyticsMapper(), component.getAppScope(), component.colorSchemeProvider.get());
                    case 134:
                        // Cases 134, 136 and 138 each derive a DAO from the same
                        // garrotiaDatabaseProvider through the database module, so the DAOs share
                        // a database only if that provider caches.
                        return (T) NumberDaoFactory.create(GarrotiaComponentImpl.getDatabaseModule(component), component.garrotiaDatabaseProvider.get());
                    case 135:
                        return (T) CallRepositoryFactory.create(GarrotiaComponentImpl.getCallRepositoryModule(component), component.callInsightRepositoryProvider.get());
                    case 136:
                        return (T) UserDaoFactory.create(GarrotiaComponentImpl.getDatabaseModule(component), component.garrotiaDatabaseProvider.get());
                    case 137:
                        // Ten positional arguments. Remote, local, attachment and permission
                        // helpers are created afresh for each repository, while the message cache,
                        // clock, logger and user repository come from shared providers.
                        return (T) new ConversationMessagingRepository(component.createConversationRemoteDataSource(), component.getDraftDataSource(), component.messageCacheProvider.get(), component.createConversationLocalDataSource(), component.colorSchemeProvider.get(), component.createAttachmentDataSource(), component.clockProvider.get(), component.gatewayLoggerProvider.get(), component.createMessagingPermissionChecker(), component.userRepositoryProvider.get());
                    case 138:
                        return (T) SettingsDaoFactory.create(GarrotiaComponentImpl.getDatabaseModule(component), component.garrotiaDatabaseProvider.get());
                    case 139:
                        return (T) new MessageCache(component.messageCacheMapProvider.get());
                    case 140:
                        return (T) MessageQueueFactory.create(GarrotiaComponentImpl.getCacheModule(component));
                    case 141:
                        return (T) SessionStoreFactory.create(GarrotiaComponentImpl.getSessionStoreModule(component), component.callInsightRepositoryProvider.get());
                    case 142:
                        // Cases 142 and 143 both pair the cache module with
                        // sharedPreferencesProvider.get(), so the two caches read and write the
                        // same preferences object whenever that provider caches.
                        return (T) ConversationsListCacheFactory.create(GarrotiaComponentImpl.getCacheModule(component), component.sharedPreferencesProvider.get());
                    case 143:
                        return (T) MessagingCacheFactory.create(GarrotiaComponentImpl.getCacheModule(component), component.sharedPreferencesProvider.get());
                    case 144:
                        return (T) new CategoryStoreWrapper(component.createCategoryStore());
                    case 145:
                        return (T) new GraphQLConnectionListener(component.createConnectionStateSource());
                    case 146:
                        return (T) new AuthTokenInterceptor();
                    case 147:
                        return (T) PrimaryApiFactory.create(GarrotiaComponentImpl.getPrimaryApiModule(component), component.messagingStoreProvider.get());
                    case 148:
                        // The account store and API client configuration are read at creation, so
                        // the resulting API captures the account state the store holds at that
                        // time.
                        return (T) SecondaryApiFactory.create(GarrotiaComponentImpl.getSecondaryApiModule(component), component.accountStoreProvider.get(), component.apiClientConfigurationProvider.get());
                    case 149:
                        // A new DefaultDestinationProvider is created on each call and handed
                        // straight to the destination module's factory.
                        return (T) DestinationFactory.create(GarrotiaComponentImpl.getDestinationModule(component), new DefaultDestinationProvider());
                    case 150:
                        return (T) NotificationFactory.create(GarrotiaComponentImpl.getNotificationModule(component), ContextHelper.create(GarrotiaComponentImpl.getApplicationContextModule(component)));
                    case 151:
                        // Returns a factory, not a worker. The anonymous class reaches the
                        // enclosing provider through SwitchingProvider.this, so later create calls
                        // still read the component's current fields.
                        return (T) new ChildWorkerFactory() {
                            @Override
                            public ContactSynchronizationWorker create(Context context, WorkerParameters parameters) {
                                // The sync interactor and logger are fetched each time create
                                // runs, so each worker gets dependencies resolved at that moment,
                                // not when the factory was made.
                                return new ContactSynchronizationWorker(context, parameters,
                                        SwitchingProvider.this.component.createContactSyncInteractor(),
                                        SwitchingProvider.this.component.gatewayLoggerProvider.get());
                            }
                        };
                    case 152:
                        return (T) new ChildWorkerFactory() {
                            @Override
                            public FileUploadWorker create(Context context, WorkerParameters parameters) {
                                return new FileUploadWorker(context, parameters,
                                        SwitchingProvider.this.component.createFileUploadInteractor(),
                                        SwitchingProvider.this.component.gatewayLoggerProvider.get());
                            }
                        };
                    case 153:
                        // The debuggable flag is read once from the build config module and stays
                        // fixed for this logger instance.
                        return (T) new TwilioLogger(GarrotiaComponentImpl.getBuildConfigModule(component).isDebuggable(), component.getCallQualityRepository(), component.userRepositoryProvider.get(), component.callGatewayProvider.get(), component.getAppScope(), component.colorSchemeProvider.get());
                    case 154:
                        // The same provider fills two constructor parameters. Both receive one
                        // object only when incomingCallInteractorProvider returns a cached
                        // instance.
                        return (T) new IncomingCallNotificationController(component.getAppScope(), component.incomingCallInteractorProvider.get(), component.incomingCallInteractorProvider.get(), component.createResourcesProvider());
                    case 155:
                        // DoubleCheck.lazy defers building the IncomingCallHelper until the
                        // interactor first calls get() on the Lazy, then reuses that result for
                        // every later call on the same Lazy.
                        return (T) new IncomingCallNotificationInteractor(component.callGatewayProvider.get(), component.inboundCallNavigatorProvider.get(), component.userRepositoryProvider.get(), component.restrictedPermissionDelegateProvider.get(), component.getCallQualityRepository(), DoubleCheck.lazy(component.incomingCallHelperProvider), component.createIncomingCallFormatter(), component.routerProvider.get(), component.gatewayLoggerProvider.get());
                    case 156:
                        return (T) new InboundCallNavigator(component.routerProvider.get(), component.createResourcesProvider());
                    case 157:
                        // newMessageInteractorProvider fills three parameters, again sharing one
                        // object only if that provider caches.
                        return (T) new NewMessageNotificationController(component.newMessageInteractorProvider.get(), component.newMessageInteractorProvider.get(), component.newMessageInteractorProvider.get(), component.getAppScope(), component.colorSchemeProvider.get());
                    case 158:
                        return (T) new NewMessageNotificationInteractor(component.getConversationActionRepository(), component.createNotificationChannelManager(), component.conversationMessagingRepositoryProvider.get(), component.analyticsGatewayProvider.get(), component.gatewayLoggerProvider.get());
                    case 159:
                        return (T) new AnalyticsMessagingGateway(component.getAppScope(), component.colorSchemeProvider.get(), component.rudderAnalyticsTrackerProvider.get(), component.userRepositoryProvider.get(), component.createMessagingAnalyticsMapper());
                    case 160:
                        return (T) new NotificationServiceAdapter(component.notificationCancellerProvider.get());
                    case 161:
                        return (T) new NotificationCanceller(ContextHelper.create(GarrotiaComponentImpl.getApplicationContextModule(component)));
                    case 162:
                        return (T) new SensorService(ApplicationContextHelper.create(GarrotiaComponentImpl.getApplicationContextModule(component)), component.gatewayLoggerProvider.get());
                    case 163:
                        // Fourteen positional arguments; the formatters and actions factory are
                        // created for this interactor, and the gateways, stores and logger come
                        // from shared providers.
                        return (T) new OngoingCallNotificationInteractor(component.callGatewayProvider.get(), component.analyticsCallGatewayProvider.get(), component.createOngoingCallFormatter(), component.createPermissionChecker(), component.userRepositoryProvider.get(), component.createCallDurationFormatter(), component.audioGatewayProvider.get(), component.createOngoingCallActionsFactory(), component.contactRepositoryProvider.get(), component.getAudioOutputInteractor(), component.getAppScope(), component.callSessionDataSourceProvider.get(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());
                    case 164:
                        return (T) TelephonyHelperFactory.create(GarrotiaComponentImpl.getTelephonyModule(component), ContextHelper.create(GarrotiaComponentImpl.getApplicationContextModule(component)));
                    case 165:
                        return (T) new LineMessagingCapabilitiesDelegateInteractor(component.userRepositoryProvider.get(), component.getFeatureFlagRepository(), component.getLocalContactRepository(), component.createLineCapabilitiesMapper(), component.createPermissionChecker(), component.getLineRepository());
                    case 166:
                        return (T) OkHttpClientFactory.create(GarrotiaComponentImpl.getHttpClientModule(component), component.callInsightRepositoryProvider.get());
                    case 167:
                        return (T) new AnalyticsPeopleGateway(component.getAppScope(), component.colorSchemeProvider.get(), component.rudderAnalyticsTrackerProvider.get(), component.userRepositoryProvider.get(), component.createPeopleAnalyticsMapper());
                    case 168:
                        return (T) new AnalyticsCallQualificationGateway(component.rudderAnalyticsTrackerProvider.get(), component.userRepositoryProvider.get(), component.createCallQualificationAnalyticsMapper(), component.getAppScope(), component.colorSchemeProvider.get());
                    case 169:
                        return (T) new AnalyticsContactGateway(component.getAppScope(), component.colorSchemeProvider.get(), component.rudderAnalyticsTrackerProvider.get(), component.userRepositoryProvider.get(), component.createContactAnalyticsMapper());
                    case 170:
                        return (T) new CallFilterRepository(component.createCallFilterRemoteDataSource(), component.createCallFilterLocalDataSource());
                    case 171:
                        return (T) new EngagementsRepository(component.createEngagementsRemoteDataSource(), component.messageCacheProvider.get());
                    case 172:
                        return (T) new AnalyticsConversationGateway(component.getAppScope(), component.colorSchemeProvider.get(), component.rudderAnalyticsTrackerProvider.get(), component.userRepositoryProvider.get(), component.createConversationAnalyticsMapper());
                    case 173:
                        return (T) new ConversationsSyncer(component.createConversationSyncSource());
                    case 174:
                        // NpsConfigFactory derives the configuration from the build config module,
                        // so survey settings follow the build rather than any runtime value.
                        return (T) new NpsService(component.createNpsRemoteDataSource(), component.userRepositoryProvider.get(), component.createNpsDataSource(), NpsConfigFactory.create(GarrotiaComponentImpl.getBuildConfigModule(component)));
                    case 175:
                        return (T) new NetworkQualityMonitor(ContextHelper.create(GarrotiaComponentImpl.getApplicationContextModule(component)), component.gatewayLoggerProvider.get());
                    case 176:
                        return (T) new InCallStateManager(component.getAppScope(), component.userRepositoryProvider.get(), component.createCallStateMapper());
                    case 177:
                        return (T) AuthApiFactory.create(GarrotiaComponentImpl.getSystemServiceModule(component), ContextHelper.create(GarrotiaComponentImpl.getApplicationContextModule(component)));
                    case 178:
                        return (T) ServiceHelperFactory.create(GarrotiaComponentImpl.getPreferencesModule(component));
                    case 179:
                        return (T) new CallFlowStore();
                    case 180:
                        // ringingTimeoutProvider supplies a RingingTimeoutPresenter, the type case
                        // 181 builds from the dispatchers and notification view.
                        return (T) new HandleRingingTimeoutInteractor(component.userRepositoryProvider.get(), component.callGatewayProvider.get(), component.ringingTimeoutProvider.get(), component.getCallQualityRepository(), component.gatewayLoggerProvider.get());
                    case 181:
                        return (T) new RingingTimeoutPresenter(component.colorSchemeProvider.get(), component.notificationViewProvider.get());
                    case 182:
                        return (T) ApiFactory2.create(GarrotiaComponentImpl.getSystemServiceModule(component));
                    // get() sends every index from 100 to 199 here, so 183 to 199 fall through to
                    // this AssertionError.
                    default:
                        throw new AssertionError(index);
                }
            }
        }
    }

    /**
     * Per-service graph: builds telecom, sync, account and Twilio objects on top of an application
     * component and injects them into Android services. Each instance has its own
     * DoubleCheck-wrapped providers, so objects cached here are shared only within one
     * VoiceServiceComponent.
     */
    public static final class VoiceServiceComponent extends ServiceComponent {

        /**
         * Field initializers run before the constructor body, so selfRef is already set when
         * initialize passes it to each SwitchingProvider.
         */
        public final VoiceServiceComponent selfRef = this;
        /**
         * Source of every application-wide dependency the injection methods read; it must be fully
         * set up before any inject method runs.
         */
        public final GarrotiaComponentImpl appComponent;
        public final TelecomModule telecomModule;
        public Provider<AccountAuthenticator> accountAuthenticatorProvider;
        public Provider<SyncAdapter> syncAdapterProvider;
        public Provider<TelecomConnectionInteractor> telecomConnectionInteractorProvider;
        public Provider<TelecomConnectionController> telecomConnectionControllerProvider;
        public Provider<TelecomConnection> telecomConnectionProvider;
        public Provider<CallServiceInteractor> callServiceInteractorProvider;
        public Provider<CallServiceController> callServiceControllerProvider;
        public Provider<TwilioCallService> twilioCallServiceProvider;
        public Provider<CallAudioNotifier> callHandlerDependencyProvider;

        /**
         * appComponent and telecomModule are assigned before initialize, and initialize finishes
         * before the constructor returns, so all provider fields are non-null once construction
         * completes.
         */
        public VoiceServiceComponent(GarrotiaComponentImpl appComponent, TelecomModule telecomModule, Service serviceParam) {
            this.appComponent = appComponent;
            this.telecomModule = telecomModule;
            initialize(telecomModule, serviceParam);
        }

        /**
         * Static accessor for the module, matching the getXModule helpers the application
         * component uses.
         */
        public static TelecomModule getTelecomModule(VoiceServiceComponent component) {
            return component.telecomModule;
        }

        /**
         * Assigns the nine providers under indices 0 to 8. These are not in field order: the
         * controller is 3, the connection 2, the Twilio service 5. Wrapping in
         * DoubleCheck.provider means the first get() builds the object and later calls return that
         * same instance.
         */
        public final void initialize(TelecomModule telecomModule, Service serviceParam) {
            this.accountAuthenticatorProvider = DoubleCheck.provider(
                    new SwitchingProvider<AccountAuthenticator>(appComponent, selfRef, 0));
            this.syncAdapterProvider = DoubleCheck.provider(
                    new SwitchingProvider<SyncAdapter>(appComponent, selfRef, 1));
            this.telecomConnectionInteractorProvider = DoubleCheck.provider(
                    new SwitchingProvider<TelecomConnectionInteractor>(appComponent, selfRef, 4));
            this.telecomConnectionControllerProvider = DoubleCheck.provider(
                    new SwitchingProvider<TelecomConnectionController>(appComponent, selfRef, 3));
            // The only provider left unwrapped, so every get() builds a new TelecomConnection.
            this.telecomConnectionProvider =
                    new SwitchingProvider<TelecomConnection>(appComponent, selfRef, 2);
            this.callServiceInteractorProvider = DoubleCheck.provider(
                    new SwitchingProvider<CallServiceInteractor>(appComponent, selfRef, 7));
            this.callServiceControllerProvider = DoubleCheck.provider(
                    new SwitchingProvider<CallServiceController>(appComponent, selfRef, 6));
            this.twilioCallServiceProvider = DoubleCheck.provider(
                    new SwitchingProvider<TwilioCallService>(appComponent, selfRef, 5));
            this.callHandlerDependencyProvider = DoubleCheck.provider(
                    new SwitchingProvider<CallAudioNotifier>(appComponent, selfRef, 8));
        }

        /**
         * Builds a new presenter on each call, with a fresh resources provider and call recording
         * helper, while the router, notification view and scope come from the application
         * component.
         */
        public TelecomConnectionPresenter createTelecomConnectionPresenter() {
            return new TelecomConnectionPresenter(
                    appComponent.routerProvider.get(), appComponent.createResourcesProvider(),
                    appComponent.notificationViewProvider.get(), appComponent.createCallRecordingHelper(),
                    appComponent.getAppScope());
        }


        /**
         * Each override delegates to a final method that sets the fields and returns the same
         * service object, so callers may use either form.
         */
        @Override
        public void injectTelecomConnectionService(TelecomConnectionService paramTelecomConnectionService) {
            injectTelecomConnectionService2(paramTelecomConnectionService);
        }

        /**
         * Sets the router, connection, session provider, audio gateway, scope and logger on the
         * service through its MembersInjector and hands back the same instance.
         */
        public final TelecomConnectionService injectTelecomConnectionService2(TelecomConnectionService telecomConnectionService) {
            TelecomConnectionService_MembersInjector.injectRouter(
                    telecomConnectionService,
                    this.appComponent.routerProvider.get());

            // DoubleCheck.lazy over the unwrapped provider: the service gets one
            // TelecomConnection, created on its first access and reused after that, even though
            // the provider itself builds a new one on each get().
            TelecomConnectionService_MembersInjector.injectTelecomConnection(
                    telecomConnectionService,
                    DoubleCheck.lazy(this.telecomConnectionProvider));

            TelecomConnectionService_MembersInjector.injectSessionProvider(
                    telecomConnectionService,
                    this.appComponent.sessionProvider.get());

            TelecomConnectionService_MembersInjector.injectAudioGateway2(
                    telecomConnectionService,
                    this.appComponent.audioGatewayProvider.get());

            TelecomConnectionService_MembersInjector.injectAppScope(
                    telecomConnectionService, this.appComponent.getAppScope());

            TelecomConnectionService_MembersInjector.injectLogger(
                    telecomConnectionService,
                    this.appComponent.gatewayLoggerProvider.get());

            return telecomConnectionService;
        }

        @Override
        public void injectSyncContactHandlerService(SyncContactHandlerService paramSyncContactHandlerService) {
            injectSyncContactHandlerService2(paramSyncContactHandlerService);
        }

        /**
         * Uses the cached SyncAdapter, so repeated injections through one VoiceServiceComponent
         * share a single adapter.
         */
        public final SyncContactHandlerService injectSyncContactHandlerService2(SyncContactHandlerService syncContactHandlerService) {
            SyncContactHandlerService_MembersInjector.injectSyncAdapter(
                    syncContactHandlerService,
                    this.syncAdapterProvider.get());
            return syncContactHandlerService;
        }

        @Override
        public void injectTaskRemovalDetectorHandlerService(TaskRemovalDetectorHandlerService paramTaskRemovalDetectorHandlerService) {
            injectTaskRemovalDetectorHandlerService2(paramTaskRemovalDetectorHandlerService);
        }

        /**
         * createTaskRemovalController() is called on each injection, so each service receives its
         * own controller.
         */
        public final TaskRemovalDetectorHandlerService injectTaskRemovalDetectorHandlerService2(TaskRemovalDetectorHandlerService taskRemovalDetectorHandlerService) {
            TaskRemovalDetectorHandlerService_MembersInjector.injectTaskRemovalController(
                    taskRemovalDetectorHandlerService,
                    this.appComponent.createTaskRemovalController());
            return taskRemovalDetectorHandlerService;
        }

        @Override
        public void injectTwilioCallHandlerService(TwilioCallHandlerService paramTwilioCallHandlerService) {
            injectTwilioCallHandlerService2(paramTwilioCallHandlerService);
        }

        public final TwilioCallHandlerService injectTwilioCallHandlerService2(TwilioCallHandlerService twilioCallHandlerService) {
            // Defers building TwilioCallService until the handler first uses the Lazy; because the
            // provider is DoubleCheck-wrapped, that instance is also the one other consumers of
            // this component get.
            TwilioCallHandlerService_MembersInjector.injectTwilioCallService(
                    twilioCallHandlerService,
                    DoubleCheck.lazy(this.twilioCallServiceProvider));

            TwilioCallHandlerService_MembersInjector.injectNotificationFactory(
                    twilioCallHandlerService,
                    this.appComponent.notificationFactoryProvider.get());

            TwilioCallHandlerService_MembersInjector.injectAppScope(
                    twilioCallHandlerService, this.appComponent.getAppScope());

            TwilioCallHandlerService_MembersInjector.injectCallQualityStore(
                    twilioCallHandlerService,
                    this.appComponent.getCallQualityRepository());

            TwilioCallHandlerService_MembersInjector.injectUserRepository(
                    twilioCallHandlerService,
                    this.appComponent.userRepositoryProvider.get());

            // createCallHandlerController() runs on each injection, so each handler service gets
            // its own controller; the audio notifier, by contrast, comes from a cached provider.
            TwilioCallHandlerService_MembersInjector.injectCallHandlerController(
                    twilioCallHandlerService,
                    createCallHandlerController());

            TwilioCallHandlerService_MembersInjector.injectCallAudioNotifier(
                    twilioCallHandlerService,
                    this.callHandlerDependencyProvider.get());

            return twilioCallHandlerService;
        }

        @Override
        public void injectFirebaseMessagingHandlerService(FirebaseMessagingHandlerService paramFirebaseMessagingHandlerService) {
            injectFirebaseMessagingHandlerService2(paramFirebaseMessagingHandlerService);
        }

        /**
         * Thirteen fields are set in sequence. Helpers from create* calls are new per injection,
         * while the logger, user repository, push mapper and similar objects come from application
         * providers.
         */
        public final FirebaseMessagingHandlerService injectFirebaseMessagingHandlerService2(FirebaseMessagingHandlerService firebaseMessagingHandlerService) {
            FirebaseMessagingHandlerService_MembersInjector.injectAppScope(
                    firebaseMessagingHandlerService, this.appComponent.getAppScope());

            FirebaseMessagingHandlerService_MembersInjector.injectColorSchemeProvider(
                    firebaseMessagingHandlerService,
                    this.appComponent.colorSchemeProvider.get());

            FirebaseMessagingHandlerService_MembersInjector.injectSessionController2(
                    firebaseMessagingHandlerService,
                    this.appComponent.sessionController2Provider.get());

            FirebaseMessagingHandlerService_MembersInjector.injectNotificationHelper(
                    firebaseMessagingHandlerService,
                    this.appComponent.createNotificationHelper());

            FirebaseMessagingHandlerService_MembersInjector.injectPushMapper(
                    firebaseMessagingHandlerService,
                    this.appComponent.pushMapperProvider.get());

            FirebaseMessagingHandlerService_MembersInjector.injectWorkHelper(
                    firebaseMessagingHandlerService,
                    this.appComponent.createWorkHelper());

            FirebaseMessagingHandlerService_MembersInjector.injectCallQualityStore(
                    firebaseMessagingHandlerService,
                    this.appComponent.getCallQualityRepository());

            FirebaseMessagingHandlerService_MembersInjector.injectLogger(
                    firebaseMessagingHandlerService,
                    this.appComponent.gatewayLoggerProvider.get());

            FirebaseMessagingHandlerService_MembersInjector.injectInstanceIdProvider(
                    firebaseMessagingHandlerService,
                    this.appComponent.instanceIdProvider.get());

            FirebaseMessagingHandlerService_MembersInjector.injectUserRepository(
                    firebaseMessagingHandlerService,
                    this.appComponent.userRepositoryProvider.get());

            FirebaseMessagingHandlerService_MembersInjector.injectAnalyticsHelper(
                    firebaseMessagingHandlerService,
                    this.appComponent.createAnalyticsHelper());

            FirebaseMessagingHandlerService_MembersInjector.injectLineHelper(
                    firebaseMessagingHandlerService,
                    this.appComponent.createLineHelper());

            // Takes the tracer from the provider that also feeds case 111, so both see the same
            // tracing state only if that provider caches.
            FirebaseMessagingHandlerService_MembersInjector.injectInboundCallTracer(
                    firebaseMessagingHandlerService,
                    this.appComponent.inboundCallTracerProvider.get());

            FirebaseMessagingHandlerService_MembersInjector.injectRestrictedPermissionDelegate(
                    firebaseMessagingHandlerService,
                    this.appComponent.restrictedPermissionDelegateProvider.get());

            return firebaseMessagingHandlerService;
        }

        @Override
        public void injectAccountHandlerService(AccountHandlerService paramAccountHandlerService) {
            injectAccountHandlerService2(paramAccountHandlerService);
        }

        /**
         * Uses the cached authenticator, so every AccountHandlerService injected by this component
         * shares one AccountAuthenticator.
         */
        public final AccountHandlerService injectAccountHandlerService2(AccountHandlerService accountHandlerService) {
            AccountHandlerService_MembersInjector.injectAccountAuthenticator(
                    accountHandlerService,
                    this.accountAuthenticatorProvider.get());

            return accountHandlerService;
        }
    }
}
