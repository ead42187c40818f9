package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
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
import com.garrotia.account.AccountInteractor;
import com.garrotia.account.AccountViewModel;
import com.garrotia.account.help.HelpViewModel;
import com.garrotia.banner.BannerInteractor;
import com.garrotia.banner.BannerViewModelOld;
import com.garrotia.call.filter.CallFilterInteractor;
import com.garrotia.call.filter.CallFilterViewModel;
import com.garrotia.call.filter.calltypes.CallTypesInteractor;
import com.garrotia.call.filter.calltypes.CallTypesViewModel;
import com.garrotia.call.filter.tags.TagsFilterViewModel;
import com.garrotia.call.filter.teammates.TeammatesViewModel;
import com.garrotia.callconference.ConferenceViewModel;
import com.garrotia.calldetail.CallDetailInteractor;
import com.garrotia.calldetail.CallDetailViewModel;
import com.garrotia.calldetail.PlayerViewModel;
import com.garrotia.calldetail.delegate.CallBackDelegateImpl;
import com.garrotia.calldetail.delegate.NavigationDelegateImpl;
import com.garrotia.callended.CallEndedViewModel;
import com.garrotia.callinsight.CallInsightViewModel;
import com.garrotia.callitem.CallItemViewStateMapper;
import com.garrotia.callitem.RefreshCallContactDelegate;
import com.garrotia.callwarningdetails.CallWarningDetailsInteractor;
import com.garrotia.callwarningdetails.CallWarningDetailsViewModel;
import com.garrotia.conversation.filter.lines.ui.LinesFilterViewModel;
import com.garrotia.conversationdetail.ConversationMessagingInteractor;
import com.garrotia.conversationdetail.ui.ConversationUpdateViewModel;
import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateInteractor;
import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateSelectionViewModel;
import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateViewStateMapper;
import com.garrotia.conversationdetail.ui.header.ConversationDetailHeaderMapper;
import com.garrotia.conversationdetail.ui.line.ComposerLineSelectionViewModel;
import com.garrotia.conversations.shared.mapper.ConversationsViewStateMapper;
import com.garrotia.history.ui.HistoryViewModel;
import com.garrotia.incall.InCallActivityViewModel;
import com.garrotia.incall.addtocall.AddToCallViewModel;
import com.garrotia.incall.audio.output.AudioOutputViewModel;
import com.garrotia.incall.incallfragment.InCallControlsViewModel;
import com.garrotia.incall.incallfragment.InCallViewModel;
import com.garrotia.incall.keypad.KeypadViewModel;
import com.garrotia.incall.transfer.TransferViewModel;
import com.garrotia.incall.transfer.carrier.TransferToCarrierTransitionViewModel;
import com.garrotia.line.selection.domain.StartCommunicationInteractor;
import com.garrotia.mms.additional.attachments.AttachmentsViewModel;
import com.garrotia.mms.selection.MmsAttachmentSelectionInteractor;
import com.garrotia.mms.selection.MmsAttachmentSelectionViewModel;
import com.garrotia.note.NoteModalViewModel;
import com.garrotia.onboarding.language.OnboardingLanguageViewModel;
import com.garrotia.onboarding.language.selection.SelectLanguageViewModel;
import com.garrotia.onboarding.manufacturer.ManufacturerRestrictionsViewModel;
import com.garrotia.onboarding.permission.OnboardingPermissionViewModel;
import com.garrotia.people.PeopleViewModel;
import com.garrotia.people.PersonItemViewStateMapper;
import com.garrotia.people.contact.ContactInteractor;
import com.garrotia.people.contact.ContactViewModel;
import com.garrotia.people.contact.modal.PeoplePhoneNumberViewModel;
import com.garrotia.people.details.contact.ContactDetailsMapper;
import com.garrotia.people.details.contact.ContactDetailsViewModel;
import com.garrotia.people.details.teammate.TeammateDetailsViewModel;
import com.garrotia.people.edition.EditContactViewModel;
import com.garrotia.people.search.result.PeopleSearchPresenter;
import com.garrotia.people.teammate.TeammateViewModel;
import com.garrotia.permissionrationale.PermissionRationaleViewModel;
import com.garrotia.preferences.PreferencesViewModel;
import com.garrotia.preferences.call.quality.CallQualityInteractor;
import com.garrotia.preferences.call.quality.CallQualityViewModel;
import com.garrotia.preferences.call.quality.network.quality.NetworkQualityViewModel;
import com.garrotia.preferences.calling.CallingInteractor;
import com.garrotia.preferences.calling.CallingViewModel;
import com.garrotia.preferences.calling.carrier.CarrierNetworkViewModel;
import com.garrotia.preferences.conversations.filter.ConversationsFilterViewModel;
import com.garrotia.preferences.language.LanguageViewModel;
import com.garrotia.preferences.privacy.permission.PrivacyPermissionViewModel;
import com.garrotia.preferences.sound.appearance.SoundAppearanceViewModel;
import com.garrotia.preferences.sound.appearance.ringtone.RingtoneViewModel;
import com.garrotia.preferences.working.hours.WorkingHoursViewModel;
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotViewModel;
import com.garrotia.preferences.working.hours.timezone.TimezoneViewModel;
import com.garrotia.settings.SettingsViewModel;
import com.garrotia.signin.SignInViewModel;
import com.garrotia.splashscreen.SplashScreenViewModel;
import com.garrotia.startconversation.domain.StartWorkspaceConversationInteractor;
import com.garrotia.startconversation.ui.StartWorkspaceConversationViewModel;
import com.garrotia.tag.EditTagViewModel;
import com.garrotia.tokenexpiration.TokenExpirationInteractor;
import com.garrotia.tokenexpiration.TokenExpirationViewModel;
import com.garrotia.transfertocarriereducation.viewmodel.TransferToCarrierEducationViewModel;
import com.garrotia.unavailable.reasons.ui.UnavailableReasonsViewModel;
import com.garrotia.user.line.selection.UserLineSelectionViewModel;
import com.garrotia.version.VersionViewModel;
import com.garrotia.voicemail.drop.listing.domain.VoicemailDropInteractor;
import com.garrotia.voicemail.drop.listing.ui.VoicemailListingViewModel;
import com.garrotia.voicemail.drop.naming.NamingViewModel;
import com.garrotia.voicemail.drop.recording.data.AudioRecordRepository;
import com.garrotia.voicemail.drop.recording.domain.UploadInteractor;
import com.garrotia.voicemail.drop.recording.ui.RecordingViewModel;
import com.garrotia.voicemail.drop.rename.RenameViewModel;
import com.garrotia.voicemail.drop.rename.domain.RenameInteractor;
import com.google.common.collect.ImmutableMap;


/**
 * Only the two nested component classes live here; all graph state sits in instances of those
 * classes, not in AppComponent itself.
 */
public final class AppComponent {

  /**
   * Every Provider field below is public and not final, so it stays null until assigned. A switch
   * case that calls get() on a field still null throws NullPointerException when that case runs,
   * not when the component is created.
   */
  public static final class ComponentImpl extends ComponentBase {
    public Provider<PhoneNumberContactMapper> phoneNumberContactMapperProvider;

    /**
     * One of the eighteen CallStateInteractor arguments in case 91, supplied next to
     * callStateHandlerProvider and callEventBusProvider.
     */
    public Provider<CallStateNotifier> callStateNotifierProvider;

    /**
     * Holds a GraphQLConnectionListener, which AuthorizationInterceptor takes as its seventh
     * argument in case 26. It is separate from createCallWorkerProvider(), which case 1 calls for
     * ApplicationInteractor.
     */
    public Provider<GraphQLConnectionListener> callWorkerProvider;

    /**
     * Holds a RemoteContactsDataSource. ContactRepository takes its get() result second in case
     * 41, and case 46 builds such a data source from the Apollo client and the phone number
     * contact mapper.
     */
    public Provider<RemoteContactsDataSource> recentCallStoreProvider;

    public Provider<InboundCallTracer> inboundCallTracerProvider;

    /**
     * Fills the last of AuthorizationInterceptor's eight arguments in case 26; arguments are
     * positional, so a new parameter there must keep this one in its slot.
     */
    public Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

    public Provider<CallStateHandlerImpl> callStateHandlerProvider;

    /**
     * A ConcurrentMap keyed by String, wrapped by ContactCache in case 56. The ConcurrentMap
     * contract makes single get and put calls thread-safe, with no outside locking needed for
     * them.
     */
    public Provider<ConcurrentMap<String, CachedContact>> contactCacheMapProvider;

    /**
     * Read by AuthorizationInterceptor (26), PushInteractor (67) and CallStateInteractor (91).
     * Whether those three see one bus depends on how this provider caches.
     */
    public Provider<CallEventBus> callEventBusProvider;

    public Provider<CallStateInteractor> callStateInteractorProvider;

    public Provider<StateInteractorAdapter> stateInteractorAdapterProvider;

    /**
     * Passed whole to UserRepository as its eighth argument in case 4.
     */
    public Provider<Map<String, DestinationSet>> destinationSetMapProvider;

    /**
     * Feeds four module factories: insights in case 5, call linker in case 59, call record in case
     * 72 and call history in case 75.
     */
    public Provider<CallInsightRepository> callInsightRepositoryProvider;

    /**
     * Read by CallGateway in case 87. Case 89 builds a CallStateStore from the state interactor
     * adapter, gateway logger, a fresh connectivity checker, the user repository and the app
     * scope.
     */
    public Provider<CallStateStore> callStateStoreProvider;

    /**
     * ApplicationLifecycleHandler wraps this in case 2, and case 3 builds a
     * ControllerLifecycleObserver from createLifecycleSource().
     */
    public Provider<ControllerLifecycleObserver> controllerLifecycleObserverProvider;

    public Provider<FeatureFlagApi> featureFlagApiProvider;

    /**
     * CallGateway in case 87 takes this and participantsReducerProvider in separate positional
     * slots, plus a third reducer from createCallStatusReducer() that is built anew on each case
     * 87 run.
     */
    public Provider<FieldUpdateReducer> fieldUpdateReducerProvider;

    public Provider<FeatureFlagDao> featureFlagDaoProvider;

    public Provider<ParticipantsReducer> participantsReducerProvider;

    /**
     * ApplicationController in case 0 calls get() on this twice, so its two interactor parameters
     * are one object only if this provider caches.
     */
    public Provider<ApplicationInteractor> applicationInteractorProvider;

    /**
     * stringProvider through stringProvider4 share the type Provider<String>, so only the field
     * name tells them apart and swapping two still compiles. stringProvider4 feeds
     * RudderstackEventFactory in case 83.
     */
    public Provider<String> stringProvider;

    /**
     * Read by FirebaseFeatureFlagDataSource in case 61. Case 23 builds remote config from the
     * analytics module and the application context.
     */
    public Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    /**
     * Read by SessionInteractor (32), PushInteractor (67) and HistoryEventDelegateInteractor (74).
     * Building a CallGateway in case 87 also resolves the call logic service, call state store and
     * user repository.
     */
    public Provider<CallGateway> callGatewayProvider;

    public Provider<String> stringProvider2;

    public Provider<HistoryEventDelegateInteractor> historyEventDelegateInteractorProvider;

    public Provider<String> stringProvider3;

    /**
     * Case 64 builds GrowthBookService from build version, build number, application id, debug
     * flag, device service, logger and app scope. IncomingCallNotificationFactory and
     * PushPresenter take createGrowthBookHelper() rather than this field.
     */
    public Provider<GrowthBookService> growthBookProvider;

    /**
     * Case 41 builds the repository. SessionInteractor, TeammateEventDelegateInteractor and
     * CallStateInteractor each call get() on this field.
     */
    public Provider<ContactRepository> contactRepositoryProvider;

    public Provider<LocaleStore> localeStoreProvider;

    /**
     * Case 7 builds UserAgentProvider from createDeviceIdStore(). RestConfigFactory (6),
     * ApolloClientFactory (47) and PushService (65) each read this field.
     */
    public Provider<UserAgentProvider> userAgentProvider;

    /**
     * Shared by PushService (65) and PushPresenter (69). Case 70 builds the mapper from thirteen
     * arguments, three of them mappers created inline with new.
     */
    public Provider<PushMapper> pushMapperProvider;

    public Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

    /**
     * One of three Provider<PreferenceKey> fields, beside preferenceKeyProvider and
     * mediaPreferenceKeyProvider, that only their names keep apart. This one goes first to both
     * the OkHttp client in case 13 and the Apollo client in case 47.
     */
    public Provider<PreferenceKey> phoneNumberKeyProvider;

    /**
     * TeammateEventDelegateInteractor (68) and HistoryEventDelegateInteractor (74) both take the
     * presenter first.
     */
    public Provider<PushPresenter> pushPresenterProvider;

    public Provider<VibrationController> vibrationControllerProvider;

    /**
     * Holds an AnalyticsTracker, the type case 19 builds with no arguments. Read by the
     * notification factories, PermissionService, AudioService, AudioDeviceManager and, as its last
     * argument, FirebaseAnalyticsFactory in case 21.
     */
    public Provider<AnalyticsTracker> firebaseAnalyticsProvider;

    /**
     * Read by AuthorizationInterceptor (26), SignOutInteractor (30) and PushInteractor (67).
     */
    public Provider<AuthStateStore> authStateStoreProvider;

    public Provider<JsonConverter> jsonConverterProvider;

    public Provider<UserAvailabilityApi> userAvailabilityApiProvider;

    public Provider<CallEventDelegateInteractor> callEventDelegateInteractorProvider;

    /**
     * Case 16 builds the logger from a log sink and the interceptor set. Dozens of cases take it,
     * including the monitoring and authorization interceptors that case 13 puts into the OkHttp
     * client.
     */
    public Provider<GatewayLogger> gatewayLoggerProvider;

    public Provider<NewMessageNotificationController> newMessageNotificationControllerProvider;

    public Provider<Logger> loggerProvider;

    public Provider<TeammateEventDelegateInteractor> teammateEventDelegateInteractorProvider;

    /**
     * Goes to RestConfigFactory in case 6, after the user agent.
     */
    public Provider<PreferenceKey> preferenceKeyProvider;

    /**
     * Case 62 builds Crashlytics from the analytics module; MonitoringService takes it as its
     * seventh argument in case 18.
     */
    public Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

    public Provider<SensorService> sensorServiceProvider;

    /**
     * Case 24 builds the InstanceIdProvider from the gateway logger. UserRepository,
     * MonitoringService, CallLogicService and PushService each read it.
     */
    public Provider<InstanceIdProvider> instanceIdProvider;

    /**
     * Typed Provider<CoroutineDispatchers>. Many cases that take applicationScope() pass this
     * provider's value right after it, as in HttpMonitoringInterceptor, SignOutInteractor,
     * PushController and AnalyticsCallGateway.
     */
    public Provider<CoroutineDispatchers> colorSchemeProvider;

    /**
     * Read by RestrictedPermissionDelegate in case 78. Building the service in case 79 needs
     * routerProvider and clockProvider assigned first.
     */
    public Provider<PermissionService> permissionServiceProvider;

    public Provider<ProfileStore> profileStoreProvider;

    public Provider<MonitoringService> monitoringServiceProvider;

    /**
     * SessionInteractor takes this as its twenty-fourth argument in case 32.
     */
    public Provider<RestrictedPermissionDelegate> restrictedPermissionDelegateProvider;

    public Provider<UserEventDelegateInteractor> userEventDelegateInteractorProvider;

    public Provider<PresenceStore> presenceStoreProvider;

    /**
     * Case 17 fills this set with a header interceptor and a retry interceptor. GatewayLogger
     * receives it through LazyProviders.lazy rather than a get() call.
     */
    public Provider<Set<NetworkInterceptor>> interceptorSetProvider;

    public Provider<LineEventDelegateInteractor> lineEventDelegateProvider;

    /**
     * The interceptors in cases 15, 26 and 48 receive this through LazyProviders.lazy, while many
     * other cases, including PushService in case 65, call get() on it directly.
     */
    public Provider<UserRepository> userRepositoryProvider;

    public Provider<String> stringProvider4;

    public Provider<ContactEventDelegateInteractor> contactEventDelegateProvider;

    public Provider<HttpMonitoringInterceptor> httpMonitoringInterceptorProvider;

    /**
     * Handed to RudderAnalyticsTracker in case 82 through LazyProviders.lazy, not resolved with
     * get().
     */
    public Provider<com.rudderstack.android.sdk.core.f> rudderClientProvider;

    /**
     * Case 12 builds SharedPreferences from the preferences module and the application context.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Case 85 builds ToggleStore with no arguments. RudderAnalyticsTracker in case 82 takes it
     * twice through two get() calls, so both slots hold one object only if this provider caches.
     */
    public Provider<ToggleStore> toggleStoreProvider;

    public Provider<PushInteractor> pushInteractorProvider;

    /**
     * A java.time.Clock given to PermissionService in case 79; PushMapper in case 70 uses
     * createClockProvider() instead.
     */
    public Provider<Clock> clockProvider;

    public Provider<RudderAnalyticsTracker> rudderAnalyticsTrackerProvider;

    /**
     * Read by PushService in case 65. Case 66 builds the controller with
     * pushInteractorProvider.get() passed twice.
     */
    public Provider<PushController> pushControllerProvider;

    public Provider<AnalyticsCallMapper> analyticsCallMapperProvider;

    public Provider<BadgeCounter> badgeCounterProvider;

    public Provider<DeepLinkRouteResolver> deepLinkRouteResolverProvider;

    /**
     * Read by HistoryEventDelegateInteractor (74) and CallStateInteractor (91). Case 81 builds it
     * from scope, dispatchers, the analytics tracker, user repository and analytics call mapper.
     */
    public Provider<AnalyticsCallGateway> analyticsCallGatewayProvider;

    public Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider;

    public Provider<Navigator> navigatorProvider;

    /**
     * Read by UserRepository (4) and CallGateway (87). Case 88 builds the service from context,
     * createVoiceSdk(), instance id, monitoring service and logger.
     */
    public Provider<CallLogicService> callLogicServiceProvider;

    public Provider<PusherProvider> pusherProvider;

    /**
     * An IRouter read by SessionPresenter, PushPresenter and PermissionService. Case 36 builds it
     * from the navigation module, context and logger.
     */
    public Provider<IRouter> routerProvider;

    public Provider<AudioDeviceManager> audioDeviceManagerProvider;

    public Provider<PusherConfigRepository> pusherConfigRepositoryProvider;

    public Provider<IncomingCallNotificationFactory> incomingCallNotificationFactoryProvider;

    /**
     * Read by MediaPlayerProvider in case 96, as its second argument.
     */
    public Provider<PreferenceKey> mediaPreferenceKeyProvider;

    /**
     * UserRepository in case 4 receives this through LazyProviders.lazy, while the PushService
     * built in case 65 itself calls userRepositoryProvider.get().
     */
    public Provider<PushService> pushServiceProvider;

    public Provider<CallWarningNotificationFactory> callWarningNotificationFactoryProvider;

    /**
     * Read by MediaPlayerService in case 95. Case 96 builds a MediaPlayerProvider from context,
     * the media preference key, scope, dispatchers and logger.
     */
    public Provider<MediaPlayerProvider> mediaPlayerProviderField;

    public Provider<AnalyticsMiscGateway> analyticsMiscGatewayProvider;

    /**
     * Read by NotificationView in case 37. Case 38 builds the factory from the incoming call and
     * call warning factories, so building a NotificationView pulls both of those in.
     */
    public Provider<NotificationFactory> notificationFactoryProvider;

    public Provider<ConnectivityManager> connectivityManagerProvider;

    /**
     * SessionPresenter (33) and PushPresenter (69) both take it, next to routerProvider.
     */
    public Provider<NotificationView> notificationViewProvider;

    public Provider<CallSessionDataSource> callSessionDataSourceProvider;

    public Provider<SessionPresenter> sessionPresenterProvider;

    public Provider<SessionStore> sessionStoreProvider;

    public Provider<RingingTimeoutPresenter> ringingTimeoutProvider;

    public Provider<HandleRingingTimeoutInteractor> handleRingingTimeoutInteractorProvider;

    /**
     * All seven DAO cases (43, 45, 55, 58, 60, 76 and 80) pass this database to their factory, so
     * every DAO draws from whatever instance this provider returns.
     */
    public Provider<GarrotiaDatabase> databaseProvider;

    /**
     * AudioGateway in case 92 wraps the AudioService as its single argument.
     */
    public Provider<AudioService> audioServiceProvider;

    public Provider<AudioGateway> audioGatewayProvider;

    public Provider<CallStatePresenter> callStatePresenterProvider;

    public Provider<ConversationMessagingRepository> conversationMessagingRepositoryProvider;

    /**
     * Goes into both the OkHttp client (13) and the Apollo client (47), so both network clients
     * hold an AuthorizationInterceptor from this provider.
     */
    public Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

    /**
     * Read by GqlMonitoringInterceptor in case 48. Case 49 builds the redactor from the logger,
     * the GraphQL endpoint and the JSON converter.
     */
    public Provider<PayloadRedactor> payloadRedactorProvider;

    public Provider<GqlMonitoringInterceptor> gqlMonitoringInterceptorProvider;

    /**
     * Fills the last of SessionInteractor's 27 arguments in case 32.
     */
    public Provider<SessionCleanup> sessionCleanupProvider;

    /**
     * Passed to both the OkHttp client (13) and the Apollo client (47), last among the
     * interceptors in case 13.
     */
    public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public Provider<RtcStatsGateway> rtcStatsGatewayProvider;

    /**
     * RemoteContactsDataSource in case 46 takes the client first.
     */
    public Provider<ApolloClient> apolloClientProvider;

    /**
     * ReplyStore in case 31 takes this and transcriptionStoreProvider through LazyProviders.lazy,
     * so neither is resolved with get() there.
     */
    public Provider<SessionController> sessionControllerProvider;

    public Provider<CallInvitationStore> callInvitationStoreProvider;

    public Provider<TranscriptionStore> transcriptionStoreProvider;

    public final ComponentImpl self = this;

    /**
     * Each instance pairs one id with one component, and createInstance maps that id to a binding.
     * Ids 0 to 99 have cases.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Every dependency createInstance reads comes from this component's fields and methods.
       */
      public final ComponentImpl component;

      /**
       * Valid from 0 to 99. Any other value reaches the default branch, which throws an
       * AssertionError carrying the id, for example 100.
       */
      public final int id;

      public SwitchingProvider(ComponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      // Builds the binding selected by id.
      public final T createInstance() {
        // Each case returns through an unchecked (T) cast. Because generics are erased, an id
        // paired with a provider of the wrong type fails not here but where the caller uses the
        // result, as a ClassCastException. createInstance caches nothing: each call builds again
        // or calls the factory again.
        switch (id) {
          case 0:
          // get() runs twice on applicationInteractorProvider; the third argument is the app-wide
          // coroutine scope.
          return (T) new ApplicationController(component.applicationInteractorProvider.get(), component.applicationInteractorProvider.get(), component.applicationScope());

          case 1:
          // Mixes one provider, the lifecycle handler, with five create methods that are all
          // called while this case runs.
          return (T) new ApplicationInteractor(component.applicationLifecycleHandlerProvider.get(), component.createCallWorkerProvider(), component.createUIHelper(), component.createSettingsRepository(), component.createLifecycleTracker(), component.createStorageRepository());

          // Cases 2 and 3 form a chain: building the handler reads
          // controllerLifecycleObserverProvider, whose binding wraps createLifecycleSource().
          case 2:
          return (T) new ApplicationLifecycleHandler(component.controllerLifecycleObserverProvider.get());

          case 3:
          return (T) new ControllerLifecycleObserver(component.createLifecycleSource());

          case 4:
          // Eleven positional arguments. The push service slot is the only one wrapped by
          // LazyProviders.lazy; the others are resolved with get() or a create method before the
          // constructor runs.
          return (T) new UserRepository(component.createUserRemoteDataSource(), component.createUserLocalDataSource(), component.createPreferences(), LazyProviders.lazy(component.pushServiceProvider), component.callLogicServiceProvider.get(), component.monitoringServiceProvider.get(), component.createTeamRepository(), component.destinationSetMapProvider.get(), component.createConnectivityChecker(), component.createTokenStorage(), component.instanceIdProvider.get());

          case 5:
          // Module objects come from static accessors that take the component, here
          // ComponentImpl.insightsModule(component).
          return (T) InsightsFactory.provide(ComponentImpl.insightsModule(component), component.callInsightRepositoryProvider.get());

          case 6:
          // Resolves the user agent before the preference key, following argument order.
          return (T) RestConfigFactory.provide(ComponentImpl.restModule(component), component.userAgentProvider.get(), component.preferenceKeyProvider.get());

          case 7:
          return (T) new UserAgentProvider(component.createDeviceIdStore());

          // Cases 8 to 11 each call a different factory on the same mixpanelModule(component)
          // accessor and read no provider, so they need no field assigned first; case 84 follows
          // the same pattern.
          case 8:
          return (T) MixpanelConfigFactory.provide(ComponentImpl.mixpanelModule(component));

          case 9:
          return (T) PropertyNameFactory.provide(ComponentImpl.mixpanelModule(component));

          case 10:
          return (T) PublicTokenFactory.provide(ComponentImpl.mixpanelModule(component));

          case 11:
          return (T) ProdTokenFactory.provide(ComponentImpl.mixpanelModule(component));

          case 12:
          // Context is obtained through ContextHelper.provideContext on the context module, the
          // pattern every context-taking case here uses.
          return (T) SharedPreferencesFactory.provide(ComponentImpl.preferencesModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 13:
          // Argument order matches the factory: preference key, monitoring interceptor,
          // authorization interceptor, logging interceptor. Building the client resolves all four,
          // and the monitoring interceptor in turn pulls the monitoring service and gateway
          // logger.
          return (T) OkHttpClientFactory.provide(ComponentImpl.restModule(component), component.phoneNumberKeyProvider.get(), component.httpMonitoringInterceptorProvider.get(), component.authorizationInterceptorProvider.get(), component.httpLoggingInterceptorProvider.get());

          case 14:
          // AppInstanceFactory.provide runs inline on the app module, and its result is passed to
          // InstanceIdFactory along with the push identifier module.
          return (T) InstanceIdFactory.provide(ComponentImpl.pushIdentifierModule(component), AppInstanceFactory.provide(ComponentImpl.appModule(component)));

          case 15:
          // The user repository slot is the only lazy one here; connectivity checker, JSON
          // converter, monitoring service and logger are resolved on the spot.
          return (T) new HttpMonitoringInterceptor(component.applicationScope(), component.colorSchemeProvider.get(), component.createConnectivityChecker(), LazyProviders.lazy(component.userRepositoryProvider), component.jsonConverterProvider.get(), component.monitoringServiceProvider.get(), component.gatewayLoggerProvider.get());

          case 16:
          // The log sink comes straight from LogSinkFactory on the logging module, while the
          // interceptor set goes through LazyProviders.lazy rather than get().
          return (T) new GatewayLogger(LogSinkFactory.provide(ComponentImpl.loggingModule(component)), LazyProviders.lazy(component.interceptorSetProvider));

          case 17:
          // Guava's ImmutableSet.of throws NullPointerException on a null element and keeps
          // insertion order, so iteration yields the header interceptor before the retry
          // interceptor.
          return (T) ImmutableSet.of(component.createHeaderInterceptor(), component.createRetryInterceptor());

          case 18:
          // Fifteen arguments, five of them mappers created inline with new, so every run of this
          // case gets fresh mappers while the logger, Crashlytics and instance id come from shared
          // providers.
          return (T) new MonitoringService(new CallMonitoringMapper(), new MonitoringMapper(), new NetworkMonitoringMapper(), component.createContactPermissionHelper(), component.createMonitoringConfig(), component.loggerProvider.get(), component.firebaseCrashlyticsProvider.get(), component.createPushNotificationDelegate(), new CallStatusMapper(), component.createTracingHelper(), new PermissionsAnalyticsMapper(), component.instanceIdProvider.get(), component.applicationScope(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());

          case 19:
          return (T) new AnalyticsTracker();

          case 20:
          return (T) CrashlyticsFactory.provide(ComponentImpl.crashReportingModule(component));

          case 21:
          // Reads the build module three ways: applicationId() called directly,
          // BuildFlavorFactory, and the analytics tracker from firebaseAnalyticsProvider last.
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
          // Eight arguments. The user repository is lazy, while createTokenStorage() and
          // createAccountStore() run anew on each build of this interceptor.
          return (T) new AuthorizationInterceptor(component.createTokenStorage(), LazyProviders.lazy(component.userRepositoryProvider), component.createAccountStore(), component.gatewayLoggerProvider.get(), component.callEventBusProvider.get(), component.authStateStoreProvider.get(), component.callWorkerProvider.get(), component.authTokenInterceptorProvider.get());

          case 27:
          return (T) MixpanelTokenFactory.provide(ComponentImpl.preferencesModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 28:
          return (T) ConfigFactory.provide(ComponentImpl.configModule(component));

          case 29:
          return (T) CallStateEventBusFactory.provide(ComponentImpl.busModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 30:
          // SignOutInteractor gets createPhoneBookSource(), the same create method PushInteractor
          // uses in case 67; each call runs that method again.
          return (T) new SignOutInteractor(component.applicationScope(), component.colorSchemeProvider.get(), component.authStateStoreProvider.get(), component.createPhoneBookSource(), component.gatewayLoggerProvider.get());

          case 31:
          // Both arguments are lazy handles; this case calls get() on no provider.
          return (T) new ReplyStore(LazyProviders.lazy(component.sessionControllerProvider), LazyProviders.lazy(component.transcriptionStoreProvider));

          case 32:
          // Twenty-seven positional arguments mixing provider get() calls with create methods.
          // Building a SessionInteractor resolves the user, contact, call gateway, analytics,
          // messaging and permission delegate bindings in one pass.
          return (T) new SessionInteractor(component.sessionStoreProvider.get(), component.userRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.createFeatureFlagRepository(), component.createLineRepository(), component.callGatewayProvider.get(), component.createConnectivityChecker(), component.createContactLookup(), component.createPermissionState(), component.createSettingsRepository(), component.createCompanyRepository(), component.analyticsMiscGatewayProvider.get(), component.createSyncScheduler(), component.createTeamRepository(), component.createAccountStore(), component.gatewayLoggerProvider.get(), component.createSessionRepository(), component.createTokenStorage(), component.createCallRepository(), component.createTagRepository(), component.createInboxRepository(), component.createAvailabilityRepository(), component.conversationMessagingRepositoryProvider.get(), component.restrictedPermissionDelegateProvider.get(), component.createEventReporter(), component.createWorkspaceRepository(), component.sessionCleanupProvider.get());

          case 33:
          return (T) new SessionPresenter(component.routerProvider.get(), component.notificationViewProvider.get());

          case 34:
          // Takes the deep link resolver, navigatorProvider.get(), scope, dispatchers and logger,
          // with the navigation module first.
          return (T) NavigatorFactory.provide(ComponentImpl.navigationModule(component), component.deepLinkRouteResolverProvider.get(), component.navigatorProvider.get(), component.applicationScope(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());

          case 35:
          return (T) new DeepLinkRouteResolver();

          case 36:
          // Cases 34 and 36 share the navigation module accessor but call different factories.
          return (T) RouterFactory.provide(ComponentImpl.navigationModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.gatewayLoggerProvider.get());

          case 37:
          // Cases 37 to 40 form a chain: NotificationView needs the NotificationFactory, which
          // needs the incoming call and call warning factories.
          return (T) new NotificationView(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.notificationFactoryProvider.get());

          case 38:
          // Seven arguments; createNotificationChannels() runs anew on each build of this case.
          return (T) new NotificationFactory(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.incomingCallNotificationFactoryProvider.get(), component.callWarningNotificationFactoryProvider.get(), component.createNotificationChannels(), component.colorSchemeProvider.get(), component.firebaseAnalyticsProvider.get(), component.jsonConverterProvider.get());

          case 39:
          return (T) new IncomingCallNotificationFactory(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.createGrowthBookHelper(), component.firebaseAnalyticsProvider.get(), component.colorSchemeProvider.get());

          case 40:
          // Needs only the application context, unlike the incoming call factory in case 39, which
          // also takes a GrowthBook helper, analytics and dispatchers.
          return (T) new CallWarningNotificationFactory(ContextHelper.provideContext(ComponentImpl.contextModule(component)));

          case 41:
          // Nine arguments. createPreferences(), createPhoneNumberUtil() and
          // createFeatureFlagRepository() run on each build, and UserRepository also calls
          // createPreferences() in case 4.
          return (T) new ContactRepository(component.createPreferences(), component.recentCallStoreProvider.get(), component.createContactMapper(), component.createContactSearch(), component.createContactSyncState(), component.createPhoneNumberUtil(), component.createFeatureFlagRepository(), component.gatewayLoggerProvider.get(), component.colorSchemeProvider.get());

          case 42:
          // Cases 42, 57, 73 and 77 each call a factory on pushModule(component) and read no
          // provider.
          return (T) PushNotificationDelegateFactory.provide(ComponentImpl.pushModule(component));

          case 43:
          return (T) CallSessionsDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 44:
          // Uses the database module but not databaseProvider. It also takes context, application
          // id and two create methods, createCallStateFacade() and createCallTerminator().
          return (T) CallSessionRepositoryFactory.provide(ComponentImpl.databaseModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)), ComponentImpl.buildModule(component).applicationId(), component.createCallStateFacade(), component.jsonConverterProvider.get(), component.gatewayLoggerProvider.get(), component.colorSchemeProvider.get(), component.createCallTerminator());

          case 45:
          return (T) ContactsDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 46:
          return (T) new RemoteContactsDataSource(component.apolloClientProvider.get(), component.phoneNumberContactMapperProvider.get());

          case 47:
          // The graphql module plus eleven dependencies. It shares the key, authorization
          // interceptor and logging interceptor with the OkHttp client in case 13, but adds the
          // GraphQL monitoring interceptor.
          return (T) ApolloClientFactory.provide(ComponentImpl.graphqlModule(component), component.phoneNumberKeyProvider.get(), component.authorizationInterceptorProvider.get(), component.gqlMonitoringInterceptorProvider.get(), component.createTokenStorage(), component.userAgentProvider.get(), component.httpLoggingInterceptorProvider.get(), component.gatewayLoggerProvider.get(), component.createPreferences(), component.createConnectivityChecker(), component.applicationScope(), component.colorSchemeProvider.get());

          case 48:
          // Same lazy user repository pattern as the HTTP monitoring interceptor in case 15. The
          // redactor from payloadRedactorProvider comes last.
          return (T) new GqlMonitoringInterceptor(component.applicationScope(), component.colorSchemeProvider.get(), component.createConnectivityChecker(), LazyProviders.lazy(component.userRepositoryProvider), component.monitoringServiceProvider.get(), component.gatewayLoggerProvider.get(), component.payloadRedactorProvider.get());

          case 49:
          // GraphqlEndpointFactory reads the same graphql module that ApolloClientFactory uses in
          // case 47.
          return (T) new PayloadRedactor(component.gatewayLoggerProvider.get(), GraphqlEndpointFactory.provide(ComponentImpl.graphqlModule(component)), component.jsonConverterProvider.get());

          case 50:
          return (T) PackageNameFactory.provide(ComponentImpl.pushIdentifierModule(component), ComponentImpl.buildModule(component).applicationId());

          case 51:
          // A new RandomSource is created each time this case runs, separate from the one case 87
          // gives CallGateway.
          return (T) new PhoneNumberContactMapper(component.createPhoneNumberUtil(), new RandomSource());

          case 52:
          // Cases 52, 53 and 54 call factories on busModule(component) with no other input; case
          // 29 uses the same module but also passes the context.
          return (T) CallSessionEventBusFactory.provide(ComponentImpl.busModule(component));

          case 53:
          return (T) SdkEventBusFactory.provide(ComponentImpl.busModule(component));

          case 54:
          return (T) PhoneNumberEventBusFactory.provide(ComponentImpl.busModule(component));

          case 55:
          return (T) CallDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 56:
          // ContactCache wraps the map held by contactCacheMapProvider instead of creating its
          // own.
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
          // Five arguments, including createRecordingStateHelper() built anew on each run.
          return (T) new FirebaseFeatureFlagDataSource(component.firebaseRemoteConfigProvider.get(), component.userRepositoryProvider.get(), component.createRecordingStateHelper(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());

          case 62:
          // Both this case and case 20 produce crash reporting objects, but from different module
          // accessors: the analytics module here and crashReportingModule in case 20.
          return (T) FirebaseCrashlyticsFactory.provide(ComponentImpl.analyticsModule(component));

          case 63:
          return (T) new SettingsStore();

          case 64:
          // GrowthBookService reads four build values (version, number, application id, debug
          // flag) from buildModule(component), each through its own factory or accessor.
          return (T) new GrowthBookService(BuildVersionFactory.provide(ComponentImpl.buildModule(component)), BuildNumberFactory.provide(ComponentImpl.buildModule(component)), ComponentImpl.buildModule(component).applicationId(), DebugFlagFactory.provide(ComponentImpl.buildModule(component)), component.createDeviceService(), component.gatewayLoggerProvider.get(), component.applicationScope());

          case 65:
          // Thirteen arguments, among them createPushChannelResolver() and
          // createAuthTokenGateway(), which run anew on each build of this case.
          return (T) new PushService(component.pushControllerProvider.get(), component.pushMapperProvider.get(), component.userRepositoryProvider.get(), component.pusherProvider.get(), component.instanceIdProvider.get(), component.createPushChannelResolver(), component.createAuthTokenGateway(), component.applicationScope(), component.colorSchemeProvider.get(), component.userAgentProvider.get(), component.pusherConfigRepositoryProvider.get(), component.gatewayLoggerProvider.get(), component.createFeatureFlagRepository());

          case 66:
          // pushInteractorProvider.get() fills two parameters here, one object only if that
          // provider caches.
          return (T) new PushController(component.applicationScope(), component.colorSchemeProvider.get(), component.pushInteractorProvider.get(), component.pushInteractorProvider.get());

          case 67:
          // Fifteen arguments, among them six event delegate interactors. A push therefore goes
          // from PushService through the controller and this interactor to a delegate such as the
          // teammate or history one, and those delegates take the push presenter.
          return (T) new PushInteractor(component.applicationScope(), component.colorSchemeProvider.get(), component.userRepositoryProvider.get(), component.createConnectivityChecker(), component.jsonConverterProvider.get(), component.teammateEventDelegateInteractorProvider.get(), component.historyEventDelegateInteractorProvider.get(), component.callEventDelegateInteractorProvider.get(), component.userEventDelegateInteractorProvider.get(), component.lineEventDelegateProvider.get(), component.contactEventDelegateProvider.get(), component.authStateStoreProvider.get(), component.createPhoneBookSource(), component.callEventBusProvider.get(), component.callGatewayProvider.get());

          case 68:
          return (T) new TeammateEventDelegateInteractor(component.pushPresenterProvider.get(), component.userRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.createUserAvailabilityEventDelegateInteractor(), component.createAvailabilityRepository());

          case 69:
          // Seven arguments; createInAppNotifier() and createMessageNotifier() run on each build.
          return (T) new PushPresenter(component.routerProvider.get(), component.createGrowthBookHelper(), component.notificationViewProvider.get(), component.applicationScope(), component.pushMapperProvider.get(), component.createInAppNotifier(), component.createMessageNotifier());

          case 70:
          // Thirteen arguments. AvailabilityPushMapper, StatusPushMapper and MessagePushMapper are
          // created inline with new, so they are not shared with any other case.
          return (T) new PushMapper(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.jsonConverterProvider.get(), component.createCallPushMapper(), component.createRemoteConfigSource(), new AvailabilityPushMapper(), component.createWorkerFactory(), component.createClockProvider(), component.createContactPushMapper(), component.createPusherLineMapper(), component.createUserPushMapper(), component.createPhoneNumberFormatter(), new StatusPushMapper(), new MessagePushMapper());

          case 71:
          // The support module factory takes the app scope and nothing else.
          return (T) CrispHelperFactory.provide(ComponentImpl.supportModule(component), component.applicationScope());

          case 72:
          return (T) CallRecordFactory.provide(ComponentImpl.callRecordModule(component), component.callInsightRepositoryProvider.get());

          case 73:
          return (T) PushListenerFactory.provide(ComponentImpl.pushModule(component));

          case 74:
          // Seven arguments. createCallRepository() and createSyncScheduler() also feed
          // SessionInteractor in case 32, but each call builds separately.
          return (T) new HistoryEventDelegateInteractor(component.pushPresenterProvider.get(), component.userRepositoryProvider.get(), component.createCallRepository(), component.createSyncScheduler(), component.analyticsCallGatewayProvider.get(), component.gatewayLoggerProvider.get(), component.callGatewayProvider.get());

          case 75:
          return (T) CallHistoryFactory.provide(ComponentImpl.callHistoryModule(component), component.callInsightRepositoryProvider.get());

          case 76:
          return (T) ContactPhoneNumbersDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 77:
          return (T) PushHandlerFactory.provide(ComponentImpl.pushModule(component));

          case 78:
          // createPermissionState() is called here and again in SessionInteractor's case 32, each
          // call on its own.
          return (T) new RestrictedPermissionDelegate(component.permissionServiceProvider.get(), component.createPermissionPreferences(), component.createFeatureFlagRepository(), component.createPermissionState());

          case 79:
          // A new PermissionRequestTracker is made per build; the Clock comes from clockProvider.
          return (T) new PermissionService(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.routerProvider.get(), component.firebaseAnalyticsProvider.get(), component.createPermissionAnalytics(), component.createWorkerServices(), new PermissionRequestTracker(), component.clockProvider.get());

          case 80:
          return (T) CallNotesDaoFactory.provide(ComponentImpl.databaseModule(component), component.databaseProvider.get());

          case 81:
          // Five arguments, with the analytics tracker and call mapper from their providers.
          return (T) new AnalyticsCallGateway(component.applicationScope(), component.colorSchemeProvider.get(), component.rudderAnalyticsTrackerProvider.get(), component.userRepositoryProvider.get(), component.analyticsCallMapperProvider.get());

          case 82:
          // The rudder client is lazy while the toggle store is read twice with get(); the
          // application id comes straight from the build module.
          return (T) new RudderAnalyticsTracker(LazyProviders.lazy(component.rudderClientProvider), component.toggleStoreProvider.get(), component.toggleStoreProvider.get(), ComponentImpl.buildModule(component).applicationId(), component.gatewayLoggerProvider.get());

          case 83:
          // Six arguments including stringProvider4 and a createSettingsRepository() call.
          return (T) RudderstackEventFactory.provide(ComponentImpl.analyticsModule(component), ContextHelper.provideContext(ComponentImpl.contextModule(component)), BuildEnvironmentFactory.provide(ComponentImpl.buildModule(component)), component.stringProvider4.get(), ComponentImpl.buildModule(component).applicationId(), component.createSettingsRepository());

          case 84:
          return (T) MixpanelEventFactory.provide(ComponentImpl.mixpanelModule(component));

          case 85:
          return (T) new ToggleStore();

          case 86:
          // Both arguments come from create methods, so each build of this case gets new helpers.
          return (T) new AnalyticsCallMapper(component.createSessionHelper(), component.createCallDurationFormatter());

          case 87:
          // Nine arguments. createCallStatusReducer() and createCallStatusReducerState() run per
          // build, and a new RandomSource is created inline.
          return (T) new CallGateway(component.callLogicServiceProvider.get(), component.callStateStoreProvider.get(), component.createCallStatusReducer(), component.fieldUpdateReducerProvider.get(), component.participantsReducerProvider.get(), component.createCallParticipantMapper(), component.createCallStatusReducerState(), new RandomSource(), component.userRepositoryProvider.get());

          case 88:
          return (T) new CallLogicService(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.createVoiceSdk(), component.instanceIdProvider.get(), component.monitoringServiceProvider.get(), component.gatewayLoggerProvider.get());

          case 89:
          // The first argument is the adapter that case 90 builds around the CallStateInteractor,
          // making the store depend on the interactor chain.
          return (T) new CallStateStore(component.stateInteractorAdapterProvider.get(), component.gatewayLoggerProvider.get(), component.createConnectivityChecker(), component.userRepositoryProvider.get(), component.applicationScope());

          case 90:
          return (T) new StateInteractorAdapter(component.callStateInteractorProvider.get());

          case 91:
          // createConnectivityChecker() is called twice, filling the fourth and eleventh
          // parameters, so those may be two different checkers.
          return (T) new CallStateInteractor(component.audioGatewayProvider.get(), component.callStatePresenterProvider.get(), component.analyticsCallGatewayProvider.get(), component.createConnectivityChecker(), component.userRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.createRecordingRepository(), component.rtcStatsGatewayProvider.get(), component.createSyncScheduler(), component.gatewayLoggerProvider.get(), component.createConnectivityChecker(), component.createSettingsRepository(), component.createFeatureFlagSource(), component.callStateNotifierProvider.get(), component.callStateHandlerProvider.get(), component.callEventBusProvider.get(), component.callSessionDataSourceProvider.get(), component.createFeatureFlagRepository());

          case 92:
          return (T) new AudioGateway(component.audioServiceProvider.get());

          case 93:
          // Eleven arguments. createFeatureFlagRepository() and createRecordingRepository() also
          // feed other cases, but each call here is its own.
          return (T) new AudioService(component.createAudioManager(), ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.createAudioRouteProvider(), component.audioDeviceManagerProvider.get(), component.createBluetoothHelper(), component.createFeatureFlagRepository(), component.createRecordingRepository(), component.createAudioFocusHandler(), component.createMicrophoneHelper(), component.createHeadsetDetector(), component.firebaseAnalyticsProvider.get());

          case 94:
          return (T) new AudioDeviceManager(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.firebaseAnalyticsProvider.get());

          case 95:
          // A new AndroidUriFactory is created per build.
          return (T) new MediaPlayerService(ContextHelper.provideContext(ComponentImpl.contextModule(component)), new AndroidUriFactory(), component.mediaPlayerProviderField.get(), component.createRecordingPlayerController(), component.gatewayLoggerProvider.get());

          case 96:
          // Takes the media preference key, not either of the other two PreferenceKey providers.
          return (T) new MediaPlayerProvider(ContextHelper.provideContext(ComponentImpl.contextModule(component)), component.mediaPreferenceKeyProvider.get(), component.applicationScope(), component.colorSchemeProvider.get(), component.gatewayLoggerProvider.get());

          case 97:
          return (T) CrashReporterFactory.provide(ComponentImpl.crashReportingModule(component));

          case 98:
          // Takes no arguments. CallStateInteractor reads its instance through
          // callSessionDataSourceProvider in case 91.
          return (T) new CallSessionDataSource();

          case 99:
          return (T) new LocalStorage();

          // Reached by any id outside 0 to 99, for example a provider created with id 100.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Object graph for one screen: it supplies view models, interactors and view state mappers. It
   * overrides getViewModelFactories and getViewModels from ScreenComponentBase, and both of those
   * read the provider fields below.
   */
  public static final class ScreenComponent extends ScreenComponentBase {
    /**
     * Provider fields are not final and stay null until assigned. getViewModelFactories and
     * getViewModels read them, so neither may run before every field they use is set.
     */
    public Provider<SelectLanguageViewModel> selectLanguageViewModelProvider;

    /**
     * Conversation lines filter factory, exposed in getViewModels under
     * ConversationLinesFilterViewModelKey.
     */
    public Provider<LinesFilterViewModel.Factory> linesFilterViewModelFactoryProvider;

    /**
     * Read by createNavigationDelegateImpl, createCallBackDelegateImpl and createPeopleUpdater.
     * Each of them calls get() on it separately.
     */
    public Provider<CallDetailInteractor> callDetailInteractorProvider;

    /**
     * Assigned to index 175 in initialize and read in getViewModels under AttachmentsViewModelKey,
     * where get() returns the factory object itself.
     */
    public Provider<AttachmentsViewModel.AttachmentsViewModelFactory> attachmentsViewModelFactoryProvider;

    /**
     * Read by createNavigationDelegateImpl and createPeopleUpdater, each calling get() anew on
     * every use of those methods.
     */
    public Provider<ContactInteractor> contactInteractorProvider;

    /**
     * Stored under SettingsViewModelKey in getViewModelFactories; null there makes the
     * ImmutableMap build throw.
     */
    public Provider<SettingsViewModel> settingsViewModelProvider;

    /**
     * Index 177 in initialize, the one field there wrapped with ScopedProviders.
     */
    public Provider<MmsAttachmentSelectionInteractor> mmsAttachmentSelectionInteractorProvider;

    public Provider<InCallActivityViewModel> inCallActivityViewModelProvider;

    /**
     * Index 176, assigned right after the interactor at 177, and stored under
     * MmsAttachmentSelectionViewModelKey in getViewModels.
     */
    public Provider<MmsAttachmentSelectionViewModel.Factory> mmsAttachmentSelectionViewModelFactoryProvider;

    /**
     * Index 178; getViewModels stores its factory under NamingViewModelKey.
     */
    public Provider<NamingViewModel.AssistedFactory> namingViewModelFactoryProvider;

    /**
     * Index 179; stored in getViewModels under CallDetailPlayerViewModelKey.
     */
    public Provider<PlayerViewModel.Factory> playerViewModelFactoryProvider;

    /**
     * Stored under CallEndedViewModelKey in getViewModelFactories.
     */
    public Provider<CallEndedViewModel> callEndedViewModelProvider;

    /**
     * Index 180, stored under RecordingViewModelKey in getViewModels.
     */
    public Provider<RecordingViewModel.RecordingViewModelFactory> recordingViewModelFactoryProvider;

    public Provider<InCallControlsViewModel> inCallControlsViewModelProvider;

    public Provider<SignInViewModel> signInViewModelProvider;

    /**
     * Index 181, stored under RenameViewModelKey in getViewModels.
     */
    public Provider<RenameViewModel.Factory> renameViewModelFactoryProvider;

    public Provider<InCallViewModel> inCallViewModelProvider;

    /**
     * Index 182, stored under StartWorkspaceConversationViewModelKey in getViewModels.
     */
    public Provider<StartWorkspaceConversationViewModel.Factory> startWorkspaceConversationViewModelFactoryProvider;

    public Provider<CallFilterViewModel> callFilterViewModelProvider;

    public Provider<SoundAppearanceViewModel> soundAppearanceViewModelProvider;

    /**
     * Index 183, stored under TransferToCarrierTransitionViewModelKey in getViewModels.
     */
    public Provider<TransferToCarrierTransitionViewModel.Factory> transferToCarrierTransitionViewModelFactoryProvider;

    public Provider<ConversationInboxViewModel> conversationInboxViewModelProvider;

    /**
     * Index 184, stored under UserLineSelectionViewModelKey in getViewModels.
     */
    public Provider<UserLineSelectionViewModel.Factory> userLineSelectionViewModelFactoryProvider;

    public Provider<CallInsightViewModel> callInsightViewModelProvider;

    public Provider<KeypadDelegate> keypadDelegateProvider;

    public Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    public Provider<CallQualityViewModel> callQualityViewModelProvider;

    public Provider<KeypadViewModel> keypadViewModelProvider;

    public Provider<CallTypesInteractor> callTypesInteractorProvider;

    public Provider<CallHelper> callHelperProvider;

    public Provider<LanguageViewModel> languageViewModelProvider;

    public Provider<TagsFilterViewModel> tagsFilterViewModelProvider;

    public Provider<CallTypesViewModel> callTypesViewModelProvider;

    public Provider<WarningsPresenter> warningsPresenterProvider;

    public Provider<TeammateDetailsViewModel> teammateDetailsViewModelProvider;

    public Provider<CallWarningDetailsInteractor> callWarningDetailsInteractorProvider;

    public Provider<CallWarningCoordinator> callWarningCoordinatorProvider;

    /**
     * Fully qualified to keep it apart from the imported conversation LinesFilterViewModel. It is
     * registered under CallLinesFilterViewModelKey.
     */
    public Provider<com.garrotia.call.filter.lines.LinesFilterViewModel> callLinesFilterViewModelProvider;

    public Provider<CallWarningDetailsViewModel> callWarningDetailsViewModelProvider;

    public Provider<TeammateViewModel> teammateViewModelProvider;

    public Provider<CallingInteractor> callingInteractorProvider;

    public Provider<ManufacturerRestrictionsViewModel> manufacturerRestrictionsViewModelProvider;

    public Provider<CallingViewModel> callingViewModelProvider;

    /**
     * Stored under TemplateViewModelKey, a separate entry from TemplateSelectionViewModelKey,
     * which holds templateSelectionViewModelProvider.
     */
    public Provider<TemplateViewModel> templateViewModelProvider;

    public Provider<PhoneNumberInteractor> phoneNumberInteractorProvider;

    public Provider<NetworkQualityViewModel> networkQualityViewModelProvider;

    public Provider<InCallPeopleRouterPresenter> inCallPeopleRouterPresenterProvider;

    public Provider<TeammatesViewModel> teammatesViewModelProvider;

    public Provider<NoteModalViewModel> noteModalViewModelProvider;

    public Provider<TemplateSelectionViewModel> templateSelectionViewModelProvider;

    public Provider<CarrierNetworkViewModel> carrierNetworkViewModelProvider;

    public Provider<ComposerLineSelectionViewModel> composerLineSelectionViewModelProvider;

    public Provider<OnboardingLanguageViewModel> onboardingLanguageViewModelProvider;

    public Provider<TimezoneViewModel> timezoneViewModelProvider;

    public Provider<PermissionsFacade> permissionsFacadeProvider;

    public Provider<TokenExpirationViewModel> tokenExpirationViewModelProvider;

    public Provider<OnboardingPermissionViewModel> onboardingPermissionViewModelProvider;

    /**
     * Registered under SectionViewModelKey in getViewModelFactories.
     */
    public Provider<SectionViewModel> sectionViewModelProvider;

    public Provider<ContactsPresenter> contactsPresenterProvider;

    public Provider<AccountInteractor> accountInteractorProvider;

    public Provider<ConferenceViewModel> conferenceViewModelProvider;

    public Provider<TransferToCarrierEducationViewModel> transferToCarrierEducationViewModelProvider;

    public Provider<AccountViewModel> accountViewModelProvider;

    public Provider<ContactDetailsViewModel> contactDetailsViewModelProvider;

    public Provider<PeoplePhoneNumberViewModel> peoplePhoneNumberViewModelProvider;

    public Provider<TransferViewModel> transferViewModelProvider;

    public Provider<UnavailableReasonsViewModel> unavailableReasonsViewModelProvider;

    public Provider<ContactViewModel> contactViewModelProvider;

    public Provider<PeopleViewModel> peopleViewModelProvider;

    public Provider<PeopleSearchPresenter> peopleSearchPresenterProvider;

    public Provider<PermissionRationaleViewModel> permissionRationaleViewModelProvider;

    public Provider<VersionViewModel> versionViewModelProvider;

    public Provider<ConversationUpdateViewModel> conversationUpdateViewModelProvider;

    public Provider<ConversationsFilterViewModel> conversationsFilterViewModelProvider;

    public Provider<AddToCallViewModel> addToCallViewModelProvider;

    /**
     * Fully qualified to keep it apart from the imported call detail PlayerViewModel. It is
     * registered under PlayerViewModelKey, while the call detail factory sits under
     * CallDetailPlayerViewModelKey.
     */
    public Provider<com.garrotia.player.ui.PlayerViewModel> playerViewModelProvider;

    public Provider<VoicemailListingViewModel> voicemailListingViewModelProvider;

    public Provider<EditContactViewModel> editContactViewModelProvider;

    public Provider<PreferencesViewModel> preferencesViewModelProvider;

    public Provider<WorkingHoursViewModel> workingHoursViewModelProvider;

    public Provider<EditTagViewModel> editTagViewModelProvider;

    public Provider<AudioOutputViewModel> audioOutputViewModelProvider;

    public Provider<PrivacyPermissionViewModel> privacyPermissionViewModelProvider;

    public Provider<EditTimeSlotViewModel> editTimeSlotViewModelProvider;

    /**
     * Holds a factory, not a view model; getViewModels calls get() on it and stores the result
     * under CallDetailViewModelKey.
     */
    public Provider<CallDetailViewModel.Factory> callDetailViewModelFactoryProvider;

    public Provider<BannerInteractor> bannerInteractorProvider;

    public Provider<RingtoneViewModel> ringtoneViewModelProvider;

    public Provider<HelpViewModel> helpViewModelProvider;

    public Provider<BannerViewModelOld> bannerViewModelOldProvider;

    public Provider<HistoryViewModel> historyViewModelProvider;

    /**
     * A field initializer runs before the constructor body, so selfRef is already set when
     * initialize passes it to each SwitchingProvider. Through it those providers reach back into
     * this component.
     */
    public final ScreenComponent selfRef = this;

    /**
     * App-wide bindings: most arguments in the factory methods below come from its provider fields
     * or its methods.
     */
    public final AppComponentImpl appComponent;

    /**
     * Passed, together with appComponent and selfRef, to each SwitchingProvider that initialize
     * creates.
     */
    public final SessionComponent sessionComponent;

    /**
     * Passed to StatisticsRepositoryFactory in getStatisticsRepository.
     */
    public final LifecycleHelper lifecycleHelper;

    /**
     * Passed to LineStorageFactory in getLineStorage.
     */
    public final LineStorageModule lineStorageModule;

    // Binds the remaining providers to their binding index in SwitchingProvider.
    public final void initialize(final PeopleControllerFactory peopleControllerFactoryParam,
        final LifecycleHelper lifecycleHelperParam, final LineStorageModule lineStorageModuleParam,
        final androidx.lifecycle.v savedStateParam, final ScreenLifecycle screenLifecycleParam) {
      // Each index from 174 to 184 is used exactly once in this method. Every provider assigned
      // here except the MMS attachment selection interactor is wrapped with ReusableProviders.
      this.linesFilterViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 174));
      this.attachmentsViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 175));
      // This is the only provider in this method wrapped with ScopedProviders. Its index, 177, is
      // assigned ahead of 176, so these lines do not run in index order.
      this.mmsAttachmentSelectionInteractorProvider = ScopedProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 177));
      this.mmsAttachmentSelectionViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 176));
      this.namingViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 178));
      this.playerViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 179));
      this.recordingViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 180));
      this.renameViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 181));
      this.startWorkspaceConversationViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 182));
      this.transferToCarrierTransitionViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 183));
      // Index 184 is the last one this method assigns.
      this.userLineSelectionViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 184));
    }

    /**
     * Factory methods in this class return a new object on every call and cache nothing. The
     * Context is obtained from appComponent through applicationContextModule, not from this
     * screen.
     */
    public FilterHelper getFilterHelper() {
      // The phone number helper comes from appComponent.phoneNumberHelper(), the source many
      // mappers here also call, so they share whatever that method returns.
      return new FilterHelper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper());
    }

    public com.garrotia.conversation.filter.lines.domain.LinesFilterInteractor getLinesFilterInteractor() {
      // Fully qualified like its return type. It pairs the user repository with
      // appComponent.createLinesFilterInteractor(), which createConversationFilterMapper also
      // calls.
      return new com.garrotia.conversation.filter.lines.domain.LinesFilterInteractor(appComponent.userRepositoryProvider.get(), appComponent.createLinesFilterInteractor());
    }

    /**
     * Built with this component's lifecycleHelper, and a new repository is returned on each call.
     */
    public StatisticsRepository getStatisticsRepository() {
      return StatisticsRepositoryFactory.create(lifecycleHelper, appComponent.conversationCache());
    }

    /**
     * Arguments are matched by position, so their order must follow the constructor's parameter
     * order. Each get() call resolves its provider at the moment this method runs.
     */
    public CategorizedConversationsInteractor getCategorizedConversationsInteractor() {
      // Nineteen arguments: thirteen come from provider get() calls and six from appComponent
      // methods, so building one interactor resolves every one of those providers.
      return new CategorizedConversationsInteractor(appComponent.lineMessagingCapabilitiesDelegateProvider.get(), appComponent.lineMessagingDelegate(), appComponent.phoneNumberBuilder(), appComponent.callStateProvider(), appComponent.conversationCache(),
          appComponent.conversationRepositoryProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.phoneNumberHelper(), appComponent.callGatewayProvider.get(),
          appComponent.sharedStateProvider.get(), appComponent.callWarningRepository(), appComponent.analyticsCallGatewayProvider.get(), appComponent.inboxRepositoryProvider.get(), appComponent.analyticsGatewayProvider.get(), appComponent.schedulerProvider.get(), appComponent.notificationRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(),
          appComponent.noteDaoProvider.get(), appComponent.conversationsFilterRepositoryProvider.get());
    }

    public LineStorage getLineStorage() {
      // Uses the lineStorageModule held by this component, together with app-wide cache and user
      // repository.
      return LineStorageFactory.create(lineStorageModule, appComponent.conversationCache(), appComponent.userRepositoryProvider.get());
    }

    public MmsLimitsFormatter getMmsLimitsFormatter() {
      return new MmsLimitsFormatter(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public NavigationDelegateImpl createNavigationDelegateImpl() {
      // The call detail interactor fills two constructor arguments. Both come from separate get()
      // calls on one provider, so whether they are the same object depends on that provider's
      // caching.
      return new NavigationDelegateImpl(appComponent.routerProvider.get(), callDetailInteractorProvider.get(), contactInteractorProvider.get(), callDetailInteractorProvider.get());
    }

    public NetworkQualityViewStateMapper createNetworkQualityViewStateMapper() {
      // appComponent.preferencesRepository() is also called by createCallQualityInteractor and
      // createStartWorkspaceConversationInteractor, each call on its own.
      return new NetworkQualityViewStateMapper(appComponent.preferencesRepository(), appComponent.authRepositoryProvider.get());
    }

    public OnboardingViewStateMapper createOnboardingViewStateMapper() {
      return new OnboardingViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    @Override
    public Map<Class<?>, ValueProvider<androidx.lifecycle.ViewModel>> getViewModelFactories() {
      // Maps each view model class key to its provider. No view model is created here; a provider
      // is resolved only when its key is looked up later. The 66 passed to the builder equals the
      // number of put calls below. It is only a sizing hint, so the map still builds if an entry
      // is added without raising it. Guava's ImmutableMap rejects null values and duplicate keys.
      // Every provider field read here must therefore be assigned before this runs, and each KEY
      // must be distinct, or building the map throws. PlayerViewModelKey holds
      // com.garrotia.player.ui.PlayerViewModel and CallLinesFilterViewModelKey holds the call
      // filter LinesFilterViewModel. The other classes with those simple names are keyed in
      // getViewModels.
      return ViewModelMap.build(ImmutableMap.builderWithExpectedSize(66).put(AccountViewModelKey.KEY, accountViewModelProvider).put(AddToCallViewModelKey.KEY, addToCallViewModelProvider).put(AudioOutputViewModelKey.KEY, audioOutputViewModelProvider).put(BannerViewModelOldKey.KEY, bannerViewModelOldProvider).put(BannerViewModelKey.KEY, bannerViewModelProvider)
          .put(CallEndedViewModelKey.KEY, callEndedViewModelProvider).put(CallFilterViewModelKey.KEY, callFilterViewModelProvider).put(CallInsightViewModelKey.KEY, callInsightViewModelProvider).put(CallQualityViewModelKey.KEY, callQualityViewModelProvider).put(CallTypesViewModelKey.KEY, callTypesViewModelProvider).put(CallWarningDetailsViewModelKey.KEY, callWarningDetailsViewModelProvider).put(CallingViewModelKey.KEY, callingViewModelProvider).put(CarrierNetworkViewModelKey.KEY, carrierNetworkViewModelProvider)
          .put(ComposerLineSelectionViewModelKey.KEY, composerLineSelectionViewModelProvider).put(ConferenceViewModelKey.KEY, conferenceViewModelProvider).put(ContactDetailsViewModelKey.KEY, contactDetailsViewModelProvider).put(ContactViewModelKey.KEY, contactViewModelProvider).put(ConversationUpdateViewModelKey.KEY, conversationUpdateViewModelProvider).put(ConversationsFilterViewModelKey.KEY, conversationsFilterViewModelProvider).put(EditContactViewModelKey.KEY, editContactViewModelProvider).put(EditTagViewModelKey.KEY, editTagViewModelProvider)
          .put(EditTimeSlotViewModelKey.KEY, editTimeSlotViewModelProvider).put(HelpViewModelKey.KEY, helpViewModelProvider).put(HistoryViewModelKey.KEY, historyViewModelProvider).put(HomeViewModelKey.KEY, homeViewModelProvider).put(InCallActivityViewModelKey.KEY, inCallActivityViewModelProvider).put(InCallControlsViewModelKey.KEY, inCallControlsViewModelProvider).put(InCallViewModelKey.KEY, inCallViewModelProvider)
          .put(ConversationInboxViewModelKey.KEY, conversationInboxViewModelProvider).put(KeypadViewModelKey.KEY, keypadViewModelProvider).put(LanguageViewModelKey.KEY, languageViewModelProvider).put(CallLinesFilterViewModelKey.KEY, callLinesFilterViewModelProvider).put(ManufacturerRestrictionsViewModelKey.KEY, manufacturerRestrictionsViewModelProvider).put(TemplateViewModelKey.KEY, templateViewModelProvider).put(NetworkQualityViewModelKey.KEY, networkQualityViewModelProvider)
          .put(NoteModalViewModelKey.KEY, noteModalViewModelProvider).put(OnboardingLanguageViewModelKey.KEY, onboardingLanguageViewModelProvider).put(OnboardingPermissionViewModelKey.KEY, onboardingPermissionViewModelProvider).put(PeoplePhoneNumberViewModelKey.KEY, peoplePhoneNumberViewModelProvider).put(PeopleViewModelKey.KEY, peopleViewModelProvider).put(PermissionRationaleViewModelKey.KEY, permissionRationaleViewModelProvider).put(PlayerViewModelKey.KEY, playerViewModelProvider)
          .put(PreferencesViewModelKey.KEY, preferencesViewModelProvider).put(PrivacyPermissionViewModelKey.KEY, privacyPermissionViewModelProvider).put(RingtoneViewModelKey.KEY, ringtoneViewModelProvider).put(RoamingViewModelKey.KEY, roamingViewModelProvider).put(SelectCountryViewModelKey.KEY, selectCountryViewModelProvider).put(SelectLanguageViewModelKey.KEY, selectLanguageViewModelProvider).put(SettingsViewModelKey.KEY, settingsViewModelProvider)
          .put(SignInViewModelKey.KEY, signInViewModelProvider).put(SoundAppearanceViewModelKey.KEY, soundAppearanceViewModelProvider).put(SplashScreenViewModelKey.KEY, splashScreenViewModelProvider).put(TagsFilterViewModelKey.KEY, tagsFilterViewModelProvider).put(TeammateDetailsViewModelKey.KEY, teammateDetailsViewModelProvider).put(TeammateViewModelKey.KEY, teammateViewModelProvider).put(TeammatesViewModelKey.KEY, teammatesViewModelProvider)
          .put(TemplateSelectionViewModelKey.KEY, templateSelectionViewModelProvider).put(TimezoneViewModelKey.KEY, timezoneViewModelProvider).put(TokenExpirationViewModelKey.KEY, tokenExpirationViewModelProvider).put(SectionViewModelKey.KEY, sectionViewModelProvider).put(TransferToCarrierEducationViewModelKey.KEY, transferToCarrierEducationViewModelProvider).put(TransferViewModelKey.KEY, transferViewModelProvider).put(UnavailableReasonsViewModelKey.KEY, unavailableReasonsViewModelProvider)
          .put(VersionViewModelKey.KEY, versionViewModelProvider).put(VoicemailListingViewModelKey.KEY, voicemailListingViewModelProvider).put(WorkingHoursViewModelKey.KEY, workingHoursViewModelProvider).build());
    }

    public PeopleViewStateMapper createPeopleViewStateMapper() {
      // Takes only the shared state from appComponent.sharedStateProvider, which also feeds
      // getCategorizedConversationsInteractor and createStartCommunicationInteractor.
      return new PeopleViewStateMapper(appComponent.sharedStateProvider.get());
    }

    @Override
    public Map<Class<?>, Object> getViewModels() {
      // Unlike getViewModelFactories, the values here are factory objects, not providers. Each
      // call invokes get() on all 17 providers, so a provider that throws makes the whole map
      // fail. 17 equals the number of put calls. Keys with same-named classes are kept apart:
      // CallDetailPlayerViewModelKey holds the call detail PlayerViewModel factory and
      // ConversationLinesFilterViewModelKey holds the conversation lines filter factory. The same
      // null-value and duplicate-key rules as in getViewModelFactories apply.
      return ViewModelMap.build(ImmutableMap.builderWithExpectedSize(17).put(AssignViewModelKey.KEY, assignViewModelFactoryProvider.get()).put(CallDetailViewModelKey.KEY, callDetailViewModelFactoryProvider.get()).put(ComposerViewModelKey.KEY, composerViewModelFactoryProvider.get())
          .put(ConversationDetailHeaderViewModelKey.KEY, conversationDetailHeaderViewModelFactoryProvider.get()).put(ConversationDetailViewModelKey.KEY, conversationDetailViewModelFactoryProvider.get()).put(ConversationFilterViewModelKey.KEY, conversationFilterViewModelFactoryProvider.get()).put(LineSelectionViewModelKey.KEY, lineSelectionViewModelFactoryProvider.get()).put(ConversationLinesFilterViewModelKey.KEY, linesFilterViewModelFactoryProvider.get())
          .put(AttachmentsViewModelKey.KEY, attachmentsViewModelFactoryProvider.get()).put(MmsAttachmentSelectionViewModelKey.KEY, mmsAttachmentSelectionViewModelFactoryProvider.get()).put(NamingViewModelKey.KEY, namingViewModelFactoryProvider.get()).put(CallDetailPlayerViewModelKey.KEY, playerViewModelFactoryProvider.get()).put(RecordingViewModelKey.KEY, recordingViewModelFactoryProvider.get())
          .put(RenameViewModelKey.KEY, renameViewModelFactoryProvider.get()).put(StartWorkspaceConversationViewModelKey.KEY, startWorkspaceConversationViewModelFactoryProvider.get()).put(TransferToCarrierTransitionViewModelKey.KEY, transferToCarrierTransitionViewModelFactoryProvider.get()).put(UserLineSelectionViewModelKey.KEY, userLineSelectionViewModelFactoryProvider.get()).build());
    }

    public PersonItemViewStateMapper createPersonItemViewStateMapper() {
      // A new AvailabilityViewStateMapperImpl is made per call, so it is not shared with
      // createTeammateDetailsViewStateMapper.
      return new PersonItemViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), new AvailabilityViewStateMapperImpl(), appComponent.phoneNumberHelper(), appComponent.lineMessagingCapabilitiesDelegateProvider.get());
    }

    public PlayerViewStateMapper createPlayerViewStateMapper() {
      // Shares its source, appComponent.playbackSpeedRepository(), with
      // createPlaybackSpeedViewStateMapper; each method calls it again.
      return new PlayerViewStateMapper(appComponent.playbackSpeedRepository(), ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public AccountViewStateMapper createAccountViewStateMapper() {
      // A new CountryDialCodeLookup is made per call.
      return new AccountViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), new CountryDialCodeLookup());
    }

    public PlaybackSpeedViewStateMapper createPlaybackSpeedViewStateMapper() {
      return new PlaybackSpeedViewStateMapper(appComponent.playbackSpeedRepository(), ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public AudioOutputViewStateMapper createAudioOutputViewStateMapper() {
      return new AudioOutputViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public PrivacyPermissionViewStateMapper createPrivacyPermissionViewStateMapper() {
      return new PrivacyPermissionViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    /**
     * Builds a new AudioRecordRepository on every call. createRecordingInteractor,
     * createUploadInteractor and createVoicemailRecordingManager each call this method, so none of
     * them shares a repository with another.
     */
    public AudioRecordRepository createAudioRecordRepository() {
      return new AudioRecordRepository(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.schedulerProvider.get(), appComponent.appScope(), appComponent.noteDaoProvider.get(), appComponent.recordingGatewayProvider.get());
    }

    public RecordingInteractor createRecordingInteractor() {
      // Gets its own AudioRecordRepository, separate from any held by an UploadInteractor or
      // VoicemailRecordingManager.
      return new RecordingInteractor(createAudioRecordRepository());
    }

    public CallBackDelegateImpl createCallBackDelegateImpl() {
      // callPeopleInteractor supplies three arguments through three separate get() calls. Whether
      // they are one object depends on that provider.
      return new CallBackDelegateImpl(appComponent.callBackRepository(), callPeopleInteractor.get(), callPeopleInteractor.get(), callPeopleInteractor.get(), callDetailInteractorProvider.get());
    }

    public RecordingViewStateMapper createRecordingViewStateMapper() {
      // appComponent.durationFormatter() also feeds createVoicemailViewStateMapper.
      return new RecordingViewStateMapper(appComponent.durationFormatter());
    }

    public CallDetailViewStateMapper createCallDetailViewStateMapper() {
      // callItemViewStateDelegateMapper() also feeds createCallEndedViewStateMapper, each method
      // calling it separately.
      return new CallDetailViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.dateFormatter(), appComponent.callItemViewStateDelegateMapper());
    }

    public RefreshCallContactDelegate createRefreshCallContactDelegate() {
      // Needs the contact repository and phone number helper, both from appComponent.
      return new RefreshCallContactDelegate(appComponent.contactRepositoryProvider.get(), appComponent.phoneNumberHelper());
    }

    public PeopleUpdater createPeopleUpdater() {
      // Built through PeopleUpdaterFactory from peopleControllerFactory plus router and
      // interactors. A new updater is returned on each call.
      return PeopleUpdaterFactory.create(peopleControllerFactory, appComponent.routerProvider.get(), callDetailInteractorProvider.get(), callEndedInteractor.get(), contactInteractorProvider.get());
    }

    public RenameInteractor createRenameInteractor() {
      // appComponent.renameRepository() also backs createUploadInteractor and
      // createVoicemailDropInteractor.
      return new RenameInteractor(appComponent.renameRepository());
    }

    public CallEndedViewStateMapper createCallEndedViewStateMapper() {
      return new CallEndedViewStateMapper(appComponent.callItemViewStateDelegateMapper());
    }

    public RingtoneViewStateMapper createRingtoneViewStateMapper() {
      return new RingtoneViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public CallFilterInteractor createCallFilterInteractor() {
      // Pairs the app-wide call filter repository with callFilterPresenter from this screen; a new
      // interactor comes back on each call.
      return new CallFilterInteractor(appComponent.callFilterRepositoryProvider.get(), callFilterPresenter.get());
    }

    public SettingsViewStateMapper createSettingsViewStateMapper() {
      return new SettingsViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public CallItemViewStateMapper createCallItemViewStateMapper() {
      // Five arguments, with a new CallTypeMapper made per call.
      return new CallItemViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.callItemFormatter(), appComponent.voicemailFormatter(), appComponent.phoneNumberHelper(), new CallTypeMapper());
    }

    /**
     * A new interactor per call. Scheduler, gateway and repositories come from appComponent, so
     * separate instances still share those app-wide objects.
     */
    public StartCommunicationInteractor createStartCommunicationInteractor() {
      return new StartCommunicationInteractor(appComponent.userRepositoryProvider.get(), appComponent.callGatewayProvider.get(), appComponent.sharedStateProvider.get(), appComponent.callWarningRepository(), appComponent.lineRepository(), appComponent.schedulerProvider.get());
    }

    public CallQualityInteractor createCallQualityInteractor() {
      // noteDaoProvider also feeds createAudioRecordRepository and
      // getCategorizedConversationsInteractor.
      return new CallQualityInteractor(appComponent.userRepositoryProvider.get(), appComponent.noteDaoProvider.get(), appComponent.preferencesRepository());
    }

    /**
     * Arguments are positional and many come from the same appComponent. Keep their order matching
     * the constructor when adding a dependency.
     */
    public StartWorkspaceConversationInteractor createStartWorkspaceConversationInteractor() {
      return new StartWorkspaceConversationInteractor(appComponent.userRepositoryProvider.get(), appComponent.workspaceRepository(), appComponent.phoneNumberHelper(), appComponent.preferencesRepository(), appComponent.workspaceConversationRepository(), appComponent.callGatewayProvider.get(),
          appComponent.lineRepository(), appComponent.sharedStateProvider.get(), appComponent.routerProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsGatewayProvider.get(), appComponent.callWarningRepository(), appComponent.messagingSettings(), appComponent.schedulerProvider.get());
    }

    public CallingViewStateMapper createCallingViewStateMapper() {
      return new CallingViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public StartWorkspaceConversationViewStateMapper createStartWorkspaceConversationViewStateMapper() {
      return new StartWorkspaceConversationViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public ConferenceViewStateMapper createConferenceViewStateMapper() {
      // analyticsMessagingProvider also feeds the token expiration interactor and the conversation
      // and conversation event view state mappers.
      return new ConferenceViewStateMapper(appComponent.phoneNumberHelper(), appComponent.analyticsMessagingProvider.get());
    }

    public TeammateDetailsViewStateMapper createTeammateDetailsViewStateMapper() {
      // Both ContactInfoFormatter and AvailabilityViewStateMapperImpl are created here per call, not shared
      // with other mappers.
      return new TeammateDetailsViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), new ContactInfoFormatter(), new AvailabilityViewStateMapperImpl());
    }

    public ContactDetailsMapper createContactDetailsMapper() {
      // Gets its own ContactInfoFormatter instance, separate from the one in
      // createTeammateDetailsViewStateMapper.
      return new ContactDetailsMapper(appComponent.phoneNumberFormatter(), new ContactInfoFormatter(), ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public TemplateInteractor createTemplateInteractor() {
      // All three sources are appComponent methods, called again on each build of this interactor.
      return new TemplateInteractor(appComponent.templateRepository(), appComponent.templateCache(), appComponent.channelRepository());
    }

    public ConversationDetailHeaderMapper createConversationDetailHeaderMapper() {
      // A new LineViewStateMapper is made here, separate from the one in
      // createConversationViewStateMapper.
      return new ConversationDetailHeaderMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper(), new LineViewStateMapper());
    }

    public TemplateViewStateMapper createTemplateViewStateMapper() {
      return new TemplateViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public ConversationFilterMapper createConversationFilterMapper() {
      // Reads appComponent.createLinesFilterInteractor(), the same source getLinesFilterInteractor
      // uses, but it is called again, so this mapper does not share that result.
      return new ConversationFilterMapper(appComponent.createLinesFilterInteractor());
    }

    public TimezoneViewStateMapper createTimezoneViewStateMapper() {
      return new TimezoneViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public ConversationFilterViewStateMapper createConversationFilterViewStateMapper() {
      return new ConversationFilterViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public TokenExpirationInteractor createTokenExpirationInteractor() {
      // Needs sessionCleaner from appComponent as well as the auth repository. A new interactor is
      // returned on each call.
      return new TokenExpirationInteractor(appComponent.authRepositoryProvider.get(), appComponent.dateFormatter(), appComponent.analyticsMessagingProvider.get(), appComponent.sessionCleaner());
    }

    public ConversationMessagingInteractor createConversationMessagingInteractor() {
      // Seven arguments. messagingRepository() is also read by
      // createConversationEventViewStateMapper.
      return new ConversationMessagingInteractor(appComponent.conversationRepositoryProvider.get(), appComponent.messagingRepository(), appComponent.messageSender(), appComponent.contactRepositoryProvider.get(), appComponent.analyticsGatewayProvider.get(), appComponent.conversationStateRepository(),
          appComponent.userRepositoryProvider.get());
    }

    public UnavailableReasonsMapper createUnavailableReasonsMapper() {
      // Wraps a fresh UnavailableReasonMapper, singular, inside the plural
      // UnavailableReasonsMapper; the two names differ by one letter.
      return new UnavailableReasonsMapper(new UnavailableReasonMapper());
    }

    public ConversationViewStateMapper createConversationViewStateMapper() {
      // Four arguments, including its own new LineViewStateMapper.
      return new ConversationViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper(), appComponent.analyticsMessagingProvider.get(), new LineViewStateMapper());
    }

    public UnavailableReasonsViewStateMapper createUnavailableReasonsViewStateMapper() {
      return new UnavailableReasonsViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public ConversationsFilterMapper createConversationsFilterMapper() {
      // Reads the same conversationsFilterRepositoryProvider as
      // getCategorizedConversationsInteractor.
      return new ConversationsFilterMapper(appComponent.conversationsFilterRepositoryProvider.get());
    }

    public UploadInteractor createUploadInteractor() {
      // The rename repository comes from appComponent, while the audio record repository is new
      // for this interactor alone.
      return new UploadInteractor(appComponent.renameRepository(), createAudioRecordRepository());
    }

    public ConversationsFilterViewStateMapper createConversationsFilterViewStateMapper() {
      return new ConversationsFilterViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public VoicemailRecordingManager createVoicemailRecordingManager() {
      // Also gets a fresh AudioRecordRepository, not the one a RecordingInteractor or
      // UploadInteractor holds.
      return new VoicemailRecordingManager(createAudioRecordRepository(), appComponent.analyticsGatewayProvider.get());
    }

    public ConversationsViewStateMapper createConversationsViewStateMapper() {
      // conversationRepositoryProvider also feeds getCategorizedConversationsInteractor and
      // createConversationMessagingInteractor.
      return new ConversationsViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper(), appComponent.dateFormatter(), appComponent.conversationRepositoryProvider.get());
    }

    public VoicemailViewStateMapper createVoicemailViewStateMapper() {
      // A new AudioMetadataFormatter is made per call.
      return new VoicemailViewStateMapper(appComponent.durationFormatter(), new AudioMetadataFormatter());
    }

    public EditTimeSlotViewStateMapper createEditTimeSlotViewStateMapper() {
      return new EditTimeSlotViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public VoicemailDropInteractor createVoicemailDropInteractor() {
      return new VoicemailDropInteractor(appComponent.renameRepository());
    }

    public ConversationEventViewStateMapper createConversationEventViewStateMapper() {
      // Five arguments; dateFormatter() also feeds the call detail, token expiration and
      // conversations mappers.
      return new ConversationEventViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper(), appComponent.dateFormatter(), appComponent.messagingRepository(), appComponent.analyticsMessagingProvider.get());
    }

    public VoicemailAvailabilityInteractor createVoicemailAvailabilityInteractor() {
      // authRepositoryProvider also feeds createNetworkQualityViewStateMapper and
      // createTokenExpirationInteractor.
      return new VoicemailAvailabilityInteractor(appComponent.authRepositoryProvider.get());
    }

    /**
     * One provider class serves every binding of this component, and providerId selects which
     * binding it stands for. It keeps strong references to the app, session and screen components,
     * so a provider held elsewhere keeps all three reachable.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Returned by the static appComponentOf accessor.
       */
      public final AppComponentImpl appComponent;

      public final SessionComponent sessionComponent;

      /**
       * Despite its name, this holds the ScreenComponent passed in as selfRef.
       */
      public final AppComponent.ScreenComponent viewModelComponent;

      // Index of the binding this provider creates.
      public final int providerId;

      /**
       * initialize calls this with indexes 174 to 184, always passing selfRef as the screen
       * component.
       */
      public SwitchingProvider(AppComponentImpl appComponent,
          SessionComponent sessionComponent, AppComponent.ScreenComponent viewModelComponent,
          int providerId) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.viewModelComponent = viewModelComponent;
        this.providerId = providerId;
      }

      /**
       * Static accessor taking a raw SwitchingProvider, so callers need no type argument.
       */
      public static AppComponentImpl appComponentOf(AppComponent.ScreenComponent.SwitchingProvider provider) {
        return provider.appComponent;
      }

      /**
       * Returns the ScreenComponent this provider was created with.
       */
      public static AppComponent.ScreenComponent viewModelComponentOf(AppComponent.ScreenComponent.SwitchingProvider provider) {
        return provider.viewModelComponent;
      }
    }
  }
}
