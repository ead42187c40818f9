package unnamed;

import com.garrotia.service.db.datasource.DbRecentContactDataSource;
import com.garrotia.service.cache.integration.CallInsightQueueDatasource;
import com.garrotia.service.sharedpreferences.SharedPrefConfigDataSource;
import com.garrotia.tokenexpiration.TokenExpirationInteractor;
import com.garrotia.chronometer.DefaultChronometer;
import com.garrotia.repository.reducer.CallStatusReducer;
import com.garrotia.service.device.DeviceService;
import com.garrotia.service.mediaplayer.RecordingMediaPlayerController;
import com.garrotia.appstate.AppStateService;
import com.garrotia.service.provider.TwilioCallProviderImpl;
import com.garrotia.voicemail.drop.listing.domain.VoicemailDropInteractor;
import com.garrotia.repository.CallInsightRepository;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import com.garrotia.core.android.session.SignOutInteractor;
import com.garrotia.repository.config.PusherConfigRepository;
import com.garrotia.repository.reducer.FieldUpdateReducer;
import com.garrotia.service.provider.pusher.PusherProvider;
import com.garrotia.mms.additional.attachments.AttachmentsViewModel;
import com.garrotia.preferences.call.quality.CallQualityInteractor;
import com.garrotia.voicemail.drop.recording.data.AudioRecordRepository;
import com.garrotia.voicemail.drop.recording.domain.UploadInteractor;
import com.garrotia.voicemail.drop.rename.domain.RenameInteractor;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import android.telecom.TelecomManager;
import com.garrotia.api.rest.availability.RemoteAvailabilityDataSource;
import com.garrotia.api.rest.call.listing.RemoteCallListingDataSource;
import com.garrotia.api.rest.featureflag.RemoteFeatureFlagDataSource;
import com.garrotia.api.rest.incall.RemoteInCallDataSource;
import com.garrotia.repository.CallItemDecorator;
import com.garrotia.service.cache.callitem.CallCache;
import com.garrotia.repository.CallRepository;
import com.garrotia.service.cache.conversationfilter.FeatureType;
import com.garrotia.service.apigraphql.call.RemoteCallNoteDateSource;
import com.garrotia.repository.CallItemActionRepository;
import com.garrotia.repository.FeatureFlagRepository;
import com.garrotia.repository.LocalContactRepository;
import com.garrotia.repository.StorageRepository;
import com.garrotia.repository.TagRepository;
import com.garrotia.repository.TeamRepository;
import com.garrotia.repository.call.CallTimelineRepository;
import com.garrotia.service.apigraphql.call.RemoteCallTimelineDataSource;
import com.garrotia.service.apigraphql.company.RemoteCompanyDataSource;
import com.garrotia.service.featureflag.LocalFeatureFlagDataSource;
import com.garrotia.service.phonebook.LocalContactService;
import com.garrotia.service.timezone.LocalTimezoneDatasource;
import com.garrotia.service.voice.telecom.callstate.CallStateListenerController;
import android.app.Service;
import android.content.Context;
import com.garrotia.callservice.CallServiceController;
import com.garrotia.callservice.CallServiceInteractor;
import com.garrotia.service.api.upload.FileUploadWorker;
import com.garrotia.service.phonebook.AccountHandlerService;
import com.garrotia.service.phonebook.ContactSynchronizationWorker;
import com.garrotia.service.phonebook.SyncContactHandlerService;
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService;
import com.garrotia.service.voice.taskremoval.TaskRemovalDetectorHandlerService;
import com.garrotia.service.voice.telecom.TelecomConnection;
import com.garrotia.service.voice.telecom.TelecomConnectionController;
import com.garrotia.service.voice.telecom.TelecomConnectionInteractor;
import com.garrotia.service.voice.telecom.TelecomConnectionPresenter;
import com.garrotia.service.voice.DispatchCallRingingUiInteractor;
import com.garrotia.service.voice.telecom.TelecomConnectionService;
import com.garrotia.service.voice.twilio.TwilioCallHandlerService;
import com.garrotia.service.voice.twilio.TwilioCallService;
import com.garrotia.service.voice.twilio.TwilioCallHandlerController;
import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.garrotia.call.filter.CallFilterFragment;
import com.garrotia.call.filter.CallFilterModal;
import com.garrotia.call.filter.calltypes.CallTypesFilterFragment;
import com.garrotia.call.filter.lines.LinesFilterFragment;
import com.garrotia.call.filter.tags.TagsFilterFragment;
import com.garrotia.call.filter.teammates.TeammatesFilterFragment;
import com.garrotia.callconference.ConferenceFragment;
import com.garrotia.calldetail.CallDetailActivity;
import com.garrotia.callended.CallEndedFragment;
import com.garrotia.callended.CallEndedModal;
import com.garrotia.callinsight.CallInsightFragment;
import com.garrotia.callwarningdetails.CallWarningDetailsFragment;
import com.garrotia.core.android.baseactivity.BaseActivity;
import com.garrotia.home.HomeActivity;
import com.garrotia.incall.InCallActivity;
import com.garrotia.incall.addtocall.AddToCallFragment;
import com.garrotia.incall.audio.output.AudioOutputModal;
import com.garrotia.incall.incallfragment.ui.InCallFragment;
import com.garrotia.incall.incallpeople.InCallPeopleFragment;
import com.garrotia.incall.incallpeople.InCallPeopleModal;
import com.garrotia.incall.keypad.KeypadModal;
import com.garrotia.incall.transfer.TransferFragment;
import com.garrotia.note.NoteFragment;
import com.garrotia.onboarding.OnboardingActivity;
import com.garrotia.people.contact.modal.PeoplePhoneNumberFragment;
import com.garrotia.people.details.contact.ContactDetailsActivity;
import com.garrotia.people.details.teammate.TeammateDetailsActivity;
import com.garrotia.people.edition.EditContactFragment;
import com.garrotia.signin.SignInActivity;
import com.garrotia.splashscreen.SplashScreenActivity;
import com.garrotia.startconversation.prefix.SelectCountryFragment;
import com.garrotia.tag.EditTagFragment;
import com.garrotia.user.line.selection.UserLineSelectionModal;

import dagger.hilt.android.ViewModelLifecycle;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.SingleCheck;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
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
import com.garrotia.navigation.Router;
import com.garrotia.account.navigation.AccountRouter;
import com.garrotia.assign.navigation.AssignRouter;
import com.garrotia.conversationdetail.navigation.ConversationDetailRouter;
import com.garrotia.conversation.filter.core.navigation.ConversationFilterRouter;
import com.garrotia.account.navigation.HelpRouter;
import com.garrotia.history.navigation.HistoryRouter;
import com.garrotia.home.navigation.HomeRouter;
import com.garrotia.conversations.shared.mapper.ConversationsViewStateMapper;
import com.garrotia.inbox.navigation.InboxConversationRouter;
import com.garrotia.line.selection.navigation.LineSelectionRouter;
import com.garrotia.conversation.filter.lines.navigation.LinesFilterRouter;
import com.garrotia.messaging.navigation.MessagingRouter;
import com.garrotia.onboarding.OnboardingRouter;
import com.garrotia.permissionrationale.PermissionRationalRouter;
import com.garrotia.people.navigation.PeopleRouter;
import com.garrotia.startconversation.navigation.StartWorkspaceConversationRouter;
import com.garrotia.tokenexpiration.navigation.TokenExpirationRouter;
import com.garrotia.unavailable.reasons.navigation.UnavailableReasonsRouter;
import com.garrotia.version.navigation.VersionRouter;
import com.garrotia.incall.incallfragment.navigation.InCallRouter;
import com.garrotia.mms.additional.attachments.navigation.MmsAdditionalAttachmentsRouter;
import com.garrotia.mms.selection.navigation.MmsAttachmentSelectionRouter;
import com.garrotia.preferences.navigation.PreferencesRouter;
import com.garrotia.transfertocarriereducation.navigation.TransferToCarrierEducationRouter;
import com.garrotia.navigation.DefaultNavigator;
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
import com.rudderstack.android.sdk.core.RudderClient;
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
import com.garrotia.service.permission.MandatoryPermissionsController;
import com.garrotia.service.permission.MandatoryPermissionsInteractor;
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
import com.datadog.android.api.context.DeviceInfo;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.time.Clock;
import com.garrotia.service.db.datasource.workspace.DraftDataSource;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import android.telecom.PhoneAccountHandle;
import com.garrotia.callstate.CallStateInteractor;
import com.garrotia.callstate.CallStatePresenter;
import com.garrotia.core.android.permission.PermissionDelegateInteractor;
import com.garrotia.core.android.session.SessionPresenter;
import com.garrotia.core.android.user.UserAvailabilityEventDelegateInteractor;
import com.garrotia.incall.incallfragment.InCallStateManager;
import com.garrotia.notification.factory.CallWarningNotificationFactory;
import com.garrotia.notification.factory.IncomingCallNotificationFactory;
import com.garrotia.notification.factory.NotificationFactory;
import com.garrotia.push.AvailabilitiesInteractor;
import com.garrotia.push.CallEventDelegateInteractor;
import com.garrotia.repository.AuthTokenGateway;
import com.garrotia.repository.AvailabilityRepository;
import com.garrotia.repository.ContactRepository;
import com.garrotia.service.apigraphql.contacts.RemoteContactsDataSource;
import com.garrotia.service.apigraphql.voicemaildrop.RemoteVoicemailDropDataSource;
import com.garrotia.service.apigraphql.workspace.RemoteWorkspaceConversationDataSource;
import com.garrotia.service.apigraphql.workspace.mapper.RemoteWorkspaceConversationMapper;
import com.garrotia.service.common.api.AuthorizationInterceptor;
import com.garrotia.service.db.GarrotiaDatabase;
import com.garrotia.service.db.dao.LineDao;
import com.garrotia.service.db.dao.featureflag.FeatureFlagDao;
import com.garrotia.service.db.datasource.DBLineDataSource;
import com.garrotia.service.db.datasource.DBLocalContactDataSource;
import com.garrotia.service.db.datasource.featureflag.DBFeatureFlagDataSource;
import com.garrotia.service.db.datasource.messaging.DBMmsFunnelIdDataSource;
import com.garrotia.service.featureflag.FirebaseFeatureFlagDataSource;
import com.garrotia.service.mapper.pusher.PushMapper;
import com.garrotia.service.mapper.pusher.line.PusherLineMapper;
import com.garrotia.service.mediaplayer.MediaPlayerService;
import com.garrotia.service.mediaplayer.provider.MediaPlayerProvider;
import com.garrotia.service.push.PushService;
import com.garrotia.service.store.CallStateStore;
import com.garrotia.service.voice.CallLogicService;
import com.garrotia.service.voice.audio.AudioService;
import com.garrotia.user.line.selection.UserLineSelectionInteractor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;
import com.garrotia.core.logger.Severity;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import androidx.work.WorkManager;
import androidx.work.ListenableWorker;
import androidx.hilt.work.WorkerAssistedFactory;
import com.garrotia.application.ApplicationController;
import com.garrotia.application.ApplicationInteractor;
import com.garrotia.core.android.session.SessionMapper;
import com.garrotia.push.PushNotificationController;
import com.garrotia.push.PushNotificationInteractor;
import com.garrotia.push.PushNotificationPresenter;
import com.garrotia.repository.PushGateway;
import com.garrotia.repository.WorkingHoursRepository;
import com.garrotia.repository.config.WhatsAppConfigRepository;
import com.garrotia.repository.reducer.ParticipantsReducer;
import com.garrotia.repository.reducer.PushActionReducer;
import com.garrotia.repository.reducer.ParticipantsAddReducer;
import com.garrotia.repository.voicemaildrop.VoicemailDropRepository;
import com.garrotia.service.apigraphql.workinghours.WorkingHoursGqlDatasource;
import com.garrotia.service.cache.CacheUserService;
import com.garrotia.api.rest.avatar.RemoteAvatarDataSource;
import com.garrotia.service.cache.availability.CacheAvailabilityService;
import com.garrotia.service.cache.contact.CacheContactService;
import com.garrotia.service.db.datasource.DBTagDataSource;
import com.garrotia.service.db.datasource.DBTeamDataSource;
import com.garrotia.service.db.datasource.DBTeammateDataSource;
import com.garrotia.service.db.datasource.DBUserDataSource;
import com.garrotia.service.preferences.DarkModeService;
import com.garrotia.service.ringtone.RingtoneDataSource;
import com.garrotia.service.ringtone.RingtoneEventManager;
import com.garrotia.service.screen.ScreenService;
import com.garrotia.service.telephony.PhoneNumberService;
import com.garrotia.service.telephony.PhoneNumberValidation;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationController;
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationInteractor;
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationController;
import com.garrotia.service.voice.telecom.bluetooth.BluetoothManager;
import com.garrotia.account.AccountInteractor;
import com.garrotia.account.AccountViewModel;
import com.garrotia.account.help.HelpViewModel;
import com.garrotia.banner.BannerInteractor;
import com.garrotia.banner.BannerPresenter;
import com.garrotia.banner.BannerViewModel;
import com.garrotia.banner.BannerViewModelOld;
import com.garrotia.call.filter.CallFilterInteractor;
import com.garrotia.call.filter.CallFilterPresenter;
import com.garrotia.call.filter.CallFilterViewModel;
import com.garrotia.call.filter.calltypes.CallTypesInteractor;
import com.garrotia.call.filter.calltypes.CallTypesPresenter;
import com.garrotia.call.filter.calltypes.CallTypesViewModel;
import com.garrotia.call.filter.lines.LinesFilterInteractor;
import com.garrotia.call.filter.lines.LinesFilterPresenter;
import com.garrotia.call.filter.teammates.TeammatesInteractor;
import com.garrotia.call.people.CallPeopleInteractor;
import com.garrotia.call.people.CallPeoplePresenter;
import com.garrotia.callconference.ConferenceInteractor;
import com.garrotia.callconference.ConferenceViewModel;
import com.garrotia.calldetail.CallDetailInteractor;
import com.garrotia.callended.CallEndedController;
import com.garrotia.core.android.people.OpenPeopleControllerDelegate;
import com.garrotia.callended.CallEndedInteractor;
import com.garrotia.callended.CallEndedPresenter;
import com.garrotia.callended.CallEndedViewModel;
import com.garrotia.core.android.viewstatemapper.CallCardViewStateMapper;
import com.garrotia.core.android.viewstatemapper.CallItemViewStateDelegateMapper;
import com.garrotia.callinsight.CallInsightController;
import com.garrotia.callinsight.CallInsightInteractor;
import com.garrotia.callinsight.CallInsightViewModel;
import com.garrotia.callwarningdetails.CallWarningDetailsInteractor;
import com.garrotia.callwarningdetails.CallWarningDetailsViewModel;
import com.garrotia.conversationdetail.ConversationDetailInteractor;
import com.garrotia.conversationdetail.ConversationMessagingInteractor;
import com.garrotia.conversationdetail.ui.ConversationUpdateViewModel;
import com.garrotia.conversationdetail.ui.line.ComposerLineSelectionViewModel;
import com.garrotia.history.domain.HistoryInteractor;
import com.garrotia.history.ui.HistoryViewModel;
import com.garrotia.home.HomeInteractor;
import com.garrotia.home.HomeViewModel;
import com.garrotia.home.HomeMapper;
import com.garrotia.incall.InCallActivityInteractor;
import com.garrotia.incall.InCallActivityViewModel;
import com.garrotia.incall.addtocall.AddToCallInteractor;
import com.garrotia.incall.addtocall.AddToCallViewModel;
import com.garrotia.incall.audio.output.AudioOutputViewModel;
import com.garrotia.incall.incallfragment.InCallControlsViewModel;
import com.garrotia.incall.incallfragment.InCallInteractor;
import com.garrotia.incall.incallfragment.InCallPresenter;
import com.garrotia.incall.incallfragment.InCallStateInteractor;
import com.garrotia.incall.incallfragment.InCallViewModel;
import com.garrotia.incall.keypad.KeypadInteractor;
import com.garrotia.incall.keypad.KeypadViewModel;
import com.garrotia.incall.mapper.InCallControlsViewStateMapper;
import com.garrotia.incall.transfer.TransferInteractor;
import com.garrotia.incall.transfer.TransferViewModel;
import com.garrotia.line.selection.domain.GetContactLinesInteractor;
import com.garrotia.line.selection.domain.GetLinesInteractor;
import com.garrotia.line.selection.domain.StartCommunicationInteractor;
import com.garrotia.mms.selection.MmsAttachmentSelectionViewModel;
import com.garrotia.onboarding.permission.OnboardingPermissionViewModel;
import com.garrotia.people.contact.ContactInteractor;
import com.garrotia.people.contact.ContactViewModel;
import com.garrotia.people.details.contact.ContactDetailsInteractor;
import com.garrotia.people.details.contact.ContactDetailsViewModel;
import com.garrotia.people.details.contact.ContactDetailsMapper;
import com.garrotia.people.edition.EditContactInteractor;
import com.garrotia.people.edition.EditContactViewModel;
import com.garrotia.people.search.result.PeopleSearchPresenter;
import com.garrotia.people.search.result.SearchPeopleInteractor;
import com.garrotia.preferences.call.quality.CallQualityViewModel;
import com.garrotia.preferences.calling.CallingInteractor;
import com.garrotia.preferences.calling.CallingViewModel;
import com.garrotia.preferences.calling.carrier.CarrierNetworkViewModel;
import com.garrotia.preferences.conversations.filter.ConversationsFilterViewModel;
import com.garrotia.preferences.language.LanguageInteractor;
import com.garrotia.preferences.language.LanguageViewModel;
import com.garrotia.preferences.working.hours.WorkingHoursViewStateMapper;
import com.garrotia.preferences.working.hours.timezone.TimezonePresenter;
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotInteractor;
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotViewModel;
import com.garrotia.startconversation.ui.StartWorkspaceConversationViewModel;
import com.garrotia.tag.EditTagInteractor;
import com.garrotia.tag.EditTagViewModel;
import com.garrotia.calldetail.CallDetailViewModel;
import com.garrotia.conversation.filter.lines.ui.LinesFilterViewModel;
import com.garrotia.conversationdetail.ui.ConversationDetailViewModel;
import com.garrotia.note.NoteInteractor;
import com.garrotia.note.NoteModalViewModel;
import com.garrotia.onboarding.language.OnboardingLanguageInteractor;
import com.garrotia.onboarding.language.OnboardingLanguageViewModel;
import com.garrotia.onboarding.language.selection.SelectLanguageViewModel;
import com.garrotia.onboarding.manufacturer.ManufacturerRestrictionsViewModel;
import com.garrotia.people.details.teammate.TeammateDetailsViewModel;
import com.garrotia.people.teammate.TeammateInteractor;
import com.garrotia.preferences.PreferencesInteractor;
import com.garrotia.preferences.call.quality.network.quality.NetworkQualityViewModel;
import com.garrotia.preferences.sound.appearance.SoundAppearanceInteractor;
import com.garrotia.preferences.sound.appearance.SoundAppearanceMapper;
import com.garrotia.preferences.sound.appearance.SoundAppearanceViewModel;
import com.garrotia.preferences.sound.appearance.ringtone.RingtoneViewModel;
import com.garrotia.preferences.working.hours.WorkingHoursViewModel;
import com.garrotia.preferences.working.hours.timezone.TimezoneViewModel;
import com.garrotia.startconversation.prefix.SelectCountryViewModel;
import com.garrotia.tokenexpiration.TokenExpirationViewModel;
import com.garrotia.assign.AssignInteractor;
import com.garrotia.assign.ui.AssignViewModel;
import com.garrotia.call.filter.tags.TagsFilterInteractor;
import com.garrotia.call.filter.tags.TagsFilterPresenter;
import com.garrotia.call.filter.tags.TagsFilterViewModel;
import com.garrotia.call.filter.teammates.TeammatesPresenter;
import com.garrotia.call.filter.teammates.TeammatesViewModel;
import com.garrotia.calldetail.PlayerViewModel;
import com.garrotia.conversation.filter.core.ui.ConversationFilterViewModel;
import com.garrotia.conversationdetail.ui.composer.ComposerViewModel;
import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateSelectionViewModel;
import com.garrotia.conversationdetail.ui.header.ConversationDetailHeaderViewModel;
import com.garrotia.core.android.navigation.LineSelectionType;
import com.garrotia.entity.Line;
import com.garrotia.entity.analytics.CallEventKey;
import com.garrotia.entity.workspace.Attachment;
import com.garrotia.entity.workspace.MessagingChannel;
import com.garrotia.incall.transfer.carrier.TransferToCarrierTransitionViewModel;
import com.garrotia.line.selection.navigation.Recipient;
import com.garrotia.line.selection.ui.LineSelectionViewModel;
import com.garrotia.mms.selection.MmsAttachmentSelectionInteractor;
import com.garrotia.people.PeopleInteractor;
import com.garrotia.people.PeopleViewModel;
import com.garrotia.people.PersonItemViewStateMapper;
import com.garrotia.permissionrationale.PermissionRationaleInteractor;
import com.garrotia.people.contact.modal.PeoplePhoneNumberController;
import com.garrotia.people.contact.modal.PeoplePhoneNumberInteractor;
import com.garrotia.people.contact.modal.PeoplePhoneNumberViewModel;
import com.garrotia.people.details.teammate.TeammateDetailsInteractor;
import com.garrotia.people.teammate.TeammateViewModel;
import com.garrotia.permissionrationale.PermissionRationaleViewModel;
import com.garrotia.playback.domain.PlaybackInteractor;
import com.garrotia.player.PlayerInteractor;
import com.garrotia.player.PlayerPresenter;
import com.garrotia.preferences.PreferencesViewModel;
import com.garrotia.preferences.call.quality.roaming.RoamingInteractor;
import com.garrotia.preferences.call.quality.roaming.RoamingViewModel;
import com.garrotia.preferences.privacy.permission.PrivacyPermissionInteractor;
import com.garrotia.preferences.privacy.permission.PrivacyPermissionViewModel;
import com.garrotia.preferences.sound.appearance.ringtone.RingtoneInteractor;
import com.garrotia.preferences.working.hours.WorkingHoursInteractor;
import com.garrotia.preferences.working.hours.timezone.TimezoneInteractor;
import com.garrotia.settings.SettingsInteractor;
import com.garrotia.settings.SettingsViewModel;
import com.garrotia.signin.SignInInteractor;
import com.garrotia.signin.SignInViewModel;
import com.garrotia.signin.form.SignInFormInteractor;
import com.garrotia.splashscreen.SplashScreenController;
import com.garrotia.splashscreen.SplashScreenInteractor;
import com.garrotia.splashscreen.SplashScreenViewModel;
import com.garrotia.startconversation.prefix.SelectCountryInteractor;
import com.garrotia.transfertocarriereducation.viewmodel.TransferToCarrierEducationViewModel;
import com.garrotia.unavailable.reasons.ui.UnavailableReasonsViewModel;
import com.garrotia.unavailable.reasons.domain.FetchUnavailableReasonsUseCase;
import com.garrotia.user.line.selection.UserLineSelectionViewModel;
import com.garrotia.version.VersionViewModel;
import com.garrotia.voicemail.drop.listing.ui.VoicemailListingViewModel;
import com.garrotia.voicemail.drop.naming.NamingViewModel;
import com.garrotia.voicemail.drop.recording.ui.RecordingViewModel;
import com.garrotia.voicemail.drop.rename.RenameViewModel;

/**
 * Holds only the nested component implementation; everything needed to build the object graph
 * lives in GarrotiaComponentImpl.
 */
public final class GarrotiaAppComponent {

  // Component implementation: holds the providers and the factory methods that build the app's object graph.
  public static final class GarrotiaComponentImpl implements dagger.hilt.internal.GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    
    public Provider<UserApi> userServiceProvider;
    public Provider<AuthApi> userPreferencesServiceProvider;
    public Provider<String> baseUrlProvider;
    public Provider<CallGateway> callGatewayProvider;
    public Provider<String> oktaSocialClientIdProvider;
    
    public Provider<HistoryEventDelegateInteractor> historyEventDelegateInteractorProvider;
    public Provider<String> gqlApiVersionProvider;
    public Provider<String> gqlApiKeyProvider;
    public Provider<GrowthBookService> growthBookServiceProvider;
    public Provider<TwilioLogger> twilioLoggerProvider;
    public Provider<SharedPreferences> tokenSharedPreferencesProvider;
    public Provider<PushPresenter> pushPresenterProvider;
    public Provider<AnalyticsTracker> analyticsLoggerProvider;
    public Provider<AnalyticsMessagingGateway> analyticsMessagingGatewayProvider;
    public Provider<SettingsStorage> userPreferencesStoreProvider;
    public Provider<NewMessageNotificationInteractor> newMessageNotificationInteractorProvider;
    public Provider<Logger> datadogLoggerProvider;
    public Provider<TeammateEventDelegateInteractor> teammateEventDelegateInteractorProvider;
    public Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;
    public Provider<NotificationGateway> npsInteractorProvider;
    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    public Provider<SensorService> sensorServiceProvider;
    public Provider<InstanceIdProvider> instanceIdProviderProvider;
    public Provider<ConcurrentMap<Long, Call3>> activeCallsProvider;
    public Provider<ValueHolder3> valueHolder3Provider;
    
    public Provider<OngoingCallNotificationInteractor> ongoingCallNotificationInteractorProvider;
    public Provider<EventTracker> eventTrackerProvider;
    public Provider<PermissionService> permissionServiceProvider;
    public Provider<AvatarRepository> avatarRepositoryProvider;
    public Provider<MonitoringService> monitoringServiceProvider;
    public Provider<UserEventDelegateInteractor> userEventDelegateInteractorProvider;
    public Provider<CallQualityStore> lineApiProvider;
    /**
     * This provider is not wrapped in DoubleCheck when it is assigned. Each get() builds a new Set
     * of interceptors instead of returning a cached one.
     */
    public Provider<Set<okhttp3.Interceptor>> interceptorsProvider;
    public Provider<LineEventDelegateInteractor> lineEventDelegateInteractorProvider;
    public Provider<LineMessagingCapabilitiesDelegateInteractor> lineMessagingCapabilitiesDelegateInteractorProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<ContactEventDelegateInteractor> contactEventDelegateInteractorProvider;
    public Provider<AnalyticsPeopleGateway> analyticsPeopleGatewayProvider;
    public Provider<HttpMonitoringInterceptor> httpMonitoringInterceptorProvider;
    public Provider<AnalyticsCallQualificationGateway> analyticsCallQualificationGatewayProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<PushInteractor> pushInteractorProvider;
    public Provider<AnalyticsContactGateway> analyticsContactGatewayProvider;
    public Provider<Clock> clockProvider;
    public Provider<PushController> pushControllerProvider;
    public Provider<CallFilterRepository> callFilterRepositoryProvider;
    public Provider<AlarmManager> alarmManagerProvider;
    public Provider<AnalyticsCallMapper> analyticsCallMapperProvider;
    public Provider<EngagementsRepository> engagementsRepositoryProvider;
    public Provider<AnalyticsCallGateway> analyticsCallGatewayProvider;
    public Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider;
    public Provider<AnalyticsConversationGateway> analyticsConversationGatewayProvider;
    public Provider<IRouter> routerProvider;
    public Provider<NpsService> npsServiceProvider;
    public Provider<AnalyticsMiscGateway> analyticsMiscGatewayProvider;
    public Provider<ConnectivityManager> connectivityManagerProvider;
    public Provider<NotificationView> notificationViewProvider;
    public Provider<CallSessionDataSource> callSessionDataSourceProvider;
    public Provider<TagWebService> tagApiProvider;
    public Provider<String> userAgentProvider;
    
    public Provider<BluetoothInteractor> bluetoothInteractorProvider;
    public Provider<RingingTimeoutPresenter> ringingTimeoutPresenterProvider;
    public Provider<HandleRingingTimeoutInteractor> handleRingingTimeoutInteractorProvider;
    public Provider<FileUploadService> storageApiProvider;
    public Provider<ConversationMessagingRepository> conversationMessagingRepositoryProvider;
    
    public Provider<GqlMonitoringInterceptor> gqlMonitoringInterceptorProvider;
    public Provider<RtcStatsGateway> rtcStatsGatewayProvider;
    public Provider<SessionInteractor> sessionInteractorProvider;
    public Provider<ApolloClient> apolloClientProvider;
    
    /**
     * Passed to every SwitchingProvider and to the subcomponent builder, so they all resolve
     * bindings against this same component instance.
     */
    public final GarrotiaComponentImpl self = this;
    public final ConfigModule configModule;
    public final AndroidServicesModule androidServicesModule;
    public final SystemServiceModule systemServiceModule;
    public final TelecomModule telecomModule;
    public final SharedPreferencesProvider sharedPreferencesModule;
    public final GraphqlServiceModule graphqlServiceModule;
    public final ApiModule apiModule;

    /**
     * Builds the application's graph: keeps the modules, then fills every provider field. The
     * application creates one instance and hands it to the entry points through its component
     * manager.
     */
    public GarrotiaComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.configModule = new ConfigModule();
      this.androidServicesModule = new AndroidServicesModule();
      this.systemServiceModule = new SystemServiceModule();
      this.telecomModule = new TelecomModule();
      this.appModule = new AppModule();
      this.androidModule = new AndroidModule();
      this.sharedPreferencesModule = new SharedPreferencesProvider();
      this.graphqlServiceModule = new GraphqlServiceModule();
      this.apiModule = new ApiModule();
      // The DelegateFactory placeholders must exist before initProvidersGroupOne sets their
      // delegates: userRepositoryProvider and authorizationInterceptorProvider are created in
      // these two, the other two here.
      this.networkMonitorProvider = new DelegateFactory<>();
      this.analyticsGatewayProvider = new DelegateFactory<>();
      initProvidersPart2();
      initializeNotificationAndContactProviders();
      initProvidersGroupOne();
      initProvidersGroupTwo();
      initializeFeatureFlagAndAnalyticsProviders();
      initializeAudioAndRtcProviders();
      initializeCallEventProviders();
      initializePushAndSessionProviders();
      initializeUnassignedProviders();
    }

    

    

    /**
     * A new HangupCallDelegate is built on every call. Dependencies taken from DoubleCheck
     * providers are shared across calls; those built by a local factory method, such as
     * inCallRepository(), are new each time.
     */
    public HangupCallDelegate hangupCallDelegate() {
      return new HangupCallDelegate(callGatewayProvider.get(), notificationGateway(), appScopeProvider.get(), dispatchersProvider.get(), monitoringGateway(), userRepositoryProvider.get(), inCallRepository(), analyticsCallGatewayProvider.get(), newSensorLifecycleAdapter(), routerProvider.get(), gatewayLoggerProvider.get());
    }

    public PhoneNumberService phoneNumberFormatter() {
      return newPhoneNumberService();
    }

    /** The OS version checks of the telecom connection and the in-call fragment (ContactFlags). */
    public OsVersionChecker contactFlags() {
      return new OsVersionChecker();
    }

    /** The services' member-injected logger. */
    public Logger2 logger2() {
      return loggerProvider.get();
    }

    /** The user repository (as its interface) of the push handler and call service interactor. */
    public UserRepository userRepository2() {
      return userRepositoryProvider.get();
    }

    /** The permission gateway of the session, sign-in and push handler: the permission state store. */
    public PermissionGateway permissionGateway() {
      return permissionStateStoreProvider.get();
    }

    public RemoteLineDataSource remoteLineDataSource() {
      // Each data source gets its own ResponseMapper. No mapper instance is shared between calls.
      return new RemoteLineDataSource(lineApiProvider.get(), lineMapper());
    }

    public TelecomManagerService telecomManagerService() {
      return new TelecomManagerService(phoneAccountHandle(), alternatePhoneAccountHandle(), appIdentifier(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), telecomManager(), telephonyManager(), gatewayLoggerProvider.get(), userRepositoryProvider.get(), monitoringGateway(), new OsVersionChecker());
    }

    

    public ClipboardManager clipboardManager() {
      // System services come from the module using the application context, not an Activity
      // context, so they can outlive any single screen.
      return systemServiceModule.provideClipboardManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    

    

    

    public TelecomService telecomService() {
      return new TelecomService(telecomManager(), userRepositoryProvider.get(), parcelableCallMapper(), callStateManager(), telecomManagerService(), audioServiceProvider.get(), alternatePhoneAccountHandle(), phoneAccountHandle(), featureFlagRepository(), new AndroidUriFactory(), new EmptyBundleFactory(), monitoringGateway(), callGatewayProvider.get());
    }

    

    

    

    

    public RemoteMessagingDataSource remoteMessagingDataSource() {
      // DoubleCheck.lazy defers creating the Apollo client until the data source first calls
      // get(). Building this object therefore does not force the client into existence.
      return new RemoteMessagingDataSource(DoubleCheck.lazy(apolloClientProvider), messageMapper(), mediaUrlMapper(),
          gatewayLoggerProvider.get());
    }

    public TelephonyManager telephonyManager() {
      return systemServiceModule.provideTelephonyManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    

    public CloudStorageDataSource cloudStorageDataSource() {
      return new CloudStorageDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), storageApiProvider.get(), androidMediaInfoProvider());
    }

    public HoldStatusFromTelecomStackInteractor holdStatusFromTelecomStackInteractor() {
      return new HoldStatusFromTelecomStackInteractor(holdStatusFromTelecomStackPresenter(),
          toggleHoldStatusDelegate(), callGatewayProvider.get(), userRepositoryProvider.get(),
          callSessionDataSourceProvider.get());
    }

    /** The telecom controller's hold use case (Refreshable4); the same interactor holds and unholds. */
    public HoldStatusFromTelecomStackInteractor refreshable4() {
      return holdStatusFromTelecomStackInteractor();
    }

    

    public MessageMapper messageMapper() {
      // MessageMapper is an interface; ComposedMessageMapper is its one implementation.
      return new ComposedMessageMapper();
    }

    

    

    

    public HoldStatusFromTelecomStackPresenter holdStatusFromTelecomStackPresenter() {
      return new HoldStatusFromTelecomStackPresenter(routerProvider.get());
    }

    

    

    public TimezoneRepository timezoneRepository() {
      return new TimezoneRepository(localTimezoneDatasource(), remoteUserGqlDataSource());
    }

    public AndroidLogGateway androidLogGateway() {
      // The debug flag is read from the module on every call, not from a cached provider.
      return new AndroidLogGateway(configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    public TokenStorage tokenStorage() {
      // TokenStorage is an interface; InstanceIdProvider is its one implementation.
      return instanceIdProviderProvider.get();
    }


    /**
     * The OkHttp client every REST and GraphQL call goes through: the authorization header and
     * token refresh, then the monitoring. The authorization interceptor is taken at the first call:
     * it needs the session, which needs the user repository, which needs this client.
     */
    public OkHttpClient okHttpClient() {
      return new OkHttpClient.Builder().addInterceptor(chain -> authorizationInterceptorProvider.get().intercept(chain)).addInterceptor(httpMonitoringInterceptorProvider.get()).build();
    }

    /**
     * The instance at first use, as a Lazy gives it: the session's push gateway needs the push handlers, which need the
     * session.
     */
    static <T> T lazy(Class<T> type, Provider<? extends T> provider) {
      return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
        try {
          return method.invoke(provider.get(), args);
        } catch (java.lang.reflect.InvocationTargetException e) {
          throw e.getCause();
        }
      }));
    }

    public ApiEndpoints apiEndpoints() {
      return ApiEndpoints.Companion.create("", sharedPreferencesProvider.get());
    }

    /**
     * One Retrofit for the app's REST services, on the REST endpoint of the app's API setting;
     * the models are read and written with Gson.
     */
    public Retrofit retrofit() {
      return new Retrofit.Builder().baseUrl(apiEndpoints().restUrl()).client(okHttpClient()).addConverterFactory(GsonConverterFactory.create(jsonConverterProvider.get())).build();
    }

    public DatabasePasswordStore databasePasswordStore() {
      return new DatabasePasswordStore(configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), preferenceStore(), tokenSharedPreferencesProvider.get());
    }

    public SuspendingLogService monitoringGateway() {
      return new SuspendingLogService(monitoringServiceProvider.get());
    }

    /** The push handler's monitor gateway (CallLogger). */
    public SuspendingLogService callLogger() {
      return monitoringGateway();
    }

    

    public ToggleHoldStatusDelegate toggleHoldStatusDelegate() {
      return new ToggleHoldStatusDelegate(userRepositoryProvider.get(), callGatewayProvider.get(), inCallRepository(),
          gatewayLoggerProvider.get());
    }

    public AuthSessionStorage authSessionStorage() {
      // Reads sharedPreferencesProvider, a different binding from the token preferences, so
      // session data and token data stay in separate SharedPreferences objects.
      return new AuthSessionStorage(sharedPreferencesProvider.get());
    }

    


    public NavigationRegistryImpl navigationRegistry() {
      return new NavigationRegistryImpl(routeConfigurers());
    }

    /** The feature routers that register their Voyager screens with the navigation registry. */
    public Set<RouteConfigurer> routeConfigurers() {
      return ImmutableSet.of(new AccountRouter(), new AssignRouter(), new ConversationDetailRouter(), new ConversationFilterRouter(), new HelpRouter(), new HistoryRouter(),
          new RouteConfigurer[]{new HomeRouter(), new InboxConversationRouter(), new LineSelectionRouter(), new LinesFilterRouter(), new MessagingRouter(), new OnboardingRouter(), new PermissionRationalRouter(), new PeopleRouter(), new StartWorkspaceConversationRouter(), new TokenExpirationRouter(), new UnavailableReasonsRouter(), new VersionRouter(), new InCallRouter(), new MmsAdditionalAttachmentsRouter(), new MmsAttachmentSelectionRouter(), new PreferencesRouter(), new TransferToCarrierEducationRouter()});
    }

    public RemoteTagDataSource remoteTagDataSource() {
      return new RemoteTagDataSource(tagApiProvider.get(), new TagMapper());
    }

    

    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(self);
    }

    public AuthSessionManager authSessionManager() {
      // Each call builds a new AuthSessionStorage and asks for sessionTokenStore() again. Two
      // managers from separate calls do not share a storage object.
      return new AuthSessionManager(authSessionStorage(), sessionTokenStore());
    }

    

    


    public TeammateMapper teammateMapper() {
      return new TeammateMapper();
    }

    /** The line permission flags of the app state and in-call interactors (UserPermissionsMapper). */
    public PermissionFlagsMapper messagingSettings() {
      return new PermissionFlagsMapper();
    }

    public PermissionFlagsMapper socketObservablesRepository() {
      return new PermissionFlagsMapper();
    }

    /** The sign-in form's line permission mapper (UserPermissionsMapper). */
    public PermissionFlagsMapper userPermissionsMapper() {
      return new PermissionFlagsMapper();
    }

    /** The privacy and onboarding permission interactors' line permission mapper (UserPermissionsMapper). */
    public PermissionFlagsMapper createPermissionStatusRepository() {
      return new PermissionFlagsMapper();
    }

    /** The transfer-to-carrier education reads the session settings (AppSettings). */
    public AppSettings createUserPreferencesRepository() {
      return this.sessionRepositoryProvider.get();
    }

    public TokenExpirationWrapper tokenExpirationWrapper() {
      return new TokenExpirationWrapper(tokenExpirationService());
    }

    public void inject(MandatoryPermissionsCheckAlarmBroadcastReceiver receiver) {
      injectMandatoryPermissionsCheckAlarmBroadcastReceiver(receiver);
    }

    public String appIdentifier() {
      return configModule.appName(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    

    

    

    public RemoteTeammatesDataSource remoteTeammatesDataSource() {
      return new RemoteTeammatesDataSource(apolloClientProvider.get(), teammateMapper());
    }

    public TokenExpirationService tokenExpirationService() {
      // Builds its own authSessionManager(), date formatter and alarm scheduler on every call.
      // Separate TokenExpirationService instances do not share them.
      return new TokenExpirationService(relativeDateFormatter(), alarmScheduler(), clockProvider.get(), authSessionManager());
    }

    public RelativeDateFormatter relativeDateFormatter() {
      return new RelativeDateFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), clockProvider.get(), java.util.Locale.getDefault());
    }

    public void inject(IncomingCallNotificationBroadcastReceiver receiver) {
      injectIncomingCallNotificationBroadcastReceiver(receiver);
    }

    public AppStateController appStateController() {
      // appStateInteractor() is called three times, which creates three distinct
      // AppStateInteractor objects. Any state held by an interactor is not shared among the three
      // constructor arguments.
      return new AppStateController(appStateInteractor(), appStateInteractor(), appStateInteractor(), appScopeProvider.get());
    }

    public ContextualActionPresenter contextualActionPresenter() {
      return new ContextualActionPresenter(routerProvider.get());
    }

    public InAppUpdateService inAppUpdateService() {
      return new InAppUpdateService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), routerProvider.get(),
          gatewayLoggerProvider.get());
    }

    public OngoingCallNotificationController ongoingCallNotificationController() {
      // Both interactor arguments come from the same provider. hangupCallDelegate() is built fresh
      // for every controller.
      return new OngoingCallNotificationController(appScopeProvider.get(), hangupCallDelegate(),
          ongoingCallNotificationInteractorProvider.get(), ongoingCallNotificationInteractorProvider.get());
    }

    public RemoteTemplateDataSource remoteTemplateDataSource() {
      return new RemoteTemplateDataSource(apolloClientProvider.get(), new TemplateMapper());
    }

    

    public void inject(TokenExpirationAlarmBroadcastReceiver receiver) {
      injectTokenExpirationAlarmBroadcastReceiver(receiver);
    }

    public AppStateInteractor appStateInteractor() {
      return new AppStateInteractor(userRepositoryProvider.get(), monitoringGateway(), analyticsMiscGatewayProvider.get(), restrictedPermissionDelegateProvider.get(), messagingSettings(), sessionInteractorProvider.get(), darkModeHelper(), newPushGateway());
    }

    public ConversationActionRepository conversationActionRepository() {
      return new ConversationActionRepository(remoteWorkspaceConversationDataSource(), dispatcherProvider());
    }

    public InCallRepository inCallRepository() {
      // The user repository is passed as a Lazy, so its get() is deferred until the repository is
      // first used. This matters because userRepositoryProvider starts as a DelegateFactory, and
      // its get() fails until the delegate is set.
      return new InCallRepository(remoteInCallDataSource(), userRepositoryProvider::get);
    }

    

    public RemoteTranscriptionDataSource remoteTranscriptionDataSource() {
      // The Apollo client is wrapped lazily here too, so constructing the transcription data
      // source does not build the client.
      return new RemoteTranscriptionDataSource(new TranscriptionMapper(), DoubleCheck.lazy(apolloClientProvider));
    }

    public void inject(GarrotiaApplication application) {
      injectGarrotiaApplication(application);
    }

    public AudioFlow audioFlow() {
      return new AudioFlow(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), AudioFlow.Companion.getDEFAULT_ACCEPTED_DEVICES(), configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    public ConversationFilterRepository conversationFilterRepository() {
      return new ConversationFilterRepository(monitoringHelper());
    }

    

    

    public RemoteUserDataSource remoteUserDataSource() {
      return new RemoteUserDataSource(userServiceProvider.get(), userPreferencesServiceProvider.get(), remoteUserMapper(), availabilityPreferenceMapper(), lineMapper(), new TwilioAccessTokenMapper(), new RefreshTokenMapper());
    }

    public SettingsStorage userSettingsStorage() {
      return new SettingsStorage(sharedPreferencesProvider.get(), configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), tokenSharedPreferencesProvider.get());
    }

    /** The Twilio call service reads its settings from the user settings storage (SettingsStore). */
    public SettingsStorage settingsStore() {
      return userSettingsStorage();
    }

    public DelegatingSessionSettings appSettings() {
      return new DelegatingSessionSettings(userSettingsStorage());
    }

    public void inject(BootAndPackageBroadcastReceiver receiver) {
      injectBootAndPackageBroadcastReceiver(receiver);
    }

    public AudioManager audioManager() {
      return androidServicesModule.provideAudioManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    

    

    

    public RemoteUserGqlDataSource remoteUserGqlDataSource() {
      return new RemoteUserGqlDataSource(apolloClientProvider.get());
    }

    

    public void inject(OngoingCallNotificationBroadcastReceiver receiver) {
      injectOngoingCallNotificationBroadcastReceiver(receiver);
    }

    public AudioManagerAudioCall audioManagerAudioCall() {
      return new AudioManagerAudioCall(audioFlow(), gatewayLoggerProvider.get(), audioOutputInteractor());
    }

    

    /** The in-call controls' call duration formatter (DurationFormatter). */
    public CallDurationFormatter createCallEventNotifier() {
      return new CallDurationFormatter();
    }

    /** The country prefix list of the start conversation screen (LocalizedListSource). */
    public CountryListSource createCountryRepository() {
      return new CountryListSource();
    }

    /** The permission requests already made, kept in the shared preferences (PermissionRepository). */
    public PermissionRequestStore permissionRepository() {
      return new PermissionRequestStore(sharedPreferencesProvider.get());
    }

    /** The permission delegate's manufacturer auto-start settings (SessionHandle). */
    public AutoStartHelper manufacturerRepository() {
      return new AutoStartHelper(routerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), permissionRepository());
    }

    /** The audio service's ringtone player (RingtoneService). */
    public RingtoneService createAudioRouteProvider() {
      return new RingtoneService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /** The audio service's stored ringtone choice (the PreferenceStore of the ringtone data source). */
    public RingtoneDataSource createBluetoothHelper() {
      return newRingtoneDataSource();
    }

    /** The ongoing call notification interactor's presenter over the notification view. */
    public OngoingCallNotificationPresenter createOngoingCallFormatter() {
      return new OngoingCallNotificationPresenter(notificationViewProvider.get());
    }

    /** The feature flag data source's mapper of the remote config values (FirebaseFeatureFlagMapper). */
    public FirebaseFeatureFlagMapper createRecordingStateHelper() {
      return new FirebaseFeatureFlagMapper();
    }

    /** The applied call history filter, kept in memory (the repository's CallFilterStore). */
    public CallFilterCache createCallFilterRemoteDataSource() {
      return new CallFilterCache();
    }

    /** The call history filter being edited, kept in memory apart from the applied one. */
    public CallFilterCache createCallFilterLocalDataSource() {
      return new CallFilterCache();
    }

    /** The RTC stats reporter over the shared stats cache. */
    public CacheRtcService createRtcStatsHelper() {
      return new CacheRtcService(rtcStatsCacheProvider.get());
    }

    public DraftDataSource getDraftDataSource() {
      return new DraftDataSource(garrotiaDatabaseProvider.get().getCallDao(), new ComposedMessageMapper(), clockProvider.get());
    }

    public InitialDataInteractor initialDataInteractor() {
      return new InitialDataInteractor(featureFlagRepository(), userRepositoryProvider.get(), tagRepository(), teamRepository(), restrictedPermissionDelegateProvider.get(), newPushGateway(), new OsVersionChecker(), gatewayLoggerProvider.get(), sessionInteractorProvider.get(), sessionRepositoryProvider.get(), pusherConfigRepositoryProvider.get());
    }

    

    

    public Set<Boolean> disabledFragmentContextFixes() {
      // Returns an empty immutable set, so no entries are present and callers cannot add any.
      return ImmutableSet.of();
    }

    public AudioOutputInteractor audioOutputInteractor() {
      return new AudioOutputInteractor(callSessionDataSourceProvider.get(), appScopeProvider.get());
    }

    

    // Sets up the providers; the logger and user repository providers start as delegates so that
    // providers created before them can already depend on them.
    /**
     * Providers that none of the init methods above assigns: each gets its binding here, or the
     * field of the same type that holds it.
     */
    public final void initializeUnassignedProviders() {
      gatewayLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 195));
      loggerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 196));
      restrictedPermissionDelegateProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 197));
      sessionPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 198));
      userDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 199));
      teammateDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 200));
      teamDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 201));
      tagDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 202));
      sharedPreferencesProvider2 = DoubleCheck.provider(new SwitchingProvider<>(self, 203));
      featureFlagPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 204));
      cachedCallsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 205));
      contactCacheMapProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 206));
      activeCallsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 207));
      rudderAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 260));
      pusherProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 261));
      sessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 262));
      payloadRedactorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 263));
      phoneNumberMetadataProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 264));
      valueHolder3Provider = DoubleCheck.provider(new SwitchingProvider<>(self, 265));
      phoneNumberContactMapperProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 290));
      messageCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 266));
      coroutineDispatchersProvider = dispatchersProvider;
      instanceIdProvider = instanceIdProviderProvider;
      recentCallStoreProvider = remoteContactsDataSourceProvider;
      mediaPlayerProviderField = mediaPlayerProviderProvider;
      lineEventDelegateProvider = lineEventDelegateInteractorProvider;
      contactEventDelegateProvider = contactEventDelegateInteractorProvider;
      incomingCallInteractorProvider = incomingCallNotificationInteractorProvider;
      incomingCallHelperProvider = DoubleCheck.provider(() -> new IncomingCallHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
      newMessageInteractorProvider = newMessageNotificationInteractorProvider;
    }

    public final void initProvidersPart2() {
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
      analyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 19));
      userPreferencesStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 20));
      // A DelegateFactory placeholder is assigned first so that providers created before the real
      // logger provider already have a non-null object to refer to. Any get() on it before
      // setDelegate runs throws.
      datadogLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 21));
      firebaseCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 22));
      firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 23));
      instanceIdProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 24));
      eventTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 25));
      monitoringServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 18));
      // Unlike its neighbours, this provider is not cached, so each get() returns a newly built
      // Set.
      interceptorsProvider = new SwitchingProvider<>(self, 17);
      lineApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 186));
      tagApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 187));
      storageApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 188));
      inCallApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 189));
      availabilityApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 190));
      featureFlagApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 191));
      callListingApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 192));
      userServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 193));
      userPreferencesServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 194));
      // The real logger provider is attached only after the providers above have been assigned.
      // setDelegate may be called only once on this placeholder; a second call throws.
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
    }

    public PeopleRepository peopleRepository() {
      return new PeopleRepository(contactRepositoryProvider.get(), localContactRepository(), appScopeProvider.get(), dispatchersProvider.get(), newPhoneNumberHelper(), userRepositoryProvider.get());
    }

    public RemoteVersionManagementDataSource remoteVersionManagementDataSource() {
      // The client is wrapped lazily, so creating this data source does not build the Apollo
      // client.
      return new RemoteVersionManagementDataSource(DoubleCheck.lazy(apolloClientProvider), new ApiVersionMapper());
    }

    public VersionRepository versionRepository() {
      return new VersionRepositoryImpl(remoteVersionManagementDataSource());
    }

    

    public void inject(NewMessageNotificationBroadcastReceiver receiver) {
      injectNewMessageNotificationBroadcastReceiver(receiver);
    }

    public AudioServiceMonitor audioServiceMonitor() {
      // Each monitor gets a fresh monitoringGateway() and appScopeProvider.get(). Only the
      // provider-backed dependencies are shared with other objects.
      return new AudioServiceMonitor(monitoringGateway(), new AudioStatsMapper(), userRepositoryProvider.get(), appScopeProvider.get(), dispatchersProvider.get());
    }
        public Provider<PhoneNumberService> phoneNumberFormatterProvider;
        public Provider<RemoteContactsDataSource> remoteContactsDataSourceProvider;
        public Provider<InboundCallTracer> inboundCallTracerProvider;
        public Provider<ConcurrentMap<String, Contact>> contactMapProvider;
        public Provider<ContactCache> contactCacheProvider;
        
        public Provider<CallStateStore> callStateStoreProvider;
        public Provider<com.garrotia.repository.reducer.FieldUpdateReducer> fieldUpdateReducerProvider;
        public Provider<FeatureFlagDao> featureFlagDaoProvider;
        public Provider<com.garrotia.repository.reducer.ParticipantsReducer> participantsReducerProvider;
        public Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
        public Provider<FirebaseFeatureFlagDataSource> firebaseFeatureFlagDataSourceProvider;
        public Provider<BlockingQueue<Integration>> pendingCallEventQueueProvider;
        public Provider<ContactRepository> contactRepositoryProvider;
        public Provider<Map<String, List<Integration>>> pendingCallEventsByIdProvider;
        public Provider<PushMapper> pushMapperProvider;
        
        public Provider<CallEventDelegateInteractor> callEventDelegateInteractorProvider;
        public Provider<Map<String, AvailabilityItem>> presenceUpdatesProvider;
        /**
         * This is one of two Provider<String> fields; analyticsKeyProvider is the other. Since the
         * type alone does not separate them, pick the field by name.
         */
        public Provider<String> messagingStringProvider;
        
        public Provider<ConcurrentMap<Long, CallRecord>> callRecordsProvider;
        public Provider<CoroutineDispatchers> coroutineDispatchersProvider;
        public Provider<PermissionGateway> permissionStateStoreProvider;
        /**
         * This is a String binding separate from messagingStringProvider. rudderStackProvider is
         * set up on the next line of initializeFeatureFlagAndAnalyticsProviders.
         */
        public Provider<String> analyticsKeyProvider;
        
        /**
         * This is distinct from sharedPreferencesProvider. permissionPreferencesDataSource passes
         * this one as its third argument.
         */
        public Provider<SharedPreferences> sharedPreferencesProvider2;
        public Provider<AnalyticsTracker> analyticsTrackerProvider;
        public Provider<CallLogicService> callLogicServiceProvider;
        public Provider<IncomingCallNotificationFactory> incomingCallNotificationFactoryProvider;
        public Provider<AudioManagerAudioCall> audioFocusHandlerProvider;
        public Provider<PushService> pushServiceProvider;
        public Provider<CallWarningNotificationFactory> callWarningNotificationFactoryProvider;
        public Provider<MediaPlayerProvider> mediaPlayerProviderProvider;
        public Provider<InCallStateManager> inCallStateManagerProvider;
        public Provider<NotificationFactory> notificationFactoryProvider;
        public Provider<MediaPlayerService> mediaPlayerServiceProvider;
        public Provider<SessionPresenter> sessionPresenterProvider;
        
        public Provider<Map<String, ContactSource>> contactSourcesProvider;
        public Provider<GarrotiaDatabase> garrotiaDatabaseProvider;
        public Provider<AudioService> audioServiceProvider;
        public Provider<LineDao> lineDaoProvider;
        public Provider<CallStatePresenter> callStatePresenterProvider;
        public Provider<AuthorizationInterceptor> authorizationInterceptorProvider;
        public Provider<ConcurrentMap<String, RtcStats>> rtcStatsReportsProvider;
        public Provider<RtcStatsCache> rtcStatsCacheProvider;
        public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
        
        public Provider<PhoneNumberUtil> phoneNumberUtilProvider;
        
        
        public Provider<ShortNumberInfo> shortNumberInfoProvider;
        public Provider<NetworkQualityMonitor> networkQualityMonitorProvider;

        

        // The numbers passed to SwitchingProvider select the binding it builds.
        public final void initializeNotificationAndContactProviders() {
            // None of the init methods calls get(); they only create and store provider objects.
            // Order matters only where a provider object itself is read, such as the setDelegate
            // calls and the fields reused by other wrappers.
            routerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 34));
            incomingCallNotificationFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 39));
            callWarningNotificationFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 40));
            notificationFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 38));
            notificationViewProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 37));
            // The inner assignment stores the raw SwitchingProvider 33 in
            // sessionPresenterProvider. Only sessionPresenterContractProvider goes through
            // ScopedProviders.scoped, so get() on the two fields does not pass through the same
            // wrapper.
            contactSourcesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 42));
            garrotiaDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 44));
            lineDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 45));
            jsonConverterProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 185));
            // This is created with no target so that bindings set up later can capture this field.
            // It needs a target through DelegateProvider.setDelegate before anything calls get()
            // on it.
            authorizationInterceptorProvider = new DelegateFactory<>();
            gqlMonitoringInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 48));
            httpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 50));
            apolloClientProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 47));
            phoneNumberUtilProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 52));
            shortNumberInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 53));
            phoneNumberFormatterProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 51));
            remoteContactsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 46));
            contactMapProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 57));
            contactCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 56));
        }

        

        public RemoteVoicemailDropDataSource remoteVoicemailDropDataSource() {
            // The Apollo provider is wrapped with ScopedProviders.lazy here instead of calling
            // get(). By contrast, remoteWorkspaceConversationDataSource calls
            // apolloClientProvider.get() while it is being built.
            return new RemoteVoicemailDropDataSource(apolloClientProvider, new RemotePrerecordedMessageMapper());
        }

        public UserAvailabilityEventDelegateInteractor userAvailabilityEventDelegateInteractor() {
            // Each call builds a new interactor with a fresh availabilityMapper(). The store and
            // dispatchers come from their providers.
            return new UserAvailabilityEventDelegateInteractor(defaultChronometer(), appScopeProvider.get(), dispatchersProvider.get());
        }

        /**
         * The call detail and contact details interactors' availability timer, the same
         * interactor the banner and teammate interactors get for that slot.
         */
        public UserAvailabilityEventDelegateInteractor restrictionRepository() {
            return userAvailabilityEventDelegateInteractor();
        }

        public AuthTokenGateway authTokenGateway() {
            // Every call runs remoteUserDataSource(), credentialStore(), errorLogger() and
            // authEventTracker() again. Only the repository and instance-id dependencies come
            // through providers.
            return new AuthTokenGateway(remoteUserDataSource(), credentialStore(), monitoringGateway(), userRepositoryProvider.get(), authSessionManager(), instanceIdProviderProvider.get());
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
        public final void initializeFeatureFlagAndAnalyticsProviders() {
            // This is created empty like the other DelegateProvider fields, and needs
            // DelegateProvider.setDelegate before the first get(). Do not replace it with a new
            // instance after other bindings have captured it.
            featureFlagDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 60));
            firebaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 62));
            firebaseFeatureFlagDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 61));
            growthBookServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 64));
            // Unlike the surrounding bindings, this one is wrapped with
            // SingleInstanceProviders.single instead of ScopedProviders.scoped. Keep the same
            // wrapper if the line is moved.
            contactRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 41));
            pushMapperProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 70));
            pushPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 69));
            presenceUpdatesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 73));
            teammateEventDelegateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 68));
            callRecordsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 77));
            permissionServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 79));
            permissionStateStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 78));
            analyticsKeyProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 84));
            analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 82));
            analyticsCallMapperProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 86));
        }

        public PermissionDelegateInteractor permissionDelegateInteractor() {
            return new PermissionDelegateInteractor(permissionStateStoreProvider.get());
        }

        public RemoteWorkspaceConversationDataSource remoteWorkspaceConversationDataSource() {
            // Unlike remoteVoicemailDropDataSource, this calls apolloClientProvider.get() at
            // construction time. It also builds a new conversation mapper on each call.
            return new RemoteWorkspaceConversationDataSource(apolloClientProvider.get(), remoteWorkspaceConversationMapper(), gatewayLoggerProvider.get(), userRepositoryProvider.get(), monitoringGateway());
        }

        

        public AvailabilitiesInteractor availabilitiesInteractor() {
            return new AvailabilitiesInteractor(availabilityRepository(), userRepositoryProvider.get());
        }

        public DBLineDataSource dbLineDataSource() {
            // Each call builds a new LineEntityMapper and reads lineDaoProvider and
            // coroutineDispatchersProvider.
            return new DBLineDataSource(lineDaoProvider.get(), new LineEntityMapper(), dispatchersProvider.get());
        }

        /**
         * The line repository (LineSource, which the takers call LineRepository) over the remote line
         * data source and the database line cache. A new one is built on every call.
         */
        public com.garrotia.repository.LineRepository getLineRepository() {
            return new com.garrotia.repository.LineRepository(remoteLineDataSource(), dbLineDataSource());
        }

        public com.garrotia.repository.LineRepository createMediaPicker() {
            return getLineRepository();
        }

        public final void initializeAudioAndRtcProviders() {
            analyticsCallGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 81));
            callLogicServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 88));
            audioFocusHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 97));
            mediaPlayerProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 96));
            mediaPlayerServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 95));
            callSessionDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 98));
            bluetoothInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 100));
            audioServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 93));
            callStatePresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 102));
            rtcStatsReportsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 106));
            rtcStatsCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 105));
            rtcStatsGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 103));
            // Same pattern as the session presenter binding: callConnectionMonitorProvider holds
            // the raw SwitchingProvider 107, and connectionMonitorProvider holds the scoped
            // wrapper around it.
            networkQualityMonitorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 109));
            inboundCallTracerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 112));
        }

        

        public RemoteWorkspaceConversationMapper remoteWorkspaceConversationMapper() {
            // The message, media and contact mappers are rebuilt on every call. The user
            // repository and phone number formatter come from providers.
            return new RemoteWorkspaceConversationMapper(userRepositoryProvider.get(), workspaceMessageMapper(), teammateMapper(), workspaceContactMapper(), new WorkspaceLineMapper(phoneNumberFormatterProvider.get()));
        }

        public UserLineSelectionInteractor userLineSelectionInteractor() {
            return new UserLineSelectionInteractor(userRepositoryProvider.get(), dispatchersProvider.get());
        }

        

        public DBLocalContactDataSource dbLocalContactDataSource() {
            return new DBLocalContactDataSource(garrotiaDatabaseProvider.get().getContactDao(), localContactMapper());
        }

        public final void initializeCallEventProviders() {
            callStateStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 89));
            // fieldUpdateReducerProvider and participantsReducerProvider also use
            // SingleInstanceProviders.single, not ScopedProviders.scoped.
            fieldUpdateReducerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 113));
            participantsReducerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 114));
            callGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 87));
            historyEventDelegateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 74));
            pendingCallEventQueueProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 117));
            pendingCallEventsByIdProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 118));
            callEventDelegateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 115));
            messagingStringProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 124));
            // This is a second AudioFocusHandler provider, separate from audioFocusHandlerProvider
            // (SwitchingProvider 97). It starts empty and needs setDelegate before use.
            // avatarRepositoryProvider uses SingleInstanceProviders.single, like
            // contactRepositoryProvider and the two reducers.
            avatarRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 121));
            userEventDelegateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 120));
            lineEventDelegateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 126));
            contactEventDelegateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 127));
            pushInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 67));
        }

        public PhoneAccountHandle phoneAccountHandle() {
            // The system-managed account; alternatePhoneAccountHandle is the self-managed one, from
            // the same module and context. Do not swap the two when a PhoneAccountHandle is needed.
            return telecomModule.provideSystemManagedPhoneAccountHandle(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        

        

        public AvailabilityRepository availabilityRepository() {
            // The remote and cache sources are obtained through their factory methods again on
            // every call.
            return new AvailabilityRepository(remoteAvailabilityDataSource(), newCacheAvailabilityService());
        }

        public LocalContactMapper localContactMapper() {
            // The phone mapper is created fresh inside every LocalContactMapper.
            // dbLocalContactDataSource therefore gets a new pair on each call.
            return new LocalContactMapper(new TeammateFactory());
        }

        /**
         * Run this last among the init methods shown. Its final lines fill delegates that the
         * earlier methods created.
         */
        public final void initializePushAndSessionProviders() {
            pushControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 66));
            remoteConfigDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 130));
            pusherConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 132));
            pushServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 65));
            analyticsMiscGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 133));
            mmsFunnelIdStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 136));
            conversationMessagingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 137));
            sessionInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 32));
            sessionController2Provider = (Provider) sessionInteractorProvider;
            signOutInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 30));
        }

        public PhoneAccountHandle alternatePhoneAccountHandle() {
            return telecomModule.provideSelfManagedPhoneAccountHandle(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        

        

        

        public DBMmsFunnelIdDataSource dbMmsFunnelIdDataSource() {
            return new DBMmsFunnelIdDataSource(mmsFunnelIdStoreProvider.get());
        }

    public Provider<TeammateDao> teammateDaoProvider;



    


    public Provider<Map<String, FeatureFlag>> featureFlagsProvider;



    /**
     * One of two SharedPreferences providers; the other is sharedPreferencesProvider. The compiler
     * cannot tell them apart, so choose by field name.
     */
    public Provider<SharedPreferences> applicationPreferencesProvider;

    public Provider<ApplicationInteractor> applicationInteractorProvider;

    public Provider<ApplicationController> applicationControllerProvider;



    public Provider<AnalyticsGateway> analyticsGatewayProvider;

    public Provider<IncomingCallNotificationInteractor> incomingCallNotificationInteractorProvider;

    public Provider<IncomingCallNotificationController> incomingCallNotificationControllerProvider;

    public Provider<AppSettings> sessionRepositoryProvider;

    public Provider<FunnelMessageStore> mmsFunnelIdStoreProvider;

    public Provider<AppScope> appScopeProvider;

    public Provider<NewMessageNotificationController> newMessageNotificationControllerProvider;

    public Provider<NetworkMonitor> networkMonitorProvider;



    public Provider<TagDao> tagDaoProvider;

    /**
     * Call sessions keyed by Long. The ConcurrentMap type allows single get, put and remove
     * operations from several threads without outside locking.
     */

    public Provider<DeviceInfo> deviceInfoProvider;







    public Provider<TeamDao> teamDaoProvider;




    public Provider<UserDao> userDaoProvider;




    





    public Provider<com.google.i18n.phonenumbers.PhoneNumberToTimeZonesMapper> phoneNumberMetadataProvider;




    public final ApplicationContextModule applicationContextModule;

    public final AppModule appModule;

    public final AndroidModule androidModule;

    /**
     * Assigns the provider fields for ids 0 to 6, 13, 26 and 145 to 161. initProvidersGroupTwo
     * covers 160 and 162 to 182. A Provider2 field that neither group nor any other code assigns
     * stays null, and calling get() on it throws NullPointerException.
     */
    public final void initProvidersGroupOne() {
      this.dispatchersProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 184));
      this.appScopeProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 183));
      // Every SwitchingProvider here is built with the same component, so the id is the only thing
      // that tells two of them apart. Ids follow neither field order nor assignment order: 145 and
      // 146 come first, then 26, 13 and 5, and later the notification builder (156) is set
      // before its interactor (155) and controller (154). If a copied line keeps the old number,
      // it still compiles but binds the wrong thing.
      // This field is not reassigned. Its current provider object is passed to
      // ProviderSetter.setDelegate along with the new one, so anything that captured this field's
      // value before this line still holds that same object. Keep the setDelegate form for this
      // field and for the others handled this way (ids 13, 4 and 2); switching to plain
      // assignment would leave earlier holders pointing at a different object.
      DelegateFactory.setDelegate(this.authorizationInterceptorProvider, DoubleCheck.provider(new SwitchingProvider<>(self, 26)));
      DelegateFactory.setDelegate(this.networkMonitorProvider, DoubleCheck.provider(new SwitchingProvider<>(self, 13)));
      this.featureFlagsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 149));
      // The user repository uses ProviderInstanceFactory.provider rather than
      // CachedProviders.cached. Swapping one wrapper for the other changes what every
      // UserRepository consumer's get() goes through.
      DelegateFactory.setDelegate(this.userRepositoryProvider, SingleCheck.provider(new SwitchingProvider<>(self, 4)));
      // This delegate is the bare SwitchingProvider with no wrapper, so each get() on
      // analyticsGatewayProvider reaches id 2 directly.
      DelegateFactory.setDelegate(this.analyticsGatewayProvider, new SwitchingProvider<>(self, 2));
      this.applicationPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 150));
      this.applicationInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
      this.applicationControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
      this.twilioLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 153));
      this.incomingCallNotificationInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 155));
      this.incomingCallNotificationControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 154));
      this.analyticsMessagingGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 159));
      this.newMessageNotificationInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 158));
      this.newMessageNotificationControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 157));
      // The notification channel manager takes id 161 in this group. The registry's id 160 is
      // assigned in initProvidersGroupTwo.
    }

    /**
     * Nothing is kept between calls. Each call makes a new PhoneNumberService (the PhoneNumberUtils
     * its takers hold). The session, call actor, call qualification and remote call mapper
     * builders all call this, so each gets its own.
     */
    public PhoneNumberService newPhoneNumberHelper() {
      return newPhoneNumberService();
    }

    /** The phone number gateway of the interactors (PhoneNumberUtils: the phone number service). */
    public PhoneNumberService phoneNumberRepository() {
      return newPhoneNumberService();
    }

    /** The PhoneNumberUtils that the call event, ongoing call and line messaging interactors check numbers with. */
    public PhoneNumberService createPermissionChecker() {
      return newPhoneNumberService();
    }

    /** The session settings the interactors read the user's country from (AppSettings). */
    public AppSettings phoneNumberLocalRepository() {
      return this.sessionRepositoryProvider.get();
    }

    public RingtoneDataSource newRingtoneDataSource() {
      return new RingtoneDataSource(this.sharedPreferencesProvider.get(), dispatchersProvider.get());
    }

    

    public BluetoothAudioHelper newBluetoothAudioHelper() {
      return new BluetoothAudioHelper(this.bluetoothInteractorProvider.get());
    }

    

    public final void initProvidersGroupTwo() {
      // Second half of the provider setup, covering ids 160 and 162 to 182. As in the first group,
      // id order is not kept: the ringing timeout presenter (181) is assigned before the
      // handle-timeout interactor (180).
      this.sensorServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 162));
      this.ongoingCallNotificationInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 163));
      this.lineMessagingCapabilitiesDelegateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 165));
      this.analyticsPeopleGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 167));
      this.analyticsCallQualificationGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 168));
      this.analyticsContactGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 169));
      this.callFilterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 170));
      this.engagementsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 171));
      this.analyticsConversationGatewayProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 172));
      // This provider is left unwrapped, unlike every other assignment in this group, so a get()
      // goes straight to the SwitchingProvider with id 173.
      this.npsServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 174));
      this.inCallStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 176));
      this.connectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 177));
      this.userAgentProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 178));
      this.ringingTimeoutPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 181));
      this.handleRingingTimeoutInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 180));
    }

    /**
     * The libphonenumber PhoneNumberUtil and ShortNumberInfo come from providers, as do the error
     * reporter and the metadata. Only the service object is new on each call.
     */
    public PhoneNumberService newPhoneNumberService() {
      return new PhoneNumberService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), this.phoneNumberUtilProvider.get(), this.shortNumberInfoProvider.get(), gatewayLoggerProvider.get(), this.phoneNumberMetadataProvider.get());
    }

    public RingtoneEventManager newRingtoneEventManager() {
      return new RingtoneEventManager(routerProvider.get());
    }

    

    public LifecycleHelper newLifecycleHelper() {
      return new LifecycleHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each call creates a new CacheEntityMapper2 (the tag row mapper) next to the provider-backed TagDao.
     */
    public DBTagDataSource newDBTagDataSource() {
      return new DBTagDataSource(this.tagDaoProvider.get(), new CacheEntityMapper2());
    }

    /**
     * Fills the given application and returns that same instance. The app initializer, navigation
     * registry and app scope come from create* calls made here. The controller, Twilio logger and
     * GrowthBook service come from provider fields.
     */
    public final GarrotiaApplication injectGarrotiaApplication(GarrotiaApplication application) {
      application.setApplicationController(applicationControllerProvider.get());
      application.setTwilioLogger(twilioLoggerProvider.get());
      application.setNavigationRegistry(navigationRegistry());
      application.setGrowthBookService(growthBookServiceProvider.get());
      application.setAppScope(appScopeProvider.get());
      return application;
    }

    

    

    

    /**
     * Combines provider-backed collaborators (device tracker, audio route manager, audio state
     * tracker) with fresh ones from new* and create* methods. A new BluetoothManager is returned
     * on every call.
     */
    public BluetoothManager newBluetoothManager() {
      return new BluetoothManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), newLifecycleHelper(), bluetoothStateReceiver(), newBluetoothAudioHelper(), bluetoothAdapterWrapper(), new OsVersionChecker(), audioManager(), restrictedPermissionDelegateProvider.get());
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
      receiver.setTokenExpirationService(tokenExpirationService());
      receiver.setPermissionService(this.permissionServiceProvider.get());
      receiver.setSessionController(this.sessionController2Provider.get());
      receiver.setAppScope(appScopeProvider.get());
      receiver.setDispatchers(dispatchersProvider.get());
      return receiver;
    }

    public RemoteCallMapper newRemoteCallMapper() {
      return new RemoteCallMapper(new RemoteCallParticipantMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    

    public VoicemailDropRepository newVoicemailDropRepository() {
      return new VoicemailDropRepository(remoteVoicemailDropDataSource(), cloudStorageDataSource(), createDropConfirmationStore(), androidMediaInfoProvider());
    }

    public DropConfirmationStore createDropConfirmationStore() {
      return new DropConfirmationStore(sharedPreferencesProvider.get());
    }

    public CacheAvailabilityService newCacheAvailabilityService() {
      return new CacheAvailabilityService(createAvailabilityStore());
    }

    public InMemorySuspendableMap<String, AvailabilityItem> createAvailabilityStore() {
      return new InMemorySuspendableMap<>();
    }

    public DBTeammateDataSource newDBTeammateDataSource() {
      return new DBTeammateDataSource(this.teammateDaoProvider.get(), newTeammateHelper());
    }

    /**
     * Only the controller and error reporter are set, both from provider fields.
     */
    public final IncomingCallNotificationBroadcastReceiver injectIncomingCallNotificationBroadcastReceiver(
        IncomingCallNotificationBroadcastReceiver receiver) {
      receiver.setController(this.incomingCallNotificationControllerProvider.get());
      receiver.setLogger(gatewayLoggerProvider.get());
      return receiver;
    }

    public PlaybackSpeedRepository newPlaybackSpeedRepository() {
      return new PlaybackSpeedRepository(new PlaybackSpeedStorage(sharedPreferencesProvider.get()));
    }

    

    public WhatsAppConfigRepository newWhatsAppConfigRepository() {
      return new WhatsAppConfigRepository(this.remoteConfigDataSourceProvider.get(), sharedPrefConfigDataSource());
    }

    

    public TeammateHelper newTeammateHelper() {
      return new TeammateHelper(new TeammateFactory());
    }

    public final MandatoryPermissionsCheckAlarmBroadcastReceiver injectMandatoryPermissionsCheckAlarmBroadcastReceiver(
        MandatoryPermissionsCheckAlarmBroadcastReceiver receiver) {
      receiver.setNotificationView(this.notificationViewProvider.get());
      receiver.setController(createMandatoryPermissionsController());
      receiver.setAppScope(appScopeProvider.get());
      receiver.setLogger(gatewayLoggerProvider.get());
      return receiver;
    }

    public PushActionReducer newPushActionReducer() {
      return new PushActionReducer(this.callStateStoreProvider.get(), this.participantsReducerProvider.get(), gatewayLoggerProvider.get());
    }

    /** The call gateway's push action reducer (Reducer<CallAction.Push, Call2>). */
    public PushActionReducer createCallParticipantMapper() {
      return newPushActionReducer();
    }

    

    /**
     * Resolved on every call from androidModule and the application context. This component stores
     * nothing for it.
     */
    public WorkManager provideWorkManager() {
      return androidModule.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public CacheContactService newCacheContactService() {
      return new CacheContactService(this.contactCacheProvider.get(), createRecentContactDataSource());
    }

    public DBUserDataSource newDBUserDataSource() {
      return new DBUserDataSource(this.userDaoProvider.get(), newUserHelper());
    }

    public final NewMessageNotificationBroadcastReceiver injectNewMessageNotificationBroadcastReceiver(
        NewMessageNotificationBroadcastReceiver receiver) {
      receiver.setController(this.newMessageNotificationControllerProvider.get());
      receiver.setNotificationView(this.notificationViewProvider.get());
      receiver.setGson(jsonConverterProvider.get());
      return receiver;
    }

    public PushGateway newPushGateway() {
      return new PushGateway(this.pushServiceProvider.get(), this.userRepositoryProvider.get(), dispatchersProvider.get());
    }

    

    

    

    public CacheEntityMapper3 newUserHelper() {
      return new CacheEntityMapper3(new CacheAvailabilityPreferenceMapper());
    }

    /**
     * Gets its controller from ongoingCallNotificationController(), not from a provider
     * field. The incoming-call and new-message receivers use provider-backed controllers instead.
     */
    public final OngoingCallNotificationBroadcastReceiver injectOngoingCallNotificationBroadcastReceiver(
        OngoingCallNotificationBroadcastReceiver receiver) {
      receiver.setController(ongoingCallNotificationController());
      return receiver;
    }

    /**
     * Constructor arguments are positional. The call-event delegate interactor fills four of the
     * slots. newPushNotificationInteractor() is called twice, so the first and last arguments are
     * two distinct interactors, each with its own presenter and push gateway.
     */
    public PushNotificationController newPushNotificationController() {
      return new PushNotificationController(newPushNotificationInteractor(), this.sessionController2Provider.get(), this.handleRingingTimeoutInteractorProvider.get(), this.callEventDelegateInteractorProvider.get(), this.callEventDelegateInteractorProvider.get(), appScopeProvider.get(), dispatchersProvider.get(), gatewayLoggerProvider.get(),
          this.callEventDelegateInteractorProvider.get(), this.callEventDelegateInteractorProvider.get(), newPushNotificationInteractor());
    }

    /** The push handler's controller (CallNotificationHandler). */
    public PushNotificationController callNotificationHandler() {
      return newPushNotificationController();
    }

    /** The push handler's push mapper (PushPayloadParser). */
    public PushMapper pushPayloadParser() {
      return pushMapperProvider.get();
    }

    /** The push handler's Pinpoint push mapper (PayloadParser). */
    public RemoteCallMapper3 payloadParser() {
      return new RemoteCallMapper3(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), jsonConverterProvider.get(), clockProvider.get(), newPhoneNumberHelper());
    }

    /** The push handler's Firebase performance data source (CallStateListener2). */
    public InboundCallTracer callStateListener2() {
      return inboundCallTracerProvider.get();
    }

    

    

    

    

    public final TokenExpirationAlarmBroadcastReceiver injectTokenExpirationAlarmBroadcastReceiver(
        TokenExpirationAlarmBroadcastReceiver receiver) {
      receiver.setNotificationView(this.notificationViewProvider.get());
      receiver.setTokenExpirationService(tokenExpirationService());
      receiver.setAppScope(appScopeProvider.get());
      return receiver;
    }

    /**
     * Builds a new interactor on every call, including a new presenter and a new PushGateway. Only
     * the history delegate, analytics gateway and user repository come from provider fields.
     */
    public PushNotificationInteractor newPushNotificationInteractor() {
      return new PushNotificationInteractor(this.historyEventDelegateInteractorProvider.get(), newPushNotificationPresenter(), peopleRepository(), newPushGateway(), this.incomingCallHelperProvider.get(), monitoringGateway(), this.userRepositoryProvider.get());
    }

    /**
     * Uses the Application object, not the Context that most other builders here receive.
     */
    public ScreenService newScreenService() {
      return new ScreenService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    

    

    public DarkModeService newDarkModeService() {
      return new DarkModeService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public DarkModeSettingsRepository darkModeHelper() {
      return new DarkModeSettingsRepository(newDarkModeService());
    }

    

    public PushNotificationPresenter newPushNotificationPresenter() {
      return new PushNotificationPresenter(this.routerProvider.get(), this.notificationViewProvider.get(), appScopeProvider.get(), notificationMapper());
    }

    public SensorLifecycleAdapter newSensorLifecycleAdapter() {
      return new SensorLifecycleAdapter(this.sensorServiceProvider.get());
    }

    public WorkingHoursGqlDatasource newWorkingHoursGqlDatasource() {
      // The client provider itself is passed rather than through get(), so building this
      // datasource does not itself request a client.
      return new WorkingHoursGqlDatasource(this.apolloClientProvider, new WorkingHoursGqlFactory());
    }

    

    

    

    

    public WorkingHoursRepository newWorkingHoursRepository() {
      return new WorkingHoursRepository(newWorkingHoursGqlDatasource(), gatewayLoggerProvider.get());
    }

    public CacheUserService newCacheUserService() {
      return new CacheUserService(createUserCacheStore(), newDBUserDataSource(), dbLineDataSource(), createUserMapper(), new IceConfigurationJsonConverter(jsonConverterProvider.get()), appSettings(), createDataSourceDelegate(), gatewayLoggerProvider.get());
    }

    public InMemorySuspendableMap<String, User> createUserCacheStore() {
      return new InMemorySuspendableMap<>();
    }

    

    

    

    public SessionMapper newSessionMapper() {
      return new SessionMapper(tokenExpirationWrapper());
    }

    

    public CallActorMapper newCallActorMapper() {
      return new CallActorMapper(newPhoneNumberService());
    }

    

    

    


    public DispatcherProvider dispatcherProvider() {
      return new DispatcherProvider();
    }

    public BluetoothAdapterWrapper bluetoothAdapterWrapper() {
      return new BluetoothAdapterWrapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public RemoteParticipantMapper remoteParticipantMapper() {
      return new RemoteParticipantMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public AppStateService appStateService() {
      return new AppStateService(appStateController());
    }

    public CallInvitationMapper callInvitationMapper() {
      return new CallInvitationMapper();
    }

    public TwilioCallProviderImpl twilioCallProviderImpl() {
      return new TwilioCallProviderImpl(callInvitationMapper(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public TwilioCallProviderImpl iTwilioCallProvider() {
      return twilioCallProviderImpl();
    }

    public ConversationRepositoryImpl conversationRepositoryImpl() {
      return new ConversationRepositoryImpl(remoteWorkspaceConversationDataSource());
    }

    public WrapUpTimeFormatter wrapUpTimeFormatter() {
      return new WrapUpTimeFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public CategoryViewStateFactory categoryViewStateFactory() {
      return new CategoryViewStateFactory(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public PermissionStateMapper permissionStateMapper() {
      return new PermissionStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public MaskTransformation maskTransformation() {
      return MaskFactory.INSTANCE.getMask(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public SignInErrorMapper signInErrorMapper() {
      return new SignInErrorMapper();
    }

    public VoicemailDropInteractor voicemailDropInteractor() {
      return new VoicemailDropInteractor(newVoicemailDropRepository());
    }

    public MmsLimitsFormatter mmsLimitsFormatter() {
      return new MmsLimitsFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public LineItemMapper lineItemMapper() {
      return new LineItemMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public AvailabilityPreferenceMapper availabilityPreferenceMapper() {
      return new AvailabilityPreferenceMapper();
    }

    public RemoteFeatureFlagMapper remoteFeatureFlagMapper() {
      return new RemoteFeatureFlagMapper();
    }

    public CallFilterMapper callFilterMapper() {
      return new CallFilterMapper();
    }

    public DefaultChronometer defaultChronometer() {
      return new DefaultChronometer(appScopeProvider.get());
    }

    public BluetoothStateReceiver bluetoothStateReceiver() {
      return new BluetoothStateReceiver(gatewayLoggerProvider.get());
    }

    public DeviceService deviceService() {
      return new DeviceService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPreferencesProvider.get(), gatewayLoggerProvider.get());
    }

    public CallStatusReducer callStatusReducer() {
      return new CallStatusReducer(callStateStoreProvider.get(), gatewayLoggerProvider.get());
    }

    public RecordingMediaPlayerController recordingMediaPlayerController() {
      return new RecordingMediaPlayerController(appScopeProvider.get(), routerProvider.get(), defaultChronometer());
    }

    public NonPreferredCategoryStore nonPreferredCategoryStore() {
      return new NonPreferredCategoryStore(sharedPreferencesProvider.get());
    }

    public NonPreferredCategoryStore categoryRepository() {
      return nonPreferredCategoryStore();
    }

    public LineMapper lineMapper() {
      return new LineMapper();
    }

    public TokenExpirationInteractor tokenExpirationInteractor() {
      return new TokenExpirationInteractor(analyticsMiscGatewayProvider.get(), relativeDateFormatter(), clockProvider.get(), authSessionManager());
    }

    public DateFormatterDelegate dateFormatterDelegate() {
      return new DateFormatterDelegate(relativeDateFormatter());
    }

    public DateFormatAdapter dateFormatAdapter() {
      return new DateFormatAdapter(dateFormatterDelegate());
    }

    public MediaFileProvider mediaFileProvider() {
      return new MediaFileProvider();
    }

    public AndroidMediaInfoProvider androidMediaInfoProvider() {
      return new AndroidMediaInfoProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), mediaFileProvider());
    }

    public RemoteAvatarDataSource getRemoteAvatarDataSource() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      return new RemoteAvatarDataSource(context, retrofit().create(AvatarApi.class), newCacheUserService(), new ImageCompressor(context), androidMediaInfoProvider());
    }

    public SharedPrefConfigDataSource sharedPrefConfigDataSource() {
      return new SharedPrefConfigDataSource(sharedPreferencesProvider.get());
    }

    public DelegatingUriResolver delegatingUriResolver() {
      return new DelegatingUriResolver(androidMediaInfoProvider());
    }

    public CallAnalyticsMapper4 createSessionHelper() {
      return new CallAnalyticsMapper4(configModule.versionName(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    /** The conversation analytics gateway's event mapper (EventRecorder), over the common tracking payload mapper. */
    public ConversationEventMapper2 createConversationAnalyticsMapper() {
      return new ConversationEventMapper2(createSessionHelper());
    }

    public ContactEventMapper createPeopleAnalyticsMapper() {
      return new ContactEventMapper(createSessionHelper());
    }

    /**
     * Provider that records only the owning component and a numeric id. Both fields are final, so
     * an instance never changes what it refers to. Two instances with the same component and id
     * cannot be told apart by their fields.
     */
    // graph methods of part start (each part adds its own below its line)
    /** The one store of the sign-out strategy a push asks for (the push side sets it, the next sign-out takes it). */
    private final Provider<StrategyStore> signOutStrategyStoreProvider = DoubleCheck.provider(() -> new StrategyStore(new SignOutStrategyCache(new java.util.concurrent.ConcurrentHashMap<>())));

    public StrategyStore signOutStrategyRepository() {
      return signOutStrategyStoreProvider.get();
    }

    /** The same sign-out strategy store, as the push side (PushInteractor) sets it. */
    public StrategyStore createPhoneBookSource() {
      return signOutStrategyStoreProvider.get();
    }

    /** The phone's call state, listened to while the call state manager has it started. */
    public PhoneCallStateListener screenLifecycleListener() {
      return new PhoneCallStateListener(telephonyManager(), callStateListenerController());
    }

    /** The token expiration screen's dates: day comparisons on the app clock, the tooltip's time from the relative formatter. */
    public RelativeDateFormatter2 createSessionExpirationRepository() {
      return new RelativeDateFormatter2(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new DateFormatter4(clockProvider.get()), relativeDateFormatter(), clockProvider.get());
    }
    /** The splash's device step: the device service's refresh. */
    public DeviceRefreshGateway createCrashReporter() {
      return new DeviceRefreshGateway(deviceService());
    }

    /** The splash's token check: the auth token gateway refreshes a token close to expiry. */
    public TokenAuthGateway createMigrationRepository() {
      return new TokenAuthGateway(authTokenGateway());
    }

    /** The one holder of the call invitation a push delivered (the push side sends it, the splash fetches it). */
    private final Provider<CallInvitationHolder> callInvitationHolderProvider = DoubleCheck.provider(CallInvitationHolder::new);

    /** The in-app update flow the version screen starts, over the activity on screen when it is asked for. */
    public final Provider<com.garrotia.domain.repository.IInAppUpdateGateway> appVersionRepositoryProvider = this::inAppUpdateService;

    public CallInvitationHolder createCallStateRepository() {
      return callInvitationHolderProvider.get();
    }

    /** The host of the deep link that brings the browser sign-in (unified login) back to the app. */
    public String unifiedLoginHost() {
      return "unified_login";
    }

    /** The host of the deep link that brings a SAML sign-in back to the app. */
    public String samlHost() {
      return "saml";
    }

    /** The API server's browser sign-in page, which returns to the app at unifiedLoginHost(). */
    public String authLoginUrl() {
      return ApiServer.INSTANCE.getRestAuthUrl() + "login?redirect_host=" + unifiedLoginHost();
    }

    /**
     * The Datadog logger's handler: the one Datadog's builder picks for the app's logger settings
     * (AnalyticsModule.createLogger).
     */
    public com.datadog.android.log.internal.logger.LogHandler logHandler() {
      boolean isDebug = configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      return new AnalyticsModule().createLogger(isDebug, isDebug ? "debug" : "release", contactFlags()).getHandler$dd_sdk_android_logs_release();
    }


    // graph methods of part design (each part adds its own below its line)


    // graph methods of part datacore (each part adds its own below its line)
    /** The workspace engagement mapper (RemoteModelMapper): messages, assignments, branch-outs and calls, each call through the phone-call mapper. */
    public RemoteActivityMapper workspaceMessageMapper() {
      return new RemoteActivityMapper(clockProvider.get(), teammateMapper(), workspaceContactMapper(), new WorkspaceLineMapper(phoneNumberFormatterProvider.get()), new PhoneCallMapper(new WorkspaceLineMapper(phoneNumberFormatterProvider.get()), teammateMapper(), workspaceContactMapper(), new CompanyMapper(), new CallNoteResponseMapper(), new TranscriptionMapper()));
    }

    /** The workspace conversation's engagements (pages and live updates) over GraphQL, each mapped by the engagement mapper. */
    public com.garrotia.service.apigraphql.workspace.RemoteEngagementDataSource createEngagementsRemoteDataSource() {
      return new com.garrotia.service.apigraphql.workspace.RemoteEngagementDataSource(apolloClientProvider.get(), workspaceMessageMapper(), gatewayLoggerProvider.get());
    }

    /** The messaging analytics gateway's event mapper (EventMapper2), over the common tracking payload mapper. */
    public RealConversationEventMapper createMessagingAnalyticsMapper() {
      return new RealConversationEventMapper(createSessionHelper());
    }

    /** The contact analytics gateway's event factory: the screen-exited payload over the common tracking payload mapper. */
    public AnalyticsEventMapper createContactAnalyticsMapper() {
      return new AnalyticsEventMapper(createSessionHelper());
    }

    /** The incoming call notification's view state builder (ParticipantFactory) that InCallPresenter takes. */
    public IncomingCallNotificationMapper networkStatusRepository() {
      return new IncomingCallNotificationMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /** The user's lines (remote, cached in the database), whose default line the line picker sets. */
    public com.garrotia.repository.LineRepository createLineRepository() {
      return getLineRepository();
    }

    /** The JWT checks of the auth token gateway (validity, expiry, permissions). */
    public SessionTokenStore credentialStore() {
      return sessionTokenStore();
    }

    /** The teams kept in the database. */
    public DBTeamDataSource dbTeamDataSource() {
      return newDBTeamDataSource();
    }

    /** Reads a Twilio access token's expiration from its JWT payload. */
    public JwtExpirationParser createUserMapper() {
      return new JwtExpirationParser(jsonConverterProvider.get(), new Base64Decoder());
    }

    /** The Twilio access token and its expiration, kept in the preferences. */
    public DataSourceDelegate createDataSourceDelegate() {
      return new DataSourceDelegate(analyticsStorage());
    }

    /** Puts the text the user copies into the system clipboard. */
    public ClipboardTextWriter channelsLocalRepository() {
      return new ClipboardTextWriter(clipboardManager());
    }

    /** The Twilio access token store; run as a storage, it moves the token out of the encrypted preferences. */
    public TwilioTokenStore analyticsStorage() {
      return new TwilioTokenStore(configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), tokenSharedPreferencesProvider.get(), preferenceStore());
    }

    /** The database key store; run as a storage, it moves the key out of the encrypted preferences. */
    public DatabasePasswordStore workspaceStorage() {
      return databasePasswordStore();
    }

    /** The session's tokens; run as a storage, it moves them out of the encrypted preferences. */
    public SessionPreferences conversationStorage() {
      return new SessionPreferences(configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), tokenSharedPreferencesProvider.get(), preferenceStore());
    }

    /** The app shortcuts kept in step with the calls (the history's ShortcutGateway). */
    public ShortcutGateway createCallLogDataSource() {
      return callEventHandler();
    }

    /** Opens the in-call screen and places the call through the telecom service. */
    public InCallNavigator activeChannelRepository() {
      return new InCallNavigator(routerProvider.get(), telecomService());
    }

    private ConversationFilterStore messagingFilterStore;

    /** The messaging list's filters (its category kept in the preferences apart from the inbox's). */
    public ConversationFilterRepository conversationMessagingFilterRepository() {
      synchronized (this) {
        if (messagingFilterStore == null) {
          messagingFilterStore = new ConversationFilterStore(FeatureType.MESSAGING, sharedPreferencesProvider.get());
        }
      }
      return new ConversationFilterRepository(messagingFilterStore);
    }

    /** The app's language; its values move out of the encrypted (token) preferences. */
    public LanguagePreferences languageStorage() {
      return new LanguagePreferences(configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), tokenSharedPreferencesProvider.get(), sharedPreferencesProvider.get());
    }

    /** The permissions already asked for; its flags move out of the encrypted (token) preferences. */
    public PermissionAskedStore permissionStorage() {
      return new PermissionAskedStore(configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), sharedPreferencesProvider.get(), tokenSharedPreferencesProvider.get());
    }

    /** The ringtone settings (RingtoneSettings) over the ringtone preferences. */
    public SoundPreferencesRepository createSoundPreferencesRepository() {
      return new SoundPreferencesRepository(newRingtoneDataSource());
    }

    private ConversationFilterStore conversationFilterStore;

    /** The conversation list's filters (its category kept in the preferences), one store for every ConversationFilterRepository. */
    public synchronized ConversationFilterStore monitoringHelper() {
      if (conversationFilterStore == null) {
        conversationFilterStore = new ConversationFilterStore(FeatureType.CONVERSATIONS_LIST, sharedPreferencesProvider.get());
      }
      return conversationFilterStore;
    }

    /** The actions on a call of the history (rating, tags, notes), on the call listing and the call cache. */
    public CallItemActionRepository callDetailRepository() {
      return new CallItemActionRepository(remoteCallListingDataSource(), callCache(), callRepository(), contactRepositoryProvider.get(), new RemoteCallNoteDateSource(apolloClientProvider.get(), new CallNoteResponseMapper()), loggerProvider.get());
    }

    /** The history's calls as the app holds them (CallRepository5). */
    public CallRepository pendingCallsStoreRepository() {
      return callRepository();
    }

    public SharedPreferenceStore preferenceStore() {
      return new SharedPreferenceStore(sharedPreferencesProvider.get());
    }

    /** The call gateway's enrichment reducer (Reducer<CallAction.ParticipantsAdd, Call2>). */
    public ParticipantsAddReducer createCallStatusReducerState() {
      return new ParticipantsAddReducer(callStateStoreProvider.get());
    }

    public LocalAccountManager accountRepository() {
      return new LocalAccountManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), accountType(), new SystemAccountManagerService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), loggerProvider.get());
    }

    public SessionTokenStore sessionTokenStore() {
      return new SessionTokenStore();
    }



    // graph methods of part dataapi (each part adds its own below its line)
    /** The workspace conversation's contact mapper: a new one on every call, like the other mappers there. */
    public ContactMapper2 workspaceContactMapper() {
      return new PhoneNumberContactMapper(phoneNumberFormatter(), new RandomSource());
    }

    /** Builds the call insight of a ringing call from a local contact, or from a remote CRM's data. */
    public InsightItemMapper integrationMapper() {
      return new CommunicationMapper(new RemoteIntegrationMapper(), clockProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /** Identifies the signed-in user to the NPS survey SDK. */
    public UserIdentifier createNpsRemoteDataSource() {
      // The code gives no value for the SDK's write key.
      return new SatismeterIdentifier(routerProvider.get(), "");
    }

    public AssignationMapper callContactMapper() {
      return new RemoteAssignationMapper();
    }



    // graph methods of part calls (each part adds its own below its line)
    /** The connection check the in-call screen makes before reporting a high round-trip time. */
    public NetworkConnectivityGateway callAudioRepository() {
      return new NetworkConnectivityGateway(connectivityManagerProvider.get());
    }

    /** Holds the current call when the telephony stack asks for it (the telecom connection's hold use case). */
    public HoldStatusFromTelecomStackInteractor holdCurrentCallUseCase() {
      return holdStatusFromTelecomStackInteractor();
    }

    /** Hangs up the current call (or declines the invitation). */
    public HangupCallDelegate hangUpCallUseCase() {
      return hangupCallDelegate();
    }

    /** The telecom connection's invitation notifications (shown, declined, cancelled). */
    public TelecomConnectionPresenter callInvitationPresenter() {
      return new TelecomConnectionPresenter(routerProvider.get(), createResourcesProvider(), notificationViewProvider.get(), createCallRecordingHelper(), appScopeProvider.get());
    }

    /** Whether a voice note is being recorded (a ringing call then shows its notification instead of the in-call view). */
    public final Provider<VoiceRecordingStateRepository> voiceRecordingStateRepositoryProvider = DoubleCheck.provider(VoiceRecordingStateRepository::new);

    /** Opens the in-call view of a ringing call, or its notification, from the app, screen and recording states. */
    public DispatchCallRingingUiInteractor dispatchCallRingingUiUseCase() {
      return new DispatchCallRingingUiInteractor((Provider) incomingCallHelperProvider, new PhoneNumberValidation(phoneNumberUtilProvider.get(), shortNumberInfoProvider.get()), peopleRepository(), contactRepositoryProvider.get(), createIncomingCallFormatter(), monitoringGateway(), restrictedPermissionDelegateProvider.get(), featureFlagRepository(), routerProvider.get(), gatewayLoggerProvider.get(), voiceRecordingStateRepositoryProvider.get());
    }

    /** The app's launcher shortcuts kept in step with the calls and the session. */
    public ShortcutServiceWrapper callEventHandler() {
      return new ShortcutServiceWrapper(shortcutPresenter());
    }

    /** The app's launcher shortcuts: published, removed and cleared. */
    public ShortcutPresenter shortcutPresenter() {
      return new ShortcutPresenter(new ShortcutPublisher(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), gatewayLoggerProvider.get()), new AppShortcutMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    /** Twilio's call quality warnings as the app's call quality issues. */
    public CallQualityMapper callQualityMapper() {
      return new CallQualityMapper();
    }

    /** The stored bitrate preset as the call's maximum average bitrate. */
    public BitrateMapper bitrateMapper() {
      return new BitrateMapper();
    }

    /** The call's audio, made ready when the telecom connection service registers. */
    public AudioService audioGateway2() {
      return audioServiceProvider.get();
    }

    /** The lock screen and display state that a ringing call's screen choice reads. */
    public ScreenService createIncomingCallFormatter() {
      return newScreenService();
    }

    /** Closes the realtime (subscription) socket when the session's token is cleared. */
    public ConnectionCloseable connectionCloseable() {
      return new ApolloAuthConnectionCloser(apolloClientProvider);
    }

    /** The incoming call notification's view state builder (ParticipantFactory) of the telecom connection presenter. */
    public IncomingCallNotificationMapper createCallRecordingHelper() {
      return networkStatusRepository();
    }

    /** The call quality warnings of the current call: one store for the call service, the warning details and the call ended screen. */
    public final Provider<QualityWarningsRepository> recordingObserversProvider = DoubleCheck.provider(QualityWarningsRepository::new);

    /** The call service publishes the displayable quality warnings to the same store. */
    public QualityWarningsRepository qualityWarningsGateway() {
      return recordingObserversProvider.get();
    }

    /** The insights queued for the ringing call; the call service clears them. */
    public CallInsightRepository callInsightRepository2() {
      return callInsightRepository();
    }

    /** Whether the user is already in a call (the people list checks it before placing one). */
    public AvailabilitiesInteractor createCallStarter() {
      return availabilitiesInteractor();
    }

    /** Builds the call insight of a ringing call (the call event delegate's insight mapper). */
    public InsightItemMapper createCallActionDispatcher() {
      return integrationMapper();
    }

    /** The contact's local time of the in-call timezone info. */
    public DateTimeStateMapper inCallNotifications() {
      return new DateTimeStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /** The beep of the in-call low quality banner. */
    public LowCallQualitySound callPeopleRepository() {
      return new LowCallQualitySound();
    }


    // graph methods of part calls3 (each part adds its own below its line)
    /** The call-item view states (notes, participants, call card, line) of the call-ended screen. */
    public CallItemViewStateDelegateMapper callItemViewStateDelegateMapper() {
      return new CallItemViewStateDelegateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new CallCardViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), relativeDateFormatter(), new PayloadLabelMapper(), phoneNumberFormatter());
    }

    // graph methods of part calls2 (each part adds its own below its line)
    /** The call service's use cases (ringing, disconnect, ICE servers, quality warnings, RTC stats, bitrate, session, metadata, reconnection): CallServiceInteractor implements each. */
    public CallServiceInteractor newCallServiceInteractor() {
      return new CallServiceInteractor(callGatewayProvider.get(), userRepository2(), monitoringGateway(), rtcStatsGatewayProvider.get(), qualityWarningsGateway(), pushPresenterProvider.get(), gatewayLoggerProvider.get(), appSettings(), callInsightRepository2(), callEventDelegateInteractorProvider.get(), jsonConverterProvider.get());
    }

    public CallTerminator callTerminator() {
      return newCallServiceInteractor();
    }

    public CallDetailsFetcher callDetailsFetcher() {
      return newCallServiceInteractor();
    }

    public IceServerConfigurationUseCase iceServerConfigurationUseCase() {
      return newCallServiceInteractor();
    }

    public DispatchCallQualityWarningsUseCase dispatchCallQualityWarningsUseCase() {
      return newCallServiceInteractor();
    }

    public DispatchRtcStatsUseCase dispatchRtcStatsUseCase() {
      return newCallServiceInteractor();
    }

    public GetBitrateUseCase getBitrateUseCase() {
      return newCallServiceInteractor();
    }

    public SuspendableAction suspendableAction() {
      return newCallServiceInteractor();
    }

    public MessageSender messageSender() {
      return newCallServiceInteractor();
    }

    public CallConnectionUseCase callConnectionUseCase() {
      return newCallServiceInteractor();
    }

    /** Where the shared links of call recordings and voicemails point: <assets><call id>/recording or /voicemail. */
    public String httpEndpointAssets() {
      return ApiServer.INSTANCE.getBase() + "/assets/";
    }

    /** The ringtone preference's files: a chosen ringtone downloaded into the app's files, and the phone's own ringtone. */
    public RingtoneFileGateway createRingtoneRepository() {
      return new RingtoneFileGateway(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new OkHttpClient(), createAudioRouteProvider());
    }

    /** The token expiration notification's title: the expiration date as the token expiration screen gives it. */
    public RelativeDateFormatter2 createNotificationChannels() {
      return createSessionExpirationRepository();
    }

    /** The incoming-call notification's view state of the caller a push announces. */
    public IncomingCallNotificationMapper createMessageNotifier() {
      return networkStatusRepository();
    }

    /** The history push's shortcut gateway: the app shortcuts kept in step with the calls. */
    public ShortcutGateway createSyncScheduler() {
      return createCallLogDataSource();
    }

    /** The in-call screen's feature flags (voicemail drop, wrap-up timer). */
    public FeatureFlagRepository channelGateway() {
      return featureFlagRepository();
    }

    /** Maps a pushed call history item to a Call3. */
    public RemoteCallMapper2 createContactPushMapper() {
      return new RemoteCallMapper2(remoteParticipantMapper(), new RemoteViaLineMapper2(), new PhoneNumberRemoteMapper(newPhoneNumberService()), callContactMapper(), new RemotePusherTagMapper(), new NoteMapper());
    }
    /** Maps a pushed missed call or voicemail (Call3) to the informative notification's view state. */
    public CallHistoryItemMapper createInAppNotifier() {
      return new CallHistoryItemMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), phoneNumberFormatter());
    }

    /** The recordings' secured URLs are resolved by the call item actions (CallItemActionRepository). */
    public CallItemActionRepository createRecordingDownloader() {
      return callDetailRepository();
    }

    /** The push connection gateway (PushGateway) that the Firebase messaging service holds. */
    public unnamed.CallServiceController callServiceController2() {
      return newPushGateway();
    }

    /** The background jobs on WorkManager (avatar upload, phone-book sync) as the session's recorder control. */
    public RecorderControl recorderControl() {
      return new WorkManagerGateway(provideWorkManager());
    }

    /** The periodic work on WorkManager (the voice-token refresh), queued by unique name and cancelled by tag. */
    public WorkScheduler workScheduler() {
      return new WorkManagerWrapper(provideWorkManager());
    }

    /** The mandatory permissions check alarm's controller: the permission states, the reminder and its notification text. */
    public MandatoryPermissionsController createMandatoryPermissionsController() {
      return new MandatoryPermissionsController(sessionInteractorProvider.get(), permissionDelegateInteractor(), new MandatoryPermissionsInteractor(monitoringGateway(), userRepositoryProvider.get(), permissionServiceProvider.get()), notificationViewProvider.get(), new PermissionRationaleProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    /** The media player (MediaPlayer) of the recordings, voicemails, ringtones and tones. */
    public MediaPlayerService createAudioPlayer() {
      return mediaPlayerServiceProvider.get();
    }


    // graph methods of part convs2 (each part adds its own below its line)
    /** The telecom connection's un-hold step (Loader): the hold status interactor of the telecom stack. */
    public HoldStatusFromTelecomStackInteractor loadCallsUseCase() {
      return holdStatusFromTelecomStackInteractor();
    }

    /** Twilio's call messages carry the call metadata JSON, which the push mapper turns into a call for the user. */
    public PushMapper callMessageMapper() {
      return pushMapperProvider.get();
    }

    /** The incoming call's telecom checks (whether an inbound call may start now, the call state's name). */
    public TelecomManagerService createCallSummaryMapper() {
      return telecomManagerService();
    }

    /** The one holder of the call invitation a push delivered, which the splash fetches. */
    public CallInvitationHolder createCallEventMapper() {
      return callInvitationHolderProvider.get();
    }

    // graph methods of part convs (each part adds its own below its line)
    /** The messaging repository's random ids (local message and attachment ids). */
    public RandomSource createAttachmentDataSource() {
      return new RandomSource();
    }

    /** The additional attachments sheet's file kinds (picture, video, audio, PDF), read from each URI. */
    public DelegatingUriResolver createAttachmentValidator() {
      return delegatingUriResolver();
    }

    /** The messaging repository's file store: attachments are copied into the app's cache. */
    public CacheFileStore createMessagingPermissionChecker() {
      return new CacheFileStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /** The interactors' notification gateway over the notification canceller, view and ongoing-call presenter. */
    public NotificationGateway notificationGateway() {
      return new NotificationServiceAdapter(new NotificationCanceller(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), notificationViewProvider.get(), createOngoingCallFormatter());
    }



    // graph methods of part people (each part adds its own below its line)
    // graph methods of part composer (each part adds its own below its line)
    // graph methods of part inbox (each part adds its own below its line)
    // graph methods of part edit (each part adds its own below its line)
    // graph methods of part filters (each part adds its own below its line)
    /** The contextual actions' handler: copies a row's text and shows its message, shows alerts, tracks a copy made from a call row. */
    public PayloadHandler contactNavigator() {
      return new PayloadHandler(channelsLocalRepository(), analyticsMiscGatewayProvider.get(), new RouterAlertPresenter(routerProvider.get()));
    }

    /** The recent contacts kept in the database (its recent-contact table), each until its expiry date. */
    public RecentContactsRepository createRecentContactDataSource() {
      return new DbRecentContactDataSource(garrotiaDatabaseProvider.get().getUserDao(), new RecentContactMapper(clockProvider.get()), clockProvider.get());
    }

    /** The calling preferences' wrap-up time store: the user's wrap-up time read and written through the GraphQL user API. */
    public UserApi2 callingPreferences() {
      return remoteUserGqlDataSource();
    }

    /** The SMS country rules of the lines' messaging capabilities, over the country regions the user repository uses. */
    public SmsCountryPolicy createLineCapabilitiesMapper() {
      return new SmsCountryPolicy(CountryCodeRegions.INSTANCE.getCountryRegions());
    }



    public static final class SwitchingProvider<T> implements Provider<T> {
      public final GarrotiaComponentImpl componentImpl;

      public final int providerId;

      public SwitchingProvider(GarrotiaComponentImpl componentImpl, int providerId) {
        this.componentImpl = componentImpl;
        this.providerId = providerId;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (providerId) {
          case 28:
            return (T) Clock.systemDefaultZone();

          case 29:
            return (T) componentImpl.systemServiceModule.provideAlarmManager(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 34:
            return (T) new Router(new DefaultNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.gatewayLoggerProvider.get()), new DeepLinkRouteResolver());

          case 50:
            return (T) new HttpLoggingInterceptor();

          case 52:
            return (T) PhoneNumberUtil.getInstance();

          case 53:
            return (T) ShortNumberInfo.getInstance();

          case 177:
            return (T) componentImpl.systemServiceModule.provideConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 45:
            return (T) componentImpl.garrotiaDatabaseProvider.get().getLineDao();

          case 60:
            return (T) componentImpl.garrotiaDatabaseProvider.get().getFeatureFlagDao();

          case 82:
            return (T) new AnalyticsTrackerImpl(componentImpl.analyticsMiscGatewayProvider.get());

          case 185:
            // JsonConverter is a Kotlin typealias of Gson.
            return (T) new Gson();

          case 132:
            return (T) new PusherConfigRepository(componentImpl.remoteConfigDataSourceProvider.get(), componentImpl.sharedPrefConfigDataSource());

          case 0:
            return (T) new ApplicationController(componentImpl.applicationInteractorProvider.get(), componentImpl.applicationInteractorProvider.get(), componentImpl.appScopeProvider.get());

          case 1:
            return (T) new ApplicationInteractor(componentImpl.appStateService(), componentImpl.languageRepository(), componentImpl.telecomManagerService(), componentImpl.sessionRepositoryProvider.get(), componentImpl.darkModeHelper(), componentImpl.storageRepository());

          case 15:
            return (T) new HttpMonitoringInterceptor(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.monitoringGateway(), componentImpl.userRepositoryProvider::get, componentImpl.jsonConverterProvider.get(), componentImpl.monitoringServiceProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 17:
            return (T) componentImpl.disabledFragmentContextFixes();

          case 18:
            return (T) new MonitoringService(new CallAnalyticsMapper2(), new MonitoringMapper(), new NetworkMonitoringMapper(), new UserMetadataProvider(componentImpl.configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule)) ? "debug" : "release", componentImpl.configModule.versionName(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule)), new OsVersionChecker()), new MapToJsonFormatter(componentImpl.jsonConverterProvider.get(), componentImpl.gatewayLoggerProvider.get()), componentImpl.datadogLoggerProvider.get(), componentImpl.firebaseCrashlyticsProvider.get(), new FirebaseAnalyticsProvider(componentImpl.firebaseAnalyticsProvider.get()), new CallStatusMapper(), new PermissionFlagsMapper(), new PermissionsAnalyticsMapper(), componentImpl.instanceIdProvider.get(), componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 21:
            return (T) new Logger(componentImpl.logHandler());

          case 24:
            return (T) new InstanceIdProvider(componentImpl.gatewayLoggerProvider.get());

          case 37:
            return (T) new NotificationView(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.notificationFactoryProvider.get());

          case 38:
            return (T) new NotificationFactory(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.incomingCallNotificationFactoryProvider.get(), componentImpl.callWarningNotificationFactoryProvider.get(), componentImpl.createNotificationChannels(), componentImpl.dispatcherProvider(), new OsVersionChecker(), componentImpl.jsonConverterProvider.get());

          case 39:
            return (T) new IncomingCallNotificationFactory(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.parcelableCallMapper(), new OsVersionChecker(), componentImpl.dispatchersProvider.get());

          case 40:
            return (T) new CallWarningNotificationFactory(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 41:
            return (T) new ContactRepository(componentImpl.newCacheUserService(), componentImpl.recentCallStoreProvider.get(), componentImpl.newDBTeammateDataSource(), componentImpl.remoteTeammatesDataSource(), componentImpl.newCacheContactService(), componentImpl.newPhoneNumberService(), componentImpl.featureFlagRepository(), componentImpl.gatewayLoggerProvider.get(), componentImpl.dispatcherProvider());

          case 44:
            // GarrotiaDatabase is abstract; Room builds it (as "garrotia.db") in the code's own createDatabase.
            return (T) GarrotiaDatabase.Companion.createDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.databasePasswordStore().getPassword(), componentImpl.jsonConverterProvider.get(), componentImpl.loggerProvider.get(), componentImpl.configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule)), componentImpl.dispatchersProvider.get().getIo(), componentImpl.delegatingUriResolver());

          case 46:
            return (T) new RemoteContactsDataSource(componentImpl.apolloClientProvider.get(), componentImpl.phoneNumberContactMapperProvider.get());

          case 48:
            return (T) new GqlMonitoringInterceptor(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.monitoringGateway(), componentImpl.userRepositoryProvider::get, componentImpl.monitoringServiceProvider.get(), componentImpl.gatewayLoggerProvider.get(), componentImpl.payloadRedactorProvider.get());

          case 51:
            return (T) componentImpl.phoneNumberFormatter();

          case 56:
            return (T) new ContactCache(componentImpl.contactCacheMapProvider.get());

          case 61:
            return (T) new FirebaseFeatureFlagDataSource(componentImpl.firebaseRemoteConfigProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.createRecordingStateHelper(), componentImpl.dispatchersProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 64:
            // The code gives no value for the GrowthBook key and host settings.
            return (T) new GrowthBookService("", ApiServer.INSTANCE.getBase(), componentImpl.configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule)), componentImpl.configModule.versionName(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule)), componentImpl.deviceService(), componentImpl.gatewayLoggerProvider.get(), componentImpl.appScopeProvider.get());

          case 65:
            return (T) new PushService(componentImpl.pushControllerProvider.get(), componentImpl.pushMapperProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.pusherProvider.get(), componentImpl.instanceIdProvider.get(), componentImpl.remoteMessagingDataSource(), componentImpl.authTokenGateway(), componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.sharedPrefConfigDataSource(), componentImpl.pusherConfigRepositoryProvider.get(), componentImpl.gatewayLoggerProvider.get(), componentImpl.featureFlagRepository());

          case 66:
            return (T) new PushController(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.pushInteractorProvider.get(), componentImpl.pushInteractorProvider.get());

          case 67:
            return (T) new PushInteractor(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.monitoringGateway(), componentImpl.jsonConverterProvider.get(), componentImpl.teammateEventDelegateInteractorProvider.get(), componentImpl.historyEventDelegateInteractorProvider.get(), componentImpl.callEventDelegateInteractorProvider.get(), componentImpl.userEventDelegateInteractorProvider.get(), componentImpl.lineEventDelegateProvider.get(), componentImpl.contactEventDelegateProvider.get(), componentImpl.sessionInteractorProvider.get(), componentImpl.createPhoneBookSource(), componentImpl.signOutInteractorProvider.get(), componentImpl.callGatewayProvider.get());

          case 68:
            return (T) new TeammateEventDelegateInteractor(componentImpl.pushPresenterProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.contactRepositoryProvider.get(), componentImpl.userAvailabilityEventDelegateInteractor(), componentImpl.availabilityRepository());

          case 69:
            return (T) new PushPresenter(componentImpl.routerProvider.get(), componentImpl.parcelableCallMapper(), componentImpl.notificationViewProvider.get(), componentImpl.appScopeProvider.get(), componentImpl.pushMapperProvider.get(), componentImpl.createInAppNotifier(), componentImpl.createMessageNotifier());

          case 70:
            return (T) new PushMapper(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.jsonConverterProvider.get(), componentImpl.newRemoteCallMapper(), componentImpl.callInvitationMapper(), new AvailabilityPushMapper(), componentImpl.remoteUserMapper(), new ContactMapper3(new RemoteConfigMapper()), componentImpl.createContactPushMapper(), new PusherLineMapper(componentImpl.phoneNumberFormatter()), componentImpl.integrationMapper(), new ConversationMapper(componentImpl.phoneNumberFormatter(), new RandomSource()), componentImpl.availabilityPreferenceMapper(), new MessagePushMapper());

          case 74:
            return (T) new HistoryEventDelegateInteractor(componentImpl.pushPresenterProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.callRepository(), componentImpl.createSyncScheduler(), componentImpl.analyticsCallGatewayProvider.get(), componentImpl.gatewayLoggerProvider.get(), componentImpl.callGatewayProvider.get());

          case 79:
            return (T) new PermissionService(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.routerProvider.get(), new OsVersionChecker(), componentImpl.telecomManagerService(), componentImpl.alarmScheduler(), new PermissionRequestTracker(), componentImpl.clockProvider.get());

          case 81:
            return (T) new AnalyticsCallGateway(componentImpl.appScopeProvider.get(), componentImpl.dispatcherProvider(), componentImpl.rudderAnalyticsTrackerProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.analyticsCallMapperProvider.get());

          case 86:
            return (T) new AnalyticsCallMapper(componentImpl.createSessionHelper(), componentImpl.newPhoneNumberService());

          case 87:
            return (T) new CallGateway(componentImpl.callLogicServiceProvider.get(), componentImpl.callStateStoreProvider.get(), componentImpl.callStatusReducer(), componentImpl.fieldUpdateReducerProvider.get(), componentImpl.participantsReducerProvider.get(), componentImpl.createCallParticipantMapper(), componentImpl.createCallStatusReducerState(), new RandomSource(), componentImpl.userRepositoryProvider.get());

          case 88:
            return (T) new CallLogicService(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.twilioCallProviderImpl(), componentImpl.instanceIdProvider.get(), componentImpl.monitoringServiceProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 89:
            return (T) new CallStateStore(new StateInteractorAdapter(new CallStateInteractor(componentImpl.callStatePresenterProvider.get(), componentImpl.callSessionDataSourceProvider.get())), componentImpl.gatewayLoggerProvider.get(), componentImpl.monitoringGateway(), componentImpl.userRepositoryProvider.get(), componentImpl.appScopeProvider.get());

          case 93:
            return (T) new AudioService(componentImpl.audioManager(), ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.createAudioRouteProvider(), new SystemVibrationPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule)), componentImpl.createBluetoothHelper(), componentImpl.featureFlagRepository(), componentImpl.mediaPlayerServiceProvider.get(), componentImpl.audioFocusHandlerProvider.get(), new TelecomAudioRoute(componentImpl.valueHolder3(), componentImpl.newBluetoothManager()), componentImpl.audioServiceMonitor(), new OsVersionChecker());

          case 95:
            return (T) new MediaPlayerService(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), new AndroidUriFactory(), componentImpl.mediaPlayerProviderField.get(), componentImpl.recordingMediaPlayerController(), componentImpl.gatewayLoggerProvider.get());

          case 96:
            return (T) new MediaPlayerProvider(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.okHttpClient(), componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 98:
            return (T) new CallSessionDataSource();

          case 100:
            return (T) new BluetoothInteractor(componentImpl.callSessionDataSourceProvider.get(), componentImpl.appScopeProvider.get());

          case 102:
            return (T) new CallStatePresenter(componentImpl.routerProvider.get(), componentImpl.appScopeProvider.get(), componentImpl.notificationViewProvider.get());

          case 103:
            return (T) new RtcStatsGateway(new ConnectionStatsUpdater(), componentImpl.createRtcStatsHelper());

          case 105:
            return (T) new RtcStatsCache(componentImpl.rtcStatsReportsProvider.get());

          case 109:
            return (T) new NetworkQualityMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.gatewayLoggerProvider.get());

          case 112:
            return (T) new InboundCallTracer();

          case 113:
            return (T) new FieldUpdateReducer(componentImpl.callStateStoreProvider.get());

          case 114:
            return (T) new ParticipantsReducer(componentImpl.callStateStoreProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 115:
            return (T) new CallEventDelegateInteractor(componentImpl.pushPresenterProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.callGatewayProvider.get(), componentImpl.remoteInCallDataSource(), componentImpl.telecomService(), componentImpl.callInsightRepository(), componentImpl.createCallActionDispatcher(), componentImpl.monitoringGateway(), componentImpl.dispatchCallRingingUiUseCase(), componentImpl.createCallSummaryMapper(), componentImpl.restrictedPermissionDelegateProvider.get(), componentImpl.createPermissionChecker(), componentImpl.gatewayLoggerProvider.get(), componentImpl.createCallEventMapper(), componentImpl.sessionController2Provider.get(), componentImpl.appScopeProvider.get());

          case 120:
            return (T) new UserEventDelegateInteractor(componentImpl.pushPresenterProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.avatarRepositoryProvider.get());

          case 121:
            return (T) new AvatarRepository(componentImpl.getRemoteAvatarDataSource());

          case 126:
            return (T) new LineEventDelegateInteractor(componentImpl.pushPresenterProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 127:
            return (T) new ContactEventDelegateInteractor(componentImpl.pushPresenterProvider.get(), componentImpl.contactRepositoryProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 130:
            return (T) new RemoteConfigDataSource(componentImpl.apolloClientProvider.get(), new ClusterConfigFactory());

          case 133:
            return (T) new AnalyticsMiscGateway(componentImpl.rudderAnalyticsTrackerProvider.get(), componentImpl.userRepositoryProvider.get(), new EventMapper(componentImpl.createSessionHelper()), componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get());

          case 137:
            return (T) new ConversationMessagingRepository(componentImpl.remoteMessagingDataSource(), componentImpl.getDraftDataSource(), componentImpl.messageCacheProvider.get(), componentImpl.cloudStorageDataSource(), componentImpl.dispatchersProvider.get(), componentImpl.createAttachmentDataSource(), componentImpl.clockProvider.get(), componentImpl.gatewayLoggerProvider.get(), componentImpl.createMessagingPermissionChecker(), componentImpl.userRepositoryProvider.get());

          case 153:
            return (T) new TwilioLogger(componentImpl.configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule)), componentImpl.monitoringGateway(), componentImpl.userRepositoryProvider.get(), componentImpl.callGatewayProvider.get(), componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get());

          case 154:
            return (T) new IncomingCallNotificationController(componentImpl.appScopeProvider.get(), componentImpl.incomingCallInteractorProvider.get(), componentImpl.incomingCallInteractorProvider.get(), componentImpl.createResourcesProvider());

          case 155:
            return (T) new IncomingCallNotificationInteractor(componentImpl.callGatewayProvider.get(), new InboundCallNavigator(componentImpl.routerProvider.get(), componentImpl.createResourcesProvider()), componentImpl.userRepositoryProvider.get(), componentImpl.restrictedPermissionDelegateProvider.get(), componentImpl.monitoringGateway(), (Provider) componentImpl.incomingCallHelperProvider, componentImpl.createIncomingCallFormatter(), componentImpl.routerProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 157:
            return (T) new NewMessageNotificationController(componentImpl.newMessageInteractorProvider.get(), componentImpl.newMessageInteractorProvider.get(), componentImpl.newMessageInteractorProvider.get(), componentImpl.appScopeProvider.get(), componentImpl.dispatcherProvider());

          case 158:
            return (T) new NewMessageNotificationInteractor(componentImpl.conversationActionRepository(), componentImpl.conversationRepositoryImpl(), componentImpl.conversationMessagingRepositoryProvider.get(), componentImpl.analyticsMessagingGatewayProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 159:
            return (T) new AnalyticsMessagingGateway(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.rudderAnalyticsTrackerProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.createMessagingAnalyticsMapper());

          case 162:
            return (T) new SensorService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.applicationContextModule), componentImpl.gatewayLoggerProvider.get());

          case 163:
            return (T) new OngoingCallNotificationInteractor(componentImpl.callGatewayProvider.get(), componentImpl.analyticsCallGatewayProvider.get(), componentImpl.createOngoingCallFormatter(), componentImpl.createPermissionChecker(), componentImpl.userRepositoryProvider.get(), componentImpl.peopleRepository(), componentImpl.audioServiceProvider.get(), componentImpl.newSensorLifecycleAdapter(), componentImpl.contactRepositoryProvider.get(), componentImpl.audioOutputInteractor(), componentImpl.appScopeProvider.get(), componentImpl.callSessionDataSourceProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.gatewayLoggerProvider.get());

          case 165:
            return (T) new LineMessagingCapabilitiesDelegateInteractor(componentImpl.userRepositoryProvider.get(), componentImpl.featureFlagRepository(), componentImpl.localContactRepository(), componentImpl.createLineCapabilitiesMapper(), componentImpl.createPermissionChecker(), componentImpl.getLineRepository());

          case 167:
            return (T) new AnalyticsPeopleGateway(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.rudderAnalyticsTrackerProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.createPeopleAnalyticsMapper());

          case 168:
            return (T) new AnalyticsCallQualificationGateway(componentImpl.rudderAnalyticsTrackerProvider.get(), componentImpl.userRepositoryProvider.get(), new CallAnalyticsMapper3(componentImpl.createSessionHelper()), componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get());

          case 169:
            return (T) new AnalyticsContactGateway(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.rudderAnalyticsTrackerProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.createContactAnalyticsMapper());

          case 170:
            return (T) new CallFilterRepository(componentImpl.createCallFilterRemoteDataSource(), componentImpl.createCallFilterLocalDataSource());

          case 171:
            return (T) new EngagementsRepository(componentImpl.createEngagementsRemoteDataSource(), componentImpl.messageCacheProvider.get());

          case 172:
            return (T) new AnalyticsConversationGateway(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.rudderAnalyticsTrackerProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.createConversationAnalyticsMapper());

          case 174:
            return (T) new NpsService(componentImpl.createNpsRemoteDataSource(), componentImpl.userRepositoryProvider.get(), componentImpl.languageRepository(), componentImpl.configModule.versionName(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule)));

          case 176:
            return (T) new InCallStateManager(componentImpl.appScopeProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.callSessionDataSourceProvider.get());

          case 180:
            return (T) new HandleRingingTimeoutInteractor(componentImpl.userRepositoryProvider.get(), componentImpl.callGatewayProvider.get(), componentImpl.ringingTimeoutPresenterProvider.get(), componentImpl.monitoringGateway(), componentImpl.gatewayLoggerProvider.get());

          case 181:
            return (T) new RingingTimeoutPresenter(componentImpl.dispatchersProvider.get(), componentImpl.notificationViewProvider.get());

          case 183:
            return (T) new AppScope();

          case 184:
            return (T) new DispatcherProvider();

          case 2:
            // AnalyticsTracker3 is a typealias of AnalyticsGateway; AnalyticsMiscGateway is its one implementation.
            return (T) componentImpl.analyticsMiscGatewayProvider.get();

          case 4:
            return (T) new UserRepository(componentImpl.remoteUserDataSource(), componentImpl.remoteUserGqlDataSource(), componentImpl.newCacheUserService(), componentImpl.pushServiceProvider, componentImpl.callLogicServiceProvider.get(), componentImpl.monitoringServiceProvider.get(), componentImpl.teamRepository(), CountryCodeRegions.INSTANCE.getCountryRegions(), componentImpl.monitoringGateway(), componentImpl.authSessionManager(), componentImpl.tokenStorage());

          case 8:
            return (T) ApiServer.INSTANCE.getRestUrl();

          case 9:
            // The code gives no value for this setting.
            return (T) "";

          case 10:
            // The code gives no value for this setting.
            return (T) "";

          case 11:
            // The code gives no value for this setting.
            return (T) "";

          case 12:
            return (T) componentImpl.sharedPreferencesModule.getEncryptedSession(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 13:
            return (T) new NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), (isConnected, networkType) -> kotlin.Unit.INSTANCE);

          case 19:
            return (T) componentImpl.analyticsTrackerProvider.get();

          case 20:
            return (T) componentImpl.userSettingsStorage();

          case 22:
            return (T) FirebaseCrashlytics.getInstance();

          case 23:
            return (T) FirebaseAnalytics.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 25:
            // EventTracker is an interface; AnalyticsContactGateway is its one implementation.
            return (T) componentImpl.analyticsContactGatewayProvider.get();

          case 26:
            return (T) new AuthorizationInterceptor(componentImpl.authSessionManager(), DoubleCheck.lazy((Provider) componentImpl.userRepositoryProvider), componentImpl.tokenExpirationWrapper(), componentImpl.loggerProvider.get(), componentImpl.signOutInteractorProvider.get(), componentImpl.sessionInteractorProvider.get(), new GraphQLConnectionListener(componentImpl.connectionCloseable()), new AuthTokenInterceptor());

          case 27:
            return (T) componentImpl.sharedPreferencesModule.getDefaultPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 30:
            return (T) new SignOutInteractor(componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get(), componentImpl.sessionController2Provider.get(), componentImpl.signOutStrategyRepository(), componentImpl.loggerProvider.get());

          case 32:
            return (T) new SessionInteractor(componentImpl.sessionPresenterProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.contactRepositoryProvider.get(), componentImpl.featureFlagRepository(), lazy(unnamed.CallServiceController.class, DoubleCheck.provider(componentImpl::newPushGateway)), componentImpl.callGatewayProvider.get(), componentImpl.monitoringGateway(), componentImpl.accountRepository(), componentImpl.permissionRepository(), componentImpl.appSettings(), componentImpl.recorderControl(), componentImpl.analyticsGatewayProvider.get(), componentImpl.callEventHandler(), componentImpl.teamRepository(), componentImpl.tokenExpirationWrapper(), componentImpl.loggerProvider.get(), componentImpl.newSessionMapper(), componentImpl.authSessionManager(), componentImpl.callRepository(), componentImpl.tagRepository(), componentImpl.mmsFunnelIdStoreProvider.get(), componentImpl.availabilityRepository(), componentImpl.conversationMessagingRepositoryProvider.get(), componentImpl.permissionGateway(), componentImpl.conversationFilterRepository(), componentImpl.conversationMessagingFilterRepository(), componentImpl.categoryRepository(), componentImpl.workScheduler());

          case 42:
            return (T) new java.util.HashMap<>();

          case 47:
            return (T) componentImpl.graphqlServiceModule.providesApolloClient(componentImpl.okHttpClient(), chain -> componentImpl.authorizationInterceptorProvider.get().intercept(chain), componentImpl.gqlMonitoringInterceptorProvider.get(), componentImpl.authSessionManager(), componentImpl.apiEndpoints(), componentImpl.httpLoggingInterceptorProvider.get(), componentImpl.loggerProvider.get(), componentImpl.newCacheUserService(), componentImpl.monitoringGateway(), componentImpl.appScopeProvider.get(), componentImpl.dispatchersProvider.get());

          case 57:
            return (T) new java.util.concurrent.ConcurrentHashMap<>();

          case 62:
            return (T) FirebaseRemoteConfig.getInstance();

          case 73:
            return (T) new java.util.HashMap<>();

          case 77:
            return (T) new java.util.concurrent.ConcurrentHashMap<>();

          case 78:
            // PermissionDelegateInteractor takes a PermissionGateway; RestrictedPermissionDelegate is its one implementation.
            return (T) componentImpl.restrictedPermissionDelegateProvider.get();

          case 84:
            // The code gives no value for this setting.
            return (T) "";

          case 106:
            return (T) new java.util.concurrent.ConcurrentHashMap<>();

          case 117:
            return (T) new java.util.concurrent.LinkedBlockingQueue<>();

          case 118:
            return (T) new java.util.HashMap<>();

          case 124:
            // The code gives no value for this setting.
            return (T) "";

          case 136:
            return (T) componentImpl.garrotiaDatabaseProvider.get().getNumberDao();

          case 149:
            return (T) new java.util.HashMap<>();

          case 150:
            return (T) componentImpl.sharedPreferencesModule.getDefaultPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 178:
            // The platform's own HTTP user agent.
            return (T) System.getProperty("http.agent", "");

          case 186:
            return (T) componentImpl.retrofit().create(CallQualityStore.class);

          case 187:
            return (T) componentImpl.retrofit().create(TagWebService.class);

          case 188:
            return (T) componentImpl.retrofit().create(FileUploadService.class);

          case 189:
            return (T) componentImpl.retrofit().create(RemoteCallApi.class);

          case 190:
            return (T) componentImpl.retrofit().create(UserAvailabilityApi.class);

          case 191:
            return (T) componentImpl.retrofit().create(FeatureFlagApi.class);

          case 192:
            return (T) componentImpl.retrofit().create(UserStore.class);

          case 193:
            return (T) componentImpl.apiModule.createPrimaryApi(componentImpl.retrofit());

          case 194:
            return (T) componentImpl.apiModule.createSecondaryApi(componentImpl.retrofit());

          case 195:
            return (T) new GatewayLogger(new LoggerConfig(Severity.VERBOSE), () -> ImmutableSet.<LogGateway>of(componentImpl.androidLogGateway()));

          case 196:
            return (T) componentImpl.gatewayLoggerProvider.get();

          case 197:
            return (T) new RestrictedPermissionDelegate(componentImpl.permissionServiceProvider.get(), componentImpl.manufacturerRepository(), componentImpl.featureFlagRepository(), componentImpl.permissionRepository());

          case 198:
            return (T) new SessionPresenter(componentImpl.routerProvider.get(), componentImpl.notificationViewProvider.get());

          case 199:
            return (T) componentImpl.garrotiaDatabaseProvider.get().getSettingsDao();

          case 200:
            return (T) componentImpl.garrotiaDatabaseProvider.get().getVoicemailDao();

          case 201:
            return (T) componentImpl.garrotiaDatabaseProvider.get().getCallRecordDao();

          case 202:
            return (T) componentImpl.garrotiaDatabaseProvider.get().getTagDao();

          case 203:
            return (T) componentImpl.sharedPreferencesModule.getDefaultPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 204:
            return (T) componentImpl.sharedPreferencesModule.getFeatureFlagPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 205:
            return (T) new java.util.concurrent.ConcurrentHashMap<>();

          case 206:
            return (T) new java.util.concurrent.ConcurrentHashMap<>();

          case 207:
            return (T) new java.util.concurrent.ConcurrentHashMap<>();

          case 260: {
            // The client is built on first use, through the provider the tracker takes.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule);
            boolean isDebug = componentImpl.configModule.isDebuggable(context);
            Provider<RudderClient> rudderClient = DoubleCheck.provider((Provider<RudderClient>) () -> new AnalyticsModule().provideRudderStackClient(context, componentImpl.analyticsKeyProvider.get(), "", isDebug, componentImpl.appSettings()));
            return (T) new RudderAnalyticsTracker(rudderClient, new EventPropertiesMapper(), new UserTraitsMapper(), isDebug, componentImpl.gatewayLoggerProvider.get());
          }

          case 97:
            // AudioService's audio-manager route slot.
            return (T) componentImpl.audioManagerAudioCall();

          case 290:
            return (T) new PhoneNumberContactMapper(componentImpl.phoneNumberFormatter(), new RandomSource());

          case 266:
            return (T) new MessageCache(new java.util.concurrent.ConcurrentHashMap<>());

          case 265:
            return (T) new TelecomSessionHolder();

          case 264:
            return (T) com.google.i18n.phonenumbers.PhoneNumberToTimeZonesMapper.getInstance();

          case 263:
            return (T) new PayloadRedactor(componentImpl.gatewayLoggerProvider.get(), componentImpl.graphqlServiceModule.sendMessageMapping(), componentImpl.jsonConverterProvider.get());

          case 262:
            return (T) componentImpl.appSettings();

          case 261:
            return (T) new PusherProvider(componentImpl.monitoringGateway(), componentImpl.userRepositoryProvider.get(), componentImpl.remoteConfigDataSourceProvider.get(), componentImpl.appScopeProvider.get(), componentImpl.gatewayLoggerProvider.get());

          default: throw new AssertionError(providerId);
        }
      }

      /**
       * Reads the component field directly, so a null argument throws NullPointerException. The
       * parameter uses the raw type, so the element type is not checked.
       */
      public static GarrotiaComponentImpl getComponentImpl(GarrotiaComponentImpl.SwitchingProvider provider) {
        return provider.componentImpl;
      }
    }



    public Provider<PhoneNumberContactMapper> phoneNumberContactMapperProvider;

    public Provider<RemoteContactsDataSource> recentCallStoreProvider;

    public Provider<ConcurrentMap<String, Contact>> contactCacheMapProvider;

    public Provider<SignOutInteractor> callEventBusProvider;

    public Provider<StateInteractorAdapter> stateInteractorAdapterProvider;


    public Provider<Gson> jsonConverterProvider;

    public Provider<GatewayLogger> gatewayLoggerProvider;

    public Provider<Logger2> loggerProvider;

    public Provider<InstanceIdProvider> instanceIdProvider;

    public Provider<CoroutineDispatchers> dispatchersProvider;

    public Provider<RestrictedPermissionDelegate> restrictedPermissionDelegateProvider;

    public Provider<LineEventDelegateInteractor> lineEventDelegateProvider;

    public Provider<ContactEventDelegateInteractor> contactEventDelegateProvider;

    public Provider<RudderAnalyticsTracker> rudderAnalyticsTrackerProvider;

    

    public Provider<PusherProvider> pusherProvider;

    public Provider<PusherConfigRepository> pusherConfigRepositoryProvider;

    public Provider<MediaPlayerProvider> mediaPlayerProviderField;

    public Provider<PayloadRedactor> payloadRedactorProvider;


    

    public Provider<InboundCallNavigator> inboundCallNavigatorProvider;

    public Provider<IncomingCallHelper> incomingCallHelperProvider;

    public Provider<IncomingCallNotificationInteractor> incomingCallInteractorProvider;

    public Provider<SessionController2> sessionController2Provider;

    public Provider<NewMessageNotificationInteractor> newMessageInteractorProvider;

    public Provider<ClusterConfigFactory> clusterConfigFactoryProvider;

    public Provider<MessageCache> messageCacheProvider;

    public Provider<ConnectionStatsUpdater> connectionStatsUpdaterProvider;


    

    /**
         * Typed as Object. workerFactories casts it to a worker factory provider without a check,
         * so a wrong value fails only when the worker is created. The phone-book synchronization worker, with its interactor.
         */
        public Provider<Object> contactSynchronizationWorkerProvider = () -> (WorkerAssistedFactory<ListenableWorker>) (context, params) ->
            new ContactSynchronizationWorker(context, params, new com.garrotia.service.phonebook.LocalContactInteractor(accountRepository(), localContactRepository(), permissionGateway(), featureFlagRepository(), callRepository(),
                new com.garrotia.service.phonebook.LocalContactPresenter(routerProvider.get()), recorderControl(), loggerProvider.get()), gatewayLoggerProvider.get());

    /**
         * Also Object-typed, so the same unchecked cast in workerFactories applies. The avatar upload worker, with
         * its controller over the avatar repository.
         */
        public Provider<Object> fileUploadWorkerProvider = () -> (WorkerAssistedFactory<ListenableWorker>) (context, params) ->
            new com.garrotia.service.api.upload.FileUploadWorker(context, params, new FileUploadInteractor(avatarRepositoryProvider.get()), gatewayLoggerProvider.get());

    public Provider<SignOutInteractor> signOutInteractorProvider;

    public LanguageRepository languageRepository() {
            return new com.garrotia.repository.LanguageRepository(languageResolver(), sharedPreferencesProvider.get());
        }

    public RemoteAvailabilityDataSource remoteAvailabilityDataSource() {
            return new RemoteAvailabilityDataSource(new RemoteAvailabilityMapper(), availabilityApiProvider.get());
        }

    public FeatureFlagRepository featureFlagRepository() {
            // Combines four flag sources: remote, database, Firebase and GrowthBook. A new
            // repository is built on every call, so several consumers each hold their own instance
            // over the shared providers.
            return new FeatureFlagRepository(remoteFeatureFlagDataSource(), dbFeatureFlagDataSource(), firebaseFeatureFlagDataSourceProvider.get(), growthBookServiceProvider.get());
        }

    public LocalContactRepository localContactRepository() {
            return new LocalContactRepository(localContactService(), dbLocalContactDataSource(), contactRepositoryProvider.get());
        }

    public StorageRepository storageRepository() {
            // The background scope comes from a provider. The storage set is rebuilt on every
            // call.
            return new StorageRepository(dispatchersProvider.get(), clearableStorages());
        }

    public InCallMapper inCallMapper() {
            return new InCallMapper(remoteUserMapper(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

    public TagRepository tagRepository() {
            return new TagRepository(newDBTagDataSource(), remoteCompanyDataSource(), remoteTagDataSource());
        }

    public LocalTimezoneDatasource localTimezoneDatasource() {
            return new LocalTimezoneDatasource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

    public CallRepository callRepository() {
            // callItemDecorator() builds a second RemoteCallListingDataSource, separate from the
            // one passed first.
            return new CallRepository(remoteCallListingDataSource(), userRepositoryProvider.get(), newDBTagDataSource(), callCache(), contactRepositoryProvider.get(), callItemDecorator());
        }

    public TeamRepository teamRepository() {
            return new TeamRepository(dbTeamDataSource(), remoteCompanyDataSource(), new TeamMapper());
        }

    public CallStateListenerController callStateListenerController() {
            return new CallStateListenerController(appScopeProvider.get(), dispatchersProvider.get(), holdStatusFromTelecomStackInteractor(), holdStatusFromTelecomStackInteractor());
        }

    

    public AlarmScheduler alarmScheduler() {
            return new AlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), alarmManagerProvider.get(), gatewayLoggerProvider.get());
        }

    public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
            // Keys are fully qualified worker class names written as strings. If a worker class is
            // renamed or moved, it no longer matches its entry, and the compiler does not check
            // this. The raw Provider casts are unchecked because the provider fields are
            // typed as Object. A worker whose factory is not bound is left to WorkManager's default factory.
            Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories = new java.util.HashMap<>();
            factories.put("com.garrotia.service.phonebook.ContactSynchronizationWorker", (Provider) contactSynchronizationWorkerProvider);
            factories.put("com.garrotia.service.api.upload.FileUploadWorker", (Provider) fileUploadWorkerProvider);
            factories.put("com.garrotia.service.voice.twilio.token.TwilioTokenRefresherWorker", (Provider) twilioTokenRefresherWorkerProvider);
            factories.values().removeIf(java.util.Objects::isNull);
            return factories;
        }

    /** The @HiltWorker refreshing the Twilio voice token, with its controller over the user repository. */
    public Provider<Object> twilioTokenRefresherWorkerProvider = () -> (WorkerAssistedFactory<ListenableWorker>) (context, params) ->
        new com.garrotia.service.voice.twilio.token.TwilioTokenRefresherWorker(context, params, new com.garrotia.service.voice.twilio.token.TwilioTokenRefresherController(
            new com.garrotia.service.voice.twilio.token.TwilioTokenRefresherInteractor(userRepositoryProvider.get(), callLogger())));

    /** WorkManager's worker factory (the application's configuration): the workers above by class name. */
    public androidx.work.WorkerFactory workerFactory() {
      return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories());
    }

    public TelecomManager telecomManager() {
            // The TelecomManager is fetched from TelecomModule and the context on every call.
            // Nothing in this class keeps it.
            return telecomModule.provideTelecomManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

    public RemoteInCallDataSource remoteInCallDataSource() {
            return new RemoteInCallDataSource(inCallApiProvider.get(), newRemoteCallMapper(), new CallActionRequestFactory(), gatewayLoggerProvider.get());
        }




    public Provider<RemoteCallApi> inCallApiProvider;

    public Provider<UserAvailabilityApi> availabilityApiProvider;

    public CallCache callCache() {
            // The cache object is new on every call, but its contents live in the map from
            // cachedCallsProvider.
            return new CallCache(cachedCallsProvider.get());
        }

    public Set<SuspendRunnable> clearableStorages() {
            // Uses the same six-then-array form as featureRouters. storageRepository receives
            // exactly this set, so a storage that is not listed here is left out of whatever that
            // repository clears. Each entry is a new object on every call.
            return ImmutableSet.of(analyticsStorage(), userSettingsStorage(), workspaceStorage(), localFeatureFlagDataSource(), permissionStorage(), languageStorage(), new SuspendRunnable[]{conversationStorage()});
        }

    public LanguageResolver languageResolver() {
            return new LanguageResolver(new SystemLocales());
        }

    public LocalContactService localContactService() {
            // accountType() here and in accountManagerHelper() goes through the same module call,
            // so both see the same account type for a given context.
            return new LocalContactService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), accountType(), appModule.rawContactMime(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), restrictedPermissionDelegateProvider.get(), gatewayLoggerProvider.get());
        }

    public CallItemDecorator callItemDecorator() {
            return new CallItemDecorator(userRepositoryProvider.get(), contactRepositoryProvider.get(), remoteCallListingDataSource(), localContactRepository(), phoneNumberFormatter(), remoteTranscriptionDataSource(), callTimelineRepository());
        }

    public RemoteCallListingDataSource remoteCallListingDataSource() {
            return new RemoteCallListingDataSource(callListingApiProvider.get(), callListingMapper(), new RemoteRatingMapper(), callFilterMapper(), gatewayLoggerProvider.get());
        }

    public RemoteCompanyDataSource remoteCompanyDataSource() {
            return new RemoteCompanyDataSource(apolloClientProvider.get(), new CompanyMapper());
        }

    public RemoteFeatureFlagDataSource remoteFeatureFlagDataSource() {
            return new RemoteFeatureFlagDataSource(remoteFeatureFlagMapper(), featureFlagApiProvider.get());
        }


    public Provider<FeatureFlagApi> featureFlagApiProvider;



    public Provider<UserStore> callListingApiProvider;

    /**
         * Every CallCache from callCache() wraps the map this provider yields, keyed by Integer.
         */
        public Provider<ConcurrentMap<Integer, Call3>> cachedCallsProvider;


    public CallListingMapper callListingMapper() {
            return new CallListingMapper(new RemoteCallParticipantMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), new CallTagMapper(), callContactMapper(), new CallNoteMapper(), new CallTeamMapper(), new CallNumberMapper(), loggerProvider.get());
        }

    public LocalFeatureFlagDataSource localFeatureFlagDataSource() {
            // Also listed in clearableStorages, so it is part of what storageRepository clears.
            return new LocalFeatureFlagDataSource(configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), featureFlagPreferencesProvider.get(), dbFeatureFlagDataSource());
        }

    

    public String accountType() {
            return appModule.accountType(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

    public CallTimelineRepository callTimelineRepository() {
            return new CallTimelineRepository(remoteCallTimelineDataSource());
        }




    /**
         * One of three SharedPreferences providers, next to appPreferencesProvider and
         * userPreferencesProvider. Only localFeatureFlagDataSource reads this one. Swapping it for
         * another still compiles but moves flag data into a different preferences store.
         */
        public Provider<SharedPreferences> featureFlagPreferencesProvider;

    

    public RemoteCallTimelineDataSource remoteCallTimelineDataSource() {
            // The Apollo client is wrapped lazily, so building this data source does not force the
            // client to exist. It is fetched on first use.
            return new RemoteCallTimelineDataSource(DoubleCheck.lazy(apolloClientProvider), new CallTimelineMapper());
        }

    public ParcelableCallMapper parcelableCallMapper() {
      return new ParcelableCallMapper(participantConverter(), callStatusConverter());
    }

    /** The call notification and telecom presenters' metadata mapper (Mapper<Call4, ParcelableCall>). */
    public ParcelableCallMapper createResourcesProvider() {
      return parcelableCallMapper();
    }

    /** The call ended and in-call view models' call mapper (Mapper<Call, ParcelableCall>). */
    public ParcelableCallMapper callEndedResources() {
      return parcelableCallMapper();
    }

    public ParcelableParticipantMapper participantConverter() {
      return new ParcelableParticipantMapper();
    }

    public CallStatusMapper callStatusConverter() {
      return new CallStatusMapper();
    }

    public ValueHolder3 valueHolder3() {
      return valueHolder3Provider.get();
    }

    public SessionStatus sessionStatus() {
      return sessionInteractorProvider.get();
    }

    public CallStateManager callStateManager() {
      return new CallStateManager(callStateListenerController(), permissionServiceProvider.get(), routerProvider.get(), screenLifecycleListener());
    }

    public MediaUrlMapper mediaUrlMapper() {
      return new MediaUrlMapper(androidMediaInfoProvider());
    }

    public RemoteUserMapper remoteUserMapper() {
      return new RemoteUserMapper(availabilityPreferenceMapper());
    }

    public CallInsightRepository callInsightRepository() {
      return new CallInsightRepository(insightQueue(), integrationsRepository());
    }

    /** The call insight queue over the app-wide pending call event queue. */
    public CallInsightQueueDatasource insightQueue() {
      return new CallInsightQueueDatasource(pendingCallEventQueueProvider.get(), clockProvider.get());
    }

    /** The integrations cache over the app-wide pending call events by call id. */
    public IntegrationCache integrationsRepository() {
      return new IntegrationCache(pendingCallEventsByIdProvider.get());
    }

    public CallService callService() {
      return new CallLogicService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), twilioCallProviderImpl(), instanceIdProviderProvider.get(), monitoringServiceProvider.get(), gatewayLoggerProvider.get());
    }

    public NotificationMapper notificationMapper() {
      return new NotificationMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), newPhoneNumberService());
    }
}

  /**
   * Component scoped to one view-model store. It holds the app-wide component, the session
   * component and the store owner, and wires every view-model-level provider from those through
   * numbered SwitchingProviders.
   */
  public static final class ViewModelCImpl implements dagger.hilt.internal.GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<SelectLanguageViewModel> selectLanguageViewModelProvider;

    public Provider<CallInsightsNavigator> callInsightsNavigatorProvider;

    public Provider<DelegatingIntegrationsReporter> integrationsReporterProvider;

    public Provider<CallTypesHelper> callTypesHelperProvider;

    public Provider<LinesFilterDelegate> linesFilterDelegateProvider;

    public Provider<CallWarningDetailsHelper> callWarningDetailsHelperProvider;

    public Provider<ManufacturerRestrictionsHelper> manufacturerRestrictionsHelperProvider;


    public Provider<PhoneNumberInteractor> phoneNumberInteractorProvider;

    public Provider<NetworkQualityViewModel> networkQualityViewModelProvider;

    public Provider<InCallPeopleRouterPresenter> inCallPeopleRouterPresenterProvider;

    public Provider<NoteInteractor> noteInteractorProvider;

    public Provider<ConferenceHelper> conferenceHelperProvider;


    public Provider<ConferenceDelegate> conferenceDelegateProvider;

    public Provider<InCallPeopleRouterPresenter2> inCallPeopleRouterPresenter2Provider;

    public Provider<ConferenceParticipantsPresenter> conferenceParticipantsPresenterProvider;

    public Provider<AudioOutputHelper> audioOutputHelperProvider;

    public Provider<SelectCountryViewModel> selectCountryViewModelProvider;

    public Provider<CallEndedInteractor> callEndedInteractorProvider;

    public Provider<InCallActivityHelper> inCallActivityHelperProvider;

    public Provider<CallDetailInteractor> callDetailInteractorProvider;

    public Provider<InCallActivityInteractor> inCallActivityInteractorProvider;

    public Provider<ContactInteractor> contactInteractorProvider;

    public Provider<CallPeoplePresenter> callPeoplePresenterProvider;

    public Provider<InCallActivityViewModel> inCallActivityViewModelProvider;

    public Provider<MmsAttachmentSelectionViewModel.Factory> mmsAttachmentSelectionViewModelFactoryProvider;

    public Provider<CallPeopleInteractor> callPeopleInteractorProvider;

    public Provider<InCallStateInteractor> inCallStateInteractorProvider;

    public Provider<CallEndedController> callEndedControllerProvider;

    public Provider<InCallPresenter> inCallPresenterProvider;

    public Provider<CallEndedViewModel> callEndedViewModelProvider;

    public Provider<InCallInteractor> inCallInteractorProvider;

    public Provider<CallFilterPresenter> callFilterPresenterProvider;

    public Provider<InCallControlsViewModel> inCallControlsViewModelProvider;

    public Provider<CallFilterCoordinator> callFilterCoordinatorProvider;

    public Provider<InCallViewModel> inCallViewModelProvider;

    public Provider<StartWorkspaceConversationViewModel.Factory> startWorkspaceConversationViewModelFactoryProvider;

    public Provider<CallFilterViewModel> callFilterViewModelProvider;

    public Provider<ConversationCategoriesInteractor> conversationCategoriesInteractorProvider;

    public Provider<ConversationInboxViewModel> conversationInboxViewModelProvider;

    public Provider<MessagingViewModel> messagingViewModelProvider;

    public Provider<CallInsightInteractor> callInsightInteractorProvider;

    public Provider<KeypadHelper> keypadHelperProvider;

    public Provider<CallInsightController> callInsightControllerProvider;

    public Provider<KeypadInteractor> keypadInteractorProvider;

    public Provider<CallInsightViewModel> callInsightViewModelProvider;

    public Provider<KeypadDelegate> keypadDelegateProvider;

    public Provider<CallQualityViewModel> callQualityViewModelProvider;

    public Provider<KeypadViewModel> keypadViewModelProvider;

    public Provider<CallTypesPresenter> callTypesPresenterProvider;

    public Provider<LanguageInteractor> languageInteractorProvider;

    public Provider<CallTypesInteractor> callTypesInteractorProvider;

    public Provider<LanguageHelper> languageHelperProvider;


    public Provider<LanguageViewModel> languageViewModelProvider;

    public Provider<CallTypesViewModel> callTypesViewModelProvider;

    public Provider<LinesFilterPresenter> linesFilterPresenterProvider;

    public Provider<WarningsPresenter> warningsPresenterProvider;

    public Provider<LinesFilterInteractor> linesFilterInteractorProvider;

    public Provider<CallWarningDetailsInteractor> callWarningDetailsInteractorProvider;

    public Provider<CallWarningDetailsViewModel> callWarningDetailsViewModelProvider;


    public Provider<CallingInteractor> callingInteractorProvider;

    public Provider<CallingViewModel> callingViewModelProvider;

    public Provider<TeammatesInteractor> teammatesInteractorProvider;

    public Provider<TransferInteractor> transferInteractorProvider;

    public Provider<CarrierNetworkViewModel> carrierNetworkViewModelProvider;

    public Provider<ComposerLineSelectionViewModel> composerLineSelectionViewModelProvider;

    

    public Provider<ConferenceInteractor> conferenceInteractorProvider;

    public Provider<OnboardingPermissionViewModel> onboardingPermissionViewModelProvider;


    public Provider<AccountInteractor> accountInteractorProvider;

    public Provider<ConferenceViewModel> conferenceViewModelProvider;

    public Provider<AccountViewModel> accountViewModelProvider;

    public Provider<ContactDetailsInteractor> contactDetailsInteractorProvider;


    public Provider<ContactDetailsViewModel> contactDetailsViewModelProvider;

    public Provider<TransferViewModel> transferViewModelProvider;

    public Provider<AddToCallInteractor> addToCallInteractorProvider;

    public Provider<AnalyticsTracker2> contextualHelperProvider;


    public Provider<ContactViewModel> contactViewModelProvider;

    public Provider<PeopleSearchPresenter> peopleSearchPresenterProvider;

    public Provider<ConversationDetailInteractor> conversationDetailInteractorProvider;

    public Provider<SearchPeopleInteractor> searchPeopleInteractorProvider;

    public Provider<ConversationUpdateViewModel> conversationUpdateViewModelProvider;

    public Provider<PeopleSearchController> peopleSearchControllerProvider;

    public Provider<ConversationsFilterViewModel> conversationsFilterViewModelProvider;

    public Provider<AddToCallViewModel> addToCallViewModelProvider;

    public Provider<EditContactInteractor> editContactInteractorProvider;


    public Provider<EditContactViewModel> editContactViewModelProvider;

    public Provider<AudioOutputController2> audioOutputControllerProvider;

    public Provider<EditTagInteractor> editTagInteractorProvider;

    public Provider<AudioRouter> audioRouterProvider;

    public Provider<EditTagViewModel> editTagViewModelProvider;

    public Provider<AudioOutputViewModel> audioOutputViewModelProvider;

    public Provider<EditTimeSlotInteractor> editTimeSlotInteractorProvider;

    public Provider<BannerPresenter> bannerPresenterProvider;

    public Provider<EditTimeSlotViewModel> editTimeSlotViewModelProvider;

    public Provider<BannerInteractor> bannerInteractorProvider;

    public Provider<HelpHelper> helpHelperProvider;

    public Provider<BannerHelper> bannerHelperProvider;

    public Provider<HelpViewModel> helpViewModelProvider;

    public Provider<BannerViewModelOld> bannerViewModelOldProvider;

    public Provider<HistoryViewModel> historyViewModelProvider;

    public Provider<BannerViewModel> bannerViewModelProvider;

    public Provider<HomeInteractor> homeInteractorProvider;

    public Provider<CallEndedPresenter> callEndedPresenterProvider;


    /**
     * Field initializers run before the constructor body, so selfRef already points at this
     * instance when the initializers hand it to each SwitchingProvider.
     */
    public final ViewModelCImpl selfRef = this;

    /**
     * The app-wide component. The create and get helpers below pull shared repositories, context
     * and formatters from it.
     */
    public final GarrotiaComponentImpl appComponent;

    /**
     * The session-level component. It is passed to every SwitchingProvider next to appComponent
     * and selfRef, so a binding can draw on any of the three levels.
     */
    public final ActivityRetainedCImpl sessionComponent;

    /**
     * The saved state of the view model being built, handed to the view models that take one.
     */
    public final SavedStateHandle savedStateHandle;

    public final ViewModelLifecycle viewModelLifecycle;

    /**
     * Builds every provider before returning, so any get() made after construction finds all
     * provider fields set. Nothing should read a provider field from inside this constructor: the
     * fields fill in one initializer after another, and a field belonging to a later initializer
     * is still null until its turn comes.
     */
    public ViewModelCImpl(GarrotiaComponentImpl appComponentParam,
        ActivityRetainedCImpl sessionComponentParam, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // appComponent and sessionComponent must be assigned before the initialize calls, because
      // each SwitchingProvider captures them when it is created. If these assignments moved below
      // the initializers, every provider would hold null for both.
      appComponent = appComponentParam;
      sessionComponent = sessionComponentParam;
      savedStateHandle = savedStateHandleParam;
      viewModelLifecycle = viewModelLifecycleParam;
      // Provider wiring is split across several initializer methods.
      initialize();
      initialize2();
      initialize3();
      initialize4();
      initialize5();
      initialize6();
      initialize7();
      initialize8();
    }

    

    

    

    /**
     * The mapper needs both the app context and the app component's date formatter. A new mapper
     * is built on every call.
     */
    /** The onboarding permission screen's permission states (PermissionInfoMapper). */
    public PermissionStateMapper createOnboardingNavigator() {
      return appComponent.permissionStateMapper();
    }

    /** The tag filter's empty-state mapper (EmptyStateMapper); a new one on every call. */
    public TagsFilterStateHolder createTagsFilterStateHolder() {
      return new TagsFilterStateHolder(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    /** The tag editor's empty-state mapper, the same kind as the tag filter's. */
    public TagsFilterStateHolder editTagMapper() {
      return createTagsFilterStateHolder();
    }

    public WorkingHoursViewStateMapper workingHoursViewStateMapper() {
      return new WorkingHoursViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.relativeDateFormatter());
    }

    public TeammateMapper inCallPeopleMapper() {
      return appComponent.teammateMapper();
    }

    public TimezonePresenter createTimezonePresenter() {
      return new TimezonePresenter();
    }

    /** The call filter coordinator's interactor (SyncRepository), over the call filter repository and presenter. */
    public CallFilterInteractor callFilterInteractor() {
      return new CallFilterInteractor(appComponent.callFilterRepositoryProvider.get(), callFilterPresenterProvider.get());
    }

    /**
     * Builds a new interactor on each call. The contact and user repositories come from app-level
     * providers, and the local contact repository is created fresh by the app component.
     */
    public GetContactLinesInteractor getContactLinesInteractor() {
      return new GetContactLinesInteractor(appComponent.getLineRepository(), appComponent.contactRepositoryProvider.get(), appComponent.localContactRepository(), appComponent.newPhoneNumberHelper(), appComponent.loggerProvider.get(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get());
    }

    /**
     * Same wiring as getContactLinesInteractor, except that it takes the user repository where
     * that method takes the lines repository and the logger.
     */
    public GetLinesInteractor getLinesInteractor() {
      return new GetLinesInteractor(appComponent.userRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.localContactRepository(), appComponent.newPhoneNumberService(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get());
    }

    /**
     * The line selection's interactor (NumberInfoRepository), which starts the call or message on
     * the chosen line. A new one is built on every call.
     */
    public StartCommunicationInteractor createLineSelectionInteractor() {
      return new StartCommunicationInteractor(appComponent.userRepositoryProvider.get(), appComponent.callGatewayProvider.get(), appComponent.permissionGateway(), appComponent.callLogger(), appComponent.telecomService(), appComponent.loggerProvider.get());
    }

    /**
     * Each call builds a new HistoryInteractor with its own HistoryItemMapper. The remaining
     * collaborators come from app-level providers and factory methods.
     */
    public HistoryInteractor historyInteractor() {
      return new HistoryInteractor(appComponent.callRepository(), appComponent.userRepositoryProvider.get(), appComponent.createCallLogDataSource(), appComponent.callFilterRepositoryProvider.get(), new CallFilterMapper2(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.appScopeProvider.get(), appComponent.dispatcherProvider(), appComponent.gatewayLoggerProvider.get());
    }

    

    /**
     * New instance per call, pairing the app context with a freshly created call-event notifier.
     */
    public InCallControlsViewStateMapper inCallControlsViewStateMapper() {
      return new InCallControlsViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.createCallEventNotifier());
    }

    /**
     * Each mapper gets its own phone number helper, so no helper instance is shared between
     * two mappers built here.
     */
    public InCallStatusMapper inCallStatusMapper() {
      return new InCallStatusMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.newPhoneNumberHelper());
    }

    

    /**
     * initialize through initialize6 each assign 25 provider fields, and initialize7 assigns 24,
     * covering ids 0 to 173. Keeping each body to a fixed batch keeps it well under the JVM's 64
     * KB bytecode limit per method. Add new bindings to a batch with room rather than growing one
     * method without bound.
     */
    public final void initialize() {
      // The integer is the only thing that tells one SwitchingProvider from another. A new binding
      // needs an id no other field uses, plus a matching case wherever SwitchingProvider resolves
      // ids. Two fields given the same id would build the same thing. Ids tend to follow the view
      // model that pulls the binding in: accountViewModel is 0 and accountInteractor is 1;
      // addToCallViewModel is 2 and its collaborators take 3 to 8; audioOutputViewModel is 9 and
      // its collaborators take 10 to 12.
      accountInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 1));
      // View-model providers are stored as bare SwitchingProviders, while helpers, interactors,
      // presenters, coordinators and navigators go through ScopedProvider.of. Moving a binding
      // from one form to the other changes how repeated get() calls reach the switch.
      accountViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 0);
      addToCallInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 4));
      peopleSearchPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 8));
      searchPeopleInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 7));
      peopleSearchControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 6));
      addToCallViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 2);
      audioOutputControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 11));
      audioRouterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 10));
      audioOutputViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 9);
      bannerPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 16));
      bannerInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 15));
      bannerHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 14));
      bannerViewModelOldProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 13);
      bannerViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 17);
      callEndedPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 21));
      callEndedInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 20));
      callDetailInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 22));
      contactInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 23));
      callPeoplePresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 25));
      callPeopleInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 24));
      // Assignment order doesn't have to follow id order. callEndedControllerProvider (19) is set
      // here, while callEndedViewModelProvider (18) is set at the start of initialize2. Each id
      // resolves only when get() is called, and every field is set by then.
      callEndedControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 19));
    }

    /**
     * Continues the id sequence from 18 to 52 in this batch. The callEnded, callFilter,
     * callInsight, callTypes, callWarning and calling groups each keep their view model and its
     * collaborators together.
     */
    public final void initialize2() {
      // Id 18 belongs to the call-ended group, whose collaborators took ids 19 to 25 in
      // initialize. Keep this field and those ids paired if the group is renumbered.
      callEndedViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 18);
      callFilterPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 28));
      callFilterCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 27));
      callFilterViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 26);
      callInsightInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 31));
      callInsightControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 30));
      callInsightViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 29);
      callQualityViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 33);
      callTypesPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 37));
      callTypesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 36));
      callTypesViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 34);
      warningsPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 39));
      callWarningDetailsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 41));
      callWarningDetailsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 38);
      callingInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 43));
      callingViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 42);
      // The calling-preferences group isn't numbered in assignment order: 45, 47 and 46 are set
      // here and the carrier-network view model (44) comes after them. Only the id decides what
      // each provider builds.
      transferInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 46));
      carrierNetworkViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 44);
      composerLineSelectionViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 48);
    }

    /**
     * Ids 49 to 74. The conference view model (49) comes right after composerHelperProvider (52)
     * was set in initialize2, so one group's ids can span two initializers.
     */
    public final void initialize3() {
      conferenceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 51));
      conferenceViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 49);
      contactDetailsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 54));
      contactDetailsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 53);
      contextualHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 56));
      contactViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 55);
      conversationDetailInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 58));
      conversationUpdateViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 57);
      conversationsFilterViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 59);
      editContactInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 61));
      editContactViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 60);
      editTagInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 63));
      editTagViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 62);
      editTimeSlotInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 65));
      editTimeSlotViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 64);
      helpHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 67));
      helpViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 66);
      historyViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 68);
      homeInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 70));
      // The in-call activity group counts down from 74 to the view model at 71, so the
      // collaborators are set before the view model's own field.
      inCallActivityHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 74));
      inCallActivityInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 73));
      inCallActivityViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 71);
      homeViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 69);
    }

    /**
     * Ids 75 to 100. The lines-filter group uses two separate view-model fields, 89 and 93, so
     * each has its own case in the switch and the two build separately.
     */
    public final void initialize4() {
      inCallStateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 76));
      inCallPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 78));
      inCallInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 77));
      inCallControlsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 75);
      inCallViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 79);
      conversationCategoriesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 81));
      conversationInboxViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 80);
      keypadHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 85));
      keypadInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 84));
      keypadDelegateProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 83));
      keypadViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 82);
      languageInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 87));
      languageHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 88));
      languageViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 86);
      linesFilterPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 90));
      linesFilterInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 92));
      // userLinesRepositoryImplProvider (91) sits between the lines-filter presenter (90) and
      // interactor (92). A change to this group has to keep all three ids distinct from the rest.
      callLinesFilterViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 89);
      manufacturerRestrictionsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 93);
      noteModalViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 97);
      onboardingLanguageInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 100));
    }

    /**
     * Ids 99 to 125. onboardingLanguageViewModelProvider (99) is set here, while its interactor
     * (100) was set at the end of initialize4.
     */
    public final void initialize5() {
      onboardingLanguageViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 99);
      onboardingPermissionViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 101);
      peoplePhoneNumberPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 106));
      peoplePhoneNumberInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 105));
      peoplePhoneNumberControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 104));
      peoplePhoneNumberViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 103);
      peopleInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 108));
      peopleViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 107);
      permissionRationaleViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 109);
      playerPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 112));
      playerInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 111));
      playerViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 110);
      preferencesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 114));
      preferencesViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 113);
      privacyPermissionInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 116));
      privacyPermissionViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 115);
      ringtoneInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 118));
      ringtoneViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 117);
      roamingInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 120));
      roamingViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 119);
      selectCountryInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 122));
      selectCountryViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 121);
      selectLanguageViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 123);
      settingsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 125));
    }

    /**
     * Ids 124 to 149. The sign-in form group spans 126 to 130, and signInFormAnalyticsProvider
     * (130) is listed after the interactor that precedes it in id order.
     */
    public final void initialize6() {
      settingsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 124);
      signInStateHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 129));
      signInPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 128));
      signInFormInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 127));
      signInInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 130));
      signInViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 126);
      soundAppearanceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 132));
      soundAppearanceViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 131);
      splashScreenPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 136));
      splashScreenInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 135));
      splashScreenControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 134));
      splashScreenViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 133);
      tagsFilterPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 140));
      tagsFilterInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 139));
      tagsFilterControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 138));
      tagsFilterViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 137);
      teammateDetailsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 142));
      teammateDetailsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 141);
      teammateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 144));
      teammatePresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 145));
      teammateViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 143);
      teammatesPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 149));
      teammatesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 148));
      teammatesViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 146);
    }

    /**
     * Ids 150 to 173. The last eight fields are view-model factories and a call-note helper, not
     * view models, which is why the wrapper changes partway through.
     */
    public final void initialize7() {
      templateSelectionViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 150);
      timezoneInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 152));
      timezoneViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 151);
      tokenExpirationViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 153);
      transferToCarrierEducationInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 156));
      transferToCarrierEducationViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 155);
      transferControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 158));
      transferViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 157);
      unavailableReasonsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 159);
      versionInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 161));
      versionViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 160);
      // Both fields share one SwitchingProvider with id 163. workingHoursInteractorProvider
      // reaches it through the ScopedProvider wrapper, and workingHoursInteractorUnscopedProvider
      // reaches it directly. Replacing one field without the other makes the two paths build from
      // different sources.
      playbackInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 163));
      onboardingPermissionInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 102));
      voicemailListingViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 162);
      workingHoursInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 165));
      workingHoursViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 164);
      assignInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 167));
      // The view-model factories use SingleInstanceProvider.of instead of ScopedProvider.of, the
      // only wrapper of that kind in these initializers. Keep a new factory binding consistent
      // with its neighbours here.
      assignViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 166));
      callDetailViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 168));
      composerViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 169));
      conversationDetailHeaderViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 170));
      conversationDetailViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 171));
      conversationFilterViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 172));
      lineSelectionViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 173));
    }

    public final void initialize8() {
      linesFilterViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 174));
      attachmentsViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 175));
      mmsAttachmentSelectionInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 177));
      mmsAttachmentSelectionViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 176));
      namingViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 178));
      playerViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 179));
      recordingViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 180));
      renameViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 181));
      startWorkspaceConversationViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 182));
      transferToCarrierTransitionViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 183));
      userLineSelectionViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 184));
      messagingViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 185);
      callInsightsNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 72));
      integrationsReporterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 32));
      callTypesHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 35));
      linesFilterDelegateProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 91));
      callWarningDetailsHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 40));
      manufacturerRestrictionsHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 94));
      phoneNumberInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 45));
      networkQualityViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 96));
      inCallPeopleRouterPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 47));
      noteInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 98));
      conferenceHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 52));
      conferenceDelegateProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 50));
      inCallPeopleRouterPresenter2Provider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 5));
      conferenceParticipantsPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 3));
      audioOutputHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 12));
    }
    public Provider<LinesFilterViewModel.Factory>
        linesFilterViewModelFactory;
    public Provider<SettingsInteractor> settingsInteractorProvider;
    public Provider<MmsAttachmentSelectionInteractor> mmsAttachmentSelectionInteractorProvider;
    public Provider<SignInStateHolder> signInStateHolderProvider;
    public Provider<SignInPresenter> signInPresenterProvider;
    public Provider<SignInFormInteractor> signInFormInteractorProvider;
    public Provider<SignInInteractor> signInInteractorProvider;
    public Provider<SoundAppearanceInteractor> soundAppearanceInteractorProvider;
    public Provider<SoundAppearanceViewModel> soundAppearanceViewModelProvider;
    public Provider<SplashScreenPresenter> splashScreenPresenterProvider;
    public Provider<SplashScreenInteractor> splashScreenInteractorProvider;
    public Provider<SplashScreenController> splashScreenControllerProvider;
    public Provider<TagsFilterPresenter> tagsFilterPresenterProvider;
    public Provider<TagsFilterInteractor> tagsFilterInteractorProvider;
    public Provider<TagsFilterController> tagsFilterControllerProvider;
    public Provider<TeammateDetailsInteractor> teammateDetailsInteractorProvider;
    public Provider<TeammateInteractor> teammateInteractorProvider;
    public Provider<TeammateCrudAnalytics> teammatePresenterProvider;
    public Provider<CallingInteractor> callingInteractor;
    public Provider<TeammatesPresenter> teammatesPresenterProvider;
    public Provider<NoteModalViewModel> noteModalViewModelProvider;
    public Provider<TemplateSelectionViewModel> templateSelectionViewModelProvider;
    public Provider<OnboardingLanguageInteractor> onboardingLanguageInteractorProvider;
    public Provider<TimezoneInteractor> timezoneInteractorProvider;
    public Provider<OnboardingLanguageViewModel> onboardingLanguageViewModelProvider;
    public Provider<PermissionsFacade> onboardingPermissionInteractorProvider;
    public Provider<PeoplePhoneNumberPresenter> peoplePhoneNumberPresenterProvider;
    public Provider<TransferToCarrierEducationInteractor> transferToCarrierEducationInteractorProvider;
    public Provider<PeoplePhoneNumberInteractor> peoplePhoneNumberInteractorProvider;
    public Provider<TransferToCarrierEducationViewModel> transferToCarrierEducationViewModelProvider;
    public Provider<PeoplePhoneNumberController> peoplePhoneNumberControllerProvider;
    public Provider<TransferCallDelegate> transferControllerProvider;
    public Provider<PeopleInteractor> peopleInteractorProvider;
    public Provider<PeopleViewModel> peopleViewModelProvider;
    public Provider<InAppUpdateHandler> versionInteractorProvider;
    public Provider<PlayerPresenter> playerPresenterProvider;
    public Provider<PlayerInteractor> playerInteractorProvider;
    public Provider<PreferencesInteractor> preferencesInteractorProvider;
    public Provider<WorkingHoursInteractor> workingHoursInteractorProvider;
    public Provider<WorkingHoursViewModel> workingHoursViewModelProvider;
    public Provider<PrivacyPermissionInteractor> privacyPermissionInteractorProvider;
    public Provider<AssignInteractor> assignInteractorProvider;
    public Provider<RingtoneInteractor> ringtoneInteractorProvider;
    public Provider<RoamingInteractor> roamingInteractorProvider;
    public Provider<RoamingViewModel> roamingViewModelProvider;
    public Provider<SelectCountryInteractor> selectCountryInteractorProvider;
    public Provider<PlaybackInteractor> playbackInteractorProvider;
    public Provider<AssignViewModel.ViewModelFactory> assignViewModelFactoryProvider;
    public Provider<ComposerViewModel.ComposerViewModelFactory> composerViewModelFactoryProvider;
    public Provider<ConversationDetailHeaderViewModel.Factory> conversationDetailHeaderViewModelFactoryProvider;
    public Provider<ConversationDetailViewModel.Factory> conversationDetailViewModelFactoryProvider;
    public Provider<ConversationFilterViewModel.Factory> conversationFilterViewModelFactoryProvider;
    public Provider<LineSelectionViewModel.Factory> lineSelectionViewModelFactoryProvider;

    /**
     * One provider class serves many bindings. The switch picks what to build from providerId, so
     * each id must stay paired with the binding it was created for.
     */
    // graph methods of part start (each part adds its own below its line)
    /** The account screens' view states: the header, the teams and the numbers sections. */
    public UiModelMapper stringLoader() {
      return new UiModelMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), new CountryFlagResourceMapper());
    }

    /** The unavailable reasons the availability sheet offers, from the preference provider's fixed list. */
    public FetchUnavailableReasonsUseCase createUnavailableReasonsInteractor() {
      AvailabilityPreferenceProvider provider = new AvailabilityPreferenceProvider();
      return provider::fetchAvailabilityPreferences;
    }

    /** Each reason's row (label and emoji). */
    public UnavailableReasonsMapper createUnavailableReasonsPresenter() {
      return new UnavailableReasonsMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    /** The settings drawer's profile header and availability choice. */
    public SettingsPresenter createSettingsPresenter() {
      return new SettingsPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    /** The call detail's navigation (contact, teammate, external link), tracked through the call detail and contact interactors. */
    public com.garrotia.calldetail.delegate.NavigationDelegateImpl createNavigationDelegate() {
      return new com.garrotia.calldetail.delegate.NavigationDelegateImpl(appComponent.routerProvider.get(), callDetailInteractorProvider.get(), contactInteractorProvider.get(), callDetailInteractorProvider.get());
    }


    // graph methods of part design (each part adds its own below its line)


    // graph methods of part datacore (each part adds its own below its line)


    // graph methods of part dataapi (each part adds its own below its line)


    // graph methods of part calls (each part adds its own below its line)
    /** The call quality screen's roaming labels. */
    public RoamingPresenter callQualityMapper() {
      return createRoamingPresenter();
    }

    /** The stored bitrate and the three presets (each preset is stored and tracked when read). */
    public BitrateSettingsController networkQualityMapper() {
      return new BitrateSettingsController(appComponent.appSettings(), appComponent.analyticsGatewayProvider.get());
    }


    // graph methods of part calls3 (each part adds its own below its line)
    /** The call-ended screen's view states, over the call-item delegate mapper. */
    public DelegatingCallItemMapper callEndedMapper() {
      return new DelegatingCallItemMapper(appComponent.callItemViewStateDelegateMapper());
    }

    // graph methods of part calls2 (each part adds its own below its line)
    /** Uploads the recorded greeting, then deletes the local recording (its own AudioRecordRepository). */
    public UploadInteractor createRecordingPresenter() {
      return new UploadInteractor(appComponent.newVoicemailDropRepository(), createAudioRecordRepository());
    }

    /** The call detail player's view states over the saved playback speed. */
    public PlayerStateUpdater createCallPlayerPresenter() {
      return new PlayerStateUpdater(appComponent.newPlaybackSpeedRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    /** The player presenter's playback speed label, over the saved playback speed. */
    public PlayerStateUpdater createPlayerStateHolder() {
      return new PlayerStateUpdater(appComponent.newPlaybackSpeedRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }


    // graph methods of part convs2 (each part adds its own below its line)
    /** The call detail's view state: header date, participants, call information, transcription, notes and tags, over the call-item delegate mapper. */
    public CallItemViewStateMapper2 createCallDetailMapper() {
      return new CallItemViewStateMapper2(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.relativeDateFormatter(), appComponent.callItemViewStateDelegateMapper());
    }

    /** The call detail's call backs: a participant or the call's other party, unless the user is already in a call. */
    public com.garrotia.calldetail.delegate.CallBackDelegateImpl createCallDetailPresenter() {
      return new com.garrotia.calldetail.delegate.CallBackDelegateImpl(appComponent.availabilitiesInteractor(), callPeopleInteractorProvider.get(), callPeopleInteractorProvider.get(), callPeopleInteractorProvider.get(), callDetailInteractorProvider.get());
    }

    /** The history rows: each call's texts, icon, tint and call-back button, over the call card texts. */
    public com.garrotia.callitem.CallItemViewStateMapper callItemViewStateMapper() {
      return new com.garrotia.callitem.CallItemViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.relativeDateFormatter(), new CallCardViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)), appComponent.phoneNumberFormatter(), new PayloadLabelMapper());
    }

    /** Refreshes a call's participants, caller and callee after contacts were added, updated or deleted. */
    public com.garrotia.callitem.RefreshCallContactDelegate refreshCallContactDelegate() {
      return new com.garrotia.callitem.RefreshCallContactDelegate(appComponent.contactRepositoryProvider.get(), appComponent.phoneNumberRepository());
    }

    // graph methods of part convs (each part adds its own below its line)
    /** The conversation detail's timeline entries: messages, calls, assign/close/reopen/branch-out events and day separators. */
    public EngagementViewStateMapper createConversationDetailPresenter() {
      return new EngagementViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.phoneNumberRepository(), appComponent.relativeDateFormatter(), appComponent.delegatingUriResolver(), appComponent.clockProvider.get());
    }

    /** The conversation detail's error states and messages over the app's strings. */
    public ConversationErrorMapper createConversationMessageMapper() {
      return new ConversationErrorMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    /** The composer's view state mapper: lines, channels, attachments and the customer service window. */
    public ConversationComposerMapper createComposerPresenter() {
      return new ConversationComposerMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.phoneNumberRepository(), appComponent.clockProvider.get(), new ComposerLineMapper());
    }

    /** The composer's messaging interactor: drafts, sending, attachments, recent contacts, the MMS funnel and WhatsApp rights. */
    public ConversationMessagingInteractor createComposerInteractor() {
      return new ConversationMessagingInteractor(appComponent.conversationMessagingRepositoryProvider.get(), appComponent.delegatingUriResolver(), appComponent.createMessagingPermissionChecker(), appComponent.contactRepositoryProvider.get(), appComponent.analyticsMessagingGatewayProvider.get(), appComponent.dbMmsFunnelIdDataSource(), appComponent.userRepositoryProvider.get());
    }

    /** The composer's voice note durations (m:ss, or h:mm:ss past an hour) from milliseconds. */
    public DateFormatterDelegate createComposerAttachmentMapper() {
      return appComponent.dateFormatterDelegate();
    }

    /** The conversation detail header's contact and line view states: names, formatted numbers and the line's flag and channels. */
    public com.garrotia.conversationdetail.ui.header.ContactHeaderViewStateMapper createConversationHeaderPresenter() {
      return new com.garrotia.conversationdetail.ui.header.ContactHeaderViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.phoneNumberRepository(), new ComposerLineMapper());
    }

    /** The inbox tab's filter sheet over the inbox filters. */
    public ConversationFilterDelegate createConversationFilterInteractor() {
      return new ConversationFilterDelegate(appComponent.conversationFilterRepository());
    }

    /** The messaging tab's filter sheet over the messaging list's filters. */
    public ConversationFilterDelegate createConversationFilterPresenter() {
      return new ConversationFilterDelegate(appComponent.conversationMessagingFilterRepository());
    }


    // graph methods of part people (each part adds its own below its line)
    // graph methods of part composer (each part adds its own below its line)
    /** The composer's voice note recorder (start, stop) and its analytics (started, stopped, deleted, playback toggled). */
    public AudioRecordingDisposer createTemplateAvailabilityInteractor() {
      return new AudioRecordingDisposer(createAudioRecordRepository(), appComponent.analyticsMessagingGatewayProvider.get());
    }

    /** The start-conversation screen's feedback texts for an invalid call or message, and its line state. */
    public RealInvalidReasonMapper createStartConversationPresenter() {
      return new RealInvalidReasonMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    /** The start-conversation screen's domain: its line and country, checks on the typed number, the call, the conversation and the network banner. */
    public com.garrotia.startconversation.domain.StartWorkspaceConversationInteractor createStartConversationInteractor() {
      return new com.garrotia.startconversation.domain.StartWorkspaceConversationInteractor(appComponent.userRepositoryProvider.get(), appComponent.featureFlagRepository(), appComponent.phoneNumberRepository(), appComponent.sessionRepositoryProvider.get(), appComponent.createLineCapabilitiesMapper(), appComponent.callRepository(), appComponent.telecomService(), appComponent.permissionGateway(), appComponent.routerProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsMessagingGatewayProvider.get(), appComponent.monitoringGateway(), new NetworkQualityMonitoringRepository(appComponent.networkQualityMonitorProvider.get(), appComponent.appScopeProvider.get()), appComponent.gatewayLoggerProvider.get(), appComponent.callGatewayProvider.get());
    }

    // graph methods of part inbox (each part adds its own below its line)
    /** The conversation list's view states: rows, previews, call descriptions, row actions and category tabs. */
    public ConversationsViewStateMapper conversationsViewStateMapper() {
      return new ConversationsViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.phoneNumberRepository(), appComponent.relativeDateFormatter(), appComponent.conversationMessagingRepositoryProvider.get());
    }

    /** The conversation categories the preferences offer, over the user's hidden categories and the inbox filters. */
    public ConversationsFilterInteractor conversationsFilterInteractor() {
      return new ConversationsFilterInteractor(appComponent.categoryRepository(), appComponent.conversationFilterRepository());
    }

    // graph methods of part edit (each part adds its own below its line)
    // graph methods of part filters (each part adds its own below its line)
    /** The labels of the roaming servers offered in the call quality preferences. */
    public RoamingPresenter createRoamingPresenter() {
      return new RoamingPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    /** The teammate details' view state: name, initials, availability, e-mails and whether the teammate can be called. */
    public TeammateMapperImpl createTeammateDetailsPresenter() {
      return new TeammateMapperImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), new EmailMapper(), new AvailabilityViewStateMapperImpl());
    }

    /** The microphone, phone and notification checks and requests of the permission rationale sheet. */
    public PermissionRationaleInteractor createPermissionRationaleInteractor() {
      return new PermissionRationaleInteractor(appComponent.permissionGateway());
    }

    /** The rows of the people lists (search, contacts, teammates, add to call and transfer), a new mapper each call. */
    public PersonItemViewStateMapper personItemViewStateMapper() {
      return new PersonItemViewStateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), new AvailabilityViewStateMapperImpl(), appComponent.newPhoneNumberService(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get());
    }

    /** The contact details' view state: numbers (each with its copy action), e-mails, CRM sources and the edit button's badges. */
    public ContactDetailsMapper contactDetailsMapper() {
      return new ContactDetailsMapper(new PhoneNumberItemFactory(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.newPhoneNumberService(), new PayloadLabelMapper()), new EmailMapper(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }


    public static final class SwitchingProvider<T> implements Provider<T> {
      public final GarrotiaComponentImpl appComponent;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelComponent;

      public final int providerId;

      public SwitchingProvider(GarrotiaComponentImpl appComponent, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelComponent, int providerId) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelComponent = viewModelComponent;
        this.providerId = providerId;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (providerId / 100) {
          case 0: return createFirstHundred();
          case 1: return createInstanceFrom100();
          default: throw new AssertionError(providerId);
        }
      }

      // Builds the instance bound to ids 0 to 99.
      private T createFirstHundred() {
          switch (providerId) {
              case 0:
                  // Seven parameter slots are filled from accountInteractor, each by its own
                  // get() call. They hold one object only if that field's provider hands out
                  // a single instance. Position alone ties each value to its constructor
                  // parameter. imageLoaderProvider and routerProvider sit between interactor
                  // slots, so adding a parameter to the constructor shifts every later
                  // argument. the file provider authority, AndroidUriFactory and
                  // the media file provider are evaluated anew on each construction.
                  return (T) new AccountViewModel(viewModelComponent.accountInteractorProvider.get(),
                          viewModelComponent.accountInteractorProvider.get(), viewModelComponent.accountInteractorProvider.get(),
                          viewModelComponent.accountInteractorProvider.get(), viewModelComponent.accountInteractorProvider.get(),
                          viewModelComponent.accountInteractorProvider.get(), appComponent.signOutInteractorProvider.get(),
                          viewModelComponent.accountInteractorProvider.get(), appComponent.routerProvider.get(),
                          viewModelComponent.stringLoader(), new AndroidUriFactory(), appComponent.mediaFileProvider(),
                          appComponent.appModule.fileProviderAuthority(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)),
                          appComponent.appScopeProvider.get(), appComponent.dispatchersProvider.get());
              case 1:
                  return (T) new AccountInteractor(appComponent.userRepositoryProvider.get(), appComponent.recorderControl(), appComponent.analyticsGatewayProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 2:
                  return (T) new AddToCallViewModel(viewModelComponent.conferenceParticipantsPresenterProvider.get(),
                          appComponent.dispatchersProvider.get(), viewModelComponent.peopleSearchControllerProvider.get(),
                          viewModelComponent.inCallPeopleRouterPresenter2Provider.get(), viewModelComponent.peopleSearchPresenterProvider.get(),
                          viewModelComponent.personItemViewStateMapper(), appComponent.routerProvider.get());
              case 3:
                  // addToCallInteractor fills seven slots, with routerProvider as the sixth
                  // argument. Position, not type, decides which slot receives the router.
                  return (T) new ConferenceParticipantsPresenter(viewModelComponent.addToCallInteractorProvider.get(),
                          viewModelComponent.addToCallInteractorProvider.get(), viewModelComponent.addToCallInteractorProvider.get(),
                          viewModelComponent.addToCallInteractorProvider.get(), viewModelComponent.addToCallInteractorProvider.get(),
                          appComponent.routerProvider.get(), viewModelComponent.addToCallInteractorProvider.get(),
                          viewModelComponent.addToCallInteractorProvider.get());
              case 4:
                  // AddToCallInteractor depends on inCallPeopleRouterPresenter2. Case 46
                  // builds TransferInteractor from the same argument list but with
                  // inCallPeopleRouterPresenter in that slot. That one slot is what keeps
                  // the add-to-call and transfer flows on separate presenters. Case 5 must
                  // not come to depend on addToCallInteractor, or the two bindings would
                  // each need the other to be built first.
                  return (T) new AddToCallInteractor(appComponent.userRepositoryProvider.get(), appComponent.phoneNumberLocalRepository(), appComponent.phoneNumberRepository(), viewModelComponent.inCallPeopleRouterPresenter2Provider.get(), appComponent.inCallRepository(), appComponent.callGatewayProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 5:
                  // Case 47 builds InCallPeopleRouterPresenter from identical arguments.
                  // These are separate bindings, so a change to one's construction is not
                  // carried over to the other.
                  return (T) new InCallPeopleRouterPresenter2(new CountryFlagResourceMapper(),
                          new TeammateMapper2(), appComponent.routerProvider.get());
              case 6:
                  return (T) new PeopleSearchController(viewModelComponent.searchPeopleInteractorProvider.get(),
                          viewModelComponent.searchPeopleInteractorProvider.get());
              case 7:
                  // SearchPeopleInteractor receives peopleSearchPresenter.
                  // AddToCallViewModel (case 2) takes peopleSearchController, which wraps
                  // this interactor, and peopleSearchPresenter directly. The presenter the
                  // view model holds is the one given here only if that field yields a
                  // single instance.
                  return (T) new SearchPeopleInteractor(appComponent.userRepositoryProvider.get(), appComponent.peopleRepository(), appComponent.contactRepositoryProvider.get(), viewModelComponent.peopleSearchPresenterProvider.get(), appComponent.teamRepository(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get(), appComponent.phoneNumberRepository(), appComponent.loggerProvider.get());
              case 8:
                  return (T) new PeopleSearchPresenter(viewModelComponent.personItemViewStateMapper());
              case 9:
                  return (T) new AudioOutputViewModel(appComponent.dispatchersProvider.get(),
                          viewModelComponent.audioRouterProvider.get(), viewModelComponent.audioOutputHelperProvider.get());
              case 10:
                  // audioOutputController fills both slots. AudioRouter sees one controller
                  // only if that field yields a single instance.
                  return (T) new AudioRouter(viewModelComponent.audioOutputControllerProvider.get(),
                          viewModelComponent.audioOutputControllerProvider.get());
              case 11:
                  return (T) new AudioOutputController2(appComponent.audioServiceProvider.get(),
                          viewModelComponent.audioOutputHelperProvider.get(), appComponent.audioOutputInteractor());
              case 12:
                  // The state comes from viewModelComponent.audioOutputState(), a method call
                  // rather than a provider field, evaluated each time this case runs.
                  // AudioOutputViewModel (case 9) and AudioOutputController2 (case 11) both
                  // take audioOutputHelper.
                  return (T) new AudioOutputHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
              case 13:
                  // The old view model reaches bannerInteractor only through bannerHelper
                  // (case 14), while BannerViewModel (case 17) takes the interactor
                  // directly. Each of the two creates its own BannerMapper.
                  return (T) new BannerViewModelOld(new CountdownItemFactory(), viewModelComponent.bannerHelperProvider.get(),
                          appComponent.routerProvider.get());
              case 14:
                  return (T) new BannerHelper(viewModelComponent.bannerInteractorProvider.get());
              case 15:
                  // BannerInteractor takes bannerPresenter, and nothing else in this method
                  // reads that field. Cases 22, 54 and 70 all take bannerInteractor. Those
                  // consumers share one banner state only if that field yields a single
                  // instance.
                  return (T) new BannerInteractor(appComponent.userRepositoryProvider.get(), appComponent.availabilityRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.userAvailabilityEventDelegateInteractor(), viewModelComponent.bannerPresenterProvider.get());
              case 16:
                  return (T) new BannerPresenter(appComponent.routerProvider.get());
              case 17:
                  return (T) new BannerViewModel(new CountdownItemFactory(), viewModelComponent.bannerInteractorProvider.get(),
                          appComponent.routerProvider.get());
              case 18:
                  return (T) new CallEndedViewModel(appComponent.dispatchersProvider.get(), appComponent.callEndedResources(), viewModelComponent.callEndedControllerProvider.get(), viewModelComponent.callEndedPresenterProvider.get(), viewModelComponent.callEndedMapper(), appComponent.callItemViewStateDelegateMapper(), appComponent.routerProvider.get());
              case 19:
                  // callEndedInteractor fills eleven of the eighteen slots. The router,
                  // formatter, contact navigator, call-people interactor, contact interactor
                  // and call-flow handler sit between those slots, so argument order must
                  // follow the constructor exactly.
                  return (T) new CallEndedController(viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), appComponent.routerProvider.get(), new OpenPeopleControllerDelegate(appComponent.routerProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.contactInteractorProvider.get()), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), appComponent.contactNavigator(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.contactInteractorProvider.get(), appComponent.availabilitiesInteractor(), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get(), viewModelComponent.callEndedInteractorProvider.get());
              case 20:
                  // CallEndedViewModel (case 18) also takes callEndedPresenter, so it sees the
                  // presenter given to this interactor only if that field yields one instance.
                  return (T) new CallEndedInteractor(appComponent.userRepositoryProvider.get(), viewModelComponent.callEndedPresenterProvider.get(), appComponent.callRepository(), appComponent.callDetailRepository(), appComponent.callItemDecorator(), appComponent.contactRepositoryProvider.get(), appComponent.featureFlagRepository(), viewModelComponent.refreshCallContactDelegate(), appComponent.analyticsGatewayProvider.get(), appComponent.analyticsPeopleGatewayProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsCallQualificationGatewayProvider.get(), appComponent.qualityWarningsGateway(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get(), appComponent.conversationActionRepository(), appComponent.tagRepository(), appComponent.sessionRepositoryProvider.get(), appComponent.appScopeProvider.get(), appComponent.dispatchersProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 21:
                  return (T) new CallEndedPresenter(viewModelComponent.callEndedMapper(), appComponent.routerProvider.get());
              case 22:
                  return (T) new CallDetailInteractor(appComponent.pendingCallsStoreRepository(), appComponent.callDetailRepository(), appComponent.userRepositoryProvider.get(), appComponent.analyticsCallQualificationGatewayProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsPeopleGatewayProvider.get(), appComponent.restrictionRepository(), viewModelComponent.bannerInteractorProvider.get(), viewModelComponent.refreshCallContactDelegate(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 23:
                  return (T) new ContactInteractor(appComponent.userRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get(), appComponent.newPhoneNumberService(), appComponent.analyticsContactGatewayProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.dispatchersProvider.get());
              case 24:
                  // CallPeopleInteractor takes callPeoplePresenter, and several view models
                  // (cases 19, 53, 55, 68) take callPeopleInteractor, often in two slots
                  // each.
                  return (T) new CallPeopleInteractor(appComponent.userRepositoryProvider.get(), viewModelComponent.callPeoplePresenterProvider.get(), appComponent.callGatewayProvider.get(), appComponent.phoneNumberRepository(), appComponent.pendingCallsStoreRepository(), appComponent.activeChannelRepository(), appComponent.monitoringGateway(), appComponent.restrictedPermissionDelegateProvider.get(), appComponent.routerProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 25:
                  return (T) new CallPeoplePresenter(appComponent.routerProvider.get());
              case 26:
                  return (T) new CallFilterViewModel(viewModelComponent.callFilterCoordinatorProvider.get(),
                          appComponent.dispatchersProvider.get(), new CallFilterMapper2(), appComponent.routerProvider.get());
              case 27:
                  return (T) new CallFilterCoordinator(appComponent.routerProvider.get(),
                          viewModelComponent.callFilterInteractor());
              case 28:
                  return (T) new CallFilterPresenter(appComponent.routerProvider.get(), new CallFilterMapper2());
              case 29:
                  // The saved state comes from savedStateOf(screenComponent) on each
                  // construction, not from a provider field, and case 71 does the same.
                  // integrationsReporter is also given to CallInsightInteractor (case 31).
                  // Both see the same reporter only if that field yields a single instance.
                  return (T) new CallInsightViewModel(appComponent.dispatchersProvider.get(),
                          viewModelComponent.callInsightControllerProvider.get(), viewModelComponent.integrationsReporterProvider.get(),
                          appComponent.routerProvider.get(),
                          viewModelComponent.savedStateHandle);
              case 30:
                  return (T) new CallInsightController(viewModelComponent.callInsightInteractorProvider.get(),
                          appComponent.routerProvider.get(), viewModelComponent.callInsightInteractorProvider.get(),
                          viewModelComponent.callInsightInteractorProvider.get(), viewModelComponent.callInsightInteractorProvider.get(),
                          viewModelComponent.callInsightInteractorProvider.get());
              case 31:
                  return (T) new CallInsightInteractor(appComponent.callInsightRepository(), appComponent.callGatewayProvider.get(), viewModelComponent.integrationsReporterProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.analyticsCallGatewayProvider.get());
              case 32:
                  // A new InsightTextFormatter is made for each reporter, so no formatter is
                  // shared with other bindings.
                  return (T) new DelegatingIntegrationsReporter(new InsightTextFormatter());
              case 33:
                  // createCallQualityInteractor() is called twice, not read from a field. Whether
                  // both slots get the same object depends on that method.
                  return (T) new CallQualityViewModel(viewModelComponent.createCallQualityInteractor(),
                          viewModelComponent.createCallQualityInteractor(), new BitrateQualityMapper(),
                          viewModelComponent.callQualityMapper(), new HelpUrls(),
                          appComponent.routerProvider.get());
              case 34:
                  // The view model and CallTypesInteractor (case 36) both take
                  // callTypesPresenter. The presenter the interactor is given is the one the
                  // view model holds only if that field yields a single instance.
                  return (T) new CallTypesViewModel(appComponent.dispatcherProvider(), viewModelComponent.callTypesHelperProvider.get(), viewModelComponent.callTypesPresenterProvider.get());
              case 35:
                  // Cases 26, 28, 35, 37, 90 and 91 each create their own CallFilterMapper2 with
                  // new, so no mapper instance is shared between filter bindings.
                  return (T) new CallTypesHelper(viewModelComponent.callTypesInteractorProvider.get(), new CallFilterMapper2());
              case 36:
                  return (T) new CallTypesInteractor(new CallTypeListProvider(),
                          appComponent.callFilterRepositoryProvider.get(), viewModelComponent.callTypesPresenterProvider.get());
              case 37:
                  return (T) new CallTypesPresenter(new CallFilterMapper2(), appComponent.routerProvider.get());
              case 38:
                  // WarningsPresenter is also given to CallWarningDetailsInteractor (case
                  // 41), which reaches this view model through callWarningDetailsHelper. The
                  // presenter is common to both only if that field yields a single instance.
                  return (T) new CallWarningDetailsViewModel(viewModelComponent.warningsPresenterProvider.get(),
                          viewModelComponent.callWarningDetailsHelperProvider.get(), appComponent.dispatchersProvider.get());
              case 39:
                  return (T) new WarningsPresenter(new WarningFormatter());
              case 40:
                  return (T) new CallWarningDetailsHelper(viewModelComponent.callWarningDetailsInteractorProvider.get(),
                          appComponent.routerProvider.get());
              case 41:
                  return (T) new CallWarningDetailsInteractor(viewModelComponent.warningsPresenterProvider.get(),
                          appComponent.recordingObserversProvider.get());
              case 42:
                  // callingInteractor fills five slots, followed by the mapper and a new
                  // PhoneNumberFormatter. CarrierNetworkViewModel (case 44) also takes
                  // callingInteractor.
                  return (T) new CallingViewModel(viewModelComponent.callingInteractorProvider.get(), viewModelComponent.callingInteractorProvider.get(), viewModelComponent.callingInteractorProvider.get(), viewModelComponent.callingInteractorProvider.get(), viewModelComponent.callingInteractorProvider.get(), appComponent.wrapUpTimeFormatter(), new CountryFlagResourceMapper());
              case 43:
                  return (T) new CallingInteractor(appComponent.userRepositoryProvider.get(), appComponent.callingPreferences(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.featureFlagRepository(), appComponent.phoneNumberLocalRepository(), appComponent.phoneNumberRepository());
              case 44:
                  // This view model mixes callingInteractor, phoneNumberInteractor and
                  // transferInteractor. The transfer one pulls in
                  // inCallPeopleRouterPresenter (case 47) when it is built.
                  return (T) new CarrierNetworkViewModel(viewModelComponent.callingInteractorProvider.get(),
                          viewModelComponent.phoneNumberInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(),
                          appComponent.routerProvider.get());
              case 45:
                  return (T) new PhoneNumberInteractor(appComponent.phoneNumberLocalRepository(),
                          appComponent.phoneNumberRepository(), appComponent.analyticsMiscGatewayProvider.get());
              case 46:
                  return (T) new TransferInteractor(appComponent.userRepositoryProvider.get(), appComponent.phoneNumberLocalRepository(), appComponent.phoneNumberRepository(), viewModelComponent.inCallPeopleRouterPresenterProvider.get(), appComponent.inCallRepository(), appComponent.callGatewayProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 47:
                  return (T) new InCallPeopleRouterPresenter(new CountryFlagResourceMapper(),
                          new TeammateMapper2(), appComponent.routerProvider.get());
              case 48:
                  // This view model's line capabilities come from the line messaging capabilities
                  // interactor, with a new ComposerLineMapper per construction.
                  return (T) new ComposerLineSelectionViewModel(new ComposerLineMapper(),
                          appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get());
              case 49:
                  // ConferenceViewModel takes conferenceHelper directly and also reaches it
                  // through ConferenceDelegate and ConferenceInteractor (cases 50 and 51).
                  // All three see the same helper only if that field yields a single
                  // instance.
                  return (T) new ConferenceViewModel(appComponent.dispatcherProvider(), viewModelComponent.conferenceDelegateProvider.get(), viewModelComponent.conferenceHelperProvider.get(), appComponent.routerProvider.get());
              case 50:
                  return (T) new ConferenceDelegate(viewModelComponent.conferenceInteractorProvider.get(),
                          viewModelComponent.conferenceInteractorProvider.get(), viewModelComponent.conferenceInteractorProvider.get());
              case 51:
                  return (T) new ConferenceInteractor(appComponent.callGatewayProvider.get(), viewModelComponent.conferenceHelperProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.peopleRepository(), appComponent.userRepositoryProvider.get(), appComponent.inCallRepository(), appComponent.toggleHoldStatusDelegate(), appComponent.analyticsCallGatewayProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.dispatchersProvider.get());
              case 52:
                  return (T) new ConferenceHelper(new ConferenceMapper(appComponent.clockProvider.get()));
              case 53:
                  return (T) new ContactDetailsViewModel(appComponent.routerProvider.get(), viewModelComponent.contactDetailsMapper(), viewModelComponent.contactDetailsInteractorProvider.get(), viewModelComponent.contactDetailsInteractorProvider.get(), viewModelComponent.contactDetailsInteractorProvider.get(), viewModelComponent.contactDetailsInteractorProvider.get(), viewModelComponent.contactDetailsInteractorProvider.get(), appComponent.contactNavigator(), appComponent.availabilitiesInteractor(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.callPeopleInteractorProvider.get(), new EmptyBundleFactory());
              case 54:
                  return (T) new ContactDetailsInteractor(appComponent.contactRepositoryProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.phoneNumberRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsPeopleGatewayProvider.get(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get(), appComponent.restrictionRepository(), appComponent.availabilityRepository());
              case 55:
                  // analyticsTracker fills the first two slots and contactInteractor the
                  // next three. callPeopleInteractor is passed twice at the end, so the
                  // order must match the constructor.
                  return (T) new ContactViewModel(viewModelComponent.contextualHelperProvider.get(),
                          viewModelComponent.contextualHelperProvider.get(), viewModelComponent.contactInteractorProvider.get(),
                          viewModelComponent.contactInteractorProvider.get(), viewModelComponent.contactInteractorProvider.get(),
                          viewModelComponent.personItemViewStateMapper(), appComponent.routerProvider.get(),
                          appComponent.availabilitiesInteractor(), viewModelComponent.callPeopleInteractorProvider.get(),
                          viewModelComponent.callPeopleInteractorProvider.get());
              case 56:
                  return (T) new AnalyticsTracker2(appComponent.analyticsPeopleGatewayProvider.get(), appComponent.analyticsCallGatewayProvider.get());
              case 57:
                  return (T) new ConversationUpdateViewModel(viewModelComponent.conversationDetailInteractorProvider.get());
              case 58:
                  return (T) new ConversationDetailInteractor(appComponent.conversationRepositoryImpl(), appComponent.conversationActionRepository(), appComponent.engagementsRepositoryProvider.get(), appComponent.getLineRepository(), appComponent.userRepositoryProvider.get(), appComponent.phoneNumberRepository(), appComponent.gatewayLoggerProvider.get(), appComponent.monitoringGateway(), appComponent.restrictedPermissionDelegateProvider.get(), appComponent.activeChannelRepository(), appComponent.callGatewayProvider.get(), appComponent.localContactRepository(), appComponent.channelsLocalRepository(), appComponent.dispatchersProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsConversationGatewayProvider.get(), appComponent.analyticsMessagingGatewayProvider.get(), appComponent.delegatingUriResolver(), appComponent.notificationGateway());
              case 59:
                  // The non-preferred categories come from their store; the offered categories
                  // from conversationsFilterInteractor().
                  return (T) new ConversationsFilterViewModel(appComponent.categoryRepository(), viewModelComponent.conversationsFilterInteractor(), appComponent.categoryViewStateFactory());
              case 60:
                  return (T) new EditContactViewModel(appComponent.dispatchersProvider.get(), new ContactValidationMapper(),
                          appComponent.routerProvider.get(), viewModelComponent.editContactInteractorProvider.get(),
                          viewModelComponent.editContactInteractorProvider.get(), viewModelComponent.editContactInteractorProvider.get(),
                          viewModelComponent.editContactInteractorProvider.get(), viewModelComponent.editContactInteractorProvider.get(),
                          viewModelComponent.editContactInteractorProvider.get(), viewModelComponent.contactInteractorProvider.get(),
                          viewModelComponent.editContactInteractorProvider.get());
              case 61:
                  return (T) new EditContactInteractor(appComponent.userRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.phoneNumberRepository(), appComponent.analyticsPeopleGatewayProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 62:
                  return (T) new EditTagViewModel(viewModelComponent.editTagInteractorProvider.get(),
                          viewModelComponent.editTagInteractorProvider.get(), viewModelComponent.editTagMapper(),
                          appComponent.routerProvider.get());
              case 63:
                  return (T) new EditTagInteractor(appComponent.tagRepository(), appComponent.callRepository(), appComponent.callDetailRepository(), appComponent.analyticsCallQualificationGatewayProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 64:
                  return (T) new EditTimeSlotViewModel(viewModelComponent.editTimeSlotInteractorProvider.get(),
                          viewModelComponent.editTimeSlotInteractorProvider.get(), viewModelComponent.editTimeSlotInteractorProvider.get(),
                          appComponent.routerProvider.get(), new TimeSlotFormatter());
              case 65:
                  return (T) new EditTimeSlotInteractor(appComponent.newWorkingHoursRepository(), appComponent.analyticsGatewayProvider.get(), appComponent.userRepositoryProvider.get());
              case 66:
                  return (T) new HelpViewModel(appComponent.routerProvider.get(), viewModelComponent.helpHelperProvider.get(),
                          new HelpUrls());
              case 67:
                  return (T) new HelpHelper(appComponent.analyticsMiscGatewayProvider.get());
              case 68:
                  // historyInteractor() is called four times, and each call is separate.
                  // callDetailInteractor comes from its provider field instead, the same one
                  // case 22 builds.
                  return (T) new HistoryViewModel(viewModelComponent.historyInteractor(), viewModelComponent.callDetailInteractorProvider.get(), viewModelComponent.callItemViewStateMapper(), viewModelComponent.historyInteractor(), appComponent.contactNavigator(), viewModelComponent.historyInteractor(), viewModelComponent.historyInteractor(), appComponent.availabilitiesInteractor(), viewModelComponent.callPeopleInteractorProvider.get(), appComponent.routerProvider.get(), appComponent.dispatchersProvider.get());
              case 69:
                  // homeInteractor fills most slots. accountManagerProvider and
                  // routerProvider break the run partway through, so any change to the
                  // constructor's parameter order must be mirrored here slot by slot.
                  // ConversationInboxViewModel (case 80) and ConversationListDelegate (case
                  // 95) also take homeInteractor.
                  return (T) new HomeViewModel(new HomeMapper(), viewModelComponent.homeInteractorProvider.get(), appComponent.routerProvider.get(), appComponent.inAppUpdateService());
              case 70:
                  return (T) new HomeInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.versionRepository(), appComponent.userRepositoryProvider.get(), appComponent.conversationRepositoryImpl(), appComponent.featureFlagRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.permissionGateway(), appComponent.npsServiceProvider.get(), appComponent.recorderControl(), appComponent.tokenExpirationService(), appComponent.shortcutPresenter(), appComponent.sessionStatus());
              case 71:
                  // Like case 29, the saved state is read with savedStateOf(screenComponent)
                  // at construction. inCallActivityHelper is also given to
                  // InCallActivityInteractor (case 73), which callInsightsNavigator wraps.
                  // The view model shares the helper with that interactor only if the field
                  // yields a single instance.
                  return (T) new InCallActivityViewModel(viewModelComponent.callInsightsNavigatorProvider.get(),
                          appComponent.dispatchersProvider.get(), viewModelComponent.inCallActivityHelperProvider.get(),
                          appComponent.routerProvider.get(),
                          viewModelComponent.savedStateHandle);
              case 72:
                  return (T) new CallInsightsNavigator(viewModelComponent.inCallActivityInteractorProvider.get(),
                          appComponent.routerProvider.get());
              case 73:
                  return (T) new InCallActivityInteractor(appComponent.callInsightRepository(), viewModelComponent.inCallActivityHelperProvider.get(), appComponent.callGatewayProvider.get(), appComponent.dispatchersProvider.get());
              case 74:
                  // This takes no arguments, so it can be built before any other field is
                  // set.
                  return (T) new InCallActivityHelper();
              case 75:
                  return (T) new InCallControlsViewModel(viewModelComponent.inCallStateInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), appComponent.ongoingCallNotificationInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallControlsViewStateMapper(), appComponent.routerProvider.get(), appComponent.appScopeProvider.get());
              case 76:
                  return (T) new InCallStateInteractor(appComponent.inCallStateManagerProvider.get(),
                          appComponent.userRepositoryProvider.get());
              case 77:
                  // InCallInteractor takes inCallPresenter (case 78). InCallViewModel (case
                  // 79) and InCallControlsViewModel (case 75) both take inCallInteractor.
                  // Argument order must follow the constructor, because several
                  // appComponent repositories appear in both provider and method form.
                  return (T) new InCallInteractor(appComponent.callGatewayProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.createLineRepository(), viewModelComponent.inCallPresenterProvider.get(), appComponent.newSensorLifecycleAdapter(), appComponent.inCallRepository(), appComponent.audioServiceProvider.get(), appComponent.phoneNumberRepository(), appComponent.restrictedPermissionDelegateProvider.get(), appComponent.notificationGateway(), appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.peopleRepository(), appComponent.toggleHoldStatusDelegate(), appComponent.hangupCallDelegate(), appComponent.recordingObserversProvider.get(), appComponent.newPushGateway(), appComponent.telecomService(), appComponent.channelGateway(), appComponent.newVoicemailDropRepository(), appComponent.socketObservablesRepository(), appComponent.appScopeProvider.get(), appComponent.dispatchersProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.callTimelineRepository(), appComponent.inCallStateManagerProvider.get(), appComponent.phoneNumberLocalRepository(), appComponent.pendingCallsStoreRepository(), appComponent.conversationActionRepository(), appComponent.callAudioRepository(), appComponent.rtcStatsGatewayProvider.get());
              case 78:
                  return (T) new InCallPresenter(appComponent.inCallMapper(), appComponent.notificationViewProvider.get(),
                          appComponent.routerProvider.get(), appComponent.notificationMapper(),
                          appComponent.appScopeProvider.get(), appComponent.networkStatusRepository());
              case 79:
                  // inCallInteractor fills most slots (the hang-up one too).
                  // inCallStateInteractor, inCallMapper(), inCallNotifications,
                  // callFlowHandler, transferInteractor and callPeopleRepository are spread
                  // between them at fixed positions. A new InCallDurationFormatter is made
                  // for each construction.
                  return (T) new InCallViewModel(appComponent.routerProvider.get(), appComponent.appScopeProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallStateInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallStatusMapper(), appComponent.inCallNotifications(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.inCallInteractorProvider.get(), appComponent.callPeopleRepository(), new LifecycleAwareViewModelImpl(), appComponent.callEndedResources(), appComponent.gatewayLoggerProvider.get());
              case 80:
                  // Case 95 passes the same arguments, preceded by conversationListMapper().
                  // A change to one list usually needs the same change in the other to keep
                  // inbox and list behaviour aligned.
                  return (T) new ConversationInboxViewModel(viewModelComponent.conversationCategoriesInteractorProvider.get(),
                          appComponent.availabilitiesInteractor(), appComponent.contactNavigator(),
                          viewModelComponent.conversationCategoriesInteractorProvider.get(),
                          viewModelComponent.conversationCategoriesInteractorProvider.get(), viewModelComponent.homeInteractorProvider.get(),
                          viewModelComponent.conversationsViewStateMapper(), appComponent.dispatchersProvider.get(),
                          appComponent.routerProvider.get());
              case 81:
                  return (T) new ConversationCategoriesInteractor(appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get(), appComponent.activeChannelRepository(), appComponent.conversationRepositoryImpl(), appComponent.conversationActionRepository(), appComponent.conversationFilterRepository(), appComponent.conversationMessagingRepositoryProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.phoneNumberRepository(), appComponent.callGatewayProvider.get(), appComponent.restrictedPermissionDelegateProvider.get(), appComponent.monitoringGateway(), appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsConversationGatewayProvider.get(), appComponent.analyticsMessagingGatewayProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.notificationGateway(), appComponent.contactRepositoryProvider.get(), appComponent.dispatchersProvider.get(), appComponent.nonPreferredCategoryStore());
              case 82:
                  // KeypadViewModel takes keypadHelper directly and through keypadDelegate,
                  // which wraps keypadInteractor (case 84), which takes keypadHelper too.
                  // One helper serves all three only if that field yields a single instance.
                  return (T) new KeypadViewModel(viewModelComponent.keypadDelegateProvider.get(), viewModelComponent.keypadHelperProvider.get(),
                          appComponent.dispatchersProvider.get());
              case 83:
                  return (T) new KeypadDelegate(viewModelComponent.keypadInteractorProvider.get(),
                          viewModelComponent.keypadInteractorProvider.get());
              case 84:
                  return (T) new KeypadInteractor(appComponent.callGatewayProvider.get(),
                          viewModelComponent.keypadHelperProvider.get());
              case 85:
                  // This takes no arguments, so it can be built before any other field is
                  // set.
                  return (T) new KeypadHelper();
              case 86:
                  return (T) new LanguageViewModel(viewModelComponent.languageInteractorProvider.get(),
                          viewModelComponent.languageInteractorProvider.get(), viewModelComponent.languageHelperProvider.get());
              case 87:
                  return (T) new LanguageInteractor(appComponent.userRepositoryProvider.get(),
                          appComponent.languageRepository(), appComponent.analyticsMiscGatewayProvider.get(),
                          appComponent.dispatchersProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 88:
                  // The Context comes from ContextHelper.provide on the context module each
                  // time this case runs, not from a provider field.
                  return (T) new LanguageHelper(
                          ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
              case 89:
                  // The class name is written in full because the imported
                  // LinesFilterViewModel is the one in
                  // com.garrotia.conversation.filter.lines.ui, whose Factory is what
                  // linesFilterViewModelFactory holds. Shortening this to the simple name
                  // would refer to that other class, not the call filter one built here.
                  return (T) new com.garrotia.call.filter.lines.LinesFilterViewModel(
                          viewModelComponent.linesFilterPresenterProvider.get(), viewModelComponent.linesFilterDelegateProvider.get(),
                          appComponent.dispatchersProvider.get());
              case 90:
                  return (T) new LinesFilterPresenter(new CallFilterMapper2(), appComponent.routerProvider.get());
              case 91:
                  return (T) new LinesFilterDelegate(viewModelComponent.linesFilterInteractorProvider.get(),
                          viewModelComponent.linesFilterInteractorProvider.get(), new CallFilterMapper2());
              case 92:
                  // LinesFilterInteractor takes linesFilterPresenter, which the view model
                  // in case 89 also holds. They share it only if that field yields a single
                  // instance.
                  return (T) new LinesFilterInteractor(appComponent.userRepositoryProvider.get(),
                          viewModelComponent.linesFilterPresenterProvider.get(), appComponent.callFilterRepositoryProvider.get());
              case 93:
                  return (T) new ManufacturerRestrictionsViewModel(viewModelComponent.manufacturerRestrictionsHelperProvider.get(),
                          appComponent.routerProvider.get());
              case 94:
                  return (T) new ManufacturerRestrictionsHelper(appComponent.manufacturerRepository());
              case 96:
                  return (T) new NetworkQualityViewModel(new BitrateQualityMapper(),
                          viewModelComponent.networkQualityMapper(), viewModelComponent.networkQualityMapper());
              case 97:
                  return (T) new NoteModalViewModel(appComponent.dispatchersProvider.get(), new NoteMapper(),
                          viewModelComponent.noteInteractorProvider.get(), viewModelComponent.noteInteractorProvider.get(),
                          appComponent.routerProvider.get());
              case 98:
                  return (T) new NoteInteractor(appComponent.userRepositoryProvider.get(), appComponent.callDetailRepository(), appComponent.analyticsCallQualificationGatewayProvider.get(), appComponent.gatewayLoggerProvider.get());
              case 99:
                  return (T) new OnboardingLanguageViewModel(viewModelComponent.onboardingLanguageInteractorProvider.get(),
                          viewModelComponent.onboardingLanguageInteractorProvider.get(), appComponent.routerProvider.get());
              default:
                  // Every id from 0 to 99 has a case above, so this branch runs only for an
                  // id outside that range. Throwing AssertionError with the id makes the
                  // first get() fail loudly instead of handing null to a constructor further
                  // up the graph. The cast on each return is unchecked, so the id given to a
                  // provider must match the case that builds the type its field declares. An
                  // id that points at a neighbouring case still returns an object, and the
                  // ClassCastException only appears where the caller uses the value.
                  throw new AssertionError(providerId);
          }
      }

      // Builds the instances bound to provider ids 100 to 184.
      private T createInstanceFrom100() {
        // The cast to T is unchecked and erased, so nothing here checks that the id matches the
        // type the caller expects. A mismatch surfaces later as a ClassCastException, where the
        // caller first uses the result as its own type.
        switch (providerId) {
          case 100:  {
            return (T) new OnboardingLanguageInteractor(appComponent.languageRepository(), appComponent.userRepositoryProvider.get(), appComponent.restrictedPermissionDelegateProvider.get(), new OsVersionChecker(), appComponent.analyticsGatewayProvider.get(), appComponent.loggerProvider.get(), appComponent.sessionInteractorProvider.get());
          }

          case 101:  {
            // The permission delegate is requested three times and the onboarding permission
            // interactor twice, once per constructor parameter. Whether those calls return one
            // shared object depends on the providers, not on this case.
            return (T) new OnboardingPermissionViewModel(appComponent.permissionDelegateInteractor(), appComponent.permissionDelegateInteractor(), appComponent.permissionDelegateInteractor(), viewModelComponent.onboardingPermissionInteractorProvider.get(), viewModelComponent.onboardingPermissionInteractorProvider.get(), appComponent.routerProvider.get(), viewModelComponent.createOnboardingNavigator());
          }

          case 102:  {
            return (T) new PermissionsFacade(appComponent.permissionGateway(), appComponent.permissionRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.userPermissionsMapper(), appComponent.sessionStatus(), appComponent.permissionDelegateInteractor(), appComponent.permissionDelegateInteractor(), appComponent.permissionDelegateInteractor());
          }

          case 103:  {
            return (T) new PeoplePhoneNumberViewModel(viewModelComponent.peoplePhoneNumberControllerProvider.get(), viewModelComponent.peoplePhoneNumberPresenterProvider.get(), appComponent.dispatchersProvider.get());
          }

          case 104:  {
            return (T) new PeoplePhoneNumberController(appComponent.routerProvider.get(), viewModelComponent.peoplePhoneNumberInteractorProvider.get(), appComponent.phoneNumberFormatter());
          }

          case 105:  {
            // The interactor and the phone number view model both read
            // peoplePhoneNumberPresenterProvider. They see the same presenter only if that
            // provider returns one instance.
            return (T) new PeoplePhoneNumberInteractor(viewModelComponent.peoplePhoneNumberPresenterProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.localContactRepository(), appComponent.phoneNumberFormatter(), appComponent.loggerProvider.get());
          }

          case 106:  {
            // The mapper is built inline, so each presenter gets its own mapper and not one from a
            // provider.
            return (T) new PeoplePhoneNumberPresenter(new PeoplePhoneNumberMapper());
          }

          case 107:  {
            // The people interactor fills three parameters and the call people interactor four.
            // The contact interactor sits between them, so keep the positions matched to the
            // constructor.
            return (T) new PeopleViewModel(viewModelComponent.peopleSearchPresenterProvider.get(), viewModelComponent.peopleSearchControllerProvider.get(), viewModelComponent.peopleInteractorProvider.get(), viewModelComponent.peopleInteractorProvider.get(), viewModelComponent.contactInteractorProvider.get(), viewModelComponent.peopleInteractorProvider.get(), viewModelComponent.personItemViewStateMapper(), appComponent.routerProvider.get(), appComponent.createCallStarter(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.callPeopleInteractorProvider.get());
          }

          case 108:  {
            return (T) new PeopleInteractor(appComponent.analyticsCallGatewayProvider.get(), appComponent.analyticsPeopleGatewayProvider.get(), appComponent.analyticsGatewayProvider.get(), appComponent.contactRepositoryProvider.get());
          }

          case 109:  {
            // The rationale interactor is created four times, once for each parameter slot of the
            // view model.
            return (T) new PermissionRationaleViewModel(viewModelComponent.createPermissionRationaleInteractor(), viewModelComponent.createPermissionRationaleInteractor(), viewModelComponent.createPermissionRationaleInteractor(), viewModelComponent.createPermissionRationaleInteractor());
          }

          case 110:  {
            // The fully qualified name is required because PlayerViewModel is imported from
            // com.garrotia.calldetail. Without the prefix, this case would name the calldetail
            // class, whose constructor takes a call id first, as case 179 shows. This case builds
            // the player.ui class, which takes a state holder first.
            return (T) new com.garrotia.player.ui.PlayerViewModel(viewModelComponent.createPlayerStateHolder(), appComponent.routerProvider.get(), viewModelComponent.playerInteractorProvider.get(), viewModelComponent.playerInteractorProvider.get());
          }

          case 111:  {
            // The player interactor receives the audio player (createAudioPlayer()) and the base of
            // the share links (httpEndpointAssets()) as separate parameters; the presenter shows the player.
            return (T) new PlayerInteractor(appComponent.createAudioPlayer(), appComponent.httpEndpointAssets(), viewModelComponent.playerPresenterProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.createRecordingDownloader(), appComponent.callRepository(), appComponent.newPlaybackSpeedRepository(), appComponent.gatewayLoggerProvider.get());
          }

          case 112:  {
            // The player view model and this presenter each call createPlayerStateHolder(). They
            // observe one state only if that method returns a shared holder, which this switch
            // does not decide.
            return (T) new PlayerPresenter(viewModelComponent.createPlayerStateHolder(), appComponent.routerProvider.get());
          }

          case 113:  {
            return (T) new PreferencesViewModel(viewModelComponent.preferencesInteractorProvider.get());
          }

          case 114:  {
            return (T) new PreferencesInteractor(appComponent.featureFlagRepository());
          }

          case 115:  {
            return (T) new PrivacyPermissionViewModel(appComponent.permissionDelegateInteractor(), appComponent.permissionDelegateInteractor(), viewModelComponent.privacyPermissionInteractorProvider.get(), viewModelComponent.privacyPermissionInteractorProvider.get(), appComponent.permissionStateMapper(), appComponent.dispatchersProvider.get(), appComponent.routerProvider.get());
          }

          case 116:  {
            return (T) new PrivacyPermissionInteractor(appComponent.restrictedPermissionDelegateProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createPermissionStatusRepository(), appComponent.permissionDelegateInteractor(), appComponent.permissionDelegateInteractor());
          }

          case 117:  {
            return (T) new RingtoneViewModel(viewModelComponent.ringtoneInteractorProvider.get(), viewModelComponent.ringtoneInteractorProvider.get(), viewModelComponent.ringtoneInteractorProvider.get(), new RingtoneMapper(), appComponent.appScopeProvider.get());
          }

          case 118:  {
            // The ringtone interactor reads both the ringtone and sound preference repositories.
            // Both are created through the app component at construction time.
            return (T) new RingtoneInteractor(appComponent.appScopeProvider.get(), appComponent.dispatchersProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.createAudioPlayer(), appComponent.createRingtoneRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.createSoundPreferencesRepository());
          }

          case 119:  {
            return (T) new RoamingViewModel(viewModelComponent.roamingInteractorProvider.get(), viewModelComponent.roamingInteractorProvider.get(), viewModelComponent.createRoamingPresenter());
          }

          case 120:  {
            return (T) new RoamingInteractor(appComponent.userRepositoryProvider.get(), appComponent.analyticsGatewayProvider.get(), appComponent.sessionRepositoryProvider.get(), appComponent.dispatchersProvider.get(), appComponent.featureFlagRepository(), appComponent.gatewayLoggerProvider.get());
          }

          case 121:  {
            return (T) new SelectCountryViewModel(viewModelComponent.selectCountryInteractorProvider.get(), viewModelComponent.selectCountryInteractorProvider.get(), new SelectCountryMapper(), appComponent.routerProvider.get(), appComponent.dispatchersProvider.get());
          }

          case 122:  {
            return (T) new SelectCountryInteractor(appComponent.createCountryRepository(), appComponent.userRepositoryProvider.get(), appComponent.languageRepository());
          }

          case 123:  {
            // The language selection screen reuses the onboarding language interactor for two
            // parameters, so both screens depend on the same interactor type.
            return (T) new SelectLanguageViewModel(viewModelComponent.onboardingLanguageInteractorProvider.get(), viewModelComponent.languageInteractorProvider.get(), new SelectLanguageMapper(), appComponent.routerProvider.get());
          }

          case 124:  {
            // The settings interactor fills four parameters, and the banner interactor is pulled
            // in as well. TeammateDetailsInteractor in case 142 reads the same banner provider.
            return (T) new SettingsViewModel(viewModelComponent.settingsInteractorProvider.get(), viewModelComponent.settingsInteractorProvider.get(), viewModelComponent.bannerInteractorProvider.get(), viewModelComponent.settingsInteractorProvider.get(), viewModelComponent.settingsInteractorProvider.get(), viewModelComponent.createSettingsPresenter(), appComponent.routerProvider.get());
          }

          case 125:  {
            // The app version is read from the config module on each construction.
            return (T) new SettingsInteractor(appComponent.configModule.versionName(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)), appComponent.userRepositoryProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.featureFlagRepository(), appComponent.gatewayLoggerProvider.get());
          }

          case 126:  {
            // Both dependency factories run every time a SignInViewModel is built. One is given
            // the context module and the other the app module, so any reuse of their results is up
            // to provide itself.
            return (T) new SignInViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.authLoginUrl(), appComponent.routerProvider.get(), viewModelComponent.signInFormInteractorProvider.get(), viewModelComponent.signInPresenterProvider.get(), appComponent.signInErrorMapper(), appComponent.notificationViewProvider.get(), viewModelComponent.signInInteractorProvider.get());
          }

          case 127:  {
            return (T) new SignInFormInteractor(appComponent.appScopeProvider.get(), appComponent.coroutineDispatchersProvider.get(), appComponent.userRepositoryProvider.get(), new SignInFormPresenter(appComponent.routerProvider.get(), viewModelComponent.signInStateHolderProvider.get(), appComponent.signInErrorMapper()), appComponent.signInErrorMapper(), appComponent.callGatewayProvider.get(), appComponent.newPushGateway(), appComponent.monitoringGateway(), appComponent.analyticsGatewayProvider.get(), appComponent.initialDataInteractor(), appComponent.languageRepository(), appComponent.permissionGateway(), appComponent.userPermissionsMapper(), appComponent.pusherConfigRepositoryProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.sessionStatus(), appComponent.workScheduler());
          }

          case 128:  {
            return (T) new SignInPresenter(appComponent.routerProvider.get(), viewModelComponent.signInStateHolderProvider.get());
          }

          case 129:  {
            // The state holder takes no dependencies, so it is the root of the sign-in chain. The
            // presenter takes the holder, the form interactor takes the presenter and the holder,
            // and the view model takes all of them plus the sign-in interactor. They share state
            // only if signInStateHolderProvider hands out one holder per component.
            return (T) new SignInStateHolder();
          }

          case 130:  {
            // Both the auth and session factories are called with the app module for every
            // SignInInteractor. A new error mapper is made for each instance.
            return (T) new SignInInteractor(appComponent.unifiedLoginHost(), appComponent.samlHost(), new AndroidUriFactory(), appComponent.routerProvider.get(), appComponent.monitoringGateway(), appComponent.sessionInteractorProvider.get());
          }

          case 131:  {
            return (T) new SoundAppearanceViewModel(appComponent.routerProvider.get(), viewModelComponent.soundAppearanceInteractorProvider.get(), viewModelComponent.soundAppearanceInteractorProvider.get(), new SoundAppearanceMapper());
          }

          case 132:  {
            return (T) new SoundAppearanceInteractor(appComponent.darkModeHelper(), appComponent.analyticsGatewayProvider.get(), appComponent.sessionRepositoryProvider.get(), appComponent.createSoundPreferencesRepository(), appComponent.dispatcherProvider());
          }

          case 133:  {
            return (T) new SplashScreenViewModel(appComponent.dispatchersProvider.get(), viewModelComponent.splashScreenControllerProvider.get());
          }

          case 134:  {
            // The splash interactor fills seven parameters, with the dependency factory last. Keep
            // the same-typed arguments aligned with the constructor, because the compiler cannot
            // tell them apart.
            return (T) new SplashScreenController(viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), appComponent.appModule.rawContactMime(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)));
          }

          case 135:  {
            return (T) new SplashScreenInteractor(appComponent.appScopeProvider.get(), appComponent.dispatchersProvider.get(), viewModelComponent.splashScreenPresenterProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.localContactRepository(), appComponent.initialDataInteractor(), appComponent.languageRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createMigrationRepository(), appComponent.createCrashReporter(), appComponent.newPushGateway(), appComponent.gatewayLoggerProvider.get(), appComponent.sessionStatus(), appComponent.callGatewayProvider.get(), appComponent.createCallStateRepository(), appComponent.pusherConfigRepositoryProvider.get());
          }

          case 136:  {
            return (T) new SplashScreenPresenter(appComponent.routerProvider.get());
          }

          case 137:  {
            return (T) new TagsFilterViewModel(appComponent.dispatchersProvider.get(), viewModelComponent.tagsFilterControllerProvider.get(), viewModelComponent.tagsFilterPresenterProvider.get(), viewModelComponent.createTagsFilterStateHolder());
          }

          case 138:  {
            return (T) new TagsFilterController(viewModelComponent.tagsFilterInteractorProvider.get(), viewModelComponent.tagsFilterInteractorProvider.get(), viewModelComponent.tagsFilterInteractorProvider.get());
          }

          case 139:  {
            // The interactor reads the call filter repository from the app component and the
            // presenter from this component.
            return (T) new TagsFilterInteractor(appComponent.tagRepository(), appComponent.callFilterRepositoryProvider.get(), viewModelComponent.tagsFilterPresenterProvider.get());
          }

          case 140:  {
            // The tags filter view model and this presenter each call
            // createTagsFilterStateHolder(). They see the same filter state only if that call
            // returns a shared holder.
            return (T) new TagsFilterPresenter(viewModelComponent.createTagsFilterStateHolder(), appComponent.routerProvider.get());
          }

          case 141:  {
            return (T) new TeammateDetailsViewModel(viewModelComponent.createTeammateDetailsPresenter(), viewModelComponent.teammateDetailsInteractorProvider.get(), new AvailabilityViewStateMapperImpl(), appComponent.routerProvider.get(), appComponent.availabilitiesInteractor(), viewModelComponent.callPeopleInteractorProvider.get());
          }

          case 142:  {
            return (T) new TeammateDetailsInteractor(appComponent.userRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.analyticsCallGatewayProvider.get(), appComponent.userAvailabilityEventDelegateInteractor(), viewModelComponent.bannerInteractorProvider.get(), appComponent.gatewayLoggerProvider.get());
          }

          case 143:  {
            return (T) new TeammateViewModel(viewModelComponent.teammateInteractorProvider.get(), viewModelComponent.teammatePresenterProvider.get(), viewModelComponent.personItemViewStateMapper(), appComponent.routerProvider.get(), appComponent.availabilitiesInteractor(), viewModelComponent.callPeopleInteractorProvider.get());
          }

          case 144:  {
            return (T) new TeammateInteractor(appComponent.contactRepositoryProvider.get(), appComponent.gatewayLoggerProvider.get());
          }

          case 145:  {
            return (T) new TeammateCrudAnalytics(appComponent.analyticsPeopleGatewayProvider.get());
          }

          case 146:  {
            return (T) new TeammatesViewModel(appComponent.dispatchersProvider.get(), viewModelComponent.teammatesInteractorProvider.get(), viewModelComponent.teammatesPresenterProvider.get());
          }

          case 148:  {
            // The teammates interactor and the teammates view model both read
            // teammatesPresenterProvider. They share a presenter only if that provider returns one
            // instance.
            return (T) new TeammatesInteractor(appComponent.userRepositoryProvider.get(), appComponent.callFilterRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), viewModelComponent.teammatesPresenterProvider.get(), appComponent.gatewayLoggerProvider.get());
          }

          case 149:  {
            return (T) new TeammatesPresenter(new TeammatesMapper(), appComponent.routerProvider.get());
          }

          case 150:  {
            // Interactor and presenter are both created at construction. No provider fields are
            // read.
            return (T) new TemplateSelectionViewModel(new com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateInteractor(new TemplateRemoteRepository(appComponent.remoteTemplateDataSource()), appComponent.newWhatsAppConfigRepository(), appComponent.getLineRepository()), new com.garrotia.conversationdetail.ui.composer.whatsapp.template.WhatsAppTemplateMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)));
          }

          case 151:  {
            return (T) new TimezoneViewModel(viewModelComponent.timezoneInteractorProvider.get(), viewModelComponent.timezoneInteractorProvider.get(), viewModelComponent.timezoneInteractorProvider.get(), viewModelComponent.createTimezonePresenter(), appComponent.routerProvider.get());
          }

          case 152:  {
            return (T) new TimezoneInteractor(appComponent.timezoneRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.dispatcherProvider());
          }

          case 153:  {
            // The token expiration presenter is requested twice, once per parameter. Its mapper is
            // built on its own by case 154.
            return (T) new TokenExpirationViewModel(appComponent.createSessionExpirationRepository(), appComponent.tokenExpirationInteractor(), appComponent.tokenExpirationInteractor(), appComponent.signOutInteractorProvider.get(), appComponent.routerProvider.get());
          }

          case 155:  {
            return (T) new TransferToCarrierEducationViewModel(viewModelComponent.transferToCarrierEducationInteractorProvider.get(), appComponent.analyticsMiscGatewayProvider.get());
          }

          case 156:  {
            return (T) new TransferToCarrierEducationInteractor(appComponent.createUserPreferencesRepository());
          }

          case 157:  {
            // The transfer screen takes the same people search controller and presenter types as
            // PeopleViewModel in case 107.
            return (T) new TransferViewModel(viewModelComponent.peopleSearchControllerProvider.get(), viewModelComponent.inCallPeopleRouterPresenterProvider.get(), viewModelComponent.peopleSearchPresenterProvider.get(), appComponent.routerProvider.get(), viewModelComponent.transferControllerProvider.get(), viewModelComponent.personItemViewStateMapper(), appComponent.dispatchersProvider.get());
          }

          case 158:  {
            // The same interactor fills eleven parameters, and the router sits sixth. Every
            // interactor argument has the same static type, so the compiler accepts any reordering
            // among parameters whose types the interactor satisfies. Check the order against the
            // constructor by hand.
            return (T) new TransferCallDelegate(viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), appComponent.routerProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get());
          }

          case 159:  {
            // Same shape as the template selection case: one created interactor and one created
            // presenter, with nothing read from provider fields.
            return (T) new UnavailableReasonsViewModel(viewModelComponent.createUnavailableReasonsInteractor(), viewModelComponent.createUnavailableReasonsPresenter());
          }

          case 160:  {
            return (T) new VersionViewModel(viewModelComponent.versionInteractorProvider.get(), viewModelComponent.versionInteractorProvider.get(), appComponent.dispatchersProvider.get());
          }

          case 161:  {
            return (T) new InAppUpdateHandler(appComponent.appVersionRepositoryProvider.get(), appComponent.analyticsMiscGatewayProvider.get());
          }

          case 162:  {
            // The playback gateway provider is also used by the composer and recording factories.
            // These screens drive one playback object only if that provider returns a single
            // instance.
            return (T) new VoicemailListingViewModel(appComponent.voicemailDropInteractor(), viewModelComponent.playbackInteractorProvider.get(), new VoicemailDropTracking(appComponent.analyticsMiscGatewayProvider.get()), appComponent.analyticsTrackerProvider.get(), new VoicemailMapper(appComponent.dateFormatAdapter()), appComponent.routerProvider.get(), appComponent.appScopeProvider.get());
          }

          case 163:  {
            return (T) new PlaybackInteractor(appComponent.createAudioPlayer(), appComponent.newPlaybackSpeedRepository());
          }

          case 164:  {
            return (T) new WorkingHoursViewModel(viewModelComponent.workingHoursInteractorProvider.get(), appComponent.routerProvider.get(), viewModelComponent.workingHoursViewStateMapper());
          }

          case 165:  {
            return (T) new WorkingHoursInteractor(appComponent.newWorkingHoursRepository(), appComponent.timezoneRepository(), appComponent.gatewayLoggerProvider.get(), appComponent.userRepositoryProvider.get());
          }

          case 166:  {
            // The factory captures no state of its own. Every get and create call inside create
            // runs when create is invoked, not when the factory is built. Each view model made by
            // one factory therefore resolves its dependencies at that moment. The caller's
            // arguments go first and are passed on unchanged.
            return (T) new AssignViewModel.ViewModelFactory() {
              public AssignViewModel create(String conversationId, int lineId,
                  String externalNumber, String teammateId, String method,
                  String fromScreen) {
                // Conversation, line and assignment details come from the caller. The assign
                // interactor fills two parameters, and a new AssignMapper is made for each view model.
                return new AssignViewModel(conversationId, lineId, externalNumber, teammateId, method, fromScreen, viewModelComponent.assignInteractorProvider.get(), viewModelComponent.assignInteractorProvider.get(), new TeammateItemMapperImpl());
              }
            };
          }

          case 167:  {
            return (T) new AssignInteractor(appComponent.contactRepositoryProvider.get(), appComponent.analyticsConversationGatewayProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.conversationActionRepository(), appComponent.conversationRepositoryImpl());
          }

          case 168:  {
            return (T) new CallDetailViewModel.Factory() {
              public CallDetailViewModel create(long callId) {
                // callId is a primitive long, so it cannot be null. It is the only caller-supplied
                // value, and the call detail interactor fills four parameters.
                return new CallDetailViewModel(callId, viewModelComponent.callDetailInteractorProvider.get(), viewModelComponent.createCallDetailPresenter(), appComponent.routerProvider.get(), viewModelComponent.callDetailInteractorProvider.get(), viewModelComponent.callDetailInteractorProvider.get(), viewModelComponent.callDetailInteractorProvider.get(), viewModelComponent.createCallDetailMapper(), viewModelComponent.createNavigationDelegate(), viewModelComponent.callPeopleInteractorProvider.get());
              }
            };
          }

          case 169:  {
            return (T) new ComposerViewModel.ComposerViewModelFactory() {
              public ComposerViewModel create(Conversation conversation, List<Line> lines) {
                // The composer interactor is created five times and the template availability
                // interactor twice, each for its own parameter slot. The conversation and lines
                // arguments are forwarded as received.
                return new ComposerViewModel(conversation, lines, viewModelComponent.createComposerInteractor(), viewModelComponent.createComposerInteractor(), viewModelComponent.createComposerInteractor(), appComponent.lineMessagingCapabilitiesDelegateInteractorProvider.get(), viewModelComponent.createComposerInteractor(), viewModelComponent.createComposerInteractor(), viewModelComponent.conversationDetailInteractorProvider.get(), viewModelComponent.conversationDetailInteractorProvider.get(), viewModelComponent.createComposerPresenter(), appComponent.routerProvider.get(), appComponent.appScopeProvider.get(), new ComposerLineMapper(), viewModelComponent.createTemplateAvailabilityInteractor(), viewModelComponent.playbackInteractorProvider.get(), viewModelComponent.createComposerAttachmentMapper(), viewModelComponent.createTemplateAvailabilityInteractor());
              }
            };
          }

          case 170:  {
            return (T) new ConversationDetailHeaderViewModel.Factory() {
              public ConversationDetailHeaderViewModel create(Conversation conversation) {
                // The conversation detail interactor fills three parameters. The call starter
                // comes from the app component.
                return new ConversationDetailHeaderViewModel(conversation, viewModelComponent.conversationDetailInteractorProvider.get(), viewModelComponent.createConversationHeaderPresenter(), appComponent.routerProvider.get(), viewModelComponent.conversationDetailInteractorProvider.get(), appComponent.availabilitiesInteractor(), viewModelComponent.conversationDetailInteractorProvider.get());
              }
            };
          }

          case 171:  {
            return (T) new ConversationDetailViewModel.Factory() {
              public ConversationDetailViewModel create(String conversationId, Integer lineId, String contactNumber) {
                // lineId is a boxed Integer and is forwarded as given, so a null line id reaches
                // the constructor without a check here.
                return new ConversationDetailViewModel(conversationId, lineId, contactNumber, viewModelComponent.conversationDetailInteractorProvider.get(), viewModelComponent.conversationDetailInteractorProvider.get(), viewModelComponent.conversationDetailInteractorProvider.get(), appComponent.routerProvider.get(), viewModelComponent.createConversationDetailPresenter(), viewModelComponent.createConversationMessageMapper(), viewModelComponent.conversationDetailInteractorProvider.get());
              }
            };
          }

          case 172:  {
            return (T) new ConversationFilterViewModel.Factory() {
              public ConversationFilterViewModel create(String requestKey) {
                // requestKey is passed through unchanged. Interactor, presenter and mapper are
                // each created for this view model.
                return new ConversationFilterViewModel(requestKey, viewModelComponent.createConversationFilterInteractor(), viewModelComponent.createConversationFilterPresenter(), viewModelComponent.createConversationFilterMapper(), appComponent.routerProvider.get());
              }
            };
          }

          case 173:  {
            return (T) new LineSelectionViewModel.Factory() {
              public LineSelectionViewModel create(LineSelectionType type, Recipient recipient, String requestKey) {
                // type, recipient and requestKey come from the caller and go first. The view
                // state mapper is created per view model along with the interactors.
                return new LineSelectionViewModel(type, recipient, requestKey, viewModelComponent.createLineSelectionInteractor(), viewModelComponent.getLinesInteractor(), viewModelComponent.getContactLinesInteractor(), new ViewStateMapper(appComponent.newPhoneNumberService()), appComponent.routerProvider.get());
              }
            };
          }

          case 174:  {
            return (T) new LinesFilterViewModel.Factory() {
              public LinesFilterViewModel create(String requestKey) {
                // requestKey is forwarded unchanged. A new LinesFilterMapper is made on every
                // create call.
                return new LinesFilterViewModel(requestKey, new com.garrotia.conversation.filter.lines.domain.LinesFilterInteractor(appComponent.userRepositoryProvider.get(), appComponent.conversationFilterRepository()), new com.garrotia.conversation.filter.lines.domain.LinesFilterInteractor(appComponent.userRepositoryProvider.get(), appComponent.conversationMessagingFilterRepository()), new LinesFilterMapper(), appComponent.routerProvider.get(), appComponent.dispatchersProvider.get());
              }
            };
          }

          case 175:  {
            return (T) new AttachmentsViewModel.AttachmentsViewModelFactory() {
              public AttachmentsViewModel create(List<? extends Attachment> attachments) {
                // The attachment list is passed on as received, with no copy and no check for an
                // empty list in this factory. Only app-level dependencies are used.
                return new AttachmentsViewModel(attachments, appComponent.routerProvider.get(), appComponent.createAttachmentValidator());
              }
            };
          }

          case 176:  {
            return (T) new MmsAttachmentSelectionViewModel.Factory() {
              public MmsAttachmentSelectionViewModel create(MessagingChannel channel) {
                // The file provider authority is read from the module on every create call. The
                // media file provider is also made anew each time.
                return new MmsAttachmentSelectionViewModel(channel, viewModelComponent.mmsAttachmentSelectionInteractorProvider.get(), viewModelComponent.mmsAttachmentSelectionInteractorProvider.get(), appComponent.mmsLimitsFormatter(), appComponent.routerProvider.get(), appComponent.appScopeProvider.get(), appComponent.mediaFileProvider(), appComponent.appModule.fileProviderAuthority(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)));
              }
            };
          }

          case 177:  {
            return (T) new MmsAttachmentSelectionInteractor(appComponent.createMediaPicker(), appComponent.delegatingUriResolver(), appComponent.getDraftDataSource(), appComponent.remoteWorkspaceConversationDataSource(), appComponent.analyticsMessagingGatewayProvider.get(), appComponent.dbMmsFunnelIdDataSource(), new ImageCompressor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)), new CacheFileStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)), appComponent.dispatchersProvider.get());
          }

          case 178:  {
            return (T) new NamingViewModel.Factory() {
              public NamingViewModel create(List<String> existingNames, String name) {
                // existingNames is forwarded as received. Each view model gets its own validator
                // and formatter instead of sharing one from a provider.
                return new NamingViewModel(existingNames, name, new VoicemailNameValidator(), new VoicemailDropTracking(appComponent.analyticsMiscGatewayProvider.get()), new VoicemailNameFormatter());
              }
            };
          }

          case 179:  {
            return (T) new PlayerViewModel.Factory() {
              public PlayerViewModel create(long callId) {
                // This builds the calldetail PlayerViewModel, not the player.ui one from case 110.
                // The player interactor fills four parameters.
                return new PlayerViewModel(callId, viewModelComponent.createCallPlayerPresenter(), appComponent.routerProvider.get(), viewModelComponent.playerInteractorProvider.get(), viewModelComponent.playerInteractorProvider.get(), viewModelComponent.playerInteractorProvider.get(), viewModelComponent.playerInteractorProvider.get(), appComponent.appScopeProvider.get());
              }
            };
          }

          case 180:  {
            return (T) new RecordingViewModel.Factory() {
              public RecordingViewModel create(String voicemailId, String name, Boolean isEditing) {
                // isEditing is a boxed Boolean and passes through unchanged, so null is forwarded
                // as well. The playback gateway and the in-call interactor are resolved from this
                // component at create time.
                return new RecordingViewModel(voicemailId, name, isEditing, viewModelComponent.createRecordingInteractor(), viewModelComponent.playbackInteractorProvider.get(), viewModelComponent.createRecordingPresenter(), viewModelComponent.inCallInteractorProvider.get(), new VoicemailDropTracking(appComponent.analyticsMiscGatewayProvider.get()), appComponent.dateFormatAdapter(), appComponent.routerProvider.get(), appComponent.appScopeProvider.get());
              }
            };
          }

          case 181:  {
            return (T) new RenameViewModel.Factory() {
              public RenameViewModel create(String voicemailId, String name, List<String> existingNames) {
                // Same rules as the naming factory: existingNames is passed unchanged, and the
                // validator and formatter are new per view model.
                return new RenameViewModel(voicemailId, name, existingNames, new VoicemailNameValidator(), viewModelComponent.createRenameInteractor(), new VoicemailNameFormatter());
              }
            };
          }

          case 182:  {
            return (T) new StartWorkspaceConversationViewModel.Factory() {
              public StartWorkspaceConversationViewModel create(CallEventKey.DialingMode dialingMode) {
                // dialingMode is forwarded as given. The call starter comes from the app
                // component, and the interactor and presenter come from this one.
                return new StartWorkspaceConversationViewModel(dialingMode, viewModelComponent.createStartConversationInteractor(), appComponent.routerProvider.get(), viewModelComponent.createStartConversationPresenter(), appComponent.availabilitiesInteractor());
              }
            };
          }

          case 183:  {
            return (T) new TransferToCarrierTransitionViewModel.Factory() {
              public TransferToCarrierTransitionViewModel create(int transitionType) {
                // This factory uses nothing from either component, so create can only fail inside
                // the constructor itself.
                return new TransferToCarrierTransitionViewModel(transitionType);
              }
            };
          }

          case 184:  {
            return (T) new UserLineSelectionViewModel.Factory() {
              public UserLineSelectionViewModel create(boolean multiSelection, String selectedLineId) {
                // Every dependency here comes from the app component and none from this view-model
                // component. The user line interactor fills two parameters; the contextual actions
                // (share, copy) go to the same handler as the history's.
                return new UserLineSelectionViewModel(multiSelection, selectedLineId, appComponent.routerProvider.get(), appComponent.userLineSelectionInteractor(), appComponent.userLineSelectionInteractor(), appComponent.contactNavigator(), appComponent.lineItemMapper());
              }
            };
          }

          case 185:
            // The messaging tab's list: the same arguments as ConversationInboxViewModel (case 80).
            return (T) new MessagingViewModel(viewModelComponent.conversationCategoriesInteractorProvider.get(),
                    appComponent.availabilitiesInteractor(), appComponent.contactNavigator(),
                    viewModelComponent.conversationCategoriesInteractorProvider.get(),
                    viewModelComponent.conversationCategoriesInteractorProvider.get(), viewModelComponent.homeInteractorProvider.get(),
                    viewModelComponent.conversationsViewStateMapper(), appComponent.dispatchersProvider.get(),
                    appComponent.routerProvider.get());

          // Two things land here: an id in this range with no case, and an id outside 100 to 184
          // sent to this method. Both fail at once with an AssertionError that carries the id, so
          // adding a binding in this range also means adding its case.
          default: throw new AssertionError(providerId);
        }
      }
    }



    /**
     * Conversation lines filter factory, exposed in getHiltViewModelAssistedMap under its
     * class name.
     */
    public Provider<LinesFilterViewModel.Factory> linesFilterViewModelFactoryProvider;

    public Provider<AttachmentsViewModel.AttachmentsViewModelFactory> attachmentsViewModelFactoryProvider;

    public Provider<SettingsViewModel> settingsViewModelProvider;

    public Provider<NamingViewModel.Factory> namingViewModelFactoryProvider;

    public Provider<PlayerViewModel.Factory> playerViewModelFactoryProvider;

    public Provider<RecordingViewModel.Factory> recordingViewModelFactoryProvider;

    public Provider<SignInViewModel> signInViewModelProvider;

    public Provider<RenameViewModel.Factory> renameViewModelFactoryProvider;

    public Provider<TransferToCarrierTransitionViewModel.Factory> transferToCarrierTransitionViewModelFactoryProvider;

    public Provider<UserLineSelectionViewModel.Factory> userLineSelectionViewModelFactoryProvider;

    public Provider<TeammatesViewModel> teammatesViewModelProvider;

    public Provider<PreferencesViewModel> preferencesViewModelProvider;

    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Maps each view model class key to its provider. No view model is created here; a provider
      // is resolved only when its key is looked up later. The 64 passed to the builder equals the
      // number of put calls below. It is only a sizing hint, so the map still builds if an entry
      // is added without raising it. Guava's ImmutableMap rejects null values and duplicate keys.
      // Every provider field read here must therefore be assigned before this runs, and each key
      // (a class name) must be distinct, or building the map throws. The player key is
      // com.garrotia.player.ui.PlayerViewModel and the lines filter key the call filter
      // LinesFilterViewModel. The other classes with those simple names are keyed in
      // getHiltViewModelAssistedMap.
      return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>builderWithExpectedSize(64).put("com.garrotia.account.AccountViewModel", (Provider) accountViewModelProvider).put("com.garrotia.incall.addtocall.AddToCallViewModel", (Provider) addToCallViewModelProvider).put("com.garrotia.incall.audio.output.AudioOutputViewModel", (Provider) audioOutputViewModelProvider).put("com.garrotia.banner.BannerViewModelOld", (Provider) bannerViewModelOldProvider).put("com.garrotia.banner.BannerViewModel", (Provider) bannerViewModelProvider)
          .put("com.garrotia.callended.CallEndedViewModel", (Provider) callEndedViewModelProvider).put("com.garrotia.call.filter.CallFilterViewModel", (Provider) callFilterViewModelProvider).put("com.garrotia.callinsight.CallInsightViewModel", (Provider) callInsightViewModelProvider).put("com.garrotia.preferences.call.quality.CallQualityViewModel", (Provider) callQualityViewModelProvider).put("com.garrotia.call.filter.calltypes.CallTypesViewModel", (Provider) callTypesViewModelProvider).put("com.garrotia.callwarningdetails.CallWarningDetailsViewModel", (Provider) callWarningDetailsViewModelProvider).put("com.garrotia.preferences.calling.CallingViewModel", (Provider) callingViewModelProvider).put("com.garrotia.preferences.calling.carrier.CarrierNetworkViewModel", (Provider) carrierNetworkViewModelProvider)
          .put("com.garrotia.conversationdetail.ui.line.ComposerLineSelectionViewModel", (Provider) composerLineSelectionViewModelProvider).put("com.garrotia.callconference.ConferenceViewModel", (Provider) conferenceViewModelProvider).put("com.garrotia.people.details.contact.ContactDetailsViewModel", (Provider) contactDetailsViewModelProvider).put("com.garrotia.people.contact.ContactViewModel", (Provider) contactViewModelProvider).put("com.garrotia.conversationdetail.ui.ConversationUpdateViewModel", (Provider) conversationUpdateViewModelProvider).put("com.garrotia.preferences.conversations.filter.ConversationsFilterViewModel", (Provider) conversationsFilterViewModelProvider).put("com.garrotia.people.edition.EditContactViewModel", (Provider) editContactViewModelProvider).put("com.garrotia.tag.EditTagViewModel", (Provider) editTagViewModelProvider)
          .put("com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotViewModel", (Provider) editTimeSlotViewModelProvider).put("com.garrotia.account.help.HelpViewModel", (Provider) helpViewModelProvider).put("com.garrotia.history.ui.HistoryViewModel", (Provider) historyViewModelProvider).put("com.garrotia.home.HomeViewModel", (Provider) homeViewModelProvider).put("com.garrotia.incall.InCallActivityViewModel", (Provider) inCallActivityViewModelProvider).put("com.garrotia.incall.incallfragment.InCallControlsViewModel", (Provider) inCallControlsViewModelProvider).put("com.garrotia.incall.incallfragment.InCallViewModel", (Provider) inCallViewModelProvider)
          .put("unnamed.ConversationInboxViewModel", (Provider) conversationInboxViewModelProvider).put("unnamed.MessagingViewModel", (Provider) messagingViewModelProvider).put("com.garrotia.incall.keypad.KeypadViewModel", (Provider) keypadViewModelProvider).put("com.garrotia.preferences.language.LanguageViewModel", (Provider) languageViewModelProvider).put("com.garrotia.call.filter.lines.LinesFilterViewModel", (Provider) callLinesFilterViewModelProvider).put("com.garrotia.onboarding.manufacturer.ManufacturerRestrictionsViewModel", (Provider) manufacturerRestrictionsViewModelProvider).put("com.garrotia.preferences.call.quality.network.quality.NetworkQualityViewModel", (Provider) networkQualityViewModelProvider)
          .put("com.garrotia.note.NoteModalViewModel", (Provider) noteModalViewModelProvider).put("com.garrotia.onboarding.language.OnboardingLanguageViewModel", (Provider) onboardingLanguageViewModelProvider).put("com.garrotia.onboarding.permission.OnboardingPermissionViewModel", (Provider) onboardingPermissionViewModelProvider).put("com.garrotia.people.contact.modal.PeoplePhoneNumberViewModel", (Provider) peoplePhoneNumberViewModelProvider).put("com.garrotia.people.PeopleViewModel", (Provider) peopleViewModelProvider).put("com.garrotia.permissionrationale.PermissionRationaleViewModel", (Provider) permissionRationaleViewModelProvider).put("com.garrotia.player.ui.PlayerViewModel", (Provider) playerViewModelProvider)
          .put("com.garrotia.preferences.PreferencesViewModel", (Provider) preferencesViewModelProvider).put("com.garrotia.preferences.privacy.permission.PrivacyPermissionViewModel", (Provider) privacyPermissionViewModelProvider).put("com.garrotia.preferences.sound.appearance.ringtone.RingtoneViewModel", (Provider) ringtoneViewModelProvider).put("com.garrotia.preferences.call.quality.roaming.RoamingViewModel", (Provider) roamingViewModelProvider).put("com.garrotia.startconversation.prefix.SelectCountryViewModel", (Provider) selectCountryViewModelProvider).put("com.garrotia.onboarding.language.selection.SelectLanguageViewModel", (Provider) selectLanguageViewModelProvider).put("com.garrotia.settings.SettingsViewModel", (Provider) settingsViewModelProvider)
          .put("com.garrotia.signin.SignInViewModel", (Provider) signInViewModelProvider).put("com.garrotia.preferences.sound.appearance.SoundAppearanceViewModel", (Provider) soundAppearanceViewModelProvider).put("com.garrotia.splashscreen.SplashScreenViewModel", (Provider) splashScreenViewModelProvider).put("com.garrotia.call.filter.tags.TagsFilterViewModel", (Provider) tagsFilterViewModelProvider).put("com.garrotia.people.details.teammate.TeammateDetailsViewModel", (Provider) teammateDetailsViewModelProvider).put("com.garrotia.people.teammate.TeammateViewModel", (Provider) teammateViewModelProvider).put("com.garrotia.call.filter.teammates.TeammatesViewModel", (Provider) teammatesViewModelProvider)
          .put("com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateSelectionViewModel", (Provider) templateSelectionViewModelProvider).put("com.garrotia.preferences.working.hours.timezone.TimezoneViewModel", (Provider) timezoneViewModelProvider).put("com.garrotia.tokenexpiration.TokenExpirationViewModel", (Provider) tokenExpirationViewModelProvider).put("com.garrotia.transfertocarriereducation.viewmodel.TransferToCarrierEducationViewModel", (Provider) transferToCarrierEducationViewModelProvider).put("com.garrotia.incall.transfer.TransferViewModel", (Provider) transferViewModelProvider).put("com.garrotia.unavailable.reasons.ui.UnavailableReasonsViewModel", (Provider) unavailableReasonsViewModelProvider)
          .put("com.garrotia.version.VersionViewModel", (Provider) versionViewModelProvider).put("com.garrotia.voicemail.drop.listing.ui.VoicemailListingViewModel", (Provider) voicemailListingViewModelProvider).put("com.garrotia.preferences.working.hours.WorkingHoursViewModel", (Provider) workingHoursViewModelProvider).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Unlike getViewModelFactories, the values here are factory objects, not providers. Each
      // call invokes get() on all 17 providers, so a provider that throws makes the whole map
      // fail. 17 equals the number of put calls. Keys with same-named classes are kept apart by
      // their full names: the call detail PlayerViewModel factory and the conversation lines
      // filter factory. The same null-value and duplicate-key rules as in getHiltViewModelMap apply.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(17).put("com.garrotia.assign.ui.AssignViewModel", assignViewModelFactoryProvider.get()).put("com.garrotia.calldetail.CallDetailViewModel", callDetailViewModelFactoryProvider.get()).put("com.garrotia.conversationdetail.ui.composer.ComposerViewModel", composerViewModelFactoryProvider.get())
          .put("com.garrotia.conversationdetail.ui.header.ConversationDetailHeaderViewModel", conversationDetailHeaderViewModelFactoryProvider.get()).put("com.garrotia.conversationdetail.ui.ConversationDetailViewModel", conversationDetailViewModelFactoryProvider.get()).put("com.garrotia.conversation.filter.core.ui.ConversationFilterViewModel", conversationFilterViewModelFactoryProvider.get()).put("com.garrotia.line.selection.ui.LineSelectionViewModel", lineSelectionViewModelFactoryProvider.get()).put("com.garrotia.conversation.filter.lines.ui.LinesFilterViewModel", linesFilterViewModelFactoryProvider.get())
          .put("com.garrotia.mms.additional.attachments.AttachmentsViewModel", attachmentsViewModelFactoryProvider.get()).put("com.garrotia.mms.selection.MmsAttachmentSelectionViewModel", mmsAttachmentSelectionViewModelFactoryProvider.get()).put("com.garrotia.voicemail.drop.naming.NamingViewModel", namingViewModelFactoryProvider.get()).put("com.garrotia.calldetail.PlayerViewModel", playerViewModelFactoryProvider.get()).put("com.garrotia.voicemail.drop.recording.ui.RecordingViewModel", recordingViewModelFactoryProvider.get())
          .put("com.garrotia.voicemail.drop.rename.RenameViewModel", renameViewModelFactoryProvider.get()).put("com.garrotia.startconversation.ui.StartWorkspaceConversationViewModel", startWorkspaceConversationViewModelFactoryProvider.get()).put("com.garrotia.incall.transfer.carrier.TransferToCarrierTransitionViewModel", transferToCarrierTransitionViewModelFactoryProvider.get()).put("com.garrotia.user.line.selection.UserLineSelectionViewModel", userLineSelectionViewModelFactoryProvider.get()).build());
    }

    public RecordingInteractor createRecordingInteractor() {
      // Gets its own AudioRecordRepository, separate from any held by an UploadInteractor or
      // VoicemailRecordingManager.
      return new RecordingInteractor(createAudioRecordRepository());
    }

    public RenameInteractor createRenameInteractor() {
      return new RenameInteractor(appComponent.newVoicemailDropRepository());
    }

    public CallQualityInteractor createCallQualityInteractor() {
      return new CallQualityInteractor(appComponent.userRepositoryProvider.get(), appComponent.dispatchersProvider.get(), appComponent.sessionRepositoryProvider.get());
    }

    public FilterItemsProvider createConversationFilterMapper() {
      return new FilterItemsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }


    public Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    public Provider<TagsFilterViewModel> tagsFilterViewModelProvider;

    public Provider<TeammateDetailsViewModel> teammateDetailsViewModelProvider;

    /**
     * Fully qualified to keep it apart from the imported conversation LinesFilterViewModel. It is
     * registered under its full class name.
     */
    public Provider<com.garrotia.call.filter.lines.LinesFilterViewModel> callLinesFilterViewModelProvider;

    public Provider<TeammateViewModel> teammateViewModelProvider;

    public Provider<ManufacturerRestrictionsViewModel> manufacturerRestrictionsViewModelProvider;

    public Provider<TimezoneViewModel> timezoneViewModelProvider;

    public Provider<TokenExpirationViewModel> tokenExpirationViewModelProvider;

    public Provider<PeoplePhoneNumberViewModel> peoplePhoneNumberViewModelProvider;

    public Provider<UnavailableReasonsViewModel> unavailableReasonsViewModelProvider;

    public Provider<PermissionRationaleViewModel> permissionRationaleViewModelProvider;

    public Provider<VersionViewModel> versionViewModelProvider;

    /**
     * Fully qualified to keep it apart from the imported call detail PlayerViewModel. It is
     * registered under its full class name, as is the call detail factory.
     */
    public Provider<com.garrotia.player.ui.PlayerViewModel> playerViewModelProvider;

    public Provider<VoicemailListingViewModel> voicemailListingViewModelProvider;

    public Provider<PrivacyPermissionViewModel> privacyPermissionViewModelProvider;

    public Provider<CallDetailViewModel.Factory> callDetailViewModelFactoryProvider;

    public Provider<RingtoneViewModel> ringtoneViewModelProvider;

    /**
     * Builds a new AudioRecordRepository on every call. createRecordingInteractor,
     * createRecordingPresenter (the upload) and createVoicemailRecordingManager each call this method, so none of
     * them shares a repository with another.
     */
    public AudioRecordRepository createAudioRecordRepository() {
      return new AudioRecordRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.dispatchersProvider.get());
    }


}

  public static final class ActivityCImpl implements dagger.hilt.internal.GeneratedComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    /**
     * Kept as a field so that fragmentComponentBuilder can hand this activity component to each
     * fragment component it creates.
     */
    public final ActivityCImpl activityCImpl = this;

    public final GarrotiaComponentImpl appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(GarrotiaComponentImpl appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call creates a new ViewModelCBuilder, so no builder state is shared between factories
      // produced here.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponent, activityRetainedCImpl);
    }

    public void injectHomeActivity(HomeActivity activity) {
      injectHomeActivityMembers(activity);
    }


    public void injectBaseActivity(BaseActivity activity) {
      injectBaseActivityMembers(activity);
    }

    public void injectInCallActivity(InCallActivity activity) {
      injectInCallActivityMembers(activity);
    }

    public void injectSignInActivity(SignInActivity activity) {
      injectSignInActivityMembers(activity);
    }

    public void injectCallDetailActivity(CallDetailActivity activity) {
      injectCallDetailActivityMembers(activity);
    }

    public void injectOnboardingActivity(OnboardingActivity activity) {
      injectOnboardingActivityMembers(activity);
    }

    public void injectContactDetailsActivity(ContactDetailsActivity activity) {
      injectContactDetailsActivityMembers(activity);
    }

    public void injectSplashScreenActivity(SplashScreenActivity activity) {
      injectSplashScreenActivityMembers(activity);
    }

    public void injectTeammateDetailsActivity(TeammateDetailsActivity activity) {
      injectTeammateDetailsActivityMembers(activity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components are built from this activity's singleton and retained parents plus the
      // activity component itself, so a fragment never mixes parents from different activities.
      return new FragmentCBuilder(appComponent, activityRetainedCImpl, activityCImpl);
    }

    // Maps each view model key to its flag, in the order the graph lists them.
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // A fresh map is built on every call, so activityFactoryFactory and viewModelFactoryInputs
      // each work from their own copy. The expected size of 81 matches the entries listed below: the
      // class names of both view-model maps.
      // It only presizes the builder and does not limit it, but it should be kept equal to the
      // entry count when keys are added or removed.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(81)
          .put("com.garrotia.account.AccountViewModel", true)
          .put("com.garrotia.incall.addtocall.AddToCallViewModel", true)
          .put("com.garrotia.incall.audio.output.AudioOutputViewModel", true)
          .put("com.garrotia.banner.BannerViewModelOld", true)
          .put("com.garrotia.banner.BannerViewModel", true)
          .put("com.garrotia.callended.CallEndedViewModel", true)
          .put("com.garrotia.call.filter.CallFilterViewModel", true)
          .put("com.garrotia.callinsight.CallInsightViewModel", true)
          .put("com.garrotia.preferences.call.quality.CallQualityViewModel", true)
          .put("com.garrotia.call.filter.calltypes.CallTypesViewModel", true)
          .put("com.garrotia.callwarningdetails.CallWarningDetailsViewModel", true)
          .put("com.garrotia.preferences.calling.CallingViewModel", true)
          .put("com.garrotia.preferences.calling.carrier.CarrierNetworkViewModel", true)
          .put("com.garrotia.conversationdetail.ui.line.ComposerLineSelectionViewModel", true)
          .put("com.garrotia.callconference.ConferenceViewModel", true)
          .put("com.garrotia.people.details.contact.ContactDetailsViewModel", true)
          .put("com.garrotia.people.contact.ContactViewModel", true)
          .put("com.garrotia.conversationdetail.ui.ConversationUpdateViewModel", true)
          .put("com.garrotia.preferences.conversations.filter.ConversationsFilterViewModel", true)
          .put("com.garrotia.people.edition.EditContactViewModel", true)
          .put("com.garrotia.tag.EditTagViewModel", true)
          .put("com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotViewModel", true)
          .put("com.garrotia.account.help.HelpViewModel", true)
          .put("com.garrotia.history.ui.HistoryViewModel", true)
          .put("com.garrotia.home.HomeViewModel", true)
          .put("com.garrotia.incall.InCallActivityViewModel", true)
          .put("com.garrotia.incall.incallfragment.InCallControlsViewModel", true)
          .put("com.garrotia.incall.incallfragment.InCallViewModel", true)
          .put("unnamed.ConversationInboxViewModel", true)
          .put("unnamed.MessagingViewModel", true)
          .put("com.garrotia.incall.keypad.KeypadViewModel", true)
          .put("com.garrotia.preferences.language.LanguageViewModel", true)
          .put("com.garrotia.call.filter.lines.LinesFilterViewModel", true)
          .put("com.garrotia.onboarding.manufacturer.ManufacturerRestrictionsViewModel", true)
          .put("com.garrotia.preferences.call.quality.network.quality.NetworkQualityViewModel", true)
          .put("com.garrotia.note.NoteModalViewModel", true)
          .put("com.garrotia.onboarding.language.OnboardingLanguageViewModel", true)
          .put("com.garrotia.onboarding.permission.OnboardingPermissionViewModel", true)
          .put("com.garrotia.people.contact.modal.PeoplePhoneNumberViewModel", true)
          .put("com.garrotia.people.PeopleViewModel", true)
          .put("com.garrotia.permissionrationale.PermissionRationaleViewModel", true)
          .put("com.garrotia.player.ui.PlayerViewModel", true)
          .put("com.garrotia.preferences.PreferencesViewModel", true)
          .put("com.garrotia.preferences.privacy.permission.PrivacyPermissionViewModel", true)
          .put("com.garrotia.preferences.sound.appearance.ringtone.RingtoneViewModel", true)
          .put("com.garrotia.preferences.call.quality.roaming.RoamingViewModel", true)
          .put("com.garrotia.startconversation.prefix.SelectCountryViewModel", true)
          .put("com.garrotia.onboarding.language.selection.SelectLanguageViewModel", true)
          .put("com.garrotia.settings.SettingsViewModel", true)
          .put("com.garrotia.signin.SignInViewModel", true)
          .put("com.garrotia.preferences.sound.appearance.SoundAppearanceViewModel", true)
          .put("com.garrotia.splashscreen.SplashScreenViewModel", true)
          .put("com.garrotia.call.filter.tags.TagsFilterViewModel", true)
          .put("com.garrotia.people.details.teammate.TeammateDetailsViewModel", true)
          .put("com.garrotia.people.teammate.TeammateViewModel", true)
          .put("com.garrotia.call.filter.teammates.TeammatesViewModel", true)
          .put("com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateSelectionViewModel", true)
          .put("com.garrotia.preferences.working.hours.timezone.TimezoneViewModel", true)
          .put("com.garrotia.tokenexpiration.TokenExpirationViewModel", true)
          .put("com.garrotia.transfertocarriereducation.viewmodel.TransferToCarrierEducationViewModel", true)
          .put("com.garrotia.incall.transfer.TransferViewModel", true)
          .put("com.garrotia.unavailable.reasons.ui.UnavailableReasonsViewModel", true)
          .put("com.garrotia.version.VersionViewModel", true)
          .put("com.garrotia.voicemail.drop.listing.ui.VoicemailListingViewModel", true)
          .put("com.garrotia.preferences.working.hours.WorkingHoursViewModel", true)
          .put("com.garrotia.assign.ui.AssignViewModel", true)
          .put("com.garrotia.calldetail.CallDetailViewModel", true)
          .put("com.garrotia.conversationdetail.ui.composer.ComposerViewModel", true)
          .put("com.garrotia.conversationdetail.ui.header.ConversationDetailHeaderViewModel", true)
          .put("com.garrotia.conversationdetail.ui.ConversationDetailViewModel", true)
          .put("com.garrotia.conversation.filter.core.ui.ConversationFilterViewModel", true)
          .put("com.garrotia.line.selection.ui.LineSelectionViewModel", true)
          .put("com.garrotia.conversation.filter.lines.ui.LinesFilterViewModel", true)
          .put("com.garrotia.mms.additional.attachments.AttachmentsViewModel", true)
          .put("com.garrotia.mms.selection.MmsAttachmentSelectionViewModel", true)
          .put("com.garrotia.voicemail.drop.naming.NamingViewModel", true)
          .put("com.garrotia.calldetail.PlayerViewModel", true)
          .put("com.garrotia.voicemail.drop.recording.ui.RecordingViewModel", true)
          .put("com.garrotia.voicemail.drop.rename.RenameViewModel", true)
          .put("com.garrotia.startconversation.ui.StartWorkspaceConversationViewModel", true)
          .put("com.garrotia.incall.transfer.carrier.TransferToCarrierTransitionViewModel", true)
          .put("com.garrotia.user.line.selection.UserLineSelectionViewModel", true)
          .build());
    }

    /**
     * Every activity injector below sets the same three dependencies in this order: screen,
     * activity, then call. Each one is taken from its singleton provider at the moment of
     * injection. A new activity type should follow the same sequence unless it needs a different
     * set.
     */
    public final BaseActivity injectBaseActivityMembers(BaseActivity activity) {
      activity.router = appComponent.routerProvider.get();
      return activity;
    }

    public final CallDetailActivity injectCallDetailActivityMembers(CallDetailActivity activity) {
      activity.router = appComponent.routerProvider.get();
      return activity;
    }

    public final ContactDetailsActivity injectContactDetailsActivityMembers(ContactDetailsActivity activity) {
      activity.router = appComponent.routerProvider.get();
      return activity;
    }

    public final HomeActivity injectHomeActivityMembers(HomeActivity activity) {
      activity.router = appComponent.routerProvider.get();
      activity.logger = appComponent.gatewayLoggerProvider.get();
      return activity;
    }

    public final InCallActivity injectInCallActivityMembers(InCallActivity activity) {
      activity.router = appComponent.routerProvider.get();
      return activity;
    }

    public final OnboardingActivity injectOnboardingActivityMembers(OnboardingActivity activity) {
      activity.router = appComponent.routerProvider.get();
      return activity;
    }

    public final SignInActivity injectSignInActivityMembers(SignInActivity activity) {
      activity.router = appComponent.routerProvider.get();
      return activity;
    }

    public final SplashScreenActivity injectSplashScreenActivityMembers(SplashScreenActivity activity) {
      activity.router = appComponent.routerProvider.get();
      return activity;
    }

    public final TeammateDetailsActivity injectTeammateDetailsActivityMembers(TeammateDetailsActivity activity) {
      activity.router = appComponent.routerProvider.get();
      return activity;
    }
  }

  /**
   * Per-fragment component. Unlike the activity injectors, each fragment receives at most one
   * dependency, and which one varies by fragment type.
   */
  public static final class FragmentCImpl implements dagger.hilt.internal.GeneratedComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
    public final FragmentCImpl fragmentCImpl = this;

    public final GarrotiaComponentImpl appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(GarrotiaComponentImpl appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragment) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }


    public final CallFilterModal injectCallFilterModalMembers(CallFilterModal modal) {
      modal.setRouter(appComponent.routerProvider.get());
      return modal;
    }

    public final CallInsightFragment injectCallInsightFragmentMembers(CallInsightFragment fragment) {
      fragment.setMaskTransformation(appComponent.maskTransformation());
      return fragment;
    }

    public final ConferenceFragment injectConferenceFragmentMembers(ConferenceFragment fragment) {
      fragment.setClock(appComponent.clockProvider.get());
      return fragment;
    }

    public final EditContactFragment injectEditContactFragmentMembers(EditContactFragment fragment) {
      fragment.setRouter(appComponent.routerProvider.get());
      return fragment;
    }


    public final EditTagFragment injectEditTagFragmentMembers(EditTagFragment fragment) {
      fragment.setRouter(appComponent.routerProvider.get());
      return fragment;
    }

    /**
     * InCallFragment receives only the call dependency, not the screen dependency that most other
     * screens here get.
     */
    public final InCallFragment injectInCallFragmentMembers(InCallFragment fragment) {
      fragment.setOsVersionProvider(appComponent.contactFlags());
      return fragment;
    }

    public final InCallPeopleModal injectInCallPeopleModalMembers(InCallPeopleModal modal) {
      modal.setRouter(appComponent.routerProvider.get());
      return modal;
    }


    public final UserLineSelectionModal injectUserLineSelectionModalMembers(UserLineSelectionModal modal) {
      modal.setRouter(appComponent.routerProvider.get());
      return modal;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the host activity's factory, so they see the same view model keys and the
      // same singleton and retained parents as their activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    public void injectCallInsightFragment(CallInsightFragment fragment) {
      injectCallInsightFragmentMembers(fragment);
    }

    /**
     * Nothing is injected into this fragment here; the call returns without doing anything. The
     * same holds for every other override below whose body is empty.
     */
    public void injectTeammatesFilterFragment(TeammatesFilterFragment fragment) {}

    public void injectUserLineSelectionModal(UserLineSelectionModal modal) {
      injectUserLineSelectionModalMembers(modal);
    }

    public void injectCallWarningDetailsFragment(CallWarningDetailsFragment fragment) {}

    public void injectConferenceFragment(ConferenceFragment fragment) {
      injectConferenceFragmentMembers(fragment);
    }

    public void injectNoteFragment(NoteFragment fragment) {}

    public void injectCallTypesFilterFragment(CallTypesFilterFragment fragment) {}

    public void injectCallFilterFragment(CallFilterFragment fragment) {}

    public void injectEditContactFragment(EditContactFragment fragment) {
      injectEditContactFragmentMembers(fragment);
    }

    public void injectTransferFragment(TransferFragment fragment) {}

    public void injectTagsFilterFragment(TagsFilterFragment fragment) {}

    public void injectAddToCallFragment(AddToCallFragment fragment) {}

    public void injectPeoplePhoneNumberFragment(PeoplePhoneNumberFragment fragment) {}

    public void injectKeypadModal(KeypadModal modal) {}

    public void injectLinesFilterFragment(LinesFilterFragment fragment) {}

    public void injectAudioOutputModal(AudioOutputModal modal) {}

    public void injectInCallFragment(InCallFragment fragment) {
      injectInCallFragmentMembers(fragment);
    }

    public void injectSelectCountryFragment(SelectCountryFragment fragment) {}

    public void injectInCallPeopleModal(InCallPeopleModal modal) {
      injectInCallPeopleModalMembers(modal);
    }

    public void injectInCallInvitePeopleModal(InCallInvitePeopleModal modal) {
      injectInCallPeopleModalMembers(modal);
    }

    public void injectCallFilterModal(CallFilterModal modal) {
      injectCallFilterModalMembers(modal);
    }

    public void injectUserLineDialog(UserLineDialog dialog) {
      dialog.setRouter(appComponent.routerProvider.get());
    }


    public void injectEditTagFragment(EditTagFragment fragment) {
      injectEditTagFragmentMembers(fragment);
    }

    public void injectInCallPeopleFragment(InCallPeopleFragment fragment) {}

    public void injectCallEndedFragment(CallEndedFragment fragment) {}

    public void injectCallEndedModal(CallEndedModal modal) {}
  }

  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    public final GarrotiaComponentImpl appComponent;

    /**
     * The service is checked twice: requireNonNull when it is set, and requireSet when build runs
     * without the setter having been called. Each build creates a new ServiceBindingsModule.
     */
    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(appComponent, appComponent.telecomModule, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // The field is public and can be reassigned. The last value set before build is the one the
      // component receives.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    public ServiceCBuilder(GarrotiaComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public androidx.lifecycle.SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final GarrotiaComponentImpl appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both savedStateHandle and viewModelLifecycle must be supplied before build, in either order.
     * Each build creates new binding, provider and factory modules, so two view model components
     * never share module instances.
     */
    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * Returns this builder so the two required setters can be chained before build.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
      savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    public ViewModelCBuilder(GarrotiaComponentImpl appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final GarrotiaComponentImpl appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Building again reuses the stored fragment, so a second build yields another component bound
     * to that same fragment.
     */
    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    public FragmentCBuilder(GarrotiaComponentImpl appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final GarrotiaComponentImpl appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * The activity is passed into the component on construction. It is required here even though
     * only the parents are stored by ActivityCImpl.
     */
    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
    }

    public ActivityCBuilder(GarrotiaComponentImpl appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder stateHolder;

    public final GarrotiaComponentImpl appComponent;

    /**
     * The retained component cannot be built until a state holder has been supplied through
     * stateHolder.
     */
    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(stateHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(appComponent, stateHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      stateHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    public ActivityRetainedCBuilder(GarrotiaComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
     * Component for the voice and sync services. It keeps a reference to the application component
     * for shared bindings and builds its own nine providers in initialize.
     */
    public static final class ServiceCImpl implements dagger.hilt.internal.GeneratedComponent, ServiceComponent {

        /**
         * This field initializer runs before the constructor body, so selfRef is already set when
         * initialize passes it to each provider. The ServiceComponent constructor runs earlier
         * still and would see it as null.
         */
        public final ServiceCImpl selfRef = this;
        public final GarrotiaComponentImpl appComponent;
        public final TelecomModule telecomModule;
        
        
        public Provider<TelecomConnectionInteractor> telecomConnectionInteractorProvider;
        public Provider<TelecomConnectionController> telecomConnectionControllerProvider;
        public Provider<TelecomConnection> telecomConnectionProvider;
        public Provider<CallServiceInteractor> callServiceInteractorProvider;
        public Provider<CallServiceController> callServiceControllerProvider;
        public Provider<TwilioCallService> twilioCallServiceProvider;
        public Provider<CallAudioNotifier> callHandlerDependencyProvider;

        /**
         * appComponent must be assigned before initialize runs, because initialize hands it to
         * every SwitchingProvider. If initialize were called first, the providers would receive
         * null.
         */
        public ServiceCImpl(GarrotiaComponentImpl appComponent, TelecomModule telecomModule, Service serviceParam) {
            this.appComponent = appComponent;
            this.telecomModule = telecomModule;
            initialize();
        }

        

        /**
         * Each provider gets an index from 0 to 8 that selects what it builds. The indices are
         * assigned in a different order from their numbers, so a provider's field name, not its
         * position here, shows what its index stands for.
         */
        public final void initialize() {
            this.telecomConnectionInteractorProvider = DoubleCheck.provider(
                    new SwitchingProvider<TelecomConnectionInteractor>(appComponent, selfRef, 4));
            this.telecomConnectionControllerProvider = DoubleCheck.provider(
                    new SwitchingProvider<TelecomConnectionController>(appComponent, selfRef, 3));
            // Index 2 is the only binding here that is not wrapped in DoubleCheck.provider. The
            // service reaches it only through DoubleCheck.lazy; see
            // injectTelecomConnectionService2.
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
         * A new presenter is built on each call. All of its dependencies come from the application
         * component; none come from this component's own providers.
         */
        public TelecomConnectionPresenter createTelecomConnectionPresenter() {
            return new TelecomConnectionPresenter(
                    appComponent.routerProvider.get(), appComponent.createResourcesProvider(),
                    appComponent.notificationViewProvider.get(), appComponent.createCallRecordingHelper(),
                    appComponent.appScopeProvider.get());
        }


        /**
         * Forwards to the returning variant and discards the result. The service instance is
         * filled in place.
         */
        public void injectTelecomConnectionService(TelecomConnectionService paramTelecomConnectionService) {
            injectTelecomConnectionService2(paramTelecomConnectionService);
        }

        /**
         * Returns the same instance it was given, after setting each member.
         */
        public final TelecomConnectionService injectTelecomConnectionService2(TelecomConnectionService telecomConnectionService) {
      telecomConnectionService.setRouter(appComponent.routerProvider.get());
      telecomConnectionService.setTelecomConnectionDelegate(telecomConnectionProvider);
      telecomConnectionService.setTelecomSession(appComponent.valueHolder3());
      telecomConnectionService.setAudioGateway(appComponent.audioGateway2());
      telecomConnectionService.setAppScope(appComponent.appScopeProvider.get());
      telecomConnectionService.setLogger(appComponent.logger2());
      return telecomConnectionService;
    }

        public void injectSyncContactHandlerService(SyncContactHandlerService paramSyncContactHandlerService) {
            injectSyncContactHandlerService2(paramSyncContactHandlerService);
        }

        /**
         * The adapter is made at injection time,
         * not deferred.
         */
        public final SyncContactHandlerService injectSyncContactHandlerService2(SyncContactHandlerService syncContactHandlerService) {
      syncContactHandlerService.setSyncAdapter(new SyncAdapter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)));
      return syncContactHandlerService;
    }

        public void injectTaskRemovalDetectorHandlerService(TaskRemovalDetectorHandlerService paramTaskRemovalDetectorHandlerService) {
            injectTaskRemovalDetectorHandlerService2(paramTaskRemovalDetectorHandlerService);
        }

        /**
         * createTaskRemovalController is called on each injection; no provider field sits in
         * between.
         */
        public final TaskRemovalDetectorHandlerService injectTaskRemovalDetectorHandlerService2(TaskRemovalDetectorHandlerService taskRemovalDetectorHandlerService) {
      taskRemovalDetectorHandlerService.setController(new com.garrotia.service.voice.taskremoval.TaskRemovalController(appComponent.appScopeProvider.get(),
          new com.garrotia.service.voice.taskremoval.TaskRemovalInteractor(appComponent.callGatewayProvider.get(), appComponent.notificationViewProvider.get())));
      return taskRemovalDetectorHandlerService;
    }

        public void injectTwilioCallHandlerService(TwilioCallHandlerService paramTwilioCallHandlerService) {
            injectTwilioCallHandlerService2(paramTwilioCallHandlerService);
        }

        public final TwilioCallHandlerService injectTwilioCallHandlerService2(TwilioCallHandlerService twilioCallHandlerService) {
      twilioCallHandlerService.setTwilioCallService((Provider) twilioCallServiceProvider);
      twilioCallHandlerService.setTelephonyHelper(appComponent.notificationFactoryProvider.get());
      twilioCallHandlerService.setAppScope(appComponent.appScopeProvider.get());
      twilioCallHandlerService.setCallReceiver(appComponent.monitoringGateway());
      twilioCallHandlerService.setCallEventSource(appComponent.userRepository2());
      twilioCallHandlerService.setForegroundServiceManager(callHandlerDependencyProvider.get());
      twilioCallHandlerService.setController(new TwilioCallHandlerController(new AudioOutputRouter(callHandlerDependencyProvider.get(), appComponent.audioGateway2()), appComponent.appScopeProvider.get()));
      return twilioCallHandlerService;
    }

        public void injectFirebaseMessagingHandlerService(FirebaseMessagingHandlerService paramFirebaseMessagingHandlerService) {
            injectFirebaseMessagingHandlerService2(paramFirebaseMessagingHandlerService);
        }

        /**
         * createNotificationHelper, createWorkHelper, createAnalyticsHelper and createLineHelper
         * are plain method calls repeated on each injection. The other members come from provider
         * fields or getAppScope and getCallQualityRepository.
         */
        public final FirebaseMessagingHandlerService injectFirebaseMessagingHandlerService2(FirebaseMessagingHandlerService firebaseMessagingHandlerService) {
      firebaseMessagingHandlerService.setDispatchers(appComponent.dispatchersProvider.get());
      firebaseMessagingHandlerService.setSessionController(appComponent.sessionController2Provider.get());
      firebaseMessagingHandlerService.setTwilioCallProvider(appComponent.iTwilioCallProvider());
      firebaseMessagingHandlerService.setPushMapper(appComponent.pushPayloadParser());
      firebaseMessagingHandlerService.setPinpointPushMapper(appComponent.payloadParser());
      firebaseMessagingHandlerService.setMonitorGateway(appComponent.callLogger());
      firebaseMessagingHandlerService.setLogger(appComponent.logger2());
      firebaseMessagingHandlerService.setInstanceIdProvider(appComponent.tokenStorage());
      firebaseMessagingHandlerService.setUserRepository(appComponent.userRepository2());
      firebaseMessagingHandlerService.setController(appComponent.callNotificationHandler());
      firebaseMessagingHandlerService.setNotificationGateway(appComponent.callServiceController2());
      firebaseMessagingHandlerService.setFirebasePerfDataSource(appComponent.callStateListener2());
      firebaseMessagingHandlerService.setPermissionGateway(appComponent.permissionGateway());
      firebaseMessagingHandlerService.setAppScope(appComponent.appScopeProvider.get());
      return firebaseMessagingHandlerService;
    }

        public void injectAccountHandlerService(AccountHandlerService paramAccountHandlerService) {
            injectAccountHandlerService2(paramAccountHandlerService);
        }

        /**
         * The authenticator is made at injection time.
         */
        public final AccountHandlerService injectAccountHandlerService2(AccountHandlerService accountHandlerService) {
      accountHandlerService.setAccountAuthenticator(new AccountAuthenticator(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)));
      return accountHandlerService;
    }
    
        /**
         * Builds the service-level binding selected by id, from this component and the application
         * component.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
          public final GarrotiaComponentImpl appComponent;

          public final ServiceCImpl serviceCImpl;

          public final int id;

          public SwitchingProvider(GarrotiaComponentImpl appComponent, ServiceCImpl serviceCImpl, int id) {
            this.appComponent = appComponent;
            this.serviceCImpl = serviceCImpl;
            this.id = id;
          }

          @SuppressWarnings("unchecked")
          @Override
          public T get() {
            switch (id) {
          case 2:
            return (T) new TelecomConnection(serviceCImpl.telecomConnectionControllerProvider.get(), appComponent.contactFlags(), appComponent.gatewayLoggerProvider.get());

          case 3:
            return (T) new TelecomConnectionController(appComponent.holdStatusFromTelecomStackInteractor(), appComponent.refreshable4(), serviceCImpl.telecomConnectionInteractorProvider.get(), serviceCImpl.telecomConnectionInteractorProvider.get(), appComponent.hangupCallDelegate(), appComponent.parcelableCallMapper(), serviceCImpl.telecomConnectionInteractorProvider.get(), serviceCImpl.telecomConnectionInteractorProvider.get(), appComponent.appScopeProvider.get(), appComponent.dispatchersProvider.get());

          case 4:
            return (T) new TelecomConnectionInteractor(appComponent.userRepositoryProvider.get(), appComponent.holdCurrentCallUseCase(), appComponent.loadCallsUseCase(), appComponent.dispatchCallRingingUiUseCase(), appComponent.integrationMapper(), appComponent.callInsightRepository(), appComponent.callInvitationPresenter(), appComponent.hangUpCallUseCase(), appComponent.analyticsCallGatewayProvider.get(), appComponent.callGatewayProvider.get(), appComponent.newPhoneNumberService(), appComponent.audioServiceProvider.get(), appComponent.restrictedPermissionDelegateProvider.get(), appComponent.monitoringGateway(), appComponent.audioOutputInteractor(), appComponent.routerProvider.get(), appComponent.gatewayLoggerProvider.get());

          case 5:
            return (T) new TwilioCallService(serviceCImpl.callServiceControllerProvider.get(), appComponent.twilioCallProviderImpl(), appComponent.configModule.isDebuggable(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)), appComponent.featureFlagRepository(), appComponent.settingsStore(), appComponent.callQualityMapper(), appComponent.bitrateMapper(), appComponent.appScopeProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.callMessageMapper(), appComponent.appScopeProvider.get());

          case 6:
            return (T) new CallServiceController(appComponent.appScopeProvider.get(), appComponent.dispatchersProvider.get(), appComponent.callTerminator(), appComponent.callDetailsFetcher(), serviceCImpl.callServiceInteractorProvider.get(), appComponent.iceServerConfigurationUseCase(), appComponent.dispatchCallQualityWarningsUseCase(), appComponent.dispatchRtcStatsUseCase(), appComponent.getBitrateUseCase(), appComponent.suspendableAction(), appComponent.messageSender(), appComponent.callConnectionUseCase());

          case 7:
            return (T) new CallServiceInteractor(appComponent.callGatewayProvider.get(), appComponent.userRepository2(), appComponent.monitoringGateway(), appComponent.rtcStatsGatewayProvider.get(), appComponent.qualityWarningsGateway(), appComponent.pushPresenterProvider.get(), appComponent.gatewayLoggerProvider.get(), appComponent.appSettings(), appComponent.callInsightRepository2(), appComponent.callEventDelegateInteractorProvider.get(), appComponent.jsonConverterProvider.get());

          case 8:
            return (T) new CallAudioNotifier(appComponent.notificationViewProvider.get(), appComponent.notificationMapper());

              default: throw new AssertionError(id);
            }
          }
        }
}

  /**
   * Component that outlives configuration changes of one activity: it builds the activity
   * components and the view-model components of that activity.
   */
  public static final class ActivityRetainedCImpl implements dagger.hilt.internal.GeneratedComponent, ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final GarrotiaComponentImpl appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(GarrotiaComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponent = appComponent;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponent, activityRetainedCImpl);
    }

    public ViewModelComponentBuilder viewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponent, activityRetainedCImpl);
    }

    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

}
