/*
 * Connects the app's activities, fragments, view models and services to shared dependencies
 * through a chain of nested components, each holding references to the ones above it. An
 * ActivityRetainedCBuilder combines the singleton component with a RetainedStateHolder to make the
 * retained component. An ActivityCBuilder adds an Activity on top of that, and the resulting
 * ActivityCImpl hands out FragmentCBuilder instances that add a Fragment. View model components
 * come from a ViewModelCBuilder that needs a SavedStateHandle and a ViewModelScopeLifecycle, and
 * service components come from a ServiceCBuilder that sits on the singleton alone. Every value
 * injected in the shown methods is fetched from a provider held by SingletonCImpl, and each
 * builder's setters must run before its build.
 */
package unnamed;

import dagger.internal.Provider;
import android.app.Activity;
import android.app.Service;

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
import com.google.common.collect.ImmutableMap;
import java.util.Map;

/**
 * Acts only as a container for the component implementations and their builders as static nested
 * classes; it has no fields or methods of its own.
 */
public final class AppDependencyGraph {

  /**
   * View-model-level component. It keeps the provider and factory modules that
   * ViewModelCBuilder.build passes in, so each instance has its own pair.
   */
  public static final class ViewModelCImpl extends ViewModelC {
    /**
     * Unlike the two module fields below, this field is not final, so it can be assigned after the
     * component object exists.
     */
    public Provider<ScopedViewModelValue> scopedValueProvider;

    /**
     * ViewModelCBuilder.build creates a new ViewModelProvidersModule for every component it
     * builds, so this module is never shared between two ViewModelCImpl instances.
     */
    public final ViewModelProvidersModule providersModule;

    /**
     * Like providersModule, this is a new ViewModelFactoriesModule for each component built, not a
     * shared one.
     */
    public final ViewModelFactoriesModule factoriesModule;

    /**
     * Serves many bindings through one class by storing a numeric id and switching on it in get(),
     * instead of having one provider class per binding.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppDependencyGraph.ViewModelCImpl viewModelCImpl;

      /**
       * Fixed for the life of the provider and chooses what get() returns; only values from 0 to
       * 199 reach a group method without error, and negatives down to -99 as well (see get).
       */
      public final int id;

      /**
       * Worked cases: id 7 gives group 0 and goes to provideFirstGroup; id 142 gives group 1 and
       * goes to provideSecondGroup; id 230 gives group 2 and throws an AssertionError that carries
       * 230.
       */
      @Override
      public T get() {
        // Ids are split into groups of a hundred, each served by its own method.
        int group = id / 100;
        // Java integer division truncates toward zero, so ids from -1 to -99 also give group 0 and
        // fall through to provideFirstGroup, while -100 gives -1 and reaches the error.
        if (group != 0) {
          if (group != 1) {
            // Reached for any group other than 0 or 1. Putting the id in the error lets a failure
            // report which binding number was asked for.
            throw new AssertionError(id);
          }
          // Group 1 covers ids 100 to 199. Supporting a third hundred would need another branch
          // here, or every such id lands on the AssertionError.
          return provideSecondGroup();
        }
        // The fall-through path for group 0, the only case not rejected or routed above.
        return provideFirstGroup();
      }
    }
  }

  /**
   * Activity-level component built by ActivityCBuilder. It injects the nine activity types listed
   * below, creates fragment components, and supplies the view model key map and builder that both
   * activities and fragments use.
   */
  public static final class ActivityCImpl extends ActivityC {
    /**
     * A self-reference that fragmentComponentBuilder passes to each FragmentCBuilder, so every
     * fragment component built from this activity points back to this same instance.
     */
    public final ActivityCImpl activityCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stores both ancestor components. The fragment and view model builders this component creates
     * later are handed these same references.
     */
    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Each call builds a new key map through getViewModelKeys and a new ViewModelCBuilder, so two
     * calls share neither object. FragmentCImpl.fragmentFactoryFactory also goes through this
     * method.
     */
    @Override
    public ViewModelFactorySupport.FactoryFactory activityFactoryFactory() {
      // The builder gets only the singleton and retained components, not this activity component,
      // so a view model component built from it cannot reach activity-level state through these
      // references.
      return FactoryFactoryMaker.create(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * HomeActivity receives the same three singleton dependencies as every other activity this
     * component injects.
     */
    @Override
    public void injectHomeActivity(HomeActivity activity) {
      injectHomeActivityMembers(activity);
    }

    /**
     * Pairs the same kind of inputs that activityFactoryFactory uses, a fresh key map and a fresh
     * ViewModelCBuilder, but returns them as an Entry instead of passing them through
     * FactoryFactoryMaker.
     */
    @Override
    public ViewModelFactoryInputs.Entry viewModelFactoryInputs() {
      return new ViewModelFactoryInputs.Entry(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void injectBaseActivity(BaseActivity activity) {
      injectBaseActivityMembers(activity);
    }

    /**
     * InCallActivity gets the call dependency from the same singleton provider that InCallFragment
     * uses in FragmentCImpl.
     */
    @Override
    public void injectInCallActivity(InCallActivity activity) {
      injectInCallActivityMembers(activity);
    }

    @Override
    public void injectSignInActivity(SignInActivity activity) {
      injectSignInActivityMembers(activity);
    }

    @Override
    public void injectCallDetailActivity(CallDetailActivity activity) {
      injectCallDetailActivityMembers(activity);
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity activity) {
      injectOnboardingActivityMembers(activity);
    }

    @Override
    public void injectContactDetailsActivity(ContactDetailsActivity activity) {
      injectContactDetailsActivityMembers(activity);
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity activity) {
      injectSplashScreenActivityMembers(activity);
    }

    @Override
    public void injectTeammateDetailsActivity(TeammateDetailsActivity activity) {
      injectTeammateDetailsActivityMembers(activity);
    }

    /**
     * Each call returns a new FragmentCBuilder tied to this activity component and its two
     * ancestors. The caller must supply the fragment before build.
     */
    @Override
    public FragmentBuilderApi fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Maps each view model key to its flag, in the order the graph lists them.
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The expected size of 83 matches the 83 put calls below, one for each numbered key and
      // module pair. Each call to this method calls every provide() again and builds a new map, so
      // adding a view model means adding one put here and keeping the size hint in step.
      return ClassKeyMaps.of(ImmutableMap.builderWithExpectedSize(83)
          .put(ViewModelLazyKey01.keyName, ViewModelKeyModule01.provide())
          .put(ViewModelLazyKey02.keyName, ViewModelKeyModule02.provide())
          .put(ViewModelLazyKey03.keyName, ViewModelKeyModule03.provide())
          .put(ViewModelLazyKey04.keyName, ViewModelKeyModule04.provide())
          .put(ViewModelLazyKey05.keyName, ViewModelKeyModule05.provide())
          .put(ViewModelLazyKey06.keyName, ViewModelKeyModule06.provide())
          .put(ViewModelLazyKey07.keyName, ViewModelKeyModule07.provide())
          .put(ViewModelLazyKey08.keyName, ViewModelKeyModule08.provide())
          .put(ViewModelLazyKey09.keyName, ViewModelKeyModule09.provide())
          .put(ViewModelLazyKey10.keyName, ViewModelKeyModule10.provide())
          .put(ViewModelLazyKey11.keyName, ViewModelKeyModule11.provide())
          .put(ViewModelLazyKey12.keyName, ViewModelKeyModule12.provide())
          .put(ViewModelLazyKey13.keyName, ViewModelKeyModule13.provide())
          .put(ViewModelLazyKey14.keyName, ViewModelKeyModule14.provide())
          .put(ViewModelLazyKey15.keyName, ViewModelKeyModule15.provide())
          .put(ViewModelLazyKey16.keyName, ViewModelKeyModule16.provide())
          .put(ViewModelLazyKey17.keyName, ViewModelKeyModule17.provide())
          .put(ViewModelLazyKey18.keyName, ViewModelKeyModule18.provide())
          .put(ViewModelLazyKey19.keyName, ViewModelKeyModule19.provide())
          .put(ViewModelLazyKey20.keyName, ViewModelKeyModule20.provide())
          .put(ViewModelLazyKey21.keyName, ViewModelKeyModule21.provide())
          .put(ViewModelLazyKey22.keyName, ViewModelKeyModule22.provide())
          .put(ViewModelLazyKey23.keyName, ViewModelKeyModule23.provide())
          .put(ViewModelLazyKey24.keyName, ViewModelKeyModule24.provide())
          .put(ViewModelLazyKey25.keyName, ViewModelKeyModule25.provide())
          .put(ViewModelLazyKey26.keyName, ViewModelKeyModule26.provide())
          .put(ViewModelLazyKey27.keyName, ViewModelKeyModule27.provide())
          .put(ViewModelLazyKey28.keyName, ViewModelKeyModule28.provide())
          .put(ViewModelLazyKey29.keyName, ViewModelKeyModule29.provide())
          .put(ViewModelLazyKey30.keyName, ViewModelKeyModule30.provide())
          .put(ViewModelLazyKey31.keyName, ViewModelKeyModule31.provide())
          .put(ViewModelLazyKey32.keyName, ViewModelKeyModule32.provide())
          .put(ViewModelLazyKey33.keyName, ViewModelKeyModule33.provide())
          .put(ViewModelLazyKey34.keyName, ViewModelKeyModule34.provide())
          .put(ViewModelLazyKey35.keyName, ViewModelKeyModule35.provide())
          .put(ViewModelLazyKey36.keyName, ViewModelKeyModule36.provide())
          .put(ViewModelLazyKey37.keyName, ViewModelKeyModule37.provide())
          .put(ViewModelLazyKey38.keyName, ViewModelKeyModule38.provide())
          .put(ViewModelLazyKey39.keyName, ViewModelKeyModule39.provide())
          .put(ViewModelLazyKey40.keyName, ViewModelKeyModule40.provide())
          .put(ViewModelLazyKey41.keyName, ViewModelKeyModule41.provide())
          .put(ViewModelLazyKey42.keyName, ViewModelKeyModule42.provide())
          .put(ViewModelLazyKey43.keyName, ViewModelKeyModule43.provide())
          .put(ViewModelLazyKey44.keyName, ViewModelKeyModule44.provide())
          .put(ViewModelLazyKey45.keyName, ViewModelKeyModule45.provide())
          .put(ViewModelLazyKey46.keyName, ViewModelKeyModule46.provide())
          .put(ViewModelLazyKey47.keyName, ViewModelKeyModule47.provide())
          .put(ViewModelLazyKey48.keyName, ViewModelKeyModule48.provide())
          .put(ViewModelLazyKey49.keyName, ViewModelKeyModule49.provide())
          .put(ViewModelLazyKey50.keyName, ViewModelKeyModule50.provide())
          .put(ViewModelLazyKey51.keyName, ViewModelKeyModule51.provide())
          .put(ViewModelLazyKey52.keyName, ViewModelKeyModule52.provide())
          .put(ViewModelLazyKey53.keyName, ViewModelKeyModule53.provide())
          .put(ViewModelLazyKey54.keyName, ViewModelKeyModule54.provide())
          .put(ViewModelLazyKey55.keyName, ViewModelKeyModule55.provide())
          .put(ViewModelLazyKey56.keyName, ViewModelKeyModule56.provide())
          .put(ViewModelLazyKey57.keyName, ViewModelKeyModule57.provide())
          .put(ViewModelLazyKey58.keyName, ViewModelKeyModule58.provide())
          .put(ViewModelLazyKey59.keyName, ViewModelKeyModule59.provide())
          .put(ViewModelLazyKey60.keyName, ViewModelKeyModule60.provide())
          .put(ViewModelLazyKey61.keyName, ViewModelKeyModule61.provide())
          .put(ViewModelLazyKey62.keyName, ViewModelKeyModule62.provide())
          .put(ViewModelLazyKey63.keyName, ViewModelKeyModule63.provide())
          .put(ViewModelLazyKey64.keyName, ViewModelKeyModule64.provide())
          .put(ViewModelLazyKey65.keyName, ViewModelKeyModule65.provide())
          .put(ViewModelLazyKey66.keyName, ViewModelKeyModule66.provide())
          .put(ViewModelLazyKey67.keyName, ViewModelKeyModule67.provide())
          .put(ViewModelLazyKey68.keyName, ViewModelKeyModule68.provide())
          .put(ViewModelLazyKey69.keyName, ViewModelKeyModule69.provide())
          .put(ViewModelLazyKey70.keyName, ViewModelKeyModule70.provide())
          .put(ViewModelLazyKey71.keyName, ViewModelKeyModule71.provide())
          .put(ViewModelLazyKey72.keyName, ViewModelKeyModule72.provide())
          .put(ViewModelLazyKey73.keyName, ViewModelKeyModule73.provide())
          .put(ViewModelLazyKey74.keyName, ViewModelKeyModule74.provide())
          .put(ViewModelLazyKey75.keyName, ViewModelKeyModule75.provide())
          .put(ViewModelLazyKey76.keyName, ViewModelKeyModule76.provide())
          .put(ViewModelLazyKey77.keyName, ViewModelKeyModule77.provide())
          .put(ViewModelLazyKey78.keyName, ViewModelKeyModule78.provide())
          .put(ViewModelLazyKey79.keyName, ViewModelKeyModule79.provide())
          .put(ViewModelLazyKey80.keyName, ViewModelKeyModule80.provide())
          .put(ViewModelLazyKey81.keyName, ViewModelKeyModule81.provide())
          .put(ViewModelLazyKey82.keyName, ViewModelKeyModule82.provide())
          .put(ViewModelLazyKey83.keyName, ViewModelKeyModule83.provide())
          .a());
    }

    /**
     * Sets three dependencies in a fixed order, screen, then activity, then call, and fetches each
     * from its singleton provider at the moment of injection. The eight methods below repeat these
     * same three steps, so a dependency added for activities must be added to all nine.
     */
    public final BaseActivity injectBaseActivityMembers(BaseActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      // Returns the instance it was given, already filled in. The inject overrides above ignore
      // this return value.
      return activity;
    }

    /**
     * Same three injections in the same order as injectBaseActivityMembers, applied to
     * CallDetailActivity.
     */
    public final CallDetailActivity injectCallDetailActivityMembers(CallDetailActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      return activity;
    }

    /**
     * ContactDetailsActivity receives exactly the three dependencies the other activities get; it
     * has no dependency of its own here.
     */
    public final ContactDetailsActivity injectContactDetailsActivityMembers(ContactDetailsActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      return activity;
    }

    public final HomeActivity injectHomeActivityMembers(HomeActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      return activity;
    }

    /**
     * Apart from the type it accepts, this method does the same three injections as the others.
     */
    public final InCallActivity injectInCallActivityMembers(InCallActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      return activity;
    }

    public final OnboardingActivity injectOnboardingActivityMembers(OnboardingActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      return activity;
    }

    public final SignInActivity injectSignInActivityMembers(SignInActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      return activity;
    }

    /**
     * SplashScreenActivity also receives the call dependency, like every activity handled by this
     * component.
     */
    public final SplashScreenActivity injectSplashScreenActivityMembers(SplashScreenActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      return activity;
    }

    /**
     * TeammateDetailsActivity is injected the same way as ContactDetailsActivity, with no extra
     * dependencies.
     */
    public final TeammateDetailsActivity injectTeammateDetailsActivityMembers(TeammateDetailsActivity activity) {
      BaseActivityInjector.injectScreenDependency(activity, singletonCImpl.screenDependencyProvider.get());
      BaseActivityInjector.injectActivityDependency(activity, singletonCImpl.activityDependencyProvider.get());
      BaseActivityInjector.injectCallDependency(activity, singletonCImpl.callDependencyProvider.get());
      return activity;
    }
  }

  /**
   * Fragment-level component built by FragmentCBuilder. For its listed types it injects at most
   * one singleton dependency each, and it leaves the types whose override has an empty body
   * untouched.
   */
  public static final class FragmentCImpl extends FragmentC {
    /**
     * A self-reference kept alongside the ancestor references.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Stores all three ancestors. Only singletonCImpl and activityCImpl are read by the methods
     * shown.
     */
    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * SimpleScreen receives only the screen dependency, through injectSimpleScreenMembers further
     * down.
     */
    @Override
    public void injectSimpleScreen(SimpleScreen screen) {
      injectSimpleScreenMembers(screen);
    }

    /**
     * Only the modal form of the call filter is injected. CallFilterFragment's override below does
     * nothing.
     */
    public final CallFilterModal injectCallFilterModalMembers(CallFilterModal modal) {
      CallFilterModalInjector.injectScreenDependency(modal, singletonCImpl.screenDependencyProvider.get());
      return modal;
    }

    /**
     * The only shown use of callInsightDependencyProvider; no activity or other fragment draws
     * from it.
     */
    public final CallInsightFragment injectCallInsightFragmentMembers(CallInsightFragment fragment) {
      CallInsightFragmentInjector.injectCallInsightDependency(fragment, singletonCImpl.callInsightDependencyProvider.get());
      return fragment;
    }

    /**
     * conferenceDependencyProvider is likewise used only here, for ConferenceFragment.
     */
    public final ConferenceFragment injectConferenceFragmentMembers(ConferenceFragment fragment) {
      ConferenceFragmentInjector.injectConferenceDependency(fragment, singletonCImpl.conferenceDependencyProvider.get());
      return fragment;
    }

    /**
     * EditContactFragment takes the screen dependency, as EditTagFragment does below.
     */
    public final EditContactFragment injectEditContactFragmentMembers(EditContactFragment fragment) {
      EditContactFragmentInjector.injectScreenDependency(fragment, singletonCImpl.screenDependencyProvider.get());
      return fragment;
    }

    /**
     * BasicScreen and SimpleScreen each take the screen dependency, but through their own injector
     * classes.
     */
    public final BasicScreen injectBasicScreenMembers(BasicScreen screen) {
      BasicScreenInjector.injectScreenDependency(screen, singletonCImpl.screenDependencyProvider.get());
      return screen;
    }

    public final EditTagFragment injectEditTagFragmentMembers(EditTagFragment fragment) {
      EditTagFragmentInjector.injectScreenDependency(fragment, singletonCImpl.screenDependencyProvider.get());
      return fragment;
    }

    /**
     * Unlike the modals, InCallFragment takes the call dependency instead of the screen
     * dependency.
     */
    public final InCallFragment injectInCallFragmentMembers(InCallFragment fragment) {
      InCallFragmentInjector.injectCallDependency(fragment, singletonCImpl.callDependencyProvider.get());
      return fragment;
    }

    /**
     * The modal form of in-call people is injected with the screen dependency, while
     * InCallPeopleFragment's override below is empty.
     */
    public final InCallPeopleModal injectInCallPeopleModalMembers(InCallPeopleModal modal) {
      InCallPeopleModalInjector.injectScreenDependency(modal, singletonCImpl.screenDependencyProvider.get());
      return modal;
    }

    public final SimpleScreen injectSimpleScreenMembers(SimpleScreen screen) {
      SimpleScreenInjector.injectScreenDependency(screen, singletonCImpl.screenDependencyProvider.get());
      return screen;
    }

    /**
     * UserLineSelectionModal takes the same single screen dependency as the other modals.
     */
    public final UserLineSelectionModal injectUserLineSelectionModalMembers(UserLineSelectionModal modal) {
      UserLineSelectionModalInjector.injectScreenDependency(modal, singletonCImpl.screenDependencyProvider.get());
      return modal;
    }

    /**
     * Delegates to the parent activity component, so fragments see the same 83 view model keys as
     * their activity. Each call still creates a new map and builder.
     */
    @Override
    public ViewModelFactorySupport.FactoryFactory fragmentFactoryFactory() {
      return activityCImpl.activityFactoryFactory();
    }

    @Override
    public void injectCallInsightFragment(CallInsightFragment fragment) {
      injectCallInsightFragmentMembers(fragment);
    }

    /**
     * An empty body: TeammatesFilterFragment gets nothing from this component, and every override
     * below with an empty body behaves the same way.
     */
    @Override
    public void injectTeammatesFilterFragment(TeammatesFilterFragment fragment) {}

    @Override
    public void injectUserLineSelectionModal(UserLineSelectionModal modal) {
      injectUserLineSelectionModalMembers(modal);
    }

    /**
     * No injection for CallWarningDetailsFragment. Adding a dependency to it would mean adding a
     * members method like the ones above and calling it here.
     */
    @Override
    public void injectCallWarningDetailsFragment(CallWarningDetailsFragment fragment) {}

    @Override
    public void injectConferenceFragment(ConferenceFragment fragment) {
      injectConferenceFragmentMembers(fragment);
    }

    @Override
    public void injectNoteFragment(NoteFragment fragment) {}

    @Override
    public void injectCallTypesFilterFragment(CallTypesFilterFragment fragment) {}

    /**
     * CallFilterFragment is left untouched, unlike CallFilterModal.
     */
    @Override
    public void injectCallFilterFragment(CallFilterFragment fragment) {}

    @Override
    public void injectEditContactFragment(EditContactFragment fragment) {
      injectEditContactFragmentMembers(fragment);
    }

    @Override
    public void injectTransferFragment(TransferFragment fragment) {}

    @Override
    public void injectTagsFilterFragment(TagsFilterFragment fragment) {}

    @Override
    public void injectAddToCallFragment(AddToCallFragment fragment) {}

    @Override
    public void injectPeoplePhoneNumberFragment(PeoplePhoneNumberFragment fragment) {}

    /**
     * KeypadModal is one of three modals with an empty override; the other two are
     * AudioOutputModal and CallEndedModal.
     */
    @Override
    public void injectKeypadModal(KeypadModal modal) {}

    @Override
    public void injectLinesFilterFragment(LinesFilterFragment fragment) {}

    @Override
    public void injectAudioOutputModal(AudioOutputModal modal) {}

    @Override
    public void injectInCallFragment(InCallFragment fragment) {
      injectInCallFragmentMembers(fragment);
    }

    @Override
    public void injectSelectCountryFragment(SelectCountryFragment fragment) {}

    @Override
    public void injectInCallPeopleModal(InCallPeopleModal modal) {
      injectInCallPeopleModalMembers(modal);
    }

    @Override
    public void injectCallFilterModal(CallFilterModal modal) {
      injectCallFilterModalMembers(modal);
    }

    @Override
    public void injectBasicScreen(BasicScreen screen) {
      injectBasicScreenMembers(screen);
    }

    @Override
    public void injectEditTagFragment(EditTagFragment fragment) {
      injectEditTagFragmentMembers(fragment);
    }

    /**
     * InCallPeopleFragment is left untouched even though InCallPeopleModal receives the screen
     * dependency.
     */
    @Override
    public void injectInCallPeopleFragment(InCallPeopleFragment fragment) {}

    @Override
    public void injectCallEndedFragment(CallEndedFragment fragment) {}

    /**
     * CallEndedModal, like CallEndedFragment above, gets no injection from this component.
     */
    @Override
    public void injectCallEndedModal(CallEndedModal modal) {}
  }

  /**
   * Builds a service component from the singleton component alone. Callers must call service() and
   * then build(), and each build creates a new ServiceCImpl with a new ServiceBindingsModule.
   */
  public static final class ServiceCBuilder implements ServiceBuilderApi {
    /**
     * Stays null until service() runs, and build hands this field to DependencyChecks.requireSet
     * as it stands.
     */
    public Service service;

    public final SingletonCImpl singletonCImpl;

    @Override
    public ServiceC build() {
      // If service() was never called, this receives null, and the ServiceCImpl below is built
      // with whatever value passes this step.
      DependencyChecks.requireSet(service, Service.class);
      return new ServiceCImpl(singletonCImpl, new ServiceBindingsModule(), service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Stores whatever DependencyChecks.requireNonNull returns for the argument, then returns the
      // builder so the call can be chained into build().
      this.service = DependencyChecks.requireNonNull(service);
      return this;
    }

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Collects the two inputs a view model component needs. Both setters must run before build, and
   * each setter returns the builder for chaining.
   */
  public static final class ViewModelCBuilder implements ViewModelBuilderApi {
    public androidx.lifecycle.SavedStateHandle savedStateHandle;

    public ViewModelScopeLifecycle viewModelLifecycle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ViewModelC build() {
      // The handle is checked before the lifecycle, so when neither setter has run, this check is
      // the first one reached.
      DependencyChecks.requireSet(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
      DependencyChecks.requireSet(viewModelLifecycle, ViewModelScopeLifecycle.class);
      // Creates three new modules on every build, so no two view model components share a
      // bindings, providers or factories module.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new ViewModelBindingsModule(), new ViewModelProvidersModule(), new ViewModelFactoriesModule(), savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
      // Each setter replaces any earlier value, so calling it twice keeps the second argument.
      savedStateHandle = DependencyChecks.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelScopeLifecycle lifecycle) {
      viewModelLifecycle = DependencyChecks.requireNonNull(lifecycle);
      return this;
    }

    /**
     * Created by ActivityCImpl with its own singleton and retained references; the activity
     * component itself is not passed in.
     */
    public ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Returned by ActivityCImpl.fragmentComponentBuilder. The caller must set the fragment before
   * build.
   */
  public static final class FragmentCBuilder implements FragmentBuilderApi {
    public Fragment fragment;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    @Override
    public FragmentC build() {
      // Without a prior call to fragment(), this receives the field's initial null.
      DependencyChecks.requireSet(fragment, Fragment.class);
      // Each build returns a new FragmentCImpl, so fragments built from one builder still get
      // separate components that share the same ancestors.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Stores the result of DependencyChecks.requireNonNull and returns this for chaining.
      this.fragment = DependencyChecks.requireNonNull(fragment);
      return this;
    }

    public FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Creates the activity component from the singleton and retained components plus an Activity
   * that must be supplied before build.
   */
  public static final class ActivityCBuilder implements ActivityBuilderApi {
    public Activity activity;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A second call overwrites the stored activity; build uses the most recent value.
      this.activity = DependencyChecks.requireNonNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      // The activity field is checked only here, when build runs, not when the builder is created.
      DependencyChecks.requireSet(activity, Activity.class);
      // Passes the activity on to ActivityCImpl, whose constructor keeps only the two ancestor
      // components.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Creates the retained component from the singleton component and a RetainedStateHolder. This is
   * the first step of the chain that ActivityCBuilder then builds on.
   */
  public static final class ActivityRetainedCBuilder implements RetainedBuilderApi {
    public RetainedStateHolder stateHolder;

    public final SingletonCImpl singletonCImpl;

    @Override
    public ActivityRetainedC build() {
      // If stateHolder() has not run, the field is still null when it reaches this check.
      DependencyChecks.requireSet(stateHolder, RetainedStateHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, stateHolder);
    }

    @Override
    public ActivityRetainedCBuilder stateHolder(RetainedStateHolder holder) {
      // As with the other builders, the stored value is whatever DependencyChecks.requireNonNull
      // returns.
      stateHolder = DependencyChecks.requireNonNull(holder);
      return this;
    }

    /**
     * Takes only the singleton component, because the retained component is the first level below
     * it.
     */
    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}
