package unnamed;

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
import java.util.Map;

/**
 * Holds the nested component classes. ScreenComponent reads app-wide bindings through
 * AppComponentImpl and session bindings through SessionComponent.
 */
public final class AppComponent {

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
    public Provider2<SelectLanguageViewModel> selectLanguageViewModelProvider;

    /**
     * Conversation lines filter factory, exposed in getViewModels under
     * ConversationLinesFilterViewModelKey.
     */
    public Provider2<LinesFilterViewModel.Factory> linesFilterViewModelFactoryProvider;

    /**
     * Read by createNavigationDelegateImpl, createCallBackDelegateImpl and createPeopleUpdater.
     * Each of them calls get() on it separately.
     */
    public Provider2<CallDetailInteractor> callDetailInteractorProvider;

    public Provider2<AttachmentsViewModel.AttachmentsViewModelFactory> attachmentsViewModelFactoryProvider;

    public Provider2<ContactInteractor> contactInteractorProvider;

    public Provider2<SettingsViewModel> settingsViewModelProvider;

    public Provider2<MmsAttachmentSelectionInteractor> mmsAttachmentSelectionInteractorProvider;

    public Provider2<InCallActivityViewModel> inCallActivityViewModelProvider;

    public Provider2<MmsAttachmentSelectionViewModel.Factory> mmsAttachmentSelectionViewModelFactoryProvider;

    public Provider2<NamingViewModel.AssistedFactory> namingViewModelFactoryProvider;

    public Provider2<PlayerViewModel.Factory> playerViewModelFactoryProvider;

    public Provider2<CallEndedViewModel> callEndedViewModelProvider;

    public Provider2<RecordingViewModel.RecordingViewModelFactory> recordingViewModelFactoryProvider;

    public Provider2<InCallControlsViewModel> inCallControlsViewModelProvider;

    public Provider2<SignInViewModel> signInViewModelProvider;

    public Provider2<RenameViewModel.Factory> renameViewModelFactoryProvider;

    public Provider2<InCallViewModel> inCallViewModelProvider;

    public Provider2<StartWorkspaceConversationViewModel.Factory> startWorkspaceConversationViewModelFactoryProvider;

    public Provider2<CallFilterViewModel> callFilterViewModelProvider;

    public Provider2<SoundAppearanceViewModel> soundAppearanceViewModelProvider;

    public Provider2<TransferToCarrierTransitionViewModel.Factory> transferToCarrierTransitionViewModelFactoryProvider;

    public Provider2<ConversationInboxViewModel> conversationInboxViewModelProvider;

    public Provider2<UserLineSelectionViewModel.Factory> userLineSelectionViewModelFactoryProvider;

    public Provider2<CallInsightViewModel> callInsightViewModelProvider;

    public Provider2<KeypadDelegate> keypadDelegateProvider;

    public Provider2<SplashScreenViewModel> splashScreenViewModelProvider;

    public Provider2<CallQualityViewModel> callQualityViewModelProvider;

    public Provider2<KeypadViewModel> keypadViewModelProvider;

    public Provider2<CallTypesInteractor> callTypesInteractorProvider;

    public Provider2<CallHelper> callHelperProvider;

    public Provider2<LanguageViewModel> languageViewModelProvider;

    public Provider2<TagsFilterViewModel> tagsFilterViewModelProvider;

    public Provider2<CallTypesViewModel> callTypesViewModelProvider;

    public Provider2<WarningsPresenter> warningsPresenterProvider;

    public Provider2<TeammateDetailsViewModel> teammateDetailsViewModelProvider;

    public Provider2<CallWarningDetailsInteractor> callWarningDetailsInteractorProvider;

    public Provider2<CallWarningCoordinator> callWarningCoordinatorProvider;

    /**
     * Fully qualified to keep it apart from the imported conversation LinesFilterViewModel. It is
     * registered under CallLinesFilterViewModelKey.
     */
    public Provider2<com.garrotia.call.filter.lines.LinesFilterViewModel> callLinesFilterViewModelProvider;

    public Provider2<CallWarningDetailsViewModel> callWarningDetailsViewModelProvider;

    public Provider2<TeammateViewModel> teammateViewModelProvider;

    public Provider2<CallingInteractor> callingInteractorProvider;

    public Provider2<ManufacturerRestrictionsViewModel> manufacturerRestrictionsViewModelProvider;

    public Provider2<CallingViewModel> callingViewModelProvider;

    public Provider2<TemplateViewModel> templateViewModelProvider;

    public Provider2<PhoneNumberInteractor> phoneNumberInteractorProvider;

    public Provider2<NetworkQualityViewModel> networkQualityViewModelProvider;

    public Provider2<InCallPeopleRouterPresenter> inCallPeopleRouterPresenterProvider;

    public Provider2<TeammatesViewModel> teammatesViewModelProvider;

    public Provider2<NoteModalViewModel> noteModalViewModelProvider;

    public Provider2<TemplateSelectionViewModel> templateSelectionViewModelProvider;

    public Provider2<CarrierNetworkViewModel> carrierNetworkViewModelProvider;

    public Provider2<ComposerLineSelectionViewModel> composerLineSelectionViewModelProvider;

    public Provider2<OnboardingLanguageViewModel> onboardingLanguageViewModelProvider;

    public Provider2<TimezoneViewModel> timezoneViewModelProvider;

    public Provider2<PermissionsFacade> permissionsFacadeProvider;

    public Provider2<TokenExpirationViewModel> tokenExpirationViewModelProvider;

    public Provider2<OnboardingPermissionViewModel> onboardingPermissionViewModelProvider;

    public Provider2<SectionViewModel> sectionViewModelProvider;

    public Provider2<ContactsPresenter> contactsPresenterProvider;

    public Provider2<AccountInteractor> accountInteractorProvider;

    public Provider2<ConferenceViewModel> conferenceViewModelProvider;

    public Provider2<TransferToCarrierEducationViewModel> transferToCarrierEducationViewModelProvider;

    public Provider2<AccountViewModel> accountViewModelProvider;

    public Provider2<ContactDetailsViewModel> contactDetailsViewModelProvider;

    public Provider2<PeoplePhoneNumberViewModel> peoplePhoneNumberViewModelProvider;

    public Provider2<TransferViewModel> transferViewModelProvider;

    public Provider2<UnavailableReasonsViewModel> unavailableReasonsViewModelProvider;

    public Provider2<ContactViewModel> contactViewModelProvider;

    public Provider2<PeopleViewModel> peopleViewModelProvider;

    public Provider2<PeopleSearchPresenter> peopleSearchPresenterProvider;

    public Provider2<PermissionRationaleViewModel> permissionRationaleViewModelProvider;

    public Provider2<VersionViewModel> versionViewModelProvider;

    public Provider2<ConversationUpdateViewModel> conversationUpdateViewModelProvider;

    public Provider2<ConversationsFilterViewModel> conversationsFilterViewModelProvider;

    public Provider2<AddToCallViewModel> addToCallViewModelProvider;

    /**
     * Fully qualified to keep it apart from the imported call detail PlayerViewModel. It is
     * registered under PlayerViewModelKey, while the call detail factory sits under
     * CallDetailPlayerViewModelKey.
     */
    public Provider2<com.garrotia.player.ui.PlayerViewModel> playerViewModelProvider;

    public Provider2<VoicemailListingViewModel> voicemailListingViewModelProvider;

    public Provider2<EditContactViewModel> editContactViewModelProvider;

    public Provider2<PreferencesViewModel> preferencesViewModelProvider;

    public Provider2<WorkingHoursViewModel> workingHoursViewModelProvider;

    public Provider2<EditTagViewModel> editTagViewModelProvider;

    public Provider2<AudioOutputViewModel> audioOutputViewModelProvider;

    public Provider2<PrivacyPermissionViewModel> privacyPermissionViewModelProvider;

    public Provider2<EditTimeSlotViewModel> editTimeSlotViewModelProvider;

    public Provider2<CallDetailViewModel.Factory> callDetailViewModelFactoryProvider;

    public Provider2<BannerInteractor> bannerInteractorProvider;

    public Provider2<RingtoneViewModel> ringtoneViewModelProvider;

    public Provider2<HelpViewModel> helpViewModelProvider;

    public Provider2<BannerViewModelOld> bannerViewModelOldProvider;

    public Provider2<HistoryViewModel> historyViewModelProvider;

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
      this.userLineSelectionViewModelFactoryProvider = ReusableProviders.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 184));
    }

    /**
     * Factory methods in this class return a new object on every call and cache nothing. The
     * Context is obtained from appComponent through applicationContextModule, not from this
     * screen.
     */
    public FilterHelper getFilterHelper() {
      return new FilterHelper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper());
    }

    public com.garrotia.conversation.filter.lines.domain.LinesFilterInteractor getLinesFilterInteractor() {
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
      return new NetworkQualityViewStateMapper(appComponent.preferencesRepository(), appComponent.authRepositoryProvider.get());
    }

    public OnboardingViewStateMapper createOnboardingViewStateMapper() {
      return new OnboardingViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    @Override
    public Map<Class<?>, ValueProvider<CloseableViewModel>> getViewModelFactories() {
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
      // A new AvailabilityMapper5 is made per call, so it is not shared with
      // createTeammateDetailsViewStateMapper.
      return new PersonItemViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), new AvailabilityMapper5(), appComponent.phoneNumberHelper(), appComponent.lineMessagingCapabilitiesDelegateProvider.get());
    }

    public PlayerViewStateMapper createPlayerViewStateMapper() {
      return new PlayerViewStateMapper(appComponent.playbackSpeedRepository(), ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public AccountViewStateMapper createAccountViewStateMapper() {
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
      return new RecordingViewStateMapper(appComponent.durationFormatter());
    }

    public CallDetailViewStateMapper createCallDetailViewStateMapper() {
      return new CallDetailViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.dateFormatter(), appComponent.callItemViewStateDelegateMapper());
    }

    public RefreshCallContactDelegate createRefreshCallContactDelegate() {
      return new RefreshCallContactDelegate(appComponent.contactRepositoryProvider.get(), appComponent.phoneNumberHelper());
    }

    public PeopleUpdater createPeopleUpdater() {
      // Built through PeopleUpdaterFactory from peopleControllerFactory plus router and
      // interactors. A new updater is returned on each call.
      return PeopleUpdaterFactory.create(peopleControllerFactory, appComponent.routerProvider.get(), callDetailInteractorProvider.get(), callEndedInteractor.get(), contactInteractorProvider.get());
    }

    public RenameInteractor createRenameInteractor() {
      return new RenameInteractor(appComponent.renameRepository());
    }

    public CallEndedViewStateMapper createCallEndedViewStateMapper() {
      return new CallEndedViewStateMapper(appComponent.callItemViewStateDelegateMapper());
    }

    public RingtoneViewStateMapper createRingtoneViewStateMapper() {
      return new RingtoneViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public CallFilterInteractor createCallFilterInteractor() {
      return new CallFilterInteractor(appComponent.callFilterRepositoryProvider.get(), callFilterPresenter.get());
    }

    public SettingsViewStateMapper createSettingsViewStateMapper() {
      return new SettingsViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public CallItemViewStateMapper createCallItemViewStateMapper() {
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
      return new ConferenceViewStateMapper(appComponent.phoneNumberHelper(), appComponent.analyticsMessagingProvider.get());
    }

    public TeammateDetailsViewStateMapper createTeammateDetailsViewStateMapper() {
      // Both ContactInfoFormatter and AvailabilityMapper5 are created here per call, not shared
      // with other mappers.
      return new TeammateDetailsViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), new ContactInfoFormatter(), new AvailabilityMapper5());
    }

    public ContactDetailsMapper createContactDetailsMapper() {
      // Gets its own ContactInfoFormatter instance, separate from the one in
      // createTeammateDetailsViewStateMapper.
      return new ContactDetailsMapper(appComponent.phoneNumberFormatter(), new ContactInfoFormatter(), ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public TemplateInteractor createTemplateInteractor() {
      return new TemplateInteractor(appComponent.templateRepository(), appComponent.templateCache(), appComponent.channelRepository());
    }

    public ConversationDetailHeaderMapper createConversationDetailHeaderMapper() {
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
      return new ConversationMessagingInteractor(appComponent.conversationRepositoryProvider.get(), appComponent.messagingRepository(), appComponent.messageSender(), appComponent.contactRepositoryProvider.get(), appComponent.analyticsGatewayProvider.get(), appComponent.conversationStateRepository(),
          appComponent.userRepositoryProvider.get());
    }

    public UnavailableReasonsMapper createUnavailableReasonsMapper() {
      return new UnavailableReasonsMapper(new UnavailableReasonMapper());
    }

    public ConversationViewStateMapper createConversationViewStateMapper() {
      return new ConversationViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper(), appComponent.analyticsMessagingProvider.get(), new LineViewStateMapper());
    }

    public UnavailableReasonsViewStateMapper createUnavailableReasonsViewStateMapper() {
      return new UnavailableReasonsViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public ConversationsFilterMapper createConversationsFilterMapper() {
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
      return new ConversationsViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper(), appComponent.dateFormatter(), appComponent.conversationRepositoryProvider.get());
    }

    public VoicemailViewStateMapper createVoicemailViewStateMapper() {
      return new VoicemailViewStateMapper(appComponent.durationFormatter(), new AudioMetadataFormatter());
    }

    public EditTimeSlotViewStateMapper createEditTimeSlotViewStateMapper() {
      return new EditTimeSlotViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)));
    }

    public VoicemailDropInteractor createVoicemailDropInteractor() {
      return new VoicemailDropInteractor(appComponent.renameRepository());
    }

    public ConversationEventViewStateMapper createConversationEventViewStateMapper() {
      return new ConversationEventViewStateMapper(ContextHelper.of(AppComponentImpl.applicationContextModule(appComponent)), appComponent.phoneNumberHelper(), appComponent.dateFormatter(), appComponent.messagingRepository(), appComponent.analyticsMessagingProvider.get());
    }

    public VoicemailAvailabilityInteractor createVoicemailAvailabilityInteractor() {
      return new VoicemailAvailabilityInteractor(appComponent.authRepositoryProvider.get());
    }

    /**
     * One provider class serves every binding of this component, and providerId selects which
     * binding it stands for. It keeps strong references to the app, session and screen components,
     * so a provider held elsewhere keeps all three reachable.
     */
    public static final class SwitchingProvider<T> implements Provider2<T> {
      public final AppComponent.AppComponentImpl appComponent;

      public final AppComponent.SessionComponent sessionComponent;

      /**
       * Despite its name, this holds the ScreenComponent passed in as selfRef.
       */
      public final AppComponent.ScreenComponent viewModelComponent;

      // Index of the binding this provider creates.
      public final int providerId;

      public SwitchingProvider(AppComponent.AppComponentImpl appComponent,
          AppComponent.SessionComponent sessionComponent, AppComponent.ScreenComponent viewModelComponent,
          int providerId) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.viewModelComponent = viewModelComponent;
        this.providerId = providerId;
      }

      /**
       * Static accessor taking a raw SwitchingProvider, so callers need no type argument.
       */
      public static AppComponent.AppComponentImpl appComponentOf(AppComponent.ScreenComponent.SwitchingProvider provider) {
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
