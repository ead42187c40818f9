/*
 * Assembles the application's singleton object graph using Dagger's Provider type. The nested
 * component keeps a Provider field for each shared dependency, plus five module objects. Its
 * public factory methods build a new object on every call. They do this by passing provider get()
 * results, module outputs and the results of other factory methods into constructors, so one call
 * can build a deep tree of objects. Factory results are never cached, so state is shared only
 * through what the providers and modules return. A factory that reads a provider field needs that
 * field assigned first, because calling get() on a null field throws NullPointerException.
 */
package unnamed;
import dagger.internal.Provider;
import android.app.AlarmManager;
import android.content.SharedPreferences;
import android.telecom.TelecomManager;
import com.garrotia.account.navigation.AccountRouter;
import com.garrotia.account.navigation.HelpRouter;
import com.garrotia.api.rest.availability.RemoteAvailabilityDataSource;
import com.garrotia.api.rest.avatar.RemoteAvatarDataSource;
import com.garrotia.api.rest.call.listing.RemoteCallListingDataSource;
import com.garrotia.api.rest.featureflag.RemoteFeatureFlagDataSource;
import com.garrotia.api.rest.incall.RemoteInCallDataSource;
import com.garrotia.application.ApplicationController;
import com.garrotia.application.ApplicationInteractor;
import com.garrotia.assign.navigation.AssignRouter;
import com.garrotia.callstate.CallStateInteractor;
import com.garrotia.conversation.filter.core.navigation.ConversationFilterRouter;
import com.garrotia.conversation.filter.lines.navigation.LinesFilterRouter;
import com.garrotia.conversationdetail.navigation.ConversationDetailRouter;
import com.garrotia.core.android.session.SignOutInteractor;
import com.garrotia.core.android.viewstatemapper.CallCardViewStateMapper;
import com.garrotia.core.android.viewstatemapper.CallItemViewStateDelegateMapper;
import com.garrotia.history.navigation.HistoryRouter;
import com.garrotia.home.navigation.HomeRouter;
import com.garrotia.inbox.navigation.InboxConversationRouter;
import com.garrotia.incall.incallfragment.InCallStateManager;
import com.garrotia.incall.incallfragment.navigation.InCallRouter;
import com.garrotia.incomingcall.RingingTimeoutPresenter;
import com.garrotia.line.selection.navigation.LineSelectionRouter;
import com.garrotia.messaging.navigation.MessagingRouter;
import com.garrotia.mms.additional.attachments.navigation.MmsAdditionalAttachmentsRouter;
import com.garrotia.mms.selection.navigation.MmsAttachmentSelectionRouter;
import com.garrotia.navigation.IRouter;
import com.garrotia.notification.NotificationView;
import com.garrotia.onboarding.OnboardingRouter;
import com.garrotia.people.navigation.PeopleRouter;
import com.garrotia.permissionrationale.PermissionRationalRouter;
import com.garrotia.preferences.navigation.PreferencesRouter;
import com.garrotia.push.CallEventDelegateInteractor;
import com.garrotia.push.ContactEventDelegateInteractor;
import com.garrotia.push.HistoryEventDelegateInteractor;
import com.garrotia.push.LineEventDelegateInteractor;
import com.garrotia.push.PushPresenter;
import com.garrotia.push.UserEventDelegateInteractor;
import com.garrotia.repository.AnalyticsMessagingGateway;
import com.garrotia.repository.AvatarRepository;
import com.garrotia.repository.CallGateway;
import com.garrotia.repository.CallInsightRepository;
import com.garrotia.repository.CallItemActionRepository;
import com.garrotia.repository.CallItemDecorator;
import com.garrotia.repository.CallRepository;
import com.garrotia.repository.ContactRepository;
import com.garrotia.repository.FeatureFlagRepository;
import com.garrotia.repository.LineRepository;
import com.garrotia.repository.LocalContactRepository;
import com.garrotia.repository.StorageRepository;
import com.garrotia.repository.TagRepository;
import com.garrotia.repository.TeamRepository;
import com.garrotia.repository.UserRepository;
import com.garrotia.repository.call.CallTimelineRepository;
import com.garrotia.repository.reducer.CallStatusReducer;
import com.garrotia.repository.reducer.FieldUpdateReducer;
import com.garrotia.repository.reducer.ParticipantsAddReducer;
import com.garrotia.repository.reducer.ParticipantsReducer;
import com.garrotia.service.apigraphql.call.RemoteCallNoteDateSource;
import com.garrotia.service.apigraphql.call.RemoteCallTimelineDataSource;
import com.garrotia.service.apigraphql.company.RemoteCompanyDataSource;
import com.garrotia.service.apigraphql.contacts.RemoteContactsDataSource;
import com.garrotia.service.apigraphql.workspace.RemoteEngagementDataSource;
import com.garrotia.service.cache.integration.CallInsightQueueDatasource;
import com.garrotia.service.db.dao.featureflag.FeatureFlagDao;
import com.garrotia.service.db.datasource.DbRecentContactDataSource;
import com.garrotia.service.db.datasource.workspace.DraftDataSource;
import com.garrotia.service.device.DeviceService;
import com.garrotia.service.featureflag.FirebaseFeatureFlagDataSource;
import com.garrotia.service.featureflag.LocalFeatureFlagDataSource;
import com.garrotia.service.growthbook.GrowthBookService;
import com.garrotia.service.mapper.pusher.PushMapper;
import com.garrotia.service.mapper.pusher.line.PusherLineMapper;
import com.garrotia.service.mediaplayer.MediaPlayerService;
import com.garrotia.service.mediaplayer.RecordingMediaPlayerController;
import com.garrotia.service.mediaplayer.provider.MediaPlayerProvider;
import com.garrotia.service.nps.NpsService;
import com.garrotia.service.permission.MandatoryPermissionsController;
import com.garrotia.service.permission.MandatoryPermissionsInteractor;
import com.garrotia.service.permission.PermissionService;
import com.garrotia.service.phonebook.LocalContactInteractor;
import com.garrotia.service.phonebook.LocalContactPresenter;
import com.garrotia.service.phonebook.LocalContactService;
import com.garrotia.service.store.CallSessionDataSource;
import com.garrotia.service.store.CallStateStore;
import com.garrotia.service.timezone.LocalTimezoneDatasource;
import com.garrotia.service.voice.DispatchCallRingingUiInteractor;
import com.garrotia.service.voice.audio.AudioService;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationController;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationInteractor;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationController;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationInteractor;
import com.garrotia.service.voice.notificationhandler.ongoing.OngoingCallNotificationInteractor;
import com.garrotia.service.voice.taskremoval.TaskRemovalController;
import com.garrotia.service.voice.taskremoval.TaskRemovalInteractor;
import com.garrotia.service.voice.telecom.callstate.CallStateListenerController;
import com.garrotia.service.voice.twilio.TwilioLogger;
import com.garrotia.startconversation.navigation.StartWorkspaceConversationRouter;
import com.garrotia.tokenexpiration.navigation.TokenExpirationRouter;
import com.garrotia.transfertocarriereducation.navigation.TransferToCarrierEducationRouter;
import com.garrotia.unavailable.reasons.navigation.UnavailableReasonsRouter;
import com.garrotia.version.navigation.VersionRouter;
import com.apollographql.apollo.ApolloClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.i18n.phonenumbers.ShortNumberInfo;

import java.time.Clock;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentMap;

/**
 * Only holds the nested component class and declares no members of its own.
 */
public final class DaggerAppComponent {

    /**
     * Holds the provider and module fields and the factory methods that read them. No factory
     * method keeps its result, so two calls return two distinct objects. A caller that needs one
     * instance must keep the reference it got, or use the matching provider field where one
     * exists.
     */
    public static final class SingletonComponentImpl extends AppSingletonComponent {
        /**
         * The provider fields are public and non-final, so any code holding the component can
         * reassign them. Factory methods read a field only when they run, so a reassignment
         * affects only objects built after it.
         */
        public Provider<EngagementItemMapper> engagementItemMapperProvider;
        public Provider<PushNotificationStore> pushNotificationStoreProvider;
        public Provider<AnalyticsTracker> analyticsTrackerProvider;
        public Provider<RemoteContactsDataSource> remoteContactsDataSourceProvider;
        public Provider<CallFeedbackStore> callFeedbackStoreProvider;
        public Provider<RecentSearchStore> recentSearchStoreProvider;
        public Provider<TeammateStore> teammateStoreProvider;
        public Provider<PresenceStore> presenceStoreProvider;
        public Provider<InboxStore> inboxStoreProvider;
        public Provider<ConcurrentMap<String, ContactEntry>> contactEntriesProvider;
        public Provider<TokenStore> tokenStoreProvider;
        /**
         * Two providers have the type EventBus: this one and eventBusProvider. The compiler cannot
         * catch a swap between them, so only the field name decides which bus a consumer receives.
         */
        public Provider<EventBus> uiEventBusProvider;
        public Provider<RecordingStore> recordingStoreProvider;
        public Provider<CallStateInteractor> callStateInteractorProvider;
        public Provider<InboxCache> inboxCacheProvider;
        public Provider<RecentContactDao> recentContactDaoProvider;
        public Provider<CallStateHolder> callStateHolderProvider;
        public Provider<Map<String, SyncCursor>> syncCursorsProvider;
        public Provider<EventBus> eventBusProvider;
        public Provider<CallStateStore> callStateStoreProvider;
        public Provider<AppLifecycleObserver> appLifecycleObserverProvider;
        public Provider<FeatureFlagApi> featureFlagApiProvider;
        public Provider<ParticipantsReducer> participantsReducerProvider;
        /**
         * Three SharedPreferences providers exist. This one feeds localFeatureFlagDataSource.
         * appPreferencesProvider feeds sessionStorage, deviceService and onboardingPreferences.
         * userPreferencesProvider feeds userSettingsStorage and localContactSyncSettings. Because
         * they share a type, passing the wrong one still compiles.
         */
        public Provider<SharedPreferences> featureFlagPreferencesProvider;
        public Provider<FeatureFlagDao> featureFlagDaoProvider;
        public Provider<ParticipantsAddReducer> participantsAddReducerProvider;
        public Provider<ApplicationInteractor> applicationInteractorProvider;
        public Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
        public Provider<CallGateway> callGatewayProvider;
        public Provider<ApplicationController> applicationControllerProvider;
        public Provider<DeviceInfo> deviceInfoProvider;
        public Provider<HistoryEventDelegateInteractor> historyEventDelegateInteractorProvider;
        /**
         * Declared as Provider<Object>, this and fileUploadWorkerProvider are cast to
         * ValueProvider inside workerFactories. An object that is not a ValueProvider fails there
         * with ClassCastException, not when the field is assigned.
         */
        public Provider<Object> contactSynchronizationWorkerProvider;
        public Provider<FirebaseFeatureFlagDataSource> firebaseFeatureFlagDataSourceProvider;
        public Provider<InCallApi> inCallApiProvider;
        public Provider<Object> fileUploadWorkerProvider;
        /**
         * userIdProvider and deviceIdProvider are both Provider<String>. Nothing in the type tells
         * them apart, so only the field name shows which identifier a consumer gets.
         */
        public Provider<String> userIdProvider;
        public Provider<GrowthBookService> growthBookServiceProvider;
        /**
         * callInsightRepository pairs this queue with the per-call map from
         * callInsightsByCallProvider. The queue reaches it through callInsightQueueDatasource,
         * which also takes the clock, and the map through callInsightCache.
         */
        public Provider<BlockingQueue<CallInsight>> callInsightQueueProvider;
        public Provider<TwilioLogger> twilioLoggerProvider;
        public Provider<SharedPreferences> appPreferencesProvider;
        public Provider<ContactRepository> contactRepositoryProvider;
        public Provider<Map<String, List<CallInsight>>> callInsightsByCallProvider;
        public Provider<IncomingCallStore> incomingCallStoreProvider;
        public Provider<AuthenticationStore> authenticationStoreProvider;
        public Provider<PushMapper> pushMapperProvider;
        public Provider<CallUiNavigator> callUiNavigatorProvider;
        public Provider<IncomingCallNotificationInteractor> incomingCallNotificationInteractorProvider;
        public Provider<ActivityTracker> activityTrackerProvider;
        public Provider<PushPresenter> pushPresenterProvider;
        public Provider<RingtonePlayer> ringtonePlayerProvider;
        public Provider<IncomingCallNotificationController> incomingCallNotificationControllerProvider;
        public Provider<AnalyticsLogger> analyticsLoggerProvider;
        public Provider<CoroutineLauncher> coroutineLauncherProvider;
        public Provider<PermissionRequester> permissionRequesterProvider;
        public Provider<AnalyticsMessagingGateway> analyticsMessagingGatewayProvider;
        public Provider<UserPropertiesStore> userPropertiesStoreProvider;
        public Provider<AvailabilityApi> availabilityApiProvider;
        public Provider<CallEventDelegateInteractor> callEventDelegateInteractorProvider;
        public Provider<NewMessageNotificationInteractor> newMessageNotificationInteractorProvider;
        public Provider<AppLogger> loggerProvider;
        public Provider<Map<String, SessionState>> sessionStatesProvider;
        public Provider<String> deviceIdProvider;
        public Provider<NewMessageNotificationController> newMessageNotificationControllerProvider;
        public Provider<CallListingApi> callListingApiProvider;
        public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
        public Provider<AvatarApi> avatarApiProvider;
        /**
         * Calls are keyed by Long here. callCache() wraps whatever this provider's get() returns,
         * so separate CallCache objects see the same entries only when get() hands back the same
         * map.
         */
        public Provider<ConcurrentMap<Long, CachedCall>> cachedCallsProvider;
        public Provider<ImageDownloader> imageDownloaderProvider;
        public Provider<OngoingCallNotificationInteractor> ongoingCallNotificationInteractorProvider;
        public Provider<BackgroundScope> backgroundScopeProvider;
        public Provider<PermissionService> permissionServiceProvider;
        public Provider<AvatarRepository> avatarRepositoryProvider;
        public Provider<PermissionStatus> permissionStatusProvider;
        public Provider<UserEventDelegateInteractor> userEventDelegateInteractorProvider;
        public Provider<CallHistoryStore> callHistoryStoreProvider;
        public Provider<Set<AppInitializer>> initializersProvider;
        public Provider<LineEventDelegateInteractor> lineEventDelegateInteractorProvider;
        public Provider<UserRepository> userRepositoryProvider;
        public Provider<ContactEventDelegateInteractor> contactEventDelegateInteractorProvider;
        /**
         * uploadTaskStore wraps the map from get(). The declared type is plain Map, so the
         * interface promises no atomic compound operations, unlike the ConcurrentMap fields for
         * contacts and cached calls.
         */
        public Provider<Map<String, UploadTask>> uploadTasksProvider;
        public Provider<SharedPreferences> userPreferencesProvider;
        /**
         * dbRecentContactDataSource, callInsightQueueDatasource, draftDataSource and
         * engagementMapper get their time from this java.time.Clock. Passing a Clock.fixed
         * instance here makes their time-dependent results repeatable.
         */
        public Provider<Clock> clockProvider;
        public Provider<AlarmManager> alarmManagerProvider;
        /**
         * The router is passed into dispatchCallRingingUiInteractor, localContactPresenter,
         * recordingMediaPlayerController and callStateObserver, each through a direct get().
         */
        public Provider<IRouter> routerProvider;
        public Provider<NpsService> npsServiceProvider;
        public Provider<ReviewPrompter> reviewPrompterProvider;
        public Provider<MediaPlayerProvider> mediaPlayerProviderProvider;
        public Provider<InCallStateManager> inCallStateManagerProvider;
        public Provider<MediaPlayerService> mediaPlayerServiceProvider;
        public Provider<NotificationView> notificationViewProvider;
        public Provider<CallSessionDataSource> callSessionDataSourceProvider;
        public Provider<AudioDeviceStore> audioDeviceStoreProvider;
        public Provider<DraftDao> draftDaoProvider;
        public Provider<RingingTimeoutPresenter> ringingTimeoutPresenterProvider;
        public Provider<AudioFocusManager> audioFocusManagerProvider;
        public Provider<AudioService> audioServiceProvider;
        public Provider<NetworkMonitor> networkMonitorProvider;
        public Provider<AudioRouteStore> audioRouteStoreProvider;
        public Provider<ApolloClient> apolloClientProvider;
        public Provider<CallInsightApi> callInsightApiProvider;
        public Provider<ShortNumberInfo> shortNumberInfoProvider;
        public Provider<com.google.i18n.phonenumbers.b> phoneNumberLibraryProvider;
        public Provider<SignOutInteractor> signOutInteractorProvider;
        /**
         * The module fields are final, so they stay the same objects for the life of the
         * component. appModule supplies the JSON serializer, app name and version, account type,
         * contacts authority, contact sync config and the analytics flag. contextModule supplies
         * the Android Context through ContextFactory.
         */
        public final AppModule appModule;
        public final ContextModule contextModule;
        public final CoroutineModule coroutineModule;
        public final ServiceModule serviceModule;
        public final TelecomModule telecomModule;

        /**
         * Static accessor for the final serviceModule field, so it returns the same module for as
         * long as the component exists.
         */
        public static ServiceModule serviceModuleOf(SingletonComponentImpl component) {
            return component.serviceModule;
        }

        /**
         * Builds the card mapper around the Context from contextModule.
         * callItemViewStateDelegateMapper builds another one of these for each of its own
         * instances.
         */
        public CallCardViewStateMapper callCardViewStateMapper() {
            return new CallCardViewStateMapper(ContextFactory.provideContext(contextModule));
        }

        /**
         * Combines appModule's JSON serializer, a new SessionStorage and the user preferences.
         * userSettingsRepository and clearableStorages each call this, so the repository and the
         * clearable set hold different UserSettingsStorage objects.
         */
        public UserSettingsStorage userSettingsStorage() {
            return new UserSettingsStorage(appModule.jsonSerializer(), sessionStorage(), userPreferencesProvider.get());
        }

        public LanguageRepository languageRepository() {
            return new LanguageRepository(languageResolver(), languageMapper());
        }

        /**
         * Gets its own new PusherParticipantMapper. pusherTransferMapper builds a separate one, so
         * the two mappers share no participant mapper instance.
         */
        public PusherCallMapper pusherCallMapper() {
            return new PusherCallMapper(phoneNumberFormatter(), new PusherParticipantMapper());
        }

        /**
         * Uses Guava's ImmutableSet.of overload with six leading arguments and a varargs array:
         * six routers plus the seventeen in the array make 23 elements. Iteration follows this
         * listed order, and an element equal to an earlier one is dropped, keeping the first.
         * Every call constructs all 23 router objects anew, and a new router can be appended to
         * the array.
         */
        public Set<FeatureRouter> featureRouters() {
            return ImmutableSet.of(new AccountRouter(), new AssignRouter(), new ConversationDetailRouter(),
                    new ConversationFilterRouter(), new HelpRouter(), new HistoryRouter(),
                    new FeatureRouter[]{new HomeRouter(), new InboxConversationRouter(), new LineSelectionRouter(),
                    new LinesFilterRouter(), new MessagingRouter(), new OnboardingRouter(),
                    new PermissionRationalRouter(), new PeopleRouter(), new StartWorkspaceConversationRouter(),
                    new TokenExpirationRouter(), new UnavailableReasonsRouter(), new VersionRouter(),
                    new InCallRouter(), new MmsAdditionalAttachmentsRouter(), new MmsAttachmentSelectionRouter(),
                    new PreferencesRouter(), new TransferToCarrierEducationRouter()});
        }

        /**
         * Each CallCache is new, but the map inside comes from cachedCallsProvider. For example,
         * callItemActionRepository() calls this directly and again through callRepository(), which
         * gives two CallCache objects over whatever map or maps get() returned.
         */
        public CallCache callCache() {
            return new CallCache(cachedCallsProvider.get());
        }

        public UserSettingsRepository userSettingsRepository() {
            return new UserSettingsRepository(userSettingsStorage());
        }

        public LanguagePreferenceReader languagePreferenceReader() {
            return new LanguagePreferenceReader(languageStorage());
        }

        public PusherLineMapper pusherLineMapper() {
            return new PusherLineMapper(phoneNumberFormatter());
        }

        // Storages that get cleared together, e.g. on sign-out.
        public Set<ClearableStorage> clearableStorages() {
            // Uses the same six-plus-varargs overload as featureRouters: six storages passed
            // directly and conversationStorage in the array, seven in all. Each call builds new
            // storage objects, so this set never holds the UserSettingsStorage inside a repository
            // from userSettingsRepository.
            return ImmutableSet.of(analyticsStorage(), userSettingsStorage(), workspaceStorage(), localFeatureFlagDataSource(), permissionStorage(), languageStorage(), new ClearableStorage[]{conversationStorage()});
        }

        public CallDateMapper callDateMapper() {
            return new CallDateMapper(timeFormatter());
        }

        public DbRecentContactDataSource dbRecentContactDataSource() {
            // Takes the DAO and clock from providers and builds a new recentContactMapper on each
            // call.
            return new DbRecentContactDataSource(recentContactDaoProvider.get(), recentContactMapper(), clockProvider.get());
        }

        public LanguageResolver languageResolver() {
            return new LanguageResolver(new SystemLocales());
        }

        public PusherNotificationMapper pusherNotificationMapper() {
            return new PusherNotificationMapper(ContextFactory.provideContext(contextModule));
        }

        public SessionStorage sessionStorage() {
            return new SessionStorage(appPreferencesProvider.get(), loggerProvider.get());
        }

        public FieldUpdateReducer fieldUpdateReducer() {
            return new FieldUpdateReducer(callStateStoreProvider.get());
        }

        /**
         * Calls CoroutineLauncherFactory with coroutineModule and the application scope each time
         * rather than reading coroutineLauncherProvider. recordingMediaPlayerController gets its
         * launcher from here.
         */
        public CoroutineLauncher coroutineLauncher() {
            return CoroutineLauncherFactory.provide(coroutineModule, applicationScope());
        }

        public LineRepository lineRepository() {
            return new LineRepository(remoteLineDataSource(), dbLineDataSource());
        }

        public PusherContactMapper pusherContactMapper() {
            return new PusherContactMapper(new PusherContactDetailsMapper());
        }

        public SupportInfoRepository supportInfoRepository() {
            return new SupportInfoRepository(supportInfoCollector());
        }

        /**
         * Wraps the per-call insight lists from callInsightsByCallProvider. This cache and
         * callInsightQueueDatasource are the two sources callInsightRepository combines.
         */
        public CallInsightCache callInsightCache() {
            return new CallInsightCache(callInsightsByCallProvider.get());
        }

        public DeviceRepository deviceRepository() {
            return new DeviceRepository(deviceService());
        }

        /**
         * Reads the contact sync config from appModule and takes the user preferences. It also
         * builds its own SessionStorage, separate from the one inside any userSettingsStorage.
         */
        public LocalContactSyncSettings localContactSyncSettings() {
            return new LocalContactSyncSettings(AppModuleContactSyncConfigFactory.provide(appModule), userPreferencesProvider.get(), sessionStorage());
        }

        public PusherUserMapper pusherUserMapper() {
            return new PusherUserMapper(new PusherUserStatusMapper());
        }

        public AppVersionReader appVersionReader() {
            return new AppVersionReader(ContextFactory.provideContext(contextModule));
        }

        public CallInsightQueueDatasource callInsightQueueDatasource() {
            return new CallInsightQueueDatasource(callInsightQueueProvider.get(), clockProvider.get());
        }

        public DeviceService deviceService() {
            return new DeviceService(ContextFactory.provideContext(contextModule), appPreferencesProvider.get(), loggerProvider.get());
        }

        public LocalContactSyncJob localContactSyncJob() {
            return new LocalContactSyncJob(localContactInteractor());
        }

        public PusherTransferMapper pusherTransferMapper() {
            return new PusherTransferMapper(new PusherParticipantMapper());
        }

        public DeviceInfoReader deviceInfoReader() {
            return new DeviceInfoReader(ContextFactory.provideContext(contextModule), loggerProvider.get());
        }

        public CallInsightRepository callInsightRepository() {
            return new CallInsightRepository(callInsightQueueDatasource(), callInsightCache());
        }

        /**
         * callUiNavigatorProvider is passed to LazyProviders.lazy instead of having get() called
         * on it, as the other providers here do. The remaining arguments are resolved or built in
         * full while the interactor is constructed, including peopleRepository,
         * ringtoneRepository, permissionRepository and featureFlagRepository.
         */
        public DispatchCallRingingUiInteractor dispatchCallRingingUiInteractor() {
            return new DispatchCallRingingUiInteractor(LazyProviders.lazy(callUiNavigatorProvider), phoneNumberFormatter(), peopleRepository(), contactRepositoryProvider.get(), ringtoneRepository(), permissionRepository(), permissionStatusProvider.get(), featureFlagRepository(),
                    routerProvider.get(), loggerProvider.get(), ringtonePlayerProvider.get());
        }

        /**
         * One call builds a large subtree: featureFlagRepository with its four sources,
         * callRepository with its decorator and two listing data sources, plus the account, local
         * contact, presenter and sync scheduler objects. Repeated calls repeat all of that
         * construction.
         */
        public LocalContactInteractor localContactInteractor() {
            return new LocalContactInteractor(accountInteractor(), localContactRepository(), permissionStatusProvider.get(), featureFlagRepository(), callRepository(), localContactPresenter(), contactSyncScheduler(), loggerProvider.get());
        }

        public RecordingMediaPlayerController recordingMediaPlayerController() {
            return new RecordingMediaPlayerController(applicationScope(), routerProvider.get(), coroutineLauncher());
        }

        public SupportInfoCollector supportInfoCollector() {
            return new SupportInfoCollector(deviceInfoReader(), appVersionReader());
        }

        public CallParticipantMapper callParticipantMapper() {
            return new CallParticipantMapper(phoneNumberFormatter(), new CallerIdMapper());
        }

        /**
         * Combines the DAO and the clock from providers with a new DraftMapper on every call.
         */
        public DraftDataSource draftDataSource() {
            return new DraftDataSource(draftDaoProvider.get(), new DraftMapper(), clockProvider.get());
        }

        public LocalContactPresenter localContactPresenter() {
            return new LocalContactPresenter(routerProvider.get());
        }

        public RemoteAvailabilityDataSource remoteAvailabilityDataSource() {
            return new RemoteAvailabilityDataSource(new AvailabilityMapper(), availabilityApiProvider.get());
        }

        public UploadTaskStore uploadTaskStore() {
            return new UploadTaskStore(uploadTasksProvider.get());
        }

        public CallInsightRemoteSource callInsightRemoteSource() {
            return new CallInsightRemoteSource(callInsightApiProvider.get());
        }

        /**
         * Gathers four flag sources: a remote source built over featureFlagApiProvider, a database
         * source, and the Firebase and GrowthBook services from providers. Which source wins for a
         * given flag is decided inside FeatureFlagRepository, not here.
         */
        public FeatureFlagRepository featureFlagRepository() {
            return new FeatureFlagRepository(remoteFeatureFlagDataSource(), dbFeatureFlagDataSource(), firebaseFeatureFlagDataSourceProvider.get(), growthBookServiceProvider.get());
        }

        public LocalContactRepository localContactRepository() {
            return new LocalContactRepository(localContactService(), dbLocalContactDataSource());
        }

        /**
         * Receives a new FileStorage. fileCleaner and mediaFileRepository each build their own
         * too, all from the same Context and each with a new FileNameGenerator.
         */
        public RemoteAvatarDataSource remoteAvatarDataSource() {
            return new RemoteAvatarDataSource(ContextFactory.provideContext(contextModule), avatarApiProvider.get(), cacheUserService(), imageDownloaderProvider.get(), fileStorage());
        }

        public UploadTaskRepository uploadTaskRepository() {
            return new UploadTaskRepository(uploadTaskStore());
        }

        /**
         * Shows how construction repeats: remoteCallListingDataSource() is called here and twice
         * more inside callRepository() (once directly, once through callItemDecorator).
         * callCache() is called here and once inside callRepository(). One call therefore yields
         * three listing data sources and two caches.
         */
        public CallItemActionRepository callItemActionRepository() {
            return new CallItemActionRepository(remoteCallListingDataSource(), callCache(), callRepository(), contactRepositoryProvider.get(), remoteCallNoteDateSource(), loggerProvider.get());
        }

        public FileCleaner fileCleaner() {
            return new FileCleaner(fileStorage());
        }

        /**
         * Calls accountType() again, which rereads appModule and the Context. It also takes the
         * contacts authority from appModule and permission status from its provider.
         */
        public LocalContactService localContactService() {
            return new LocalContactService(ContextFactory.provideContext(contextModule), accountType(), AppModuleContactsAuthorityFactory.provide(appModule), permissionStatusProvider.get(), loggerProvider.get());
        }

        public CallListingMapper callListingMapper() {
            return new CallListingMapper(remoteUserMapper(), new CallTagMapper(), callContactMapper(), new CallNoteMapper(), new CallTeamMapper(), new CallNumberMapper(), loggerProvider.get());
        }

        public SearchRepository searchRepository() {
            return new SearchRepository(new SearchQueryMapper());
        }

        /**
         * Each decorator builds its own remoteCallListingDataSource, localContactRepository and
         * callTimelineRepository. The user and contact repositories come from providers.
         */
        public CallItemDecorator callItemDecorator() {
            return new CallItemDecorator(userRepositoryProvider.get(), contactRepositoryProvider.get(), remoteCallListingDataSource(), localContactRepository(), phoneNumberFormatter(), userStatusResolver(), callTimelineRepository());
        }

        public FileStorage fileStorage() {
            return new FileStorage(ContextFactory.provideContext(contextModule), new FileNameGenerator());
        }

        /**
         * Wraps a database flag source built just for this object, separate from the one
         * featureFlagRepository builds. This data source is also one of the seven entries in
         * clearableStorages.
         */
        public LocalFeatureFlagDataSource localFeatureFlagDataSource() {
            return new LocalFeatureFlagDataSource(appModule.jsonSerializer(), featureFlagPreferencesProvider.get(), dbFeatureFlagDataSource());
        }

        public RemoteCallListingDataSource remoteCallListingDataSource() {
            return new RemoteCallListingDataSource(callListingApiProvider.get(), callListingMapper(), new CallListingFilterMapper(), new CallHistoryCursorMapper(), loggerProvider.get());
        }

        /**
         * Pairs the background scope with a newly built clearableStorages() set, so each
         * repository instance owns its own set of seven storage objects.
         */
        public StorageRepository storageRepository() {
            return new StorageRepository(backgroundScopeProvider.get(), clearableStorages());
        }

        /**
         * Resolves the Context directly and again inside the new CallCardViewStateMapper, and
         * builds a new CallStatusLabelMapper each time.
         */
        public CallItemViewStateDelegateMapper callItemViewStateDelegateMapper() {
            return new CallItemViewStateDelegateMapper(ContextFactory.provideContext(contextModule), callCardViewStateMapper(), timeFormatter(), new CallStatusLabelMapper(), phoneNumberFormatter());
        }

        public DownloadRepository downloadRepository() {
            return new DownloadRepository(downloadDirectory());
        }

        public OnboardingPreferences onboardingPreferences() {
            return new OnboardingPreferences(appPreferencesProvider.get());
        }

        public InCallMapper inCallMapper() {
            return new InCallMapper(remoteUserMapper(), ContextFactory.provideContext(contextModule));
        }

        public TagRepository tagRepository() {
            return new TagRepository(dbTagDataSource(), remoteCompanyDataSource(), remoteTagDataSource());
        }

        public AccountInteractor accountInteractor() {
            return new AccountInteractor(accountManagerHelper());
        }

        public CallDetailMapper callDetailMapper() {
            return new CallDetailMapper(new RecordingMapper(), new CallCommentMapper());
        }

        public DownloadDirectory downloadDirectory() {
            return new DownloadDirectory(ContextFactory.provideContext(contextModule));
        }

        public LocalTimezoneDatasource localTimezoneDatasource() {
            return new LocalTimezoneDatasource(ContextFactory.provideContext(contextModule));
        }

        public RemoteCallNoteDateSource remoteCallNoteDateSource() {
            return new RemoteCallNoteDateSource(apolloClientProvider.get(), new CallNoteResponseMapper());
        }

        public TaskRemovalController taskRemovalController() {
            return new TaskRemovalController(applicationScope(), taskRemovalInteractor());
        }

        public AccountStore accountStore() {
            return new AccountStore(ContextFactory.provideContext(contextModule));
        }

        /**
         * Builds two RemoteCallListingDataSource objects: one passed directly and one inside
         * callItemDecorator(). They share only what callListingApiProvider.get() returns.
         */
        public CallRepository callRepository() {
            return new CallRepository(remoteCallListingDataSource(), userRepositoryProvider.get(), dbTagDataSource(), callCache(), contactRepositoryProvider.get(), callItemDecorator());
        }

        public AvatarInteractor avatarInteractor() {
            return new AvatarInteractor(avatarLoader());
        }

        public AnalyticsContextBuilder analyticsContextBuilder() {
            return new AnalyticsContextBuilder(AppModuleAppNameFactory.provide(appModule), AppModuleAppVersionFactory.provide(appModule), analyticsLoggerProvider.get());
        }

        public RemoteCallTimelineDataSource remoteCallTimelineDataSource() {
            // Hands apolloClientProvider to LazyProviders.lazy, as remoteInboxDataSource also
            // does. remoteCallNoteDateSource, remoteCompanyDataSource and
            // remoteEngagementDataSource instead call get() on it directly.
            return new RemoteCallTimelineDataSource(LazyProviders.lazy(apolloClientProvider), new CallTimelineMapper());
        }

        public TaskRemovalInteractor taskRemovalInteractor() {
            return new TaskRemovalInteractor(callGatewayProvider.get(), notificationViewProvider.get());
        }

        public AccountManagerHelper accountManagerHelper() {
            return new AccountManagerHelper(ContextFactory.provideContext(contextModule), accountType(), accountStore(), loggerProvider.get());
        }

        public CallSessionReader callSessionReader() {
            return new CallSessionReader(callSessionDataSourceProvider.get());
        }

        public AvatarLoader avatarLoader() {
            return new AvatarLoader(avatarRepositoryProvider.get());
        }

        /**
         * Builds a mandatoryPermissionsInteractor, which reads userRepositoryProvider and
         * permissionStatusProvider and builds its own permissionRepository. The requester and
         * notification view come from providers.
         */
        public MandatoryPermissionsController mandatoryPermissionsController() {
            return new MandatoryPermissionsController(permissionRequesterProvider.get(), permissionDelegateInteractor(), mandatoryPermissionsInteractor(), notificationViewProvider.get(), permissionNotificationPresenter());
        }

        public RemoteCompanyDataSource remoteCompanyDataSource() {
            return new RemoteCompanyDataSource(apolloClientProvider.get(), new CompanyMapper());
        }

        public TeamRepository teamRepository() {
            return new TeamRepository(dbTeamDataSource(), remoteCompanyDataSource(), new TeamMapper());
        }

        /**
         * Computes the account type string from appModule and the Context on each call.
         * localContactService and accountManagerHelper both call this.
         */
        public String accountType() {
            return AppModuleAccountTypeFactory.provide(appModule, ContextFactory.provideContext(contextModule));
        }

        public CallStateListenerController callStateListenerController() {
            return new CallStateListenerController(applicationScope(), backgroundScopeProvider.get(), holdStatusFromTelecomStackInteractor(), holdStatusFromTelecomStackInteractor());
        }

        public AnalyticsService analyticsService() {
            // Reads appModule.analyticsEnabled() each time a service is constructed and passes the
            // result alongside the Firebase analytics instance.
            return new AnalyticsService(firebaseAnalyticsProvider.get(), analyticsLoggerProvider.get(), appModule.analyticsEnabled());
        }

        public MandatoryPermissionsInteractor mandatoryPermissionsInteractor() {
            return new MandatoryPermissionsInteractor(permissionRepository(), userRepositoryProvider.get(), permissionStatusProvider.get());
        }

        public RemoteEngagementDataSource remoteEngagementDataSource() {
            return new RemoteEngagementDataSource(apolloClientProvider.get(), engagementMapper(), loggerProvider.get());
        }

        public BluetoothDeviceMonitor bluetoothDeviceMonitor() {
            return new BluetoothDeviceMonitor(audioDeviceStoreProvider.get(), bluetoothManager());
        }

        public AlarmScheduler alarmScheduler() {
            return new AlarmScheduler(ContextFactory.provideContext(contextModule), alarmManagerProvider.get(), loggerProvider.get());
        }

        /**
         * Builds a new callStateListenerController, which in turn asks for the application scope
         * and the background scope from its provider.
         */
        public CallStateObserver callStateObserver() {
            return new CallStateObserver(callStateListenerController(), permissionServiceProvider.get(), routerProvider.get(), callActionNotifier());
        }

        public UserPropertiesReporter userPropertiesReporter() {
            return new UserPropertiesReporter(userPropertiesStoreProvider.get(), deviceInfoProvider.get());
        }

        // Worker factories keyed by worker class name.
        public Map<String, Provider<AssistedWorkerFactory<? extends androidx.work.b>>> workerFactories() {
            // Keys are fully qualified class names held as strings, so moving or renaming either
            // worker class means updating its key; lookups use exact string equality.
            // ImmutableMap.of throws IllegalArgumentException on duplicate keys. The cast to
            // ValueProvider is checked only when this method runs.
            return ImmutableMap.<String, Provider<AssistedWorkerFactory<? extends androidx.work.b>>>of(
                    "com.garrotia.service.phonebook.ContactSynchronizationWorker", (ValueProvider) contactSynchronizationWorkerProvider,
                    "com.garrotia.service.api.upload.FileUploadWorker", (ValueProvider) fileUploadWorkerProvider);
        }

        /**
         * Mixes the clock and the item mapper from providers with three mappers built per call.
         * remoteEngagementDataSource builds a new one on every call.
         */
        public EngagementMapper engagementMapper() {
            return new EngagementMapper(clockProvider.get(), engagementConversationMapper(), engagementItemMapperProvider.get(), engagementUserMapper(), engagementTagMapper());
        }

        public TelecomConnectionInteractor telecomConnectionInteractor() {
            return new TelecomConnectionInteractor(telecomService());
        }

        public AppUpdateChecker appUpdateChecker() {
            return new AppUpdateChecker(appVersionInfo());
        }

        /**
         * This reducer and fieldUpdateReducer both read callStateStoreProvider. They share call
         * state only through what that provider returns.
         */
        public CallStatusReducer callStatusReducer() {
            return new CallStatusReducer(callStateStoreProvider.get(), loggerProvider.get());
        }

        public InboxRepository inboxRepository() {
            return new InboxRepository(remoteInboxDataSource());
        }

        public MediaFileRepository mediaFileRepository() {
            return new MediaFileRepository(fileStorage());
        }

        public RemoteFeatureFlagDataSource remoteFeatureFlagDataSource() {
            return new RemoteFeatureFlagDataSource(new FeatureFlagMapper(), featureFlagApiProvider.get());
        }

        /**
         * Asks TelecomManagerFactory with telecomModule and a freshly resolved Context on every
         * call.
         */
        public TelecomManager telecomManager() {
            return TelecomManagerFactory.provide(telecomModule, ContextFactory.provideContext(contextModule));
        }

        /**
         * appUpdateChecker builds one of these. analyticsContextBuilder reads the version through
         * the same AppModuleAppVersionFactory directly rather than through this method.
         */
        public AppVersionInfo appVersionInfo() {
            return new AppVersionInfo(AppModuleAppVersionFactory.provide(appModule));
        }

        public CallTimelineRepository callTimelineRepository() {
            return new CallTimelineRepository(remoteCallTimelineDataSource());
        }

        public RemoteInboxDataSource remoteInboxDataSource() {
            return new RemoteInboxDataSource(LazyProviders.lazy(apolloClientProvider));
        }

        /**
         * Takes the media player service from its provider, so playback state is shared only if
         * that provider returns the same service.
         */
        public PlaybackInteractor playbackInteractor() {
            return new PlaybackInteractor(mediaPlayerServiceProvider.get());
        }

        public RemoteInCallDataSource remoteInCallDataSource() {
            return new RemoteInCallDataSource(inCallApiProvider.get(), inCallMapper(), new InCallActionMapper(), loggerProvider.get());
        }

        /**
         * Wraps telecomManagerService(), while telecomConnectionInteractor wraps telecomService().
         * These are two different factories with similar names.
         */
        public TelecomManagerInteractor telecomManagerInteractor() {
            return new TelecomManagerInteractor(telecomManagerService());
        }
    }
}
