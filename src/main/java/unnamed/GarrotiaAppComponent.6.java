package unnamed;
import com.garrotia.account.AccountInteractor;
import com.garrotia.assign.AssignInteractor;
import com.garrotia.assign.ui.AssignViewModel;
import com.garrotia.banner.BannerInteractor;
import com.garrotia.banner.BannerPresenter;
import com.garrotia.call.filter.calltypes.CallTypesInteractor;
import com.garrotia.call.filter.calltypes.CallTypesViewModel;
import com.garrotia.call.filter.tags.TagsFilterInteractor;
import com.garrotia.call.filter.tags.TagsFilterPresenter;
import com.garrotia.call.filter.tags.TagsFilterViewModel;
import com.garrotia.call.filter.teammates.TeammatesInteractor;
import com.garrotia.call.filter.teammates.TeammatesPresenter;
import com.garrotia.call.filter.teammates.TeammatesViewModel;
import com.garrotia.call.people.CallPeopleInteractor;
import com.garrotia.call.people.CallPeoplePresenter;
import com.garrotia.callconference.ConferenceInteractor;
import com.garrotia.callconference.ConferenceViewModel;
import com.garrotia.calldetail.CallDetailInteractor;
import com.garrotia.calldetail.CallDetailViewModel;
import com.garrotia.calldetail.PlayerViewModel;
import com.garrotia.callended.CallEndedInteractor;
import com.garrotia.callwarningdetails.CallWarningDetailsViewModel;
import com.garrotia.conversation.filter.core.ui.ConversationFilterViewModel;
import com.garrotia.conversation.filter.lines.ui.LinesFilterViewModel;
import com.garrotia.conversationdetail.ConversationDetailInteractor;
import com.garrotia.conversationdetail.ui.ConversationDetailViewModel;
import com.garrotia.conversationdetail.ui.ConversationUpdateViewModel;
import com.garrotia.conversationdetail.ui.composer.ComposerViewModel;
import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateSelectionViewModel;
import com.garrotia.conversationdetail.ui.header.ConversationDetailHeaderViewModel;
import com.garrotia.conversationdetail.ui.line.ComposerLineSelectionViewModel;
import com.garrotia.core.android.navigation.LineSelectionType;
import com.garrotia.entity.Line;
import com.garrotia.entity.analytics.CallEventKey;
import com.garrotia.entity.workspace.Attachment;
import com.garrotia.entity.workspace.MessagingChannel;
import com.garrotia.incall.InCallActivityInteractor;
import com.garrotia.incall.audio.output.AudioOutputViewModel;
import com.garrotia.incall.incallfragment.InCallInteractor;
import com.garrotia.incall.incallfragment.InCallViewModel;
import com.garrotia.incall.keypad.KeypadInteractor;
import com.garrotia.incall.transfer.TransferInteractor;
import com.garrotia.incall.transfer.TransferViewModel;
import com.garrotia.incall.transfer.carrier.TransferToCarrierTransitionViewModel;
import com.garrotia.line.selection.navigation.Recipient;
import com.garrotia.line.selection.ui.LineSelectionViewModel;
import com.garrotia.mms.additional.attachments.AdditionalAttachmentsViewModel;
import com.garrotia.mms.selection.MmsAttachmentSelectionInteractor;
import com.garrotia.mms.selection.MmsAttachmentSelectionViewModel;
import com.garrotia.note.NoteModalViewModel;
import com.garrotia.onboarding.language.OnboardingLanguageInteractor;
import com.garrotia.onboarding.language.OnboardingLanguageViewModel;
import com.garrotia.onboarding.language.selection.SelectLanguageViewModel;
import com.garrotia.onboarding.permission.OnboardingPermissionViewModel;
import com.garrotia.people.PeopleInteractor;
import com.garrotia.people.PeopleViewModel;
import com.garrotia.people.contact.ContactInteractor;
import com.garrotia.people.contact.ContactViewModel;
import com.garrotia.people.contact.modal.PeoplePhoneNumberController;
import com.garrotia.people.contact.modal.PeoplePhoneNumberInteractor;
import com.garrotia.people.contact.modal.PeoplePhoneNumberViewModel;
import com.garrotia.people.details.contact.ContactDetailsInteractor;
import com.garrotia.people.details.contact.ContactDetailsViewModel;
import com.garrotia.people.details.teammate.TeammateDetailsInteractor;
import com.garrotia.people.details.teammate.TeammateDetailsViewModel;
import com.garrotia.people.edition.EditContactInteractor;
import com.garrotia.people.edition.EditContactViewModel;
import com.garrotia.people.search.result.PeopleSearchPresenter;
import com.garrotia.people.teammate.TeammateInteractor;
import com.garrotia.people.teammate.TeammateViewModel;
import com.garrotia.permissionrationale.PermissionRationaleViewModel;
import com.garrotia.playback.domain.PlaybackInteractor;
import com.garrotia.player.PlayerInteractor;
import com.garrotia.player.PlayerPresenter;
import com.garrotia.preferences.PreferencesInteractor;
import com.garrotia.preferences.PreferencesViewModel;
import com.garrotia.preferences.call.quality.roaming.RoamingInteractor;
import com.garrotia.preferences.call.quality.roaming.RoamingViewModel;
import com.garrotia.preferences.calling.CallingInteractor;
import com.garrotia.preferences.calling.carrier.CarrierNetworkViewModel;
import com.garrotia.preferences.conversations.filter.ConversationsFilterViewModel;
import com.garrotia.preferences.privacy.permission.PrivacyPermissionInteractor;
import com.garrotia.preferences.privacy.permission.PrivacyPermissionViewModel;
import com.garrotia.preferences.sound.appearance.SoundAppearanceInteractor;
import com.garrotia.preferences.sound.appearance.SoundAppearanceViewModel;
import com.garrotia.preferences.sound.appearance.ringtone.RingtoneInteractor;
import com.garrotia.preferences.sound.appearance.ringtone.RingtoneViewModel;
import com.garrotia.preferences.working.hours.WorkingHoursInteractor;
import com.garrotia.preferences.working.hours.WorkingHoursViewModel;
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotInteractor;
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotViewModel;
import com.garrotia.preferences.working.hours.timezone.TimezoneInteractor;
import com.garrotia.preferences.working.hours.timezone.TimezoneViewModel;
import com.garrotia.settings.SettingsInteractor;
import com.garrotia.settings.SettingsViewModel;
import com.garrotia.signin.SignInInteractor;
import com.garrotia.signin.SignInViewModel;
import com.garrotia.signin.form.SignInFormInteractor;
import com.garrotia.splashscreen.SplashScreenController;
import com.garrotia.splashscreen.SplashScreenInteractor;
import com.garrotia.splashscreen.SplashScreenViewModel;
import com.garrotia.startconversation.prefix.SelectCountryInteractor;
import com.garrotia.startconversation.prefix.SelectCountryViewModel;
import com.garrotia.startconversation.ui.StartWorkspaceConversationViewModel;
import com.garrotia.tag.EditTagInteractor;
import com.garrotia.tag.EditTagViewModel;
import com.garrotia.tokenexpiration.TokenExpirationViewModel;
import com.garrotia.transfertocarriereducation.viewmodel.TransferToCarrierEducationViewModel;
import com.garrotia.unavailable.reasons.ui.UnavailableReasonsViewModel;
import com.garrotia.user.line.selection.UserLineSelectionViewModel;
import com.garrotia.version.VersionViewModel;
import com.garrotia.voicemail.drop.listing.ui.VoicemailListingViewModel;
import com.garrotia.voicemail.drop.naming.NamingViewModel;
import com.garrotia.voicemail.drop.recording.ui.RecordingViewModel;
import com.garrotia.voicemail.drop.rename.RenameViewModel;
import java.util.List;

public final class GarrotiaAppComponent {

  /**
   * Every provider field is public and non-final, so it can be assigned after the component is
   * constructed. If a case runs while a field it reads is still null, it throws a
   * NullPointerException at that get call. Dependencies reached through viewModelComponent come
   * from these fields. Those reached through appComponent come from the app-level component.
   */
  public static final class ViewModelCImpl extends ViewModelComponent {
    public Provider2<CallEndedInteractor> callEndedInteractorProvider;
    public Provider2<InCallActivityPresenter> inCallActivityPresenterProvider;
    public Provider2<LinesFilterViewModel.Factory>
        linesFilterViewModelFactory;
    public Provider2<CallDetailInteractor> callDetailInteractorProvider;
    public Provider2<InCallActivityInteractor> inCallActivityInteractor;
    public Provider2<SettingsInteractor> settingsInteractorProvider;
    public Provider2<ContactInteractor> contactInteractorProvider;
    public Provider2<MmsAttachmentSelectionInteractor> mmsAttachmentSelectionInteractorProvider;
    public Provider2<CallPeoplePresenter> callPeoplePresenterProvider;
    public Provider2<SignInStateHolder> signInStateHolderProvider;
    public Provider2<MmsAttachmentSelectionViewModel.Factory>
        mmsAttachmentSelectionFactoryProvider;
    public Provider2<CallPeopleInteractor> callPeopleInteractorProvider;
    public Provider2<SignInPresenter> signInPresenterProvider;
    public Provider2<SignInFormInteractor> signInFormInteractorProvider;
    public Provider2<InCallInteractor> inCallInteractorProvider;
    public Provider2<SignInInteractor> signInInteractorProvider;
    public Provider2<InCallViewModel> inCallViewModelProvider;
    public Provider2<SoundAppearanceInteractor> soundAppearanceInteractorProvider;
    public Provider2<StartWorkspaceConversationViewModel.Factory>
        startWorkspaceConversationFactoryProvider;
    public Provider2<InCallPresenter> inCallPresenterProvider;
    public Provider2<SoundAppearanceViewModel> soundAppearanceViewModelProvider;
    public Provider2<SplashScreenPresenter> splashScreenPresenterProvider;
    public Provider2<SplashScreenInteractor> splashScreenInteractorProvider;
    public Provider2<KeypadInteractor> keypadInteractorProvider;
    public Provider2<SplashScreenController> splashScreenControllerProvider;
    public Provider2<KeypadDelegate> keypadDelegateProvider;
    public Provider2<TagsFilterPresenter> tagsFilterPresenterProvider;
    public Provider2<TagsFilterInteractor> tagsFilterInteractorProvider;
    public Provider2<CallTypesInteractor> callTypesInteractorProvider;
    public Provider2<TagsFilterController> tagsFilterControllerProvider;
    public Provider2<CallTypesPresenter> callTypesPresenterProvider;
    public Provider2<CallTypesViewModel> callTypesViewModelProvider;
    public Provider2<TeammateDetailsInteractor> teammateDetailsInteractorProvider;
    public Provider2<CallWarningDetailsInteractor> callWarningDetailsInteractorProvider;
    public Provider2<TeammateInteractor> teammateInteractorProvider;
    public Provider2<CallWarningDetailsPresenter> callWarningDetailsPresenterProvider;
    public Provider2<TeammatePresenter> teammatePresenterProvider;
    public Provider2<CallWarningDetailsViewModel> callWarningDetailsViewModelProvider;
    public Provider2<CallingInteractor> callingInteractor;
    public Provider2<TeammatesPresenter> teammatesPresenterProvider;
    public Provider2<NoteModalInteractor> noteModalInteractorProvider;
    public Provider2<TeammatesInteractor> teammatesInteractorProvider;
    public Provider2<CarrierNetworkPresenter> carrierNetworkPresenterProvider;
    public Provider2<TeammatesController> teammatesControllerProvider;
    public Provider2<TransferPresenter> transferPresenterProvider;
    public Provider2<TransferInteractor> transferInteractorProvider;
    public Provider2<NoteModalViewModel> noteModalViewModelProvider;
    public Provider2<TemplateSelectionViewModel> templateSelectionViewModelProvider;
    public Provider2<CarrierNetworkViewModel> carrierNetworkViewModelProvider;
    public Provider2<OnboardingLanguageInteractor> onboardingLanguageInteractorProvider;
    public Provider2<TimezoneInteractor> timezoneInteractorProvider;
    public Provider2<ComposerLineSelectionViewModel> composerLineSelectionViewModelProvider;
    public Provider2<OnboardingLanguageViewModel> onboardingLanguageViewModelProvider;
    public Provider2<ConferencePresenter> conferencePresenterProvider;
    public Provider2<OnboardingPermissionInteractor> onboardingPermissionInteractorProvider;
    public Provider2<ConferenceInteractor> conferenceInteractorProvider;
    public Provider2<OnboardingPermissionViewModel> onboardingPermissionViewModelProvider;
    public Provider2<ConferenceController> conferenceControllerProvider;
    public Provider2<PeoplePhoneNumberPresenter> peoplePhoneNumberPresenterProvider;
    public Provider2<TransferToCarrierEducationInteractor> transferToCarrierEducationInteractorProvider;
    public Provider2<AccountInteractor> accountInteractorProvider;
    public Provider2<ConferenceViewModel> conferenceViewModelProvider;
    public Provider2<PeoplePhoneNumberInteractor> peoplePhoneNumberInteractorProvider;
    public Provider2<TransferToCarrierEducationViewModel> transferToCarrierEducationViewModelProvider;
    public Provider2<ContactDetailsInteractor> contactDetailsInteractorProvider;
    public Provider2<PeoplePhoneNumberController> peoplePhoneNumberControllerProvider;
    public Provider2<TransferController> transferControllerProvider;
    public Provider2<ContactDetailsViewModel> contactDetailsViewModelProvider;
    public Provider2<TransferViewModel> transferViewModelProvider;
    public Provider2<ContactPresenter> contactPresenterProvider;
    public Provider2<PeopleInteractor> peopleInteractorProvider;
    public Provider2<ContactViewModel> contactViewModelProvider;
    public Provider2<PeopleViewModel> peopleViewModelProvider;
    public Provider2<VersionInteractor> versionInteractorProvider;
    public Provider2<PeopleSearchPresenter> peopleSearchPresenterProvider;
    public Provider2<ConversationDetailInteractor> conversationDetailInteractorProvider;
    public Provider2<ConversationUpdateViewModel> conversationUpdateViewModelProvider;
    public Provider2<PlayerPresenter> playerPresenterProvider;
    public Provider2<PeopleSearchController> peopleSearchControllerProvider;
    public Provider2<ConversationsFilterViewModel> conversationsFilterViewModelProvider;
    public Provider2<PlayerInteractor> playerInteractorProvider;
    public Provider2<PlaybackGateway> playbackGatewayProvider;
    public Provider2<EditContactInteractor> editContactInteractorProvider;
    public Provider2<AudioOutputPresenter> audioOutputPresenterProvider;
    public Provider2<EditContactViewModel> editContactViewModelProvider;
    public Provider2<PreferencesInteractor> preferencesInteractorProvider;
    public Provider2<WorkingHoursInteractor> workingHoursInteractorProvider;
    public Provider2<AudioOutputInteractor> audioOutputInteractorProvider;
    public Provider2<EditTagInteractor> editTagInteractorProvider;
    public Provider2<WorkingHoursViewModel> workingHoursViewModelProvider;
    public Provider2<AudioOutputController> audioOutputControllerProvider;
    public Provider2<EditTagViewModel> editTagViewModelProvider;
    public Provider2<PrivacyPermissionInteractor> privacyPermissionInteractorProvider;
    public Provider2<AssignInteractor> assignInteractorProvider;
    public Provider2<AudioOutputViewModel> audioOutputViewModelProvider;
    public Provider2<EditTimeSlotInteractor> editTimeSlotInteractorProvider;
    public Provider2<BannerPresenter> bannerPresenterProvider;
    public Provider2<EditTimeSlotViewModel> editTimeSlotViewModelProvider;
    public Provider2<RingtoneInteractor> ringtoneInteractorProvider;
    public Provider2<BannerInteractor> bannerInteractorProvider;

    /**
     * One provider class serves many bindings. The switch picks what to build from providerId, so
     * each id must stay paired with the binding it was created for.
     */
    public static final class SwitchingProvider<T> implements Provider2<T> {

      // Builds the instances bound to provider ids 100 to 184.
      private T createInstanceFrom100() {
        // The cast to T is unchecked and erased, so nothing here checks that the id matches the
        // type the caller expects. A mismatch surfaces later as a ClassCastException, where the
        // caller first uses the result as its own type.
        switch (providerId) {
          case 100:  {
            return (T) new OnboardingLanguageInteractor(appComponent.createCallItemActionRepository(), appComponent.userRepositoryProvider.get(), appComponent.preferencesRepositoryProvider.get(), appComponent.firebaseAnalyticsProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.loggerProvider.get(), appComponent.remoteConfigProvider.get());
          }

          case 101:  {
            // The permission delegate is requested three times and the onboarding permission
            // interactor twice, once per constructor parameter. Whether those calls return one
            // shared object depends on the providers, not on this case.
            return (T) new OnboardingPermissionViewModel(appComponent.createPermissionDelegateInteractor(), appComponent.createPermissionDelegateInteractor(), appComponent.createPermissionDelegateInteractor(), viewModelComponent.onboardingPermissionInteractorProvider.get(), viewModelComponent.onboardingPermissionInteractorProvider.get(), appComponent.routerProvider.get(), viewModelComponent.createOnboardingNavigator());
          }

          case 102:  {
            return (T) new OnboardingPermissionInteractor(appComponent.preferencesRepositoryProvider.get(), appComponent.createPermissionChecker(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createPermissionStatusRepository(), appComponent.remoteConfigProvider.get(), appComponent.createPermissionDelegateInteractor(), appComponent.createPermissionDelegateInteractor(), appComponent.createPermissionDelegateInteractor());
          }

          case 103:  {
            return (T) new PeoplePhoneNumberViewModel(viewModelComponent.peoplePhoneNumberControllerProvider.get(), viewModelComponent.peoplePhoneNumberPresenterProvider.get(), appComponent.dispatcherProvider.get());
          }

          case 104:  {
            return (T) new PeoplePhoneNumberController(appComponent.routerProvider.get(), viewModelComponent.peoplePhoneNumberInteractorProvider.get(), appComponent.createPhoneNumberFormatter());
          }

          case 105:  {
            // The interactor and the phone number view model both read
            // peoplePhoneNumberPresenterProvider. They see the same presenter only if that
            // provider returns one instance.
            return (T) new PeoplePhoneNumberInteractor(viewModelComponent.peoplePhoneNumberPresenterProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.createContactSyncRepository(), appComponent.createPhoneNumberFormatter(), appComponent.loggerProvider.get());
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
            return (T) new PeopleViewModel(viewModelComponent.peopleSearchPresenterProvider.get(), viewModelComponent.peopleSearchControllerProvider.get(), viewModelComponent.peopleInteractorProvider.get(), viewModelComponent.peopleInteractorProvider.get(), viewModelComponent.contactInteractorProvider.get(), viewModelComponent.peopleInteractorProvider.get(), viewModelComponent.createCallQualityInteractor(), appComponent.routerProvider.get(), appComponent.createCallStarter(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.callPeopleInteractorProvider.get(), viewModelComponent.callPeopleInteractorProvider.get());
          }

          case 108:  {
            return (T) new PeopleInteractor(appComponent.callHistoryRepositoryProvider.get(), appComponent.teammateRepositoryProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.contactRepositoryProvider.get());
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
            // The player interactor receives both createAudioPlayer() and
            // audioPlayerProvider.get() as separate parameters. Keep each in its own slot.
            return (T) new PlayerInteractor(appComponent.createAudioPlayer(), appComponent.audioPlayerProvider.get(), viewModelComponent.playerPresenterProvider.get(), appComponent.callHistoryRepositoryProvider.get(), appComponent.createRecordingDownloader(), appComponent.createRecordingRepository(), appComponent.createAudioFocusManager(), appComponent.loggerProvider.get());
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
            return (T) new PreferencesInteractor(appComponent.createSettingsRepository());
          }

          case 115:  {
            return (T) new PrivacyPermissionViewModel(appComponent.createPermissionDelegateInteractor(), appComponent.createPermissionDelegateInteractor(), viewModelComponent.privacyPermissionInteractorProvider.get(), viewModelComponent.privacyPermissionInteractorProvider.get(), viewModelComponent.createPrivacyPermissionPresenter(), appComponent.dispatcherProvider.get(), appComponent.routerProvider.get());
          }

          case 116:  {
            return (T) new PrivacyPermissionInteractor(appComponent.preferencesRepositoryProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createPermissionStatusRepository(), appComponent.createPermissionDelegateInteractor(), appComponent.createPermissionDelegateInteractor());
          }

          case 117:  {
            return (T) new RingtoneViewModel(viewModelComponent.ringtoneInteractorProvider.get(), viewModelComponent.ringtoneInteractorProvider.get(), viewModelComponent.ringtoneInteractorProvider.get(), new RingtoneMapper(), appComponent.createStringProvider());
          }

          case 118:  {
            // The ringtone interactor reads both the ringtone and sound preference repositories.
            // Both are created through the app component at construction time.
            return (T) new RingtoneInteractor(appComponent.createStringProvider(), appComponent.dispatcherProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.createAudioPlayer(), appComponent.createRingtoneRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.loggerProvider.get(), appComponent.createSoundPreferencesRepository());
          }

          case 119:  {
            return (T) new RoamingViewModel(viewModelComponent.roamingInteractorProvider.get(), viewModelComponent.roamingInteractorProvider.get(), viewModelComponent.createRoamingPresenter());
          }

          case 120:  {
            return (T) new RoamingInteractor(appComponent.userRepositoryProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createUserPreferencesRepository(), appComponent.dispatcherProvider.get(), appComponent.createSettingsRepository(), appComponent.loggerProvider.get());
          }

          case 121:  {
            return (T) new SelectCountryViewModel(viewModelComponent.selectCountryInteractorProvider.get(), viewModelComponent.selectCountryInteractorProvider.get(), new SelectCountryMapper(), appComponent.routerProvider.get(), appComponent.dispatcherProvider.get());
          }

          case 122:  {
            return (T) new SelectCountryInteractor(appComponent.createCountryRepository(), appComponent.userRepositoryProvider.get(), appComponent.createCallItemActionRepository());
          }

          case 123:  {
            // The language selection screen reuses the onboarding language interactor for two
            // parameters, so both screens depend on the same interactor type.
            return (T) new SelectLanguageViewModel(viewModelComponent.onboardingLanguageInteractorProvider.get(), viewModelComponent.onboardingLanguageInteractorProvider.get(), new SelectLanguageMapper(), appComponent.routerProvider.get());
          }

          case 124:  {
            // The settings interactor fills four parameters, and the banner interactor is pulled
            // in as well. TeammateDetailsInteractor in case 142 reads the same banner provider.
            return (T) new SettingsViewModel(viewModelComponent.settingsInteractorProvider.get(), viewModelComponent.settingsInteractorProvider.get(), viewModelComponent.bannerInteractorProvider.get(), viewModelComponent.settingsInteractorProvider.get(), viewModelComponent.settingsInteractorProvider.get(), viewModelComponent.createSettingsPresenter(), appComponent.routerProvider.get());
          }

          case 125:  {
            // SettingsDependencyFactory.provide is called with the app module on each
            // construction. Any reuse of its result is up to provide itself.
            return (T) new SettingsInteractor(SettingsDependencyFactory.provide(GarrotiaAppComponent.AppComponentImpl.appModuleOf(appComponent)), appComponent.userRepositoryProvider.get(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createSettingsRepository(), appComponent.loggerProvider.get());
          }

          case 126:  {
            // Both dependency factories run every time a SignInViewModel is built. One is given
            // the context module and the other the app module, so any reuse of their results is up
            // to provide itself.
            return (T) new SignInViewModel(ContextDependencyFactory.provide(GarrotiaAppComponent.AppComponentImpl.contextModuleOf(appComponent)), SignInDependencyFactory.provide(GarrotiaAppComponent.AppComponentImpl.appModuleOf(appComponent)), appComponent.routerProvider.get(), viewModelComponent.signInFormInteractorProvider.get(), viewModelComponent.signInPresenterProvider.get(), viewModelComponent.signInStateHolderProvider.get(), appComponent.signInNavigatorProvider.get(), viewModelComponent.signInInteractorProvider.get());
          }

          case 127:  {
            return (T) new SignInFormInteractor(appComponent.createStringProvider(), appComponent.dispatcherProvider.get(), appComponent.userRepositoryProvider.get(), viewModelComponent.signInPresenterProvider.get(), viewModelComponent.signInStateHolderProvider.get(), appComponent.authRepositoryProvider.get(), appComponent.createPushTokenRepository(), appComponent.createLoginRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createDeviceRepository(), appComponent.createCallItemActionRepository(), appComponent.preferencesRepositoryProvider.get(), appComponent.createPermissionStatusRepository(), appComponent.accountRepositoryProvider.get(), appComponent.loggerProvider.get(), appComponent.remoteConfigProvider.get());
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
            return (T) new SignInInteractor(SignInAuthFactory.provide(GarrotiaAppComponent.AppComponentImpl.appModuleOf(appComponent)), SignInSessionFactory.provide(GarrotiaAppComponent.AppComponentImpl.appModuleOf(appComponent)), new SignInErrorMapper(), appComponent.routerProvider.get(), appComponent.createLoginRepository(), appComponent.tokenRepositoryProvider.get());
          }

          case 131:  {
            return (T) new SoundAppearanceViewModel(appComponent.routerProvider.get(), viewModelComponent.soundAppearanceInteractorProvider.get(), viewModelComponent.soundAppearanceInteractorProvider.get(), new SoundAppearanceMapper());
          }

          case 132:  {
            return (T) new SoundAppearanceInteractor(appComponent.createAudioSettingsRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createUserPreferencesRepository(), appComponent.createSoundPreferencesRepository(), appComponent.dispatcherProvider.get());
          }

          case 133:  {
            return (T) new SplashScreenViewModel(appComponent.dispatcherProvider.get(), viewModelComponent.splashScreenControllerProvider.get());
          }

          case 134:  {
            // The splash interactor fills seven parameters, with the dependency factory last. Keep
            // the same-typed arguments aligned with the constructor, because the compiler cannot
            // tell them apart.
            return (T) new SplashScreenController(viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), viewModelComponent.splashScreenInteractorProvider.get(), SplashScreenDependencyFactory.provide(GarrotiaAppComponent.AppComponentImpl.appModuleOf(appComponent)));
          }

          case 135:  {
            return (T) new SplashScreenInteractor(appComponent.createStringProvider(), appComponent.dispatcherProvider.get(), viewModelComponent.splashScreenPresenterProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.createContactSyncRepository(), appComponent.createDeviceRepository(), appComponent.createCallItemActionRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.createMigrationRepository(), appComponent.createCrashReporter(), appComponent.createPushTokenRepository(), appComponent.loggerProvider.get(), appComponent.remoteConfigProvider.get(), appComponent.authRepositoryProvider.get(), appComponent.createCallStateRepository(), appComponent.accountRepositoryProvider.get());
          }

          case 136:  {
            return (T) new SplashScreenPresenter(appComponent.routerProvider.get(), appComponent.createAppUpdateChecker());
          }

          case 137:  {
            return (T) new TagsFilterViewModel(appComponent.dispatcherProvider.get(), viewModelComponent.tagsFilterControllerProvider.get(), viewModelComponent.tagsFilterPresenterProvider.get(), viewModelComponent.createTagsFilterStateHolder());
          }

          case 138:  {
            return (T) new TagsFilterController(viewModelComponent.tagsFilterInteractorProvider.get(), viewModelComponent.tagsFilterInteractorProvider.get(), viewModelComponent.tagsFilterInteractorProvider.get());
          }

          case 139:  {
            // The interactor reads the call filter repository from the app component and the
            // presenter from this component.
            return (T) new TagsFilterInteractor(appComponent.createTagRepository(), appComponent.callFilterRepositoryProvider.get(), viewModelComponent.tagsFilterPresenterProvider.get());
          }

          case 140:  {
            // The tags filter view model and this presenter each call
            // createTagsFilterStateHolder(). They see the same filter state only if that call
            // returns a shared holder.
            return (T) new TagsFilterPresenter(viewModelComponent.createTagsFilterStateHolder(), appComponent.routerProvider.get());
          }

          case 141:  {
            return (T) new TeammateDetailsViewModel(viewModelComponent.createTeammateDetailsPresenter(), viewModelComponent.teammateDetailsInteractorProvider.get(), new TeammateDetailsMapper(), appComponent.routerProvider.get(), appComponent.createCallStarter(), viewModelComponent.callPeopleInteractorProvider.get());
          }

          case 142:  {
            return (T) new TeammateDetailsInteractor(appComponent.userRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.callHistoryRepositoryProvider.get(), appComponent.createUserStatusRepository(), viewModelComponent.bannerInteractorProvider.get(), appComponent.loggerProvider.get());
          }

          case 143:  {
            return (T) new TeammateViewModel(viewModelComponent.teammateInteractorProvider.get(), viewModelComponent.teammatePresenterProvider.get(), viewModelComponent.createCallQualityInteractor(), appComponent.routerProvider.get(), appComponent.createCallStarter(), viewModelComponent.callPeopleInteractorProvider.get());
          }

          case 144:  {
            return (T) new TeammateInteractor(appComponent.contactRepositoryProvider.get(), appComponent.loggerProvider.get());
          }

          case 145:  {
            return (T) new TeammatePresenter(appComponent.teammateRepositoryProvider.get());
          }

          case 146:  {
            return (T) new TeammatesViewModel(appComponent.dispatcherProvider.get(), viewModelComponent.teammatesControllerProvider.get(), viewModelComponent.teammatesPresenterProvider.get());
          }

          case 147:  {
            return (T) new TeammatesController(viewModelComponent.teammatesInteractorProvider.get());
          }

          case 148:  {
            // The teammates interactor and the teammates view model both read
            // teammatesPresenterProvider. They share a presenter only if that provider returns one
            // instance.
            return (T) new TeammatesInteractor(appComponent.userRepositoryProvider.get(), appComponent.callFilterRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), viewModelComponent.teammatesPresenterProvider.get(), appComponent.loggerProvider.get());
          }

          case 149:  {
            return (T) new TeammatesPresenter(new TeammatesMapper(), appComponent.routerProvider.get());
          }

          case 150:  {
            // Interactor and presenter are both created at construction. No provider fields are
            // read.
            return (T) new TemplateSelectionViewModel(viewModelComponent.createTemplateSelectionInteractor(), viewModelComponent.createTemplateSelectionPresenter());
          }

          case 151:  {
            return (T) new TimezoneViewModel(viewModelComponent.timezoneInteractorProvider.get(), viewModelComponent.timezoneInteractorProvider.get(), viewModelComponent.timezoneInteractorProvider.get(), viewModelComponent.createTimezonePresenter(), appComponent.routerProvider.get());
          }

          case 152:  {
            return (T) new TimezoneInteractor(appComponent.createTimezoneRepository(), appComponent.analyticsMiscGatewayProvider.get(), appComponent.loggerProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.dispatcherProvider.get());
          }

          case 153:  {
            // The token expiration presenter is requested twice, once per parameter. Its mapper is
            // built on its own by case 154.
            return (T) new TokenExpirationViewModel(appComponent.createSessionExpirationRepository(), viewModelComponent.createTokenExpirationPresenter(), viewModelComponent.createTokenExpirationPresenter(), appComponent.logoutHandlerProvider.get(), appComponent.routerProvider.get());
          }

          case 154:  {
            // The mapper has no dependencies, so this case never touches either component.
            return (T) new TokenExpirationMapper();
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
            return (T) new TransferViewModel(viewModelComponent.peopleSearchControllerProvider.get(), viewModelComponent.transferPresenterProvider.get(), viewModelComponent.peopleSearchPresenterProvider.get(), appComponent.routerProvider.get(), viewModelComponent.transferControllerProvider.get(), viewModelComponent.createCallQualityInteractor(), appComponent.dispatcherProvider.get());
          }

          case 158:  {
            // The same interactor fills eleven parameters, and the router sits sixth. Every
            // interactor argument has the same static type, so the compiler accepts any reordering
            // among parameters whose types the interactor satisfies. Check the order against the
            // constructor by hand.
            return (T) new TransferController(viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), appComponent.routerProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get(), viewModelComponent.transferInteractorProvider.get());
          }

          case 159:  {
            // Same shape as the template selection case: one created interactor and one created
            // presenter, with nothing read from provider fields.
            return (T) new UnavailableReasonsViewModel(viewModelComponent.createUnavailableReasonsInteractor(), viewModelComponent.createUnavailableReasonsPresenter());
          }

          case 160:  {
            return (T) new VersionViewModel(viewModelComponent.versionInteractorProvider.get(), viewModelComponent.versionInteractorProvider.get(), appComponent.dispatcherProvider.get());
          }

          case 161:  {
            return (T) new VersionInteractor(appComponent.appVersionRepositoryProvider.get(), appComponent.analyticsMiscGatewayProvider.get());
          }

          case 162:  {
            // The playback gateway provider is also used by the composer and recording factories.
            // These screens drive one playback object only if that provider returns a single
            // instance.
            return (T) new VoicemailListingViewModel(viewModelComponent.createVoicemailListingInteractor(), viewModelComponent.playbackGatewayProvider.get(), viewModelComponent.createVoicemailDropRepository(), viewModelComponent.createVoicemailListingPresenter(), viewModelComponent.createVoicemailDeletionInteractor(), appComponent.routerProvider.get(), appComponent.createStringProvider());
          }

          case 163:  {
            return (T) new PlaybackInteractor(appComponent.createAudioPlayer(), appComponent.createAudioFocusManager());
          }

          case 164:  {
            return (T) new WorkingHoursViewModel(viewModelComponent.workingHoursInteractorProvider.get(), appComponent.routerProvider.get(), viewModelComponent.createWorkingHoursPresenter());
          }

          case 165:  {
            return (T) new WorkingHoursInteractor(appComponent.createWorkingHoursRepository(), appComponent.createTimezoneRepository(), appComponent.loggerProvider.get(), appComponent.userRepositoryProvider.get());
          }

          case 166:  {
            // The factory captures no state of its own. Every get and create call inside create
            // runs when create is invoked, not when the factory is built. Each view model made by
            // one factory therefore resolves its dependencies at that moment. The caller's
            // arguments go first and are passed on unchanged.
            return (T) new AssignViewModel.Factory() {
              @Override
              public AssignViewModel create(String conversationId, int phoneNumber,
                  String contactFirstName, String contactLastName, String phoneDisplayName,
                  String phoneComparableValue) {
                // Conversation and contact details come from the caller. The assign interactor
                // fills two parameters, and a new AssignMapper is made for each view model.
                return new AssignViewModel(conversationId, phoneNumber, contactFirstName, contactLastName, phoneDisplayName, phoneComparableValue, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).assignInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).assignInteractorProvider.get(), new AssignMapper());
              }
            };
          }

          case 167:  {
            return (T) new AssignInteractor(appComponent.contactRepositoryProvider.get(), appComponent.conversationRepositoryProvider.get(), appComponent.userRepositoryProvider.get(), appComponent.createAssignRepository(), appComponent.createMessagingRepository());
          }

          case 168:  {
            return (T) new CallDetailViewModel.Factory() {
              @Override
              public CallDetailViewModel create(long callId) {
                // callId is a primitive long, so it cannot be null. It is the only caller-supplied
                // value, and the call detail interactor fills four parameters.
                return new CallDetailViewModel(callId, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).callDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createCallDetailPresenter(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createLineRepository(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).callDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).callDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).callDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createCallDetailMapper(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createNavigationDelegate(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).callPeopleInteractorProvider.get());
              }
            };
          }

          case 169:  {
            return (T) new ComposerViewModel.Factory() {
              @Override
              public ComposerViewModel create(ConversationArguments conversation, List<Line> lines) {
                // The composer interactor is created five times and the template availability
                // interactor twice, each for its own parameter slot. The conversation and lines
                // arguments are forwarded as received.
                return new ComposerViewModel(conversation, lines, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createComposerInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createComposerInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createComposerInteractor(), SwitchingProvider.appComponentOf(SwitchingProvider.this).messageDraftRepositoryProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createComposerInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createComposerInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createComposerPresenter(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createStringProvider(), new ComposerLineMapper(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createTemplateAvailabilityInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).playbackGatewayProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createComposerAttachmentMapper(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createTemplateAvailabilityInteractor());
              }
            };
          }

          case 170:  {
            return (T) new ConversationDetailHeaderViewModel.Factory() {
              @Override
              public ConversationDetailHeaderViewModel create(ConversationArguments conversation) {
                // The conversation detail interactor fills three parameters. The call starter
                // comes from the app component.
                return new ConversationDetailHeaderViewModel(conversation, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createConversationHeaderPresenter(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createCallStarter(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get());
              }
            };
          }

          case 171:  {
            return (T) new ConversationDetailViewModel.Factory() {
              @Override
              public ConversationDetailViewModel create(String conversationId, Integer lineId, String contactNumber) {
                // lineId is a boxed Integer and is forwarded as given, so a null line id reaches
                // the constructor without a check here.
                return new ConversationDetailViewModel(conversationId, lineId, contactNumber, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createConversationDetailPresenter(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createConversationMessageMapper(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).conversationDetailInteractorProvider.get());
              }
            };
          }

          case 172:  {
            return (T) new ConversationFilterViewModel.Factory() {
              @Override
              public ConversationFilterViewModel create(String requestKey) {
                // requestKey is passed through unchanged. Interactor, presenter and mapper are
                // each created for this view model.
                return new ConversationFilterViewModel(requestKey, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createConversationFilterInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createConversationFilterPresenter(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createConversationFilterMapper(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get());
              }
            };
          }

          case 173:  {
            return (T) new LineSelectionViewModel.Factory() {
              @Override
              public LineSelectionViewModel create(LineSelectionType type, Recipient recipient, String requestKey) {
                // type, recipient and requestKey come from the caller and go first. The line
                // permission checker is created per view model along with the interactor and
                // presenter.
                return new LineSelectionViewModel(type, recipient, requestKey, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createLineSelectionInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createLineSelectionPresenter(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createLineSelectionMapper(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createLinePermissionChecker(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get());
              }
            };
          }

          case 174:  {
            return (T) new LinesFilterViewModel.Factory() {
              @Override
              public LinesFilterViewModel create(String requestKey) {
                // requestKey is forwarded unchanged. A new LinesFilterMapper is made on every
                // create call.
                return new LinesFilterViewModel(requestKey, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createLinesFilterInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createLinesFilterPresenter(), new LinesFilterMapper(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).dispatcherProvider.get());
              }
            };
          }

          case 175:  {
            return (T) new AdditionalAttachmentsViewModel.Factory() {
              @Override
              public AdditionalAttachmentsViewModel create(List<? extends Attachment> attachments) {
                // The attachment list is passed on as received, with no copy and no check for an
                // empty list in this factory. Only app-level dependencies are used.
                return new AdditionalAttachmentsViewModel(attachments, SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createAttachmentValidator());
              }
            };
          }

          case 176:  {
            return (T) new MmsAttachmentSelectionViewModel.Factory() {
              @Override
              public MmsAttachmentSelectionViewModel create(MessagingChannel channel) {
                // MmsDependencyFactory.provide runs on every create call, so the module lookup
                // repeats for each view model. The mapper is also made anew each time.
                return new MmsAttachmentSelectionViewModel(channel, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).mmsAttachmentSelectionInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).mmsAttachmentSelectionInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createMmsAttachmentSelectionPresenter(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createStringProvider(), new MmsAttachmentMapper(), MmsDependencyFactory.provide(GarrotiaAppComponent.AppComponentImpl.appModuleOf(SwitchingProvider.appComponentOf(SwitchingProvider.this))));
              }
            };
          }

          case 177:  {
            return (T) new MmsAttachmentSelectionInteractor(appComponent.createMediaPicker(), appComponent.createAttachmentValidator(), appComponent.attachmentRepositoryProvider.get(), appComponent.createMessagingRepository(), appComponent.fileRepositoryProvider.get(), appComponent.createMimeTypeResolver(), appComponent.createFileSizeFormatter(), appComponent.createImageCompressor(), appComponent.dispatcherProvider.get());
          }

          case 178:  {
            return (T) new NamingViewModel.Factory() {
              @Override
              public NamingViewModel create(List<String> existingNames, String name) {
                // existingNames is forwarded as received. Each view model gets its own validator
                // and formatter instead of sharing one from a provider.
                return new NamingViewModel(existingNames, name, new VoicemailNameValidator(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createVoicemailDropRepository(), new VoicemailNameFormatter());
              }
            };
          }

          case 179:  {
            return (T) new PlayerViewModel.Factory() {
              @Override
              public PlayerViewModel create(long callId) {
                // This builds the calldetail PlayerViewModel, not the player.ui one from case 110.
                // The player interactor fills four parameters.
                return new PlayerViewModel(callId, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createCallPlayerPresenter(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).playerInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).playerInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).playerInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).playerInteractorProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createStringProvider());
              }
            };
          }

          case 180:  {
            return (T) new RecordingViewModel.Factory() {
              @Override
              public RecordingViewModel create(String voicemailId, String name, Boolean isEditing) {
                // isEditing is a boxed Boolean and passes through unchanged, so null is forwarded
                // as well. The playback gateway and the in-call interactor are resolved from this
                // component at create time.
                return new RecordingViewModel(voicemailId, name, isEditing, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createRecordingInteractor(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).playbackGatewayProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createRecordingPresenter(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).inCallInteractorProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createVoicemailDropRepository(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createRecordingDurationFormatter(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createStringProvider());
              }
            };
          }

          case 181:  {
            return (T) new RenameViewModel.Factory() {
              @Override
              public RenameViewModel create(String voicemailId, String name, List<String> existingNames) {
                // Same rules as the naming factory: existingNames is passed unchanged, and the
                // validator and formatter are new per view model.
                return new RenameViewModel(voicemailId, name, existingNames, new VoicemailNameValidator(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createRenameInteractor(), new VoicemailNameFormatter());
              }
            };
          }

          case 182:  {
            return (T) new StartWorkspaceConversationViewModel.Factory() {
              @Override
              public StartWorkspaceConversationViewModel create(CallEventKey.DialingMode dialingMode) {
                // dialingMode is forwarded as given. The call starter comes from the app
                // component, and the interactor and presenter come from this one.
                return new StartWorkspaceConversationViewModel(dialingMode, SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createStartConversationInteractor(), SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.viewModelComponentOf(SwitchingProvider.this).createStartConversationPresenter(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createCallStarter());
              }
            };
          }

          case 183:  {
            return (T) new TransferToCarrierTransitionViewModel.Factory() {
              @Override
              public TransferToCarrierTransitionViewModel create(int transitionType) {
                // This factory uses nothing from either component, so create can only fail inside
                // the constructor itself.
                return new TransferToCarrierTransitionViewModel(transitionType);
              }
            };
          }

          case 184:  {
            return (T) new UserLineSelectionViewModel.Factory() {
              @Override
              public UserLineSelectionViewModel create(boolean multiSelection, String selectedLineId) {
                // Every dependency here comes from the app component and none from this view-model
                // component. The user line interactor fills two parameters.
                return new UserLineSelectionViewModel(multiSelection, selectedLineId, SwitchingProvider.appComponentOf(SwitchingProvider.this).routerProvider.get(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createUserLineInteractor(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createUserLineInteractor(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createLineRepository(), SwitchingProvider.appComponentOf(SwitchingProvider.this).createUserLineSelectionMapper());
              }
            };
          }

          // Two things land here: an id in this range with no case, and an id outside 100 to 184
          // sent to this method. Both fail at once with an AssertionError that carries the id, so
          // adding a binding in this range also means adding its case.
          default: throw new AssertionError(providerId);
        }
      }
    }
  }
}
