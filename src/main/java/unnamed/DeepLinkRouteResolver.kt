/*
 * Maps a destination path and an optional map of extras to a route description: an activity
 * launch, a dialog, a fragment inside a host class, or null for an unknown path. Routes that need
 * particular extras first check that each is present and of the right runtime type, and report a
 * failure through NavigationArgValidator. Every fragment route builds a class stack that starts
 * with its host class and continues with any listed parent classes. Two helpers supply transitions
 * and build a new slide or fade animation pair on each call.
 */
package unnamed

import com.garrotia.call.filter.CallFilterFragment
import com.garrotia.call.filter.CallFilterModal
import com.garrotia.call.filter.calltypes.CallTypesFilterFragment
import com.garrotia.call.filter.lines.LinesFilterFragment
import com.garrotia.call.filter.tags.TagsFilterFragment
import com.garrotia.call.filter.teammates.TeammatesFilterFragment
import com.garrotia.calldetail.CallDetailActivity
import com.garrotia.callended.CallEndedFragment
import com.garrotia.callended.CallEndedModal
import com.garrotia.callwarningdetails.CallWarningDetailsFragment
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.home.HomeActivity
import com.garrotia.incall.InCallActivity
import com.garrotia.incall.addtocall.AddToCallFragment
import com.garrotia.incall.incallpeople.InCallPeopleModal
import com.garrotia.incall.audio.output.AudioOutputModal
import com.garrotia.incall.keypad.KeypadModal
import com.garrotia.incall.transfer.TransferFragment
import com.garrotia.navigation.MissingExtraException
import com.garrotia.navigation.WrongTypeExtraException
import com.garrotia.note.NoteFragment
import com.garrotia.onboarding.OnboardingActivity
import com.garrotia.people.contact.modal.PeoplePhoneNumberFragment
import com.garrotia.people.details.contact.ContactDetailsActivity
import com.garrotia.people.details.teammate.TeammateDetailsActivity
import com.garrotia.people.edition.EditContactFragment
import com.garrotia.signin.SignInActivity
import com.garrotia.splashscreen.SplashScreenActivity
import com.garrotia.startconversation.prefix.SelectCountryFragment
import com.garrotia.tag.EditTagFragment
import com.garrotia.user.line.selection.UserLineSelectionModal
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

/**
 * Has no fields, so one instance can resolve any number of destinations. The paths /home, /people,
 * /messaging and /start-workspace-conversation produce identical routes to HomeActivity, because
 * the path itself is never added to args.
 */
class DeepLinkRouteResolver : RouteResolver {
    /**
     * Paths must match exactly: "/home/" or "/Home" reaches the else branch and yields null
     * instead of throwing. The declared exceptions come from the required-extra checks. For the
     * three OnboardingActivity paths, args always exist and the path is written under
     * EXTRA_COMPOSE_ROUTING. For example, null extras give {EXTRA_COMPOSE_ROUTING:
     * "/permissions"}, and {A: 1} gives {A: 1, EXTRA_COMPOSE_ROUTING: "/permissions"}. Any value
     * the caller placed under that key is replaced.
     */
    @Throws(MissingExtraException::class, WrongTypeExtraException::class)
    override fun resolve(
        destination: String,
        extras: Map<String, Any?>?,
    ): Route2? = when (destination) {
        "/call-ended" -> {
            // A null map is reported as missing EXTRA_CALL. The code below then uses extras as
            // non-null, so the compiler must treat missingExtra as never returning normally (a
            // Nothing return type).
            if (extras == null) {
                NavigationArgValidator.missingExtra("/call-ended", "EXTRA_CALL")
            }
            // A map without the key is reported as missing. A key that is present but holds null
            // passes this check and fails the type check below.
            if (!extras.containsKey("EXTRA_CALL")) {
                NavigationArgValidator.missingExtra("/call-ended", "EXTRA_CALL")
            }
            // The is check also rejects null, so {EXTRA_CALL: null} is reported as the wrong type.
            // The expected class is named by its Java class name.
            if (extras["EXTRA_CALL"] !is ParcelableCall) {
                NavigationArgValidator.wrongTypeExtra("/call-ended", "EXTRA_CALL", ParcelableCall::class.java.name)
            }
            // With no parents, the stack holds only CallEndedModal. Every fragment route repeats
            // this pattern and always puts the host class first.
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(CallEndedModal::class.java)
            stack.addAll(parents)
            // The checks above prove extras is non-null, so it is converted directly. Routes with
            // optional extras use extras?.let instead, which passes null args when no map was
            // given. This route has no transition and passes false as the last flag.
            FragmentRoute(CallEndedModal::class.java, stack, CallEndedFragment::class.java, convert(extras), null, false)
        }
        "/add_to_call" -> {
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(InCallPeopleModal::class.java)
            stack.addAll(parents)
            // Extras are optional here, so a null map reaches FragmentRoute as null args. The
            // route is hosted in InCallPeopleModal with no transition.
            FragmentRoute(InCallPeopleModal::class.java, stack, AddToCallFragment::class.java, extras?.let { convert(it) }, null, false)
        }
        "/call-filter" -> {
            // Each call builds a new fade instance. The five call-filter routes share the
            // CallFilterModal host, the fade and the false flag, and differ only in the fragment
            // class.
            val transition = fadeAnimations()
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(CallFilterModal::class.java)
            stack.addAll(parents)
            FragmentRoute(CallFilterModal::class.java, stack, CallFilterFragment::class.java, extras?.let { convert(it) }, transition, false)
        }
        "/call-filter-call-types" -> {
            val transition = fadeAnimations()
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(CallFilterModal::class.java)
            stack.addAll(parents)
            FragmentRoute(CallFilterModal::class.java, stack, CallTypesFilterFragment::class.java, extras?.let { convert(it) }, transition, false)
        }
        "/call-filter-lines" -> {
            val transition = fadeAnimations()
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(CallFilterModal::class.java)
            stack.addAll(parents)
            FragmentRoute(CallFilterModal::class.java, stack, LinesFilterFragment::class.java, extras?.let { convert(it) }, transition, false)
        }
        "/call-filter-tags" -> {
            val transition = fadeAnimations()
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(CallFilterModal::class.java)
            stack.addAll(parents)
            FragmentRoute(CallFilterModal::class.java, stack, TagsFilterFragment::class.java, extras?.let { convert(it) }, transition, false)
        }
        "/call-filter-teammates" -> {
            val transition = fadeAnimations()
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(CallFilterModal::class.java)
            stack.addAll(parents)
            FragmentRoute(CallFilterModal::class.java, stack, TeammatesFilterFragment::class.java, extras?.let { convert(it) }, transition, false)
        }
        "/call-warning-details" -> {
            // Uses the same CallEndedModal host as /call-ended, but adds a fade and does not
            // require EXTRA_CALL.
            val transition = fadeAnimations()
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(CallEndedModal::class.java)
            stack.addAll(parents)
            FragmentRoute(CallEndedModal::class.java, stack, CallWarningDetailsFragment::class.java, extras?.let { convert(it) }, transition, false)
        }
        "/keypad" ->
            DialogRoute(
              dialogFragment = KeypadModal::class.java,
              args = extras?.let { convert(it) },
              extras = null,
              options =  false ,
            )
        "/teammate-details" -> {
            // Runs the same three checks as /call-ended, here requiring a String teammate id. Any
            // String value passes, because its content is not checked.
            if (extras == null) {
                NavigationArgValidator.missingExtra("/teammate-details", "EXTRA_TEAMMATE_ID")
            }
            if (!extras.containsKey("EXTRA_TEAMMATE_ID")) {
                NavigationArgValidator.missingExtra("/teammate-details", "EXTRA_TEAMMATE_ID")
            }
            if (extras["EXTRA_TEAMMATE_ID"] !is String) {
                NavigationArgValidator.wrongTypeExtra("/teammate-details", "EXTRA_TEAMMATE_ID", String::class.java.name)
            }
            // Activity routes pass the converted map as args and leave extras and options null.
            // This route, like the other details routes and /license, uses the slide transition.
            ActivityRoute(
              activity = TeammateDetailsActivity::class.java,
              extras = null,
              args = convert(extras),
              transition = slideAnimations(),
              options = null,
            )
        }
        "/user-line" ->
            DialogRoute(
              dialogFragment = UserLineSelectionModal::class.java,
              args = extras?.let { convert(it) },
              extras = null,
              options =  false ,
            )
        "/audio-output" ->
            DialogRoute(
              dialogFragment = AudioOutputModal::class.java,
              args = extras?.let { convert(it) },
              extras = null,
              options =  false ,
            )
        "/in-call" ->
            ActivityRoute(
              activity = InCallActivity::class.java,
              extras = null,
              args = extras?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/splash" ->
            ActivityRoute(
              activity = SplashScreenActivity::class.java,
              extras = null,
              args = extras?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/home" ->
            ActivityRoute(
              activity = HomeActivity::class.java,
              extras = null,
              args = extras?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/people" ->
            ActivityRoute(
              activity = HomeActivity::class.java,
              extras = null,
              args = extras?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/messaging" ->
            ActivityRoute(
              activity = HomeActivity::class.java,
              extras = null,
              args = extras?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/sign-in" ->
            ActivityRoute(
              activity = SignInActivity::class.java,
              extras = null,
              args = extras?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/onboarding-language" ->
            ActivityRoute(
              activity = OnboardingActivity::class.java,
              extras = null,
              args = ( (extras ?: emptyMap()) + ("EXTRA_COMPOSE_ROUTING" to "/onboarding-language") )?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/license" ->
            ActivityRoute(
              activity = OssLicensesMenuActivity::class.java,
              extras = null,
              args = extras?.let { convert(it) },
              transition = slideAnimations(),
              options = null,
            )
        "/start-workspace-conversation" ->
            ActivityRoute(
              activity = HomeActivity::class.java,
              extras = null,
              args = extras?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/edit-note" -> {
            // Stack is just BaseActivityFragment, and the fragment opens with a fade.
            val transition = fadeAnimations()
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(BaseActivityFragment::class.java)
            stack.addAll(parents)
            // Extras are optional here, unlike /edit-tag, which uses the same host and fade.
            FragmentRoute(BaseActivityFragment::class.java, stack, NoteFragment::class.java, extras?.let { convert(it) }, transition, false)
        }
        "/edit-tag" -> {
            // Only this first check tests for null. After it, extras is smart-cast to non-null for
            // the four checks that follow on two keys.
            if (extras == null) {
                NavigationArgValidator.missingExtra("/edit-tag", "EXTRA_CALL_ID")
            }
            if (!extras.containsKey("EXTRA_CALL_ID")) {
                NavigationArgValidator.missingExtra("/edit-tag", "EXTRA_CALL_ID")
            }
            // The value must be a boxed Long: an Int such as 5 fails even though it fits. The
            // reported type is java.lang.Long, from javaObjectType, rather than the primitive name
            // long.
            if (extras["EXTRA_CALL_ID"] !is Long) {
                NavigationArgValidator.wrongTypeExtra("/edit-tag", "EXTRA_CALL_ID", Long::class.javaObjectType.name)
            }
            // The checks run in order and the first failure stops resolution. A map missing both
            // keys therefore reports only EXTRA_CALL_ID.
            if (!extras.containsKey("EXTRA_IS_MANDATORY_TAGGING")) {
                NavigationArgValidator.missingExtra("/edit-tag", "EXTRA_IS_MANDATORY_TAGGING")
            }
            // False passes. Only a value that is not a Boolean fails, and null counts as such a
            // value.
            if (extras["EXTRA_IS_MANDATORY_TAGGING"] !is Boolean) {
                NavigationArgValidator.wrongTypeExtra("/edit-tag", "EXTRA_IS_MANDATORY_TAGGING", Boolean::class.javaObjectType.name)
            }
            val transition = fadeAnimations()
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(BaseActivityFragment::class.java)
            stack.addAll(parents)
            FragmentRoute(BaseActivityFragment::class.java, stack, EditTagFragment::class.java, convert(extras), transition, false)
        }
        "/contact-details" -> {
            // Requires the phone number under EXTRA_CONTACT_PHONE_NUMBER_AS_ID as a String. The
            // number's format is not checked here.
            if (extras == null) {
                NavigationArgValidator.missingExtra("/contact-details", "EXTRA_CONTACT_PHONE_NUMBER_AS_ID")
            }
            if (!extras.containsKey("EXTRA_CONTACT_PHONE_NUMBER_AS_ID")) {
                NavigationArgValidator.missingExtra("/contact-details", "EXTRA_CONTACT_PHONE_NUMBER_AS_ID")
            }
            if (extras["EXTRA_CONTACT_PHONE_NUMBER_AS_ID"] !is String) {
                NavigationArgValidator.wrongTypeExtra("/contact-details", "EXTRA_CONTACT_PHONE_NUMBER_AS_ID", String::class.java.name)
            }
            ActivityRoute(
              activity = ContactDetailsActivity::class.java,
              extras = null,
              args = convert(extras),
              transition = slideAnimations(),
              options = null,
            )
        }
        "/contact-edition" -> {
            // Parents are declared before the transition here, which does not change the result:
            // the stack is UserLineDialog followed by CallEndedModal.
            val parents: List<Class<*>> = listOf(CallEndedModal::class.java)
            val transition = fadeAnimations()
            val stack = ArrayList<Class<*>>()
            stack.add(UserLineDialog::class.java)
            stack.addAll(parents)
            FragmentRoute(UserLineDialog::class.java, stack, EditContactFragment::class.java, extras?.let { convert(it) }, transition, false)
        }
        "/contact-phone-numbers" -> {
            // Gives the stack BaseActivityFragment followed by InCallPeopleModal. Unlike most routes, the
            // last flag is true.
            val parents: List<Class<*>> = listOf(InCallPeopleModal::class.java)
            val stack = ArrayList<Class<*>>()
            stack.add(BaseActivityFragment::class.java)
            stack.addAll(parents)
            FragmentRoute(BaseActivityFragment::class.java, stack, PeoplePhoneNumberFragment::class.java, extras?.let { convert(it) }, null, true)
        }
        "/select-country" -> {
            // Four parents follow the host, which gives a five-entry stack:
            // SelectCountryFragment2, UserLineDialog, CallEndedModal, InCallPeopleModal,
            // InCallInvitePeopleModal. No transition is set.
            val parents: List<Class<*>> = listOf(
                UserLineDialog::class.java,
                CallEndedModal::class.java,
                InCallPeopleModal::class.java,
                InCallInvitePeopleModal::class.java,
            )
            val stack = ArrayList<Class<*>>()
            stack.add(SelectCountryFragment2::class.java)
            stack.addAll(parents)
            FragmentRoute(SelectCountryFragment2::class.java, stack, SelectCountryFragment::class.java, extras?.let { convert(it) }, null, true)
        }
        "/transfer" -> {
            // Hosted by InCallInvitePeopleModal alone, with optional extras, no transition and a
            // false last flag.
            val parents: List<Class<*>> = emptyList()
            val stack = ArrayList<Class<*>>()
            stack.add(InCallInvitePeopleModal::class.java)
            stack.addAll(parents)
            FragmentRoute(InCallInvitePeopleModal::class.java, stack, TransferFragment::class.java, extras?.let { convert(it) }, null, false)
        }
        "/permissions" ->
            ActivityRoute(
              activity = OnboardingActivity::class.java,
              extras = null,
              args = ( (extras ?: emptyMap()) + ("EXTRA_COMPOSE_ROUTING" to "/permissions") )?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/permissions-restricted-app" ->
            ActivityRoute(
              activity = OnboardingActivity::class.java,
              extras = null,
              args = ( (extras ?: emptyMap()) + ("EXTRA_COMPOSE_ROUTING" to "/permissions-restricted-app") )?.let { convert(it) },
              transition = null,
              options = null,
            )
        "/call-details" -> {
            // Requires EXTRA_CALL_ID as a boxed Long, the same rule as /edit-tag, and then opens
            // CallDetailActivity with the slide transition.
            if (extras == null) {
                NavigationArgValidator.missingExtra("/call-details", "EXTRA_CALL_ID")
            }
            if (!extras.containsKey("EXTRA_CALL_ID")) {
                NavigationArgValidator.missingExtra("/call-details", "EXTRA_CALL_ID")
            }
            if (extras["EXTRA_CALL_ID"] !is Long) {
                NavigationArgValidator.wrongTypeExtra("/call-details", "EXTRA_CALL_ID", Long::class.javaObjectType.name)
            }
            ActivityRoute(
              activity = CallDetailActivity::class.java,
              extras = null,
              args = convert(extras),
              transition = slideAnimations(),
              options = null,
            )
        }
        else -> null
    }

    /**
     * Builds a new instance on each call from SlideAnimationResources, with one enter and exit
     * pair for opening and one for closing. The run block lets each pair read the object's members
     * without qualifying them.
     */
    fun slideAnimations(): TransitionAnimations = TransitionAnimations(
        openAnimations = SlideAnimationResources.run { openEnter to openExit },
        closeAnimations = SlideAnimationResources.run { closeEnter to closeExit },
    )

    /**
     * Has the same shape as slideAnimations but reads FadeAnimationResources. The fragment routes
     * that set a transition use it.
     */
    fun fadeAnimations(): TransitionAnimations = TransitionAnimations(
        openAnimations = FadeAnimationResources.run { openEnter to openExit },
        closeAnimations = FadeAnimationResources.run { closeEnter to closeExit },
    )
}
