package unnamed;

import com.garrotia.account.AccountInteractor;
import com.garrotia.account.AccountViewModel;
import com.garrotia.account.help.HelpViewModel;
import com.garrotia.banner.BannerInteractor;
import com.garrotia.banner.BannerPresenter;
import com.garrotia.banner.BannerViewModel;
import com.garrotia.banner.BannerViewModelOld;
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
import com.garrotia.callended.CallEndedInteractor;
import com.garrotia.callended.CallEndedPresenter;
import com.garrotia.callended.CallEndedViewModel;
import com.garrotia.callinsight.CallInsightController;
import com.garrotia.callinsight.CallInsightInteractor;
import com.garrotia.callinsight.CallInsightViewModel;
import com.garrotia.callwarningdetails.CallWarningDetailsInteractor;
import com.garrotia.callwarningdetails.CallWarningDetailsViewModel;
import com.garrotia.conversationdetail.ConversationDetailInteractor;
import com.garrotia.conversationdetail.ui.ConversationUpdateViewModel;
import com.garrotia.conversationdetail.ui.line.ComposerLineSelectionViewModel;
import com.garrotia.history.domain.HistoryInteractor;
import com.garrotia.history.ui.HistoryViewModel;
import com.garrotia.home.HomeInteractor;
import com.garrotia.home.HomeViewModel;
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
import com.garrotia.mms.selection.MmsAttachmentSelectionViewModel;
import com.garrotia.onboarding.permission.OnboardingPermissionViewModel;
import com.garrotia.people.contact.ContactInteractor;
import com.garrotia.people.contact.ContactViewModel;
import com.garrotia.people.details.contact.ContactDetailsInteractor;
import com.garrotia.people.details.contact.ContactDetailsViewModel;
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
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotInteractor;
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotViewModel;
import com.garrotia.startconversation.ui.StartWorkspaceConversationViewModel;
import com.garrotia.tag.EditTagInteractor;
import com.garrotia.tag.EditTagViewModel;

/**
 * Container for the component classes. This class declares no state or methods of its own.
 */
public final class GarrotiaAppComponent {

  /**
   * Component scoped to one view-model store. It holds the app-wide component, the session
   * component and the store owner, and wires every view-model-level provider from those through
   * numbered SwitchingProviders.
   */
  public static final class ViewModelCImpl extends ViewModelComponent {
    public ProviderModule<CallEndedInteractor> callEndedInteractorProvider;

    public ProviderModule<InCallActivityHelper> inCallActivityHelperProvider;

    public ProviderModule<CallDetailInteractor> callDetailInteractorProvider;

    public ProviderModule<InCallActivityInteractor> inCallActivityInteractorProvider;

    public ProviderModule<ContactInteractor> contactInteractorProvider;

    public ProviderModule<CallInsightsNavigator> inCallActivityNavigationHelperProvider;

    public ProviderModule<CallPeoplePresenter> callPeoplePresenterProvider;

    public ProviderModule<InCallActivityViewModel> inCallActivityViewModelProvider;

    public ProviderModule<MmsAttachmentSelectionViewModel.Factory> mmsAttachmentSelectionViewModelFactoryProvider;

    public ProviderModule<CallPeopleInteractor> callPeopleInteractorProvider;

    public ProviderModule<InCallStateInteractor> inCallStateInteractorProvider;

    public ProviderModule<CallEndedController> callEndedControllerProvider;

    public ProviderModule<InCallPresenter> inCallPresenterProvider;

    public ProviderModule<CallEndedViewModel> callEndedViewModelProvider;

    public ProviderModule<InCallInteractor> inCallInteractorProvider;

    public ProviderModule<CallFilterPresenter> callFilterPresenterProvider;

    public ProviderModule<InCallControlsViewModel> inCallControlsViewModelProvider;

    public ProviderModule<CallFilterCoordinator> callFilterCoordinatorProvider;

    public ProviderModule<InCallViewModel> inCallViewModelProvider;

    public ProviderModule<StartWorkspaceConversationViewModel.Factory> startWorkspaceConversationViewModelFactoryProvider;

    public ProviderModule<CallFilterViewModel> callFilterViewModelProvider;

    public ProviderModule<ConversationCategoriesInteractor> conversationCategoriesInteractorProvider;

    public ProviderModule<DelegatingIntegrationsReporter> delegatingIntegrationsReporterProvider;

    public ProviderModule<ConversationInboxViewModel> conversationInboxViewModelProvider;

    public ProviderModule<CallInsightInteractor> callInsightInteractorProvider;

    public ProviderModule<KeypadHelper> keypadHelperProvider;

    public ProviderModule<CallInsightController> callInsightControllerProvider;

    public ProviderModule<KeypadInteractor> keypadInteractorProvider;

    public ProviderModule<CallInsightViewModel> callInsightViewModelProvider;

    public ProviderModule<KeypadDelegate> keypadDelegateProvider;

    public ProviderModule<CallQualityViewModel> callQualityViewModelProvider;

    public ProviderModule<KeypadViewModel> keypadViewModelProvider;

    public ProviderModule<CallTypesPresenter> callTypesPresenterProvider;

    public ProviderModule<LanguageInteractor> languageInteractorProvider;

    public ProviderModule<CallTypesInteractor> callTypesInteractorProvider;

    public ProviderModule<LanguageHelper> languageHelperProvider;

    public ProviderModule<CallTypesCoordinator> callTypesCoordinatorProvider;

    public ProviderModule<LanguageViewModel> languageViewModelProvider;

    public ProviderModule<CallTypesViewModel> callTypesViewModelProvider;

    public ProviderModule<LinesFilterPresenter> linesFilterPresenterProvider;

    public ProviderModule<WarningsPresenter> warningsPresenterProvider;

    public ProviderModule<LinesFilterInteractor> linesFilterInteractorProvider;

    public ProviderModule<CallWarningDetailsInteractor> callWarningDetailsInteractorProvider;

    public ProviderModule<UserLinesRepositoryImpl> userLinesRepositoryImplProvider;

    public ProviderModule<CallWarningCoordinator> callWarningCoordinatorProvider;

    public ProviderModule<com.garrotia.call.filter.lines.LinesFilterViewModel> linesFilterViewModelProvider;

    public ProviderModule<CallWarningDetailsViewModel> callWarningDetailsViewModelProvider;

    public ProviderModule<LinesFilterCoordinator> linesFilterCoordinatorProvider;

    public ProviderModule<CallingInteractor> callingInteractorProvider;

    public ProviderModule<CallingViewModel> callingViewModelProvider;

    public ProviderModule<TeammatesInteractor> teammatesInteractorProvider;

    public ProviderModule<PhoneNumberInteractor> phoneNumberCallingInteractorProvider;

    public ProviderModule<TeammatesHelper> teammatesHelperProvider;

    public ProviderModule<InCallPeopleRouterPresenter> callPreferencesNavigationHelperProvider;

    public ProviderModule<TransferInteractor> transferInteractorProvider;

    public ProviderModule<CarrierNetworkViewModel> carrierNetworkViewModelProvider;

    public ProviderModule<ComposerLineSelectionViewModel> composerLineSelectionViewModelProvider;

    public ProviderModule<ComposerHelper> composerHelperProvider;

    public ProviderModule<ConferenceInteractor> conferenceInteractorProvider;

    public ProviderModule<OnboardingPermissionViewModel> onboardingPermissionViewModelProvider;

    public ProviderModule<ConferenceDelegate2> callInsightsNavigationHelperProvider;

    public ProviderModule<AccountInteractor> accountInteractorProvider;

    public ProviderModule<ConferenceViewModel> conferenceViewModelProvider;

    public ProviderModule<AccountViewModel> accountViewModelProvider;

    public ProviderModule<ContactDetailsInteractor> contactDetailsInteractorProvider;

    public ProviderModule<AccountNavigationHelper> accountNavigationHelperProvider;

    public ProviderModule<ContactDetailsViewModel> contactDetailsViewModelProvider;

    public ProviderModule<TransferViewModel> transferViewModelProvider;

    public ProviderModule<AddToCallInteractor> addToCallInteractorProvider;

    public ProviderModule<AnalyticsTracker2> contextualHelperProvider;

    public ProviderModule<AddToCallDelegate> addToCallDelegateProvider;

    public ProviderModule<ContactViewModel> contactViewModelProvider;

    public ProviderModule<PeopleSearchPresenter> peopleSearchPresenterProvider;

    public ProviderModule<ConversationDetailInteractor> conversationDetailInteractorProvider;

    public ProviderModule<SearchPeopleInteractor> searchPeopleInteractorProvider;

    public ProviderModule<ConversationUpdateViewModel> conversationUpdateViewModelProvider;

    public ProviderModule<PeopleSearchController> peopleSearchControllerProvider;

    public ProviderModule<ConversationsFilterViewModel> conversationsFilterViewModelProvider;

    public ProviderModule<AddToCallViewModel> addToCallViewModelProvider;

    public ProviderModule<EditContactInteractor> editContactInteractorProvider;

    public ProviderModule<AddToCallNavigationHelper> addToCallNavigationHelperAndroidProvider;

    public ProviderModule<EditContactViewModel> editContactViewModelProvider;

    public ProviderModule<AudioOutputController> audioOutputControllerProvider;

    public ProviderModule<EditTagInteractor> editTagInteractorProvider;

    public ProviderModule<AudioRouter> audioRouterProvider;

    public ProviderModule<EditTagViewModel> editTagViewModelProvider;

    public ProviderModule<AudioOutputViewModel> audioOutputViewModelProvider;

    public ProviderModule<EditTimeSlotInteractor> editTimeSlotInteractorProvider;

    public ProviderModule<BannerPresenter> bannerPresenterProvider;

    public ProviderModule<EditTimeSlotViewModel> editTimeSlotViewModelProvider;

    public ProviderModule<BannerInteractor> bannerInteractorProvider;

    public ProviderModule<HelpHelper> helpHelperProvider;

    public ProviderModule<BannerHelper> bannerHelperProvider;

    public ProviderModule<HelpViewModel> helpViewModelProvider;

    public ProviderModule<BannerViewModelOld> bannerViewModelOldProvider;

    public ProviderModule<HistoryViewModel> historyViewModelProvider;

    public ProviderModule<BannerViewModel> bannerViewModelProvider;

    public ProviderModule<HomeInteractor> homeInteractorProvider;

    public ProviderModule<CallEndedPresenter> callEndedPresenterProvider;

    public ProviderModule<HomeViewModel> homeViewModelProvider;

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
    public final ActivityRetainedComponentImpl sessionComponent;

    /**
     * Kept as a field as well as being passed to each initializer.
     */
    public final ViewModelModule viewModelModule;

    /**
     * The store owner passed in at construction. It is kept so code holding only this component
     * can reach it through getViewModelStoreOwner.
     */
    public final androidx.lifecycle.v viewModelStoreOwner;

    public final InteractorModule interactorModule;

    public final PresenterModule presenterModule;

    /**
     * Builds every provider before returning, so any get() made after construction finds all
     * provider fields set. Nothing should read a provider field from inside this constructor: the
     * fields fill in one initializer after another, and a field belonging to a later initializer
     * is still null until its turn comes.
     */
    public ViewModelCImpl(GarrotiaComponentImpl appComponentParam,
        ActivityRetainedComponentImpl sessionComponentParam, ViewModelModule viewModelModule,
        InteractorModule interactorModuleParam, PresenterModule presenterModuleParam,
        androidx.lifecycle.v viewModelStoreOwnerParam, ViewModelLifecycleHandle lifecycle) {
      // appComponent and sessionComponent must be assigned before the initialize calls, because
      // each SwitchingProvider captures them when it is created. If these assignments moved below
      // the initializers, every provider would hold null for both.
      appComponent = appComponentParam;
      sessionComponent = sessionComponentParam;
      this.viewModelModule = viewModelModule;
      viewModelStoreOwner = viewModelStoreOwnerParam;
      interactorModule = interactorModuleParam;
      presenterModule = presenterModuleParam;
      // Provider wiring is split across several initializer methods.
      initialize(viewModelModule, interactorModuleParam, presenterModuleParam, viewModelStoreOwnerParam, lifecycle);
      initialize2(viewModelModule, interactorModuleParam, presenterModuleParam, viewModelStoreOwnerParam, lifecycle);
      initialize3(viewModelModule, interactorModuleParam, presenterModuleParam, viewModelStoreOwnerParam, lifecycle);
      initialize4(viewModelModule, interactorModuleParam, presenterModuleParam, viewModelStoreOwnerParam, lifecycle);
      initialize5(viewModelModule, interactorModuleParam, presenterModuleParam, viewModelStoreOwnerParam, lifecycle);
      initialize6(viewModelModule, interactorModuleParam, presenterModuleParam, viewModelStoreOwnerParam, lifecycle);
      initialize7(viewModelModule, interactorModuleParam, presenterModuleParam, viewModelStoreOwnerParam, lifecycle);
      initialize8(viewModelModule, interactorModuleParam, presenterModuleParam, viewModelStoreOwnerParam, lifecycle);
    }

    /**
     * Static accessor for the owner field. It returns the same instance that was passed to the
     * constructor.
     */
    public static androidx.lifecycle.v getViewModelStoreOwner(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.viewModelStoreOwner;
    }

    /**
     * Builds a new ResourceHelper on every call. The context comes from the app component's
     * context module, not from this component.
     */
    public ResourceHelper createResourceHelper() {
      return new ResourceHelper(ContextModuleFactory.provideContext(GarrotiaComponentImpl.getContextModule(appComponent)));
    }

    /**
     * New instance on each call, built from a fresh call-event notifier created by the app
     * component.
     */
    public DateLabelFormatter createDateLabelFormatter() {
      return new DateLabelFormatter(appComponent.createCallEventNotifier());
    }

    /**
     * Reads featureFlagsProvider at call time, so each checker receives whatever that provider
     * returns when this method runs.
     */
    public FeatureFlagChecker createFeatureFlagChecker() {
      return new FeatureFlagChecker(appComponent.featureFlagsProvider.get());
    }

    /**
     * The mapper needs both the app context and the app component's date formatter. A new mapper
     * is built on every call.
     */
    public WorkingHoursViewStateMapper workingHoursViewStateMapper() {
      return new WorkingHoursViewStateMapper(ContextModuleFactory.provideContext(GarrotiaComponentImpl.getContextModule(appComponent)), appComponent.getDateFormatter());
    }

    /**
     * Builds a new interactor on each call. The contact and user repositories come from app-level
     * providers, and the local contact repository is created fresh by the app component.
     */
    public GetContactLinesInteractor getContactLinesInteractor() {
      return new GetContactLinesInteractor(appComponent.createNetworkMonitor(), appComponent.contactRepositoryProvider.get(), appComponent.createLocalContactRepository(), appComponent.getPhoneNumberHelper(), appComponent.userRepositoryProvider.get(), appComponent.applicationRepositoryProvider.get());
    }

    /**
     * Same wiring as getContactLinesInteractor, except that it takes the lines repository where
     * that method takes the network monitor and the user repository.
     */
    public GetLinesInteractor getLinesInteractor() {
      return new GetLinesInteractor(appComponent.linesRepositoryProvider.get(), appComponent.contactRepositoryProvider.get(), appComponent.createLocalContactRepository(), appComponent.getPhoneNumberHelper(), appComponent.applicationRepositoryProvider.get());
    }

    /**
     * Each call builds a new HistoryInteractor with its own HistoryItemMapper. The remaining
     * collaborators come from app-level providers and factory methods.
     */
    public HistoryInteractor historyInteractor() {
      return new HistoryInteractor(appComponent.createCallHistoryRepository(), appComponent.linesRepositoryProvider.get(), appComponent.createCallLogDataSource(), appComponent.callRepositoryProvider.get(), new HistoryItemMapper(), appComponent.featureFlagsProvider.get(), appComponent.analyticsCallGatewayProvider.get(),
          appComponent.createCoroutineDispatchers(), appComponent.pusherHelperProvider.get(), appComponent.userRepositoryProvider.get());
    }

    /**
     * Needs both the Application and the Context from the app component's modules. A new instance
     * is built on every call.
     */
    public ApplicationResources createApplicationResources() {
      return new ApplicationResources(ApplicationModuleFactory.provideApplication(GarrotiaComponentImpl.getApplicationModule(appComponent)), ContextModuleFactory.provideContext(GarrotiaComponentImpl.getContextModule(appComponent)));
    }

    /**
     * New instance per call, pairing the app context with a freshly created call-event notifier.
     */
    public InCallControlsViewStateMapper inCallControlsViewStateMapper() {
      return new InCallControlsViewStateMapper(ContextModuleFactory.provideContext(GarrotiaComponentImpl.getContextModule(appComponent)), appComponent.createCallEventNotifier());
    }

    /**
     * Each mapper gets its own CallDurationFormatter, so no formatter instance is shared between
     * two mappers built here.
     */
    public InCallStatusMapper inCallStatusMapper() {
      return new InCallStatusMapper(new CallDurationFormatter());
    }

    /**
     * New instance per call, built from the app context and the app component's phone number
     * helper.
     */
    public CallerInfoMapper createCallerInfoMapper() {
      return new CallerInfoMapper(ContextModuleFactory.provideContext(GarrotiaComponentImpl.getContextModule(appComponent)), appComponent.getPhoneNumberHelper());
    }

    /**
     * initialize through initialize6 each assign 25 provider fields, and initialize7 assigns 24,
     * covering ids 0 to 173. Keeping each body to a fixed batch keeps it well under the JVM's 64
     * KB bytecode limit per method. Add new bindings to a batch with room rather than growing one
     * method without bound.
     */
    public final void initialize(ViewModelModule viewModelModuleParam, InteractorModule interactorModuleParam, PresenterModule presenterModuleParam, androidx.lifecycle.v viewModelStoreOwnerParam, ViewModelLifecycleHandle lifecycle) {
      // The integer is the only thing that tells one SwitchingProvider from another. A new binding
      // needs an id no other field uses, plus a matching case wherever SwitchingProvider resolves
      // ids. Two fields given the same id would build the same thing. Ids tend to follow the view
      // model that pulls the binding in: accountViewModel is 0 and accountInteractor is 1;
      // addToCallViewModel is 2 and its collaborators take 3 to 8; audioOutputViewModel is 9 and
      // its collaborators take 10 to 12.
      accountInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 1));
      // View-model providers are stored as bare SwitchingProviders, while helpers, interactors,
      // presenters, coordinators and navigators go through ScopedProvider.of. Moving a binding
      // from one form to the other changes how repeated get() calls reach the switch.
      accountViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 0);
      accountNavigationHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 5));
      addToCallInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 4));
      addToCallDelegateProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 3));
      peopleSearchPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 8));
      searchPeopleInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 7));
      peopleSearchControllerProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 6));
      addToCallViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 2);
      addToCallNavigationHelperAndroidProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 12));
      audioOutputControllerProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 11));
      audioRouterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 10));
      audioOutputViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 9);
      bannerPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 16));
      bannerInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 15));
      bannerHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 14));
      bannerViewModelOldProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 13);
      bannerViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 17);
      callEndedPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 21));
      callEndedInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 20));
      callDetailInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 22));
      contactInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 23));
      callPeoplePresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 25));
      callPeopleInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 24));
      // Assignment order doesn't have to follow id order. callEndedControllerProvider (19) is set
      // here, while callEndedViewModelProvider (18) is set at the start of initialize2. Each id
      // resolves only when get() is called, and every field is set by then.
      callEndedControllerProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 19));
    }

    /**
     * Continues the id sequence from 18 to 52 in this batch. The callEnded, callFilter,
     * callInsight, callTypes, callWarning and calling groups each keep their view model and its
     * collaborators together.
     */
    public final void initialize2(ViewModelModule viewModelModuleParam, InteractorModule interactorModuleParam, PresenterModule presenterModuleParam, androidx.lifecycle.v viewModelStoreOwnerParam, ViewModelLifecycleHandle lifecycle) {
      // Id 18 belongs to the call-ended group, whose collaborators took ids 19 to 25 in
      // initialize. Keep this field and those ids paired if the group is renumbered.
      callEndedViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 18);
      callFilterPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 28));
      callFilterCoordinatorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 27));
      callFilterViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 26);
      delegatingIntegrationsReporterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 32));
      callInsightInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 31));
      callInsightControllerProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 30));
      callInsightViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 29);
      callQualityViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 33);
      callTypesPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 37));
      callTypesInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 36));
      callTypesCoordinatorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 35));
      callTypesViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 34);
      warningsPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 39));
      callWarningDetailsInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 41));
      callWarningCoordinatorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 40));
      callWarningDetailsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 38);
      callingInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 43));
      callingViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 42);
      // The calling-preferences group isn't numbered in assignment order: 45, 47 and 46 are set
      // here and the carrier-network view model (44) comes after them. Only the id decides what
      // each provider builds.
      phoneNumberCallingInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 45));
      callPreferencesNavigationHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 47));
      transferInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 46));
      carrierNetworkViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 44);
      composerLineSelectionViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 48);
      composerHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 52));
    }

    /**
     * Ids 49 to 74. The conference view model (49) comes right after composerHelperProvider (52)
     * was set in initialize2, so one group's ids can span two initializers.
     */
    public final void initialize3(ViewModelModule viewModelModuleParam, InteractorModule interactorModuleParam, PresenterModule presenterModuleParam, androidx.lifecycle.v viewModelStoreOwnerParam, ViewModelLifecycleHandle lifecycle) {
      conferenceInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 51));
      callInsightsNavigationHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 50));
      conferenceViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 49);
      contactDetailsInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 54));
      contactDetailsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 53);
      contextualHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 56));
      contactViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 55);
      conversationDetailInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 58));
      conversationUpdateViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 57);
      conversationsFilterViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 59);
      editContactInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 61));
      editContactViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 60);
      editTagInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 63));
      editTagViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 62);
      editTimeSlotInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 65));
      editTimeSlotViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 64);
      helpHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 67));
      helpViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 66);
      historyViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 68);
      homeInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 70));
      homeViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 69);
      // The in-call activity group counts down from 74 to the view model at 71, so the
      // collaborators are set before the view model's own field.
      inCallActivityHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 74));
      inCallActivityInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 73));
      inCallActivityNavigationHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 72));
      inCallActivityViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 71);
    }

    /**
     * Ids 75 to 100. The lines-filter group uses two separate view-model fields, 89 and 93, so
     * each has its own case in the switch and the two build separately.
     */
    public final void initialize4(ViewModelModule viewModelModuleParam, InteractorModule interactorModuleParam, PresenterModule presenterModuleParam, androidx.lifecycle.v viewModelStoreOwnerParam, ViewModelLifecycleHandle lifecycle) {
      inCallStateInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 76));
      inCallPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 78));
      inCallInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 77));
      inCallControlsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 75);
      inCallViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 79);
      conversationCategoriesInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 81));
      conversationInboxViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 80);
      keypadHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 85));
      keypadInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 84));
      keypadDelegateProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 83));
      keypadViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 82);
      languageInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 87));
      languageHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 88));
      languageViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 86);
      linesFilterPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 90));
      linesFilterInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 92));
      // userLinesRepositoryImplProvider (91) sits between the lines-filter presenter (90) and
      // interactor (92). A change to this group has to keep all three ids distinct from the rest.
      userLinesRepositoryImplProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 91));
      linesFilterViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 89);
      linesFilterCoordinatorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 94));
      linesFilterViewModelProvider2 = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 93);
      mainViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 95);
      messagingViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 96);
      noteModalInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 98));
      noteModalViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 97);
      onboardingLanguageInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 100));
    }

    /**
     * Ids 99 to 125. onboardingLanguageViewModelProvider (99) is set here, while its interactor
     * (100) was set at the end of initialize4.
     */
    public final void initialize5(ViewModelModule viewModelModuleParam, InteractorModule interactorModuleParam, PresenterModule presenterModuleParam, androidx.lifecycle.v viewModelStoreOwnerParam, ViewModelLifecycleHandle lifecycle) {
      onboardingLanguageViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 99);
      onboardingPermissionHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 102));
      onboardingPermissionViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 101);
      onboardingRepositoryProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 106));
      onboardingPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 105));
      onboardingInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 104));
      onboardingViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 103);
      peopleInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 108));
      peopleViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 107);
      permissionsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 109);
      preferencesPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 112));
      preferencesInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 111));
      preferencesViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 110);
      recordingInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 114));
      recordingViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 113);
      searchInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 116));
      searchViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 115);
      selectContactInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 118));
      selectContactViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 117);
      selectCountryInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 120));
      selectCountryViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 119);
      selectInboxInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 122));
      selectInboxViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 121);
      selectLanguageViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 123);
      settingsInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 125));
    }

    /**
     * Ids 124 to 149. The sign-in form group spans 126 to 130, and signInFormAnalyticsProvider
     * (130) is listed after the interactor that precedes it in id order.
     */
    public final void initialize6(ViewModelModule viewModelModuleParam, InteractorModule interactorModuleParam, PresenterModule presenterModuleParam, androidx.lifecycle.v viewModelStoreOwnerParam, ViewModelLifecycleHandle lifecycle) {
      settingsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 124);
      signInFormValidatorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 129));
      signInFormPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 128));
      signInFormInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 127));
      signInFormAnalyticsProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 130));
      signInFormViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 126);
      signInInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 132));
      signInViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 131);
      smsRepositoryProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 136));
      smsPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 135));
      smsInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 134));
      smsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 133);
      ssoRepositoryProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 140));
      ssoPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 139));
      ssoInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 138));
      ssoViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 137);
      startConversationInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 142));
      startConversationViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 141);
      tagsInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 144));
      tagsHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 145));
      tagsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 143);
      teammatesPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 149));
      teammatesInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 148));
      teammatesHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 147));
      teammatesViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 146);
    }

    /**
     * Ids 150 to 173. The last eight fields are view-model factories and a call-note helper, not
     * view models, which is why the wrapper changes partway through.
     */
    public final void initialize7(ViewModelModule viewModelModuleParam, InteractorModule interactorModuleParam, PresenterModule presenterModuleParam, androidx.lifecycle.v viewModelStoreOwnerParam, ViewModelLifecycleHandle lifecycle) {
      timeSlotsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 150);
      transcriptionInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 152));
      transcriptionViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 151);
      transferAgentsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 153);
      transferLinesViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 154);
      transferNumbersInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 156));
      transferNumbersViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 155);
      transferPresenterProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 158));
      transferViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 157);
      userProfileViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 159);
      voicemailInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 161));
      voicemailViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 160);
      // Both fields share one SwitchingProvider with id 163. workingHoursInteractorProvider
      // reaches it through the ScopedProvider wrapper, and workingHoursInteractorUnscopedProvider
      // reaches it directly. Replacing one field without the other makes the two paths build from
      // different sources.
      workingHoursInteractorProvider = ScopedProvider.of(workingHoursInteractorUnscopedProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 163));
      workingHoursViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 162);
      workingHoursSettingsInteractorProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 165));
      workingHoursSettingsViewModelProvider = new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 164);
      callNoteHelperProvider = ScopedProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 167));
      // The view-model factories use SingleInstanceProvider.of instead of ScopedProvider.of, the
      // only wrapper of that kind in these initializers. Keep a new factory binding consistent
      // with its neighbours here.
      callNoteViewModelFactoryProvider = SingleInstanceProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 166));
      callTagsViewModelFactoryProvider = SingleInstanceProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 168));
      composerViewModelFactoryProvider = SingleInstanceProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 169));
      contactPickerViewModelFactoryProvider = SingleInstanceProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 170));
      conversationViewModelFactoryProvider = SingleInstanceProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 171));
      editNoteViewModelFactoryProvider = SingleInstanceProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 172));
      lineSelectionViewModelFactoryProvider = SingleInstanceProvider.of(new SwitchingProvider<>(appComponent, sessionComponent, selfRef, 173));
    }
  }
}
