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
import com.garrotia.calldetail.CallDetailViewModel;
import com.garrotia.callended.CallEndedController;
import com.garrotia.callended.CallEndedInteractor;
import com.garrotia.callended.CallEndedPresenter;
import com.garrotia.callended.CallEndedViewModel;
import com.garrotia.callinsight.CallInsightController;
import com.garrotia.callinsight.CallInsightInteractor;
import com.garrotia.callinsight.CallInsightViewModel;
import com.garrotia.callwarningdetails.CallWarningDetailsInteractor;
import com.garrotia.callwarningdetails.CallWarningDetailsViewModel;
import com.garrotia.conversation.filter.lines.ui.LinesFilterViewModel;
import com.garrotia.conversationdetail.ConversationDetailInteractor;
import com.garrotia.conversationdetail.ui.ConversationDetailViewModel;
import com.garrotia.conversationdetail.ui.ConversationUpdateViewModel;
import com.garrotia.conversationdetail.ui.line.ComposerLineSelectionViewModel;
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
import com.garrotia.incall.transfer.TransferInteractor;
import com.garrotia.incall.transfer.TransferViewModel;
import com.garrotia.mms.selection.MmsAttachmentSelectionViewModel;
import com.garrotia.note.NoteInteractor;
import com.garrotia.note.NoteModalViewModel;
import com.garrotia.onboarding.language.OnboardingLanguageInteractor;
import com.garrotia.onboarding.language.OnboardingLanguageViewModel;
import com.garrotia.onboarding.language.selection.SelectLanguageViewModel;
import com.garrotia.onboarding.manufacturer.ManufacturerRestrictionsViewModel;
import com.garrotia.onboarding.permission.OnboardingPermissionViewModel;
import com.garrotia.people.contact.ContactInteractor;
import com.garrotia.people.contact.ContactViewModel;
import com.garrotia.people.details.contact.ContactDetailsInteractor;
import com.garrotia.people.details.contact.ContactDetailsViewModel;
import com.garrotia.people.details.teammate.TeammateDetailsViewModel;
import com.garrotia.people.edition.EditContactInteractor;
import com.garrotia.people.edition.EditContactViewModel;
import com.garrotia.people.search.result.PeopleSearchPresenter;
import com.garrotia.people.search.result.SearchPeopleInteractor;
import com.garrotia.people.teammate.TeammateInteractor;
import com.garrotia.preferences.PreferencesInteractor;
import com.garrotia.preferences.call.quality.CallQualityViewModel;
import com.garrotia.preferences.call.quality.network.quality.NetworkQualityViewModel;
import com.garrotia.preferences.calling.CallingInteractor;
import com.garrotia.preferences.calling.CallingViewModel;
import com.garrotia.preferences.calling.carrier.CarrierNetworkViewModel;
import com.garrotia.preferences.conversations.filter.ConversationsFilterViewModel;
import com.garrotia.preferences.language.LanguageInteractor;
import com.garrotia.preferences.language.LanguageViewModel;
import com.garrotia.preferences.sound.appearance.SoundAppearanceInteractor;
import com.garrotia.preferences.sound.appearance.SoundAppearanceViewModel;
import com.garrotia.preferences.sound.appearance.ringtone.RingtoneViewModel;
import com.garrotia.preferences.working.hours.WorkingHoursViewModel;
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotInteractor;
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotViewModel;
import com.garrotia.preferences.working.hours.timezone.TimezoneViewModel;
import com.garrotia.startconversation.prefix.SelectCountryViewModel;
import com.garrotia.startconversation.ui.StartWorkspaceConversationViewModel;
import com.garrotia.tag.EditTagInteractor;
import com.garrotia.tag.EditTagViewModel;
import com.garrotia.tokenexpiration.TokenExpirationViewModel;

/**
 * Wiring for screen-level objects. Each binding is built by calling its constructor with values
 * drawn from ScreenComponent fields, activityComponent providers and accessor methods, or objects
 * created on the spot with new.
 */
public final class GarrotiaAppComponent {

    /**
     * Holds one provider per screen-level binding, plus the activity-level component, the retained
     * component, the view model store owner and the lifecycle helper it was created with.
     */
    public static final class ScreenComponent extends ScreenComponentBase {
        /**
         * Screen-level bindings. These fields are public and not final, so they can be assigned
         * after this object exists. Each must be set before any SwitchingProvider case that reads
         * it runs. A field still null at that point throws NullPointerException on the get() call.
         */
        public tZ1<CallEndedInteractor> callEndedInteractor;
        public tZ1<InCallActivityHelper> inCallActivityHelper;
        public tZ1<SelectLanguageViewModel> selectLanguageViewModel;
        public tZ1<LinesFilterViewModel.Factory> linesFilterViewModelFactory;
        public tZ1<CallDetailInteractor> callDetailInteractor;
        public tZ1<InCallActivityInteractor> inCallActivityInteractor;
        public tZ1<ContactInteractor> contactInteractor;
        public tZ1<CallInsightsNavigator> callInsightsNavigator;
        public tZ1<CallPeoplePresenter> callPeoplePresenter;
        public tZ1<QuickResponseHelper> quickResponseHelper;
        public tZ1<MmsAttachmentSelectionViewModel.Factory> mmsAttachmentSelectionViewModelFactory;
        public tZ1<CallPeopleInteractor> callPeopleInteractor;
        public tZ1<InCallStateInteractor> inCallStateInteractor;
        public tZ1<CallEndedController> callEndedController;
        public tZ1<InCallPresenter> inCallPresenter;
        public tZ1<CallEndedViewModel> callEndedViewModel;
        public tZ1<InCallInteractor> inCallInteractor;
        public tZ1<CallFilterPresenter> callFilterPresenter;
        public tZ1<CallFilterCoordinator> callFilterCoordinator;
        public tZ1<SoundAppearanceInteractor> soundAppearanceInteractor;
        public tZ1<StartWorkspaceConversationViewModel.Factory> startWorkspaceConversationViewModelFactory;
        public tZ1<ConversationCategoriesInteractor> conversationCategoriesInteractor;
        public tZ1<SoundAppearanceViewModel> soundAppearanceViewModel;
        public tZ1<DelegatingIntegrationsReporter> integrationsReporter;
        public tZ1<ConversationInboxViewModel> conversationInboxViewModel;
        public tZ1<CallInsightInteractor> callInsightInteractor;
        public tZ1<KeypadHelper> keypadHelper;
        public tZ1<CallInsightController> callInsightController;
        public tZ1<KeypadInteractor> keypadInteractor;
        public tZ1<KeypadDelegate> keypadDelegate;
        public tZ1<CallTypesPresenter> callTypesPresenter;
        public tZ1<LanguageInteractor> languageInteractor;
        public tZ1<CallTypesInteractor> callTypesInteractor;
        public tZ1<LanguageHelper> languageHelper;
        public tZ1<TeammatePresenter> teammatePresenter;
        public tZ1<CallTypesHelper> callTypesHelper;
        public tZ1<CallTypesViewModel> callTypesViewModel;
        public tZ1<LinesFilterPresenter> linesFilterPresenter;
        public tZ1<WarningsPresenter> warningsPresenter;
        public tZ1<LinesFilterInteractor> linesFilterInteractor;
        public tZ1<TeammateDetailsViewModel> teammateDetailsViewModel;
        public tZ1<CallWarningDetailsInteractor> callWarningDetailsInteractor;
        public tZ1<LinesFilterDelegate> linesFilterDelegate;
        public tZ1<TeammateInteractor> teammateInteractor;
        public tZ1<CallWarningDetailsHelper> callWarningDetailsHelper;
        public tZ1<ManufacturerRestrictionsHelper> manufacturerRestrictionsHelper;
        public tZ1<CallingInteractor> callingInteractor;
        public tZ1<CallingViewModel> callingViewModel;
        public tZ1<ConversationListDelegate> conversationListDelegate;
        public tZ1<TeammatesInteractor> teammatesInteractor;
        public tZ1<PhoneNumberInteractor> phoneNumberInteractor;
        public tZ1<NetworkQualityViewModel> networkQualityViewModel;
        public tZ1<InCallPeopleRouterPresenter> inCallPeopleRouterPresenter;
        public tZ1<NoteInteractor> noteInteractor;
        public tZ1<TransferInteractor> transferInteractor;
        public tZ1<NoteModalViewModel> noteModalViewModel;
        public tZ1<OnboardingLanguageInteractor> onboardingLanguageInteractor;
        public tZ1<OnboardingLanguageViewModel> onboardingLanguageViewModel;
        public tZ1<TimezoneViewModel> timezoneViewModel;
        public tZ1<ConferenceHelper> conferenceHelper;
        public tZ1<OnboardingPermissionHelper> onboardingPermissionHelper;
        public tZ1<TokenExpirationViewModel> tokenExpirationViewModel;
        public tZ1<ConferenceInteractor> conferenceInteractor;
        public tZ1<OnboardingPermissionViewModel> onboardingPermissionViewModel;
        public tZ1<ConferenceDelegate> conferenceDelegate;
        public tZ1<ContactsHelper> contactsHelper;
        public tZ1<AccountInteractor> accountInteractor;
        public tZ1<ConferenceViewModel> conferenceViewModel;
        public tZ1<AccountViewModel> accountViewModel;
        public tZ1<ContactDetailsInteractor> contactDetailsInteractor;
        public tZ1<InCallPeopleRouterPresenter2> inCallPeopleRouterPresenter2;
        public tZ1<ContactDetailsViewModel> contactDetailsViewModel;
        public tZ1<TransferViewModel> transferViewModel;
        public tZ1<AddToCallInteractor> addToCallInteractor;
        public tZ1<AnalyticsTracker2> analyticsTracker;
        public tZ1<ConferenceParticipantsPresenter> conferenceParticipantsPresenter;
        public tZ1<ContactViewModel> contactViewModel;
        public tZ1<PeopleSearchPresenter> peopleSearchPresenter;
        public tZ1<ConversationDetailInteractor> conversationDetailInteractor;
        public tZ1<SearchPeopleInteractor> searchPeopleInteractor;
        public tZ1<PeopleSearchController> peopleSearchController;
        public tZ1<AddToCallViewModel> addToCallViewModel;
        public tZ1<EditContactInteractor> editContactInteractor;
        public tZ1<AudioOutputHelper> audioOutputHelper;
        public tZ1<PreferencesInteractor> preferencesInteractor;
        public tZ1<AudioOutputController2> audioOutputController;
        public tZ1<EditTagInteractor> editTagInteractor;
        public tZ1<WorkingHoursViewModel> workingHoursViewModel;
        public tZ1<AudioRouter> audioRouter;
        public tZ1<EditTimeSlotInteractor> editTimeSlotInteractor;
        public tZ1<BannerPresenter> bannerPresenter;
        public tZ1<CallDetailViewModel.Factory> callDetailViewModelFactory;
        public tZ1<BannerInteractor> bannerInteractor;
        public tZ1<HelpHelper> helpHelper;
        public tZ1<RingtoneViewModel> ringtoneViewModel;
        public tZ1<BannerHelper> bannerHelper;
        public tZ1<BannerViewModelOld> bannerViewModelOld;
        public tZ1<ConversationDetailViewModel.Factory> conversationDetailViewModelFactory;
        public tZ1<BannerViewModel> bannerViewModel;
        public tZ1<HomeInteractor> homeInteractor;
        public tZ1<CallEndedPresenter> callEndedPresenter;
        public tZ1<SelectCountryViewModel> selectCountryViewModel;
        /**
         * These four are final and fixed when the component is created, unlike the provider fields
         * above.
         */
        public final GarrotiaComponentImpl activityComponent;
        public final RetainedComponent appComponent;
        public final androidx.lifecycle.v viewModelStoreOwner;
        public final LifecycleHelper lifecycleHelper;

        /**
         * One provider class serves every binding, and the id picks the constructor. Every case
         * returns a freshly constructed object, so createFirstHundred never returns the same
         * instance twice. Sharing one object across several consumers depends entirely on how the
         * provider stored in a screenComponent field is wrapped, not on this method.
         */
        public static final class SwitchingProvider<T> implements tZ1<T> {

            // Builds the instance bound to ids 0 to 99.
            private T createFirstHundred() {
                switch (id) {
                    case 0:
                        // Seven parameter slots are filled from accountInteractor, each by its own
                        // get() call. They hold one object only if that field's provider hands out
                        // a single instance. Position alone ties each value to its constructor
                        // parameter. imageLoaderProvider and routerProvider sit between interactor
                        // slots, so adding a parameter to the constructor shifts every later
                        // argument. RefServiceProvider.provide, UserStateMapper and
                        // OsVersionChecker are evaluated anew on each construction.
                        return (T) new AccountViewModel(screenComponent.accountInteractor.get(),
                                screenComponent.accountInteractor.get(), screenComponent.accountInteractor.get(),
                                screenComponent.accountInteractor.get(), screenComponent.accountInteractor.get(),
                                screenComponent.accountInteractor.get(), activityComponent.imageLoaderProvider.get(),
                                screenComponent.accountInteractor.get(), activityComponent.routerProvider.get(),
                                screenComponent.stringLoader(), new UserStateMapper(), new OsVersionChecker(),
                                RefServiceProvider.provide(GarrotiaAppComponent.GarrotiaComponentImpl.applicationModule(activityComponent)),
                                activityComponent.appBuild(), activityComponent.debouncerProvider.get());
                    case 1:
                        return (T) new AccountInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.accountRepository(), activityComponent.analyticsMiscGatewayProvider.get(),
                                activityComponent.schedulerProvider.get());
                    case 2:
                        return (T) new AddToCallViewModel(screenComponent.conferenceParticipantsPresenter.get(),
                                activityComponent.debouncerProvider.get(), screenComponent.peopleSearchController.get(),
                                screenComponent.inCallPeopleRouterPresenter2.get(), screenComponent.peopleSearchPresenter.get(),
                                screenComponent.personItemViewStateMapper(), activityComponent.routerProvider.get());
                    case 3:
                        // addToCallInteractor fills seven slots, with routerProvider as the sixth
                        // argument. Position, not type, decides which slot receives the router.
                        return (T) new ConferenceParticipantsPresenter(screenComponent.addToCallInteractor.get(),
                                screenComponent.addToCallInteractor.get(), screenComponent.addToCallInteractor.get(),
                                screenComponent.addToCallInteractor.get(), screenComponent.addToCallInteractor.get(),
                                activityComponent.routerProvider.get(), screenComponent.addToCallInteractor.get(),
                                screenComponent.addToCallInteractor.get());
                    case 4:
                        // AddToCallInteractor depends on inCallPeopleRouterPresenter2. Case 46
                        // builds TransferInteractor from the same argument list but with
                        // inCallPeopleRouterPresenter in that slot. That one slot is what keeps
                        // the add-to-call and transfer flows on separate presenters. Case 5 must
                        // not come to depend on addToCallInteractor, or the two bindings would
                        // each need the other to be built first.
                        return (T) new AddToCallInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.phoneNumberLocalRepository(), activityComponent.phoneNumberRepository(),
                                screenComponent.inCallPeopleRouterPresenter2.get(), activityComponent.recentCallsRepository(),
                                activityComponent.callGatewayProvider.get(), activityComponent.analyticsCallGatewayProvider.get(),
                                activityComponent.schedulerProvider.get());
                    case 5:
                        // Case 47 builds InCallPeopleRouterPresenter from identical arguments.
                        // These are separate bindings, so a change to one's construction is not
                        // carried over to the other.
                        return (T) new InCallPeopleRouterPresenter2(new PhoneNumberFormatter(),
                                screenComponent.inCallPeopleMapper(), activityComponent.routerProvider.get());
                    case 6:
                        return (T) new PeopleSearchController(screenComponent.searchPeopleInteractor.get(),
                                screenComponent.searchPeopleInteractor.get());
                    case 7:
                        // SearchPeopleInteractor receives peopleSearchPresenter.
                        // AddToCallViewModel (case 2) takes peopleSearchController, which wraps
                        // this interactor, and peopleSearchPresenter directly. The presenter the
                        // view model holds is the one given here only if that field yields a
                        // single instance.
                        return (T) new SearchPeopleInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.availabilityRepository(), activityComponent.contactRepositoryProvider.get(),
                                screenComponent.peopleSearchPresenter.get(), activityComponent.recentUserRepository(),
                                activityComponent.sessionRepositoryProvider.get(), activityComponent.phoneNumberRepository(),
                                activityComponent.schedulerProvider.get());
                    case 8:
                        return (T) new PeopleSearchPresenter(screenComponent.personItemViewStateMapper());
                    case 9:
                        return (T) new AudioOutputViewModel(activityComponent.debouncerProvider.get(),
                                screenComponent.audioRouter.get(), screenComponent.audioOutputHelper.get());
                    case 10:
                        // audioOutputController fills both slots. AudioRouter sees one controller
                        // only if that field yields a single instance.
                        return (T) new AudioRouter(screenComponent.audioOutputController.get(),
                                screenComponent.audioOutputController.get());
                    case 11:
                        return (T) new AudioOutputController2(activityComponent.audioModeHandlerProvider.get(),
                                screenComponent.audioOutputHelper.get(), activityComponent.audioOutputRepository());
                    case 12:
                        // The state comes from screenComponent.audioOutputState(), a method call
                        // rather than a provider field, evaluated each time this case runs.
                        // AudioOutputViewModel (case 9) and AudioOutputController2 (case 11) both
                        // take audioOutputHelper.
                        return (T) new AudioOutputHelper(screenComponent.audioOutputState());
                    case 13:
                        // The old view model reaches bannerInteractor only through bannerHelper
                        // (case 14), while BannerViewModel (case 17) takes the interactor
                        // directly. Each of the two creates its own BannerMapper.
                        return (T) new BannerViewModelOld(new BannerMapper(), screenComponent.bannerHelper.get(),
                                activityComponent.routerProvider.get());
                    case 14:
                        return (T) new BannerHelper(screenComponent.bannerInteractor.get());
                    case 15:
                        // BannerInteractor takes bannerPresenter, and nothing else in this method
                        // reads that field. Cases 22, 54 and 70 all take bannerInteractor. Those
                        // consumers share one banner state only if that field yields a single
                        // instance.
                        return (T) new BannerInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.appIntents(), activityComponent.analyticsMiscGatewayProvider.get(),
                                activityComponent.schedulerProvider.get(), activityComponent.restrictionRepository(),
                                screenComponent.bannerPresenter.get());
                    case 16:
                        return (T) new BannerPresenter(activityComponent.routerProvider.get());
                    case 17:
                        return (T) new BannerViewModel(new BannerMapper(), screenComponent.bannerInteractor.get(),
                                activityComponent.routerProvider.get());
                    case 18:
                        return (T) new CallEndedViewModel(activityComponent.debouncerProvider.get(),
                                activityComponent.callEndedResources(), screenComponent.callEndedController.get(),
                                screenComponent.callEndedPresenter.get(), screenComponent.callEndedMapper(),
                                activityComponent.callEndedTracker(), activityComponent.routerProvider.get());
                    case 19:
                        // callEndedInteractor fills eleven of the eighteen slots. The router,
                        // formatter, contact navigator, call-people interactor, contact interactor
                        // and call-flow handler sit between those slots, so argument order must
                        // follow the constructor exactly.
                        return (T) new CallEndedController(screenComponent.callEndedInteractor.get(),
                                screenComponent.callEndedInteractor.get(), screenComponent.callEndedInteractor.get(),
                                screenComponent.callEndedInteractor.get(), screenComponent.callEndedInteractor.get(),
                                activityComponent.routerProvider.get(), screenComponent.callEndedFormatter(),
                                screenComponent.callEndedInteractor.get(), screenComponent.callEndedInteractor.get(),
                                activityComponent.contactNavigator(), screenComponent.callPeopleInteractor.get(),
                                screenComponent.callPeopleInteractor.get(), screenComponent.contactInteractor.get(),
                                activityComponent.callFlowHandler(), screenComponent.callEndedInteractor.get(),
                                screenComponent.callEndedInteractor.get(), screenComponent.callEndedInteractor.get(),
                                screenComponent.callEndedInteractor.get());
                    case 20:
                        // Both sessionRepositoryProvider.get() and sessionRepository() are passed,
                        // in separate slots, as are loggerProvider and recordingObserversProvider.
                        // The two session accessors on activityComponent are not interchangeable
                        // by position here. CallEndedViewModel (case 18) also takes
                        // callEndedPresenter, so it sees the presenter given to this interactor
                        // only if that field yields one instance.
                        return (T) new CallEndedInteractor(activityComponent.userRepositoryProvider.get(),
                                screenComponent.callEndedPresenter.get(), activityComponent.pendingCallsStoreRepository(),
                                activityComponent.callDetailRepository(), activityComponent.tagRepository(),
                                activityComponent.contactRepositoryProvider.get(), activityComponent.channelGateway(),
                                screenComponent.refreshCallContactDelegate(), activityComponent.analyticsMiscGatewayProvider.get(),
                                activityComponent.loggerProvider.get(), activityComponent.analyticsCallGatewayProvider.get(),
                                activityComponent.analyticsTrackerProvider.get(), activityComponent.recordingObserversProvider.get(),
                                activityComponent.sessionRepositoryProvider.get(), activityComponent.integrationRepository(),
                                activityComponent.sessionRepository(), activityComponent.phoneNumberLocalRepository(),
                                activityComponent.appBuild(), activityComponent.debouncerProvider.get(),
                                activityComponent.schedulerProvider.get());
                    case 21:
                        return (T) new CallEndedPresenter(screenComponent.callEndedMapper(), activityComponent.routerProvider.get());
                    case 22:
                        return (T) new CallDetailInteractor(activityComponent.pendingCallsStoreRepository(),
                                activityComponent.callDetailRepository(), activityComponent.userRepositoryProvider.get(),
                                activityComponent.analyticsTrackerProvider.get(), activityComponent.analyticsMiscGatewayProvider.get(),
                                activityComponent.analyticsCallGatewayProvider.get(), activityComponent.loggerProvider.get(),
                                activityComponent.restrictionRepository(), screenComponent.bannerInteractor.get(),
                                screenComponent.refreshCallContactDelegate(), activityComponent.sessionRepositoryProvider.get(),
                                activityComponent.schedulerProvider.get());
                    case 23:
                        return (T) new ContactInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.contactRepositoryProvider.get(), activityComponent.sessionRepositoryProvider.get(),
                                activityComponent.phoneNumberRepository(), activityComponent.prefixRepositoryProvider.get(),
                                activityComponent.schedulerProvider.get(), activityComponent.debouncerProvider.get());
                    case 24:
                        // CallPeopleInteractor takes callPeoplePresenter, and several view models
                        // (cases 19, 53, 55, 68) take callPeopleInteractor, often in two slots
                        // each.
                        return (T) new CallPeopleInteractor(activityComponent.userRepositoryProvider.get(),
                                screenComponent.callPeoplePresenter.get(), activityComponent.callGatewayProvider.get(),
                                activityComponent.phoneNumberRepository(), activityComponent.pendingCallsStoreRepository(),
                                activityComponent.activeChannelRepository(), activityComponent.teamRepository(),
                                activityComponent.settingsProvider.get(), activityComponent.routerProvider.get(),
                                activityComponent.schedulerProvider.get());
                    case 25:
                        return (T) new CallPeoplePresenter(activityComponent.routerProvider.get());
                    case 26:
                        return (T) new CallFilterViewModel(screenComponent.callFilterCoordinator.get(),
                                activityComponent.debouncerProvider.get(), new FilterMapper(), activityComponent.routerProvider.get());
                    case 27:
                        return (T) new CallFilterCoordinator(activityComponent.routerProvider.get(),
                                screenComponent.callFilterInteractor());
                    case 28:
                        return (T) new CallFilterPresenter(activityComponent.routerProvider.get(), new FilterMapper());
                    case 29:
                        // The saved state comes from savedStateOf(screenComponent) on each
                        // construction, not from a provider field, and case 71 does the same.
                        // integrationsReporter is also given to CallInsightInteractor (case 31).
                        // Both see the same reporter only if that field yields a single instance.
                        return (T) new CallInsightViewModel(activityComponent.debouncerProvider.get(),
                                screenComponent.callInsightController.get(), screenComponent.integrationsReporter.get(),
                                activityComponent.routerProvider.get(),
                                GarrotiaAppComponent.ScreenComponent.savedStateOf(screenComponent));
                    case 30:
                        return (T) new CallInsightController(screenComponent.callInsightInteractor.get(),
                                activityComponent.routerProvider.get(), screenComponent.callInsightInteractor.get(),
                                screenComponent.callInsightInteractor.get(), screenComponent.callInsightInteractor.get(),
                                screenComponent.callInsightInteractor.get());
                    case 31:
                        return (T) new CallInsightInteractor(activityComponent.activeCallRepository(),
                                activityComponent.callGatewayProvider.get(), screenComponent.integrationsReporter.get(),
                                activityComponent.analyticsMiscGatewayProvider.get(),
                                activityComponent.analyticsCallGatewayProvider.get());
                    case 32:
                        // A new InsightTextFormatter is made for each reporter, so no formatter is
                        // shared with other bindings.
                        return (T) new DelegatingIntegrationsReporter(new InsightTextFormatter());
                    case 33:
                        // callQualityInteractor() is called twice, not read from a field. Whether
                        // both slots get the same object depends on that method.
                        return (T) new CallQualityViewModel(screenComponent.callQualityInteractor(),
                                screenComponent.callQualityInteractor(), new NetworkQualityFormatter(),
                                screenComponent.callQualityMapper(), activityComponent.deviceInfo(),
                                activityComponent.routerProvider.get());
                    case 34:
                        // The view model and CallTypesInteractor (case 36) both take
                        // callTypesPresenter. The presenter the interactor is given is the one the
                        // view model holds only if that field yields a single instance.
                        return (T) new CallTypesViewModel(activityComponent.debouncerProvider.get(),
                                screenComponent.callTypesHelper.get(), screenComponent.callTypesPresenter.get());
                    case 35:
                        // Cases 26, 28, 35, 37, 90 and 91 each create their own FilterMapper with
                        // new, so no mapper instance is shared between filter bindings.
                        return (T) new CallTypesHelper(screenComponent.callTypesInteractor.get(), new FilterMapper());
                    case 36:
                        return (T) new CallTypesInteractor(new CallTypeListFactory(),
                                activityComponent.filterRepositoryProvider.get(), screenComponent.callTypesPresenter.get());
                    case 37:
                        return (T) new CallTypesPresenter(new FilterMapper(), activityComponent.routerProvider.get());
                    case 38:
                        // WarningsPresenter is also given to CallWarningDetailsInteractor (case
                        // 41), which reaches this view model through callWarningDetailsHelper. The
                        // presenter is common to both only if that field yields a single instance.
                        return (T) new CallWarningDetailsViewModel(screenComponent.warningsPresenter.get(),
                                screenComponent.callWarningDetailsHelper.get(), activityComponent.debouncerProvider.get());
                    case 39:
                        return (T) new WarningsPresenter(new WarningFormatter());
                    case 40:
                        return (T) new CallWarningDetailsHelper(screenComponent.callWarningDetailsInteractor.get(),
                                activityComponent.routerProvider.get());
                    case 41:
                        return (T) new CallWarningDetailsInteractor(screenComponent.warningsPresenter.get(),
                                activityComponent.recordingObserversProvider.get());
                    case 42:
                        // callingInteractor fills five slots, followed by the mapper and a new
                        // PhoneNumberFormatter. CarrierNetworkViewModel (case 44) also takes
                        // callingInteractor.
                        return (T) new CallingViewModel(screenComponent.callingInteractor.get(),
                                screenComponent.callingInteractor.get(), screenComponent.callingInteractor.get(),
                                screenComponent.callingInteractor.get(), screenComponent.callingInteractor.get(),
                                screenComponent.callingMapper(), new PhoneNumberFormatter());
                    case 43:
                        return (T) new CallingInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.callingPreferences(), activityComponent.analyticsMiscGatewayProvider.get(),
                                activityComponent.channelGateway(), activityComponent.phoneNumberLocalRepository(),
                                activityComponent.phoneNumberRepository());
                    case 44:
                        // This view model mixes callingInteractor, phoneNumberInteractor and
                        // transferInteractor. The transfer one pulls in
                        // inCallPeopleRouterPresenter (case 47) when it is built.
                        return (T) new CarrierNetworkViewModel(screenComponent.callingInteractor.get(),
                                screenComponent.phoneNumberInteractor.get(), screenComponent.transferInteractor.get(),
                                activityComponent.routerProvider.get());
                    case 45:
                        return (T) new PhoneNumberInteractor(activityComponent.phoneNumberLocalRepository(),
                                activityComponent.phoneNumberRepository(), activityComponent.analyticsMiscGatewayProvider.get());
                    case 46:
                        return (T) new TransferInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.phoneNumberLocalRepository(), activityComponent.phoneNumberRepository(),
                                screenComponent.inCallPeopleRouterPresenter.get(), activityComponent.recentCallsRepository(),
                                activityComponent.callGatewayProvider.get(), activityComponent.analyticsCallGatewayProvider.get(),
                                activityComponent.schedulerProvider.get());
                    case 47:
                        return (T) new InCallPeopleRouterPresenter(new PhoneNumberFormatter(),
                                screenComponent.inCallPeopleMapper(), activityComponent.routerProvider.get());
                    case 48:
                        // This view model's only repository comes from sessionRepositoryProvider,
                        // with a new LineMapper per construction.
                        return (T) new ComposerLineSelectionViewModel(new LineMapper(),
                                activityComponent.sessionRepositoryProvider.get());
                    case 49:
                        // ConferenceViewModel takes conferenceHelper directly and also reaches it
                        // through ConferenceDelegate and ConferenceInteractor (cases 50 and 51).
                        // All three see the same helper only if that field yields a single
                        // instance.
                        return (T) new ConferenceViewModel(activityComponent.debouncerProvider.get(),
                                screenComponent.conferenceDelegate.get(), screenComponent.conferenceHelper.get(),
                                activityComponent.routerProvider.get());
                    case 50:
                        return (T) new ConferenceDelegate(screenComponent.conferenceInteractor.get(),
                                screenComponent.conferenceInteractor.get(), screenComponent.conferenceInteractor.get());
                    case 51:
                        return (T) new ConferenceInteractor(activityComponent.callGatewayProvider.get(),
                                screenComponent.conferenceHelper.get(), activityComponent.contactRepositoryProvider.get(),
                                activityComponent.availabilityRepository(), activityComponent.userRepositoryProvider.get(),
                                activityComponent.recentCallsRepository(), activityComponent.conferenceRepository(),
                                activityComponent.analyticsCallGatewayProvider.get(), activityComponent.schedulerProvider.get(),
                                activityComponent.debouncerProvider.get());
                    case 52:
                        return (T) new ConferenceHelper(screenComponent.conferenceMapper());
                    case 53:
                        return (T) new ContactDetailsViewModel(activityComponent.routerProvider.get(),
                                screenComponent.contactDetailsMapper(), screenComponent.contactDetailsInteractor.get(),
                                screenComponent.contactDetailsInteractor.get(), screenComponent.contactDetailsInteractor.get(),
                                screenComponent.contactDetailsInteractor.get(), screenComponent.contactDetailsInteractor.get(),
                                activityComponent.contactNavigator(), activityComponent.callFlowHandler(),
                                screenComponent.callPeopleInteractor.get(), screenComponent.callPeopleInteractor.get(),
                                new ContactActionsMapper());
                    case 54:
                        return (T) new ContactDetailsInteractor(activityComponent.contactRepositoryProvider.get(),
                                activityComponent.userRepositoryProvider.get(), activityComponent.phoneNumberRepository(),
                                activityComponent.analyticsMiscGatewayProvider.get(), activityComponent.analyticsCallGatewayProvider.get(),
                                activityComponent.loggerProvider.get(), activityComponent.sessionRepositoryProvider.get(),
                                activityComponent.restrictionRepository(), screenComponent.bannerInteractor.get());
                    case 55:
                        // analyticsTracker fills the first two slots and contactInteractor the
                        // next three. callPeopleInteractor is passed twice at the end, so the
                        // order must match the constructor.
                        return (T) new ContactViewModel(screenComponent.analyticsTracker.get(),
                                screenComponent.analyticsTracker.get(), screenComponent.contactInteractor.get(),
                                screenComponent.contactInteractor.get(), screenComponent.contactInteractor.get(),
                                screenComponent.personItemViewStateMapper(), activityComponent.routerProvider.get(),
                                activityComponent.callFlowHandler(), screenComponent.callPeopleInteractor.get(),
                                screenComponent.callPeopleInteractor.get());
                    case 56:
                        return (T) new AnalyticsTracker2(activityComponent.loggerProvider.get(),
                                activityComponent.analyticsCallGatewayProvider.get());
                    case 57:
                        return (T) new ConversationUpdateViewModel(screenComponent.conversationDetailInteractor.get());
                    case 58:
                        return (T) new ConversationDetailInteractor(activityComponent.inAppNotification(),
                                activityComponent.integrationRepository(), activityComponent.recentUserRepositoryProvider.get(),
                                activityComponent.callRepository(), activityComponent.userRepositoryProvider.get(),
                                activityComponent.phoneNumberRepository(), activityComponent.schedulerProvider.get(),
                                activityComponent.teamRepository(), activityComponent.settingsProvider.get(),
                                activityComponent.activeChannelRepository(), activityComponent.callGatewayProvider.get(),
                                activityComponent.channelsRepository(), activityComponent.channelsLocalRepository(),
                                activityComponent.debouncerProvider.get(), activityComponent.contactRepositoryProvider.get(),
                                activityComponent.analyticsCallGatewayProvider.get(),
                                activityComponent.conversationCategoryRepositoryProvider.get(),
                                activityComponent.startConversationRepositoryProvider.get(),
                                activityComponent.typingSessionRepository(), activityComponent.conversationRepositoryProvider.get());
                    case 59:
                        // conversationsFilterInteractor() is called twice. Whether the two slots
                        // get one object depends on that method.
                        return (T) new ConversationsFilterViewModel(screenComponent.conversationsFilterInteractor(),
                                screenComponent.conversationsFilterInteractor(), screenComponent.conversationsFilterMapper());
                    case 60:
                        return (T) new EditContactViewModel(activityComponent.debouncerProvider.get(), new EditContactMapper(),
                                activityComponent.routerProvider.get(), screenComponent.editContactInteractor.get(),
                                screenComponent.editContactInteractor.get(), screenComponent.editContactInteractor.get(),
                                screenComponent.editContactInteractor.get(), screenComponent.editContactInteractor.get(),
                                screenComponent.editContactInteractor.get(), screenComponent.contactInteractor.get(),
                                screenComponent.editContactInteractor.get());
                    case 61:
                        return (T) new EditContactInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.contactRepositoryProvider.get(), activityComponent.phoneNumberRepository(),
                                activityComponent.loggerProvider.get(), activityComponent.schedulerProvider.get());
                    case 62:
                        return (T) new EditTagViewModel(screenComponent.editTagInteractor.get(),
                                screenComponent.editTagInteractor.get(), screenComponent.editTagMapper(),
                                activityComponent.routerProvider.get());
                    case 63:
                        return (T) new EditTagInteractor(activityComponent.sessionRepository(),
                                activityComponent.pendingCallsStoreRepository(), activityComponent.callDetailRepository(),
                                activityComponent.analyticsTrackerProvider.get(), activityComponent.schedulerProvider.get());
                    case 64:
                        return (T) new EditTimeSlotViewModel(screenComponent.editTimeSlotInteractor.get(),
                                screenComponent.editTimeSlotInteractor.get(), screenComponent.editTimeSlotInteractor.get(),
                                activityComponent.routerProvider.get(), new TimeSlotFormatter());
                    case 65:
                        return (T) new EditTimeSlotInteractor(activityComponent.workingHoursRepository(),
                                activityComponent.analyticsMiscGatewayProvider.get(), activityComponent.userRepositoryProvider.get());
                    case 66:
                        return (T) new HelpViewModel(activityComponent.routerProvider.get(), screenComponent.helpHelper.get(),
                                activityComponent.deviceInfo());
                    case 67:
                        return (T) new HelpHelper(activityComponent.analyticsMiscGatewayProvider.get(),
                                activityComponent.deviceInfo());
                    case 68:
                        // historyInteractor() is called four times, and each call is separate.
                        // callDetailInteractor comes from its provider field instead, the same one
                        // case 22 builds.
                        return (T) new HistoryViewModel(screenComponent.historyInteractor(),
                                screenComponent.callDetailInteractor.get(), screenComponent.callItemViewStateMapper(),
                                screenComponent.historyInteractor(), activityComponent.contactNavigator(),
                                screenComponent.historyInteractor(), screenComponent.historyInteractor(),
                                activityComponent.callFlowHandler(), screenComponent.callPeopleInteractor.get(),
                                activityComponent.routerProvider.get(), activityComponent.debouncerProvider.get());
                    case 69:
                        // homeInteractor fills most slots. accountManagerProvider and
                        // routerProvider break the run partway through, so any change to the
                        // constructor's parameter order must be mirrored here slot by slot.
                        // ConversationInboxViewModel (case 80) and ConversationListDelegate (case
                        // 95) also take homeInteractor.
                        return (T) new HomeViewModel(activityComponent.debouncerProvider.get(), screenComponent.homeMapper(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                activityComponent.accountManagerProvider.get(), screenComponent.homeInteractor.get(),
                                activityComponent.routerProvider.get(), screenComponent.homeInteractor.get(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.homeInteractor.get(), screenComponent.homeInteractor.get(),
                                activityComponent.analyticsMiscGatewayProvider.get());
                    case 70:
                        // This is the only argument in the switch that hands over a provider field
                        // wrapped by tc0.b rather than calling get() on it. The repository is
                        // therefore not resolved on this line, unlike activeChannelRepository() in
                        // cases 24, 58 and 81. Keep the wrapper if the argument is moved, since
                        // the parameter slot expects what tc0.b returns, not the repository
                        // itself.
                        return (T) new HomeInteractor(activityComponent.userRepositoryProvider.get(),
                                tc0.b(activityComponent.activeChannelRepositoryProvider), activityComponent.channelGateway(),
                                activityComponent.inAppNotification(), activityComponent.flags(),
                                activityComponent.accountRepository(), activityComponent.languageRepository(),
                                activityComponent.onboardingRepository(), activityComponent.notificationRepository(),
                                activityComponent.whatsNewRepository(), activityComponent.settingsProvider.get(),
                                activityComponent.homeApi(), activityComponent.imageLoaderProvider.get(),
                                activityComponent.restrictionRepository(), screenComponent.bannerInteractor.get(),
                                activityComponent.analyticsMiscGatewayProvider.get(), activityComponent.schedulerProvider.get(),
                                activityComponent.sessionRepository(), activityComponent.appIntents(),
                                activityComponent.privacySettingsRepository(), activityComponent.teamRepository(),
                                activityComponent.phoneNumberLocalRepository(), activityComponent.greenDaoStorage());
                    case 71:
                        // Like case 29, the saved state is read with savedStateOf(screenComponent)
                        // at construction. inCallActivityHelper is also given to
                        // InCallActivityInteractor (case 73), which callInsightsNavigator wraps.
                        // The view model shares the helper with that interactor only if the field
                        // yields a single instance.
                        return (T) new InCallActivityViewModel(screenComponent.callInsightsNavigator.get(),
                                activityComponent.debouncerProvider.get(), screenComponent.inCallActivityHelper.get(),
                                activityComponent.routerProvider.get(),
                                GarrotiaAppComponent.ScreenComponent.savedStateOf(screenComponent));
                    case 72:
                        return (T) new CallInsightsNavigator(screenComponent.inCallActivityInteractor.get(),
                                activityComponent.routerProvider.get());
                    case 73:
                        return (T) new InCallActivityInteractor(activityComponent.activeCallRepository(),
                                screenComponent.inCallActivityHelper.get(), activityComponent.callGatewayProvider.get(),
                                activityComponent.debouncerProvider.get());
                    case 74:
                        // This takes no arguments, so it can be built before any other field is
                        // set.
                        return (T) new InCallActivityHelper();
                    case 75:
                        return (T) new InCallControlsViewModel(screenComponent.inCallStateInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallControlsMapper(), activityComponent.routerProvider.get(),
                                activityComponent.appBuild());
                    case 76:
                        return (T) new InCallStateInteractor(activityComponent.inCallStateManagerProvider.get(),
                                activityComponent.userRepositoryProvider.get());
                    case 77:
                        // InCallInteractor takes inCallPresenter (case 78). InCallViewModel (case
                        // 79) and InCallControlsViewModel (case 75) both take inCallInteractor.
                        // Argument order must follow the constructor, because several
                        // activityComponent repositories appear in both provider and method form.
                        return (T) new InCallInteractor(activityComponent.callGatewayProvider.get(),
                                activityComponent.contactRepositoryProvider.get(), activityComponent.userRepositoryProvider.get(),
                                activityComponent.callRepository(), screenComponent.inCallPresenter.get(),
                                activityComponent.callInfoRepository(), activityComponent.recentCallsRepository(),
                                activityComponent.audioModeHandlerProvider.get(), activityComponent.phoneNumberRepository(),
                                activityComponent.settingsProvider.get(), activityComponent.conversationRepositoryProvider.get(),
                                activityComponent.analyticsCallGatewayProvider.get(),
                                activityComponent.analyticsMiscGatewayProvider.get(), activityComponent.availabilityRepository(),
                                activityComponent.conferenceRepository(), activityComponent.callRecordStatus(),
                                activityComponent.recordingObserversProvider.get(), activityComponent.privacySettingsRepository(),
                                activityComponent.contactCache(), activityComponent.channelGateway(),
                                activityComponent.socketIoClient(), activityComponent.socketObservablesRepository(),
                                activityComponent.appBuild(), activityComponent.debouncerProvider.get(),
                                activityComponent.schedulerProvider.get(), activityComponent.liveUserRepository(),
                                activityComponent.inCallStateManagerProvider.get(), activityComponent.phoneNumberLocalRepository(),
                                activityComponent.pendingCallsStoreRepository(), activityComponent.integrationRepository(),
                                activityComponent.callAudioRepository(), activityComponent.callRecordingProvider.get());
                    case 78:
                        return (T) new InCallPresenter(screenComponent.inCallMapper(), activityComponent.timeProvider.get(),
                                activityComponent.routerProvider.get(), activityComponent.callTimerFormatter(),
                                activityComponent.appBuild(), activityComponent.networkStatusRepository());
                    case 79:
                        // inCallInteractor fills most slots. callRecordStatus,
                        // inCallStateInteractor, inCallMapper(), inCallNotifications,
                        // callFlowHandler, transferInteractor and callPeopleRepository are spread
                        // between them at fixed positions. A new InCallDurationFormatter is made
                        // for each construction.
                        return (T) new InCallViewModel(activityComponent.routerProvider.get(), activityComponent.appBuild(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                activityComponent.callRecordStatus(), screenComponent.inCallStateInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallMapper(),
                                activityComponent.inCallNotifications(), screenComponent.inCallInteractor.get(),
                                activityComponent.callFlowHandler(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.inCallInteractor.get(), screenComponent.inCallInteractor.get(),
                                screenComponent.transferInteractor.get(), screenComponent.inCallInteractor.get(),
                                activityComponent.callPeopleRepository(), new InCallDurationFormatter(),
                                activityComponent.callEndedResources(), activityComponent.schedulerProvider.get());
                    case 80:
                        // Case 95 passes the same arguments, preceded by conversationListMapper().
                        // A change to one list usually needs the same change in the other to keep
                        // inbox and list behaviour aligned.
                        return (T) new ConversationInboxViewModel(screenComponent.conversationCategoriesInteractor.get(),
                                activityComponent.callFlowHandler(), activityComponent.contactNavigator(),
                                screenComponent.conversationCategoriesInteractor.get(),
                                screenComponent.conversationCategoriesInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.conversationsViewStateMapper(), activityComponent.debouncerProvider.get(),
                                activityComponent.routerProvider.get());
                    case 81:
                        return (T) new ConversationCategoriesInteractor(activityComponent.sessionRepositoryProvider.get(),
                                activityComponent.activeChannelRepository(), activityComponent.inAppNotification(),
                                activityComponent.integrationRepository(), activityComponent.audioPlayer(),
                                activityComponent.conversationDraftProvider.get(), activityComponent.userRepositoryProvider.get(),
                                activityComponent.phoneNumberRepository(), activityComponent.callGatewayProvider.get(),
                                activityComponent.settingsProvider.get(), activityComponent.teamRepository(),
                                activityComponent.analyticsCallGatewayProvider.get(),
                                activityComponent.conversationCategoryRepositoryProvider.get(),
                                activityComponent.startConversationRepositoryProvider.get(),
                                activityComponent.schedulerProvider.get(), activityComponent.conversationRepositoryProvider.get(),
                                activityComponent.contactRepositoryProvider.get(), activityComponent.debouncerProvider.get(),
                                activityComponent.conversationSyncProvider.get());
                    case 82:
                        // KeypadViewModel takes keypadHelper directly and through keypadDelegate,
                        // which wraps keypadInteractor (case 84), which takes keypadHelper too.
                        // One helper serves all three only if that field yields a single instance.
                        return (T) new KeypadViewModel(screenComponent.keypadDelegate.get(), screenComponent.keypadHelper.get(),
                                activityComponent.debouncerProvider.get());
                    case 83:
                        return (T) new KeypadDelegate(screenComponent.keypadInteractor.get(),
                                screenComponent.keypadInteractor.get());
                    case 84:
                        return (T) new KeypadInteractor(activityComponent.callGatewayProvider.get(),
                                screenComponent.keypadHelper.get());
                    case 85:
                        // This takes no arguments, so it can be built before any other field is
                        // set.
                        return (T) new KeypadHelper();
                    case 86:
                        return (T) new LanguageViewModel(screenComponent.languageInteractor.get(),
                                screenComponent.languageInteractor.get(), screenComponent.languageHelper.get());
                    case 87:
                        return (T) new LanguageInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.languageRepository(), activityComponent.analyticsMiscGatewayProvider.get(),
                                activityComponent.debouncerProvider.get(), activityComponent.schedulerProvider.get());
                    case 88:
                        // The Context comes from ContextHelper.provide on the context module each
                        // time this case runs, not from a provider field.
                        return (T) new LanguageHelper(
                                ContextHelper.provide(GarrotiaAppComponent.GarrotiaComponentImpl.contextModule(activityComponent)));
                    case 89:
                        // The class name is written in full because the imported
                        // LinesFilterViewModel is the one in
                        // com.garrotia.conversation.filter.lines.ui, whose Factory is what
                        // linesFilterViewModelFactory holds. Shortening this to the simple name
                        // would refer to that other class, not the call filter one built here.
                        return (T) new com.garrotia.call.filter.lines.LinesFilterViewModel(
                                screenComponent.linesFilterPresenter.get(), screenComponent.linesFilterDelegate.get(),
                                activityComponent.debouncerProvider.get());
                    case 90:
                        return (T) new LinesFilterPresenter(new FilterMapper(), activityComponent.routerProvider.get());
                    case 91:
                        return (T) new LinesFilterDelegate(screenComponent.linesFilterInteractor.get(),
                                screenComponent.linesFilterInteractor.get(), new FilterMapper());
                    case 92:
                        // LinesFilterInteractor takes linesFilterPresenter, which the view model
                        // in case 89 also holds. They share it only if that field yields a single
                        // instance.
                        return (T) new LinesFilterInteractor(activityComponent.userRepositoryProvider.get(),
                                screenComponent.linesFilterPresenter.get(), activityComponent.filterRepositoryProvider.get());
                    case 93:
                        return (T) new ManufacturerRestrictionsViewModel(screenComponent.manufacturerRestrictionsHelper.get(),
                                activityComponent.routerProvider.get());
                    case 94:
                        return (T) new ManufacturerRestrictionsHelper(activityComponent.manufacturerRepository(),
                                activityComponent.schedulerProvider.get(), activityComponent.accountManagerProvider.get());
                    case 95:
                        return (T) new ConversationListDelegate(screenComponent.conversationListMapper(),
                                activityComponent.callFlowHandler(), activityComponent.contactNavigator(),
                                screenComponent.conversationCategoriesInteractor.get(),
                                screenComponent.conversationCategoriesInteractor.get(), screenComponent.homeInteractor.get(),
                                screenComponent.conversationsViewStateMapper(), activityComponent.debouncerProvider.get(),
                                activityComponent.routerProvider.get());
                    case 96:
                        return (T) new NetworkQualityViewModel(new NetworkQualityFormatter(),
                                screenComponent.networkQualityMapper(), screenComponent.networkQualityMapper());
                    case 97:
                        return (T) new NoteModalViewModel(activityComponent.debouncerProvider.get(), new NoteMapper(),
                                screenComponent.noteInteractor.get(), screenComponent.noteInteractor.get(),
                                activityComponent.routerProvider.get());
                    case 98:
                        return (T) new NoteInteractor(activityComponent.userRepositoryProvider.get(),
                                activityComponent.callDetailRepository(), activityComponent.analyticsTrackerProvider.get(),
                                activityComponent.schedulerProvider.get());
                    case 99:
                        return (T) new OnboardingLanguageViewModel(screenComponent.onboardingLanguageInteractor.get(),
                                screenComponent.onboardingLanguageInteractor.get(), activityComponent.routerProvider.get());
                    default:
                        // Every id from 0 to 99 has a case above, so this branch runs only for an
                        // id outside that range. Throwing AssertionError with the id makes the
                        // first get() fail loudly instead of handing null to a constructor further
                        // up the graph. The cast on each return is unchecked, so the id given to a
                        // provider must match the case that builds the type its field declares. An
                        // id that points at a neighbouring case still returns an object, and the
                        // ClassCastException only appears where the caller uses the value.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
