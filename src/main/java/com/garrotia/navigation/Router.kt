/*
 * Turns string destinations into routes with the route resolver and opens them through the
 * navigator on the attached host activity. Activity routes start an activity, or a new task when
 * no activity is attached. Fragment and sub-modal routes show a fragment inside a modal host
 * dialog, reusing one that is open, and dialog routes open a dialog fragment. The activity counts
 * only while it is neither finishing nor destroyed; without it, most calls do nothing while modal
 * routes throw. After each open the destination is recorded and every navigation listener is told,
 * and screens registered as delegates receive actions by type.
 */
package com.garrotia.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ActivityRoute
import unnamed.BaseListener
import unnamed.CustomTabsConfig
import unnamed.DialNumber
import unnamed.DialogRoute
import unnamed.EmailDestination
import unnamed.ExternalApp
import unnamed.ExternalLinkRoute
import unnamed.FragmentRoute
import unnamed.FullScreenIntentSettingsDestination
import unnamed.HostActivity
import unnamed.LocalContactRoute
import unnamed.ModalHost
import unnamed.NavigationController
import unnamed.NavigationListener
import unnamed.Navigator
import unnamed.RouteResolver
import unnamed.PhoneAccountSettingsDestination
import unnamed.Route2
import unnamed.ShareTextAction
import unnamed.SubModalRoute
import unnamed.TransitionAnimations

/**
 * Resolves string destinations through the route resolver and runs them with the navigator on the
 * activity it is attached to; with no activity, an activity route starts in a new task.
 */
class Router(
    private val navigator: Navigator,
    private val routeResolver: RouteResolver,
) : IRouter {

    /**
     * Weak, so this reference alone does not keep the activity alive; it is read only through
     * getActivity.
     */
    private var activity: WeakReference<HostActivity>? = null
    /**
     * The container in which the current fragment is looked up; it is replaced on each attach,
     * even by null.
     */
    private var fragmentHostId: Int? = null
    /**
     * Set only after an open completes, so it stays null until the first one.
     */
    private var currentDestination: String? = null
    /**
     * Kept in registration order, with duplicates left out by addIfAbsent; findDelegate walks it
     * backwards so the newest delegate comes first.
     */
    private val delegates = CopyOnWriteArrayList<BaseListener>()
    /**
     * Copy-on-write iteration lets a listener add or remove listeners while it is being told of a
     * destination.
     */
    private val listeners = CopyOnWriteArrayList<NavigationListener>()

    override fun showMessage(message: String) {
        getActivity()?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * A next destination is added to the extras under EXTRA_NEXT_DESTINATION; with null extras and
     * a next destination, the map holds only that key.
     */
    override fun navigateTo(destination: String, extras: Map<String, Any?>?, nextDestination: String?, flags: Int?) {
        open(destination, withNext(extras, nextDestination), flags, forResult = false)
    }

    override fun navigateToForResult(destination: String, extras: Map<String, Any?>?, flags: Int?) {
        open(destination, extras, flags, forResult = true)
    }

    /** The open modal's screens first (then the modal itself), then the activity's, then the activity. */
    override fun popBackStack() {
        val activity = getActivity() ?: return
        // The newest modal host among the activity's fragments is taken as the open modal.
        val modal = activity.supportFragmentManager.fragments.lastOrNull { it is ModalHost } as AppCompatDialogFragment?
        when {
            // A modal with two stacked screens pops one per call; once none are stacked, the next
            // call dismisses the modal itself.
            modal != null && navigator.getModalBackStackCount(modal) > 0 -> navigator.popModalBackStack(modal)
            modal != null -> modal.dismiss()
            navigator.getBackStackCount(activity) > 0 -> navigator.popBackStack(activity)
            else -> activity.finish()
        }
    }

    override fun popBackStackTo(destination: String) {
        getActivity()?.supportFragmentManager?.popBackStack(destination, 0)
    }

    override fun navigateUp() {
        getActivity()?.onSupportNavigateUp()
    }

    /**
     * The current activity is captured first and finished only after the new destination has
     * opened, so it stays open if opening throws.
     */
    override fun replaceWith(destination: String) {
        val previous = getActivity()
        navigateTo(destination)
        previous?.finish()
    }

    /**
     * All six delegate entry points share one lookup, and each action reaches at most one
     * candidate.
     */
    override fun <T : BaseListener> performWith(onFound: (T) -> Unit) = findDelegate(onFound)

    override fun <T : BaseListener> withDelegateOf(perform: (T) -> Unit) = findDelegate(perform)

    override fun <T : BaseListener> withDelegate(onFound: (T) -> Unit) = findDelegate(onFound)

    override fun <T : BaseListener> performWithDelegate(perform: (T) -> Unit) = findDelegate(perform)

    override fun <T> callViewDelegateByType(action: T.() -> Unit) = findDelegate(action)

    override fun <T> dispatch(action: (T) -> Unit) = findDelegate(action)

    override fun runIf(meetCondition: Boolean, action: () -> Unit) {
        if (meetCondition) action()
    }

    override fun openExternalApp(route: ExternalApp, onError: () -> Unit) {
        // With no live activity nothing opens and onError is called; the same happens for an
        // unlisted route type or when no app handles the intent.
        val activity = getActivity() ?: return onError()
        try {
            when (route) {
                is CustomTabsConfig -> navigator.openCustomTab(activity, route)
                is ExternalLinkRoute -> navigator.openUri(activity, route.url)
                is LocalContactRoute -> navigator.openContact(activity, route.contactUri)
                is DialNumber -> navigator.dial(activity, route.phoneNumber)
                is ShareTextAction -> navigator.shareText(activity, route.text)
                is EmailDestination -> navigator.sendEmail(activity, "mailto:${route.email}", route.title)
                is PhoneAccountSettingsDestination -> navigator.openPhoneAccountSettings(activity)
                is FullScreenIntentSettingsDestination -> navigator.openFullScreenIntentSettings(activity)
                else -> onError()
            }
        } catch (e: ActivityNotFoundException) {
            onError()
        }
    }

    override fun attachToActivity(activity: HostActivity, fragmentHostId: Int?) {
        // Replaces any activity attached earlier.
        this.activity = WeakReference(activity)
        this.fragmentHostId = fragmentHostId
    }

    override fun addDelegate(delegate: BaseListener) {
        delegates.addIfAbsent(delegate)
    }

    override fun removeDelegate(delegate: BaseListener) {
        delegates.remove(delegate)
    }

    override fun addListener(listener: NavigationListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: NavigationListener) {
        listeners.remove(listener)
    }

    /**
     * A finishing or destroyed activity counts as absent, so toasts, results, back steps and
     * lookups on it are skipped.
     */
    override fun getActivity(): HostActivity? = activity?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    override fun getCurrentDestination(): String? = currentDestination

    /**
     * Null without a live activity; otherwise whatever the navigator finds in the host container.
     */
    override fun getCurrentFragment(): Fragment? = getActivity()?.let { navigator.findFragment(it, fragmentHostId) }

    override fun setResult(resultExtras: Bundle, resultCode: Int) {
        getActivity()?.setResult(resultCode, Intent().putExtras(resultExtras))
    }

    /**
     * Unlike getCurrentDestination, this never returns null and gives an empty string before the
     * first open.
     */
    override fun getDestination(): String = currentDestination.orEmpty()

    /**
     * The newest modal host fragment, returned as the navigation controller; null when no modal is
     * open or no activity is attached.
     */
    override fun getNavigationController(): NavigationController? =
        getActivity()?.supportFragmentManager?.fragments?.lastOrNull { it is ModalHost } as NavigationController?

    private fun withNext(extras: Map<String, Any?>?, nextDestination: String?): Map<String, Any?>? =
        if (nextDestination == null) extras else extras.orEmpty() + (EXTRA_NEXT_DESTINATION to nextDestination)

    private fun open(destination: String, extras: Map<String, Any?>?, flags: Int?, forResult: Boolean) {
        // An unresolvable destination throws before anything opens, leaving the current
        // destination and the listeners untouched.
        val route = routeResolver.resolve(destination, extras) ?: throw UnknownDestinationException(destination)
        when (route) {
            is ActivityRoute -> openActivity(route, flags, forResult)
            is FragmentRoute -> {
                // The route's own modal, or the first modal of its stack that is already open.
                val open = getActivity()?.let { activity -> route.stack.firstOrNull { navigator.findModal(activity, it.name) != null } }
                // If a modal in the route's stack is already open, the fragment goes into it
                // instead of into route.modal.
                openInModal(
                    destination, open ?: route.modal, route.fragment, route.args, route.transition, route.shouldKeepPreviousFragment,
                )
            }
            is SubModalRoute -> {
                // Without a live activity this throws NotFragmentHostException.
                val activity = requireActivity(destination)
                // The first open modal among the route's host types is reused; when none is open,
                // the default host type is used.
                val open = route.allModalHostTypes.firstNotNullOfOrNull { navigator.findModal(activity, it.name) }
                val modalType = open?.javaClass ?: route.defaultModalHostType
                val content = route.modalContentType
                // With a content type the fragment is shown in the host; without one, a host is
                // opened only if none is open, and an open host is left as it is.
                if (content != null) {
                    openInModal(destination, modalType, content, route.extras, route.contentTransition, route.shouldKeepPreviousFragment)
                } else if (open == null) {
                    openModal(destination, modalType, route.extras)
                }
            }
            is DialogRoute -> openModal(destination, route.dialogFragment, route.args)
        }
        // Recorded for every route kind, including an activity started in a new task.
        currentDestination = destination
        listeners.forEach { it.onNavigated(destination) }
    }

    private fun openActivity(route: ActivityRoute, flags: Int?, forResult: Boolean) {
        val activity = getActivity()
        // In this case the flags and forResult have no effect.
        if (activity == null) {
            navigator.startTaskActivity(route.activity, route.args)
            return
        }
        val intent = navigator.createIntent(activity, route.activity, route.args, flags)
        val transition = route.transition?.openAnimations
        if (forResult) {
            navigator.startActivityForResult(activity, intent, transition)
        } else {
            navigator.startActivity(activity, intent, transition)
        }
    }

    private fun openModal(destination: String, modalType: Class<*>, args: Bundle?): AppCompatDialogFragment {
        val activity = requireActivity(destination)
        // Checked before creation, so a wrong type fails with NotFragmentHostException naming the
        // expected class.
        if (!AppCompatDialogFragment::class.java.isAssignableFrom(modalType)) {
            throw NotFragmentHostException(destination, modalType.name, AppCompatDialogFragment::class.java.name)
        }
        // The check above guarantees that this unchecked cast holds.
        @Suppress("UNCHECKED_CAST")
        val modal = navigator.createModal(activity, modalType as Class<out AppCompatDialogFragment>, null)
        // Tagged with the class name, the same name that findModal is called with.
        navigator.openModal(activity, modal, args, modalType.name)
        return modal
    }

    /**
     * Shows the fragment in the modal of the given type: the one already open, or a new one.
     */
    private fun openInModal(
        destination: String,
        modalType: Class<*>,
        fragmentType: Class<out Fragment>,
        args: Bundle?,
        transition: TransitionAnimations?,
        shouldKeepPreviousFragment: Boolean,
    ) {
        val activity = requireActivity(destination)
        val existing = navigator.findModal(activity, modalType.name)
        // A new modal is opened without arguments; the route's arguments go to the fragment
        // instead.
        val modal = existing ?: openModal(destination, modalType, null)
        // Whether reused or new, the modal must be a ModalHost so it can supply the fragment
        // container id.
        if (modal !is ModalHost) {
            throw NotFragmentHostException(destination, modalType.name, ModalHost::class.java.name)
        }
        // Only a fragment added to an already open modal goes on its back stack; the first
        // fragment of a new modal is not stacked.
        navigator.replaceFragmentInModal(
            modal = modal,
            fragmentHostId = modal.fragmentContainerId(),
            // The first screen of a modal shows a close cross, a later one a back arrow.
            fragment = navigator.createFragment(
                activity, fragmentType, (args ?: Bundle()).apply { putBoolean("EXTRA_FIRST_FRAGMENT_IN_MODAL", existing == null) },
            ),
            tag = destination,
            addToBackStack = existing != null,
            backStackEntryName = destination,
            transition = transition,
            shouldKeepPreviousFragment = shouldKeepPreviousFragment,
        )
    }

    /**
     * Throws NotFragmentHostException when no live activity is attached.
     */
    private fun requireActivity(destination: String): HostActivity =
        getActivity() ?: throw NotFragmentHostException(destination, Route2::class.java.name, HostActivity::class.java.name)

    /**
     * The newest delegate whose type the action takes: the registered delegates, then the current
     * fragment and the activity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> findDelegate(action: (T) -> Unit) {
        // With delegates [A, B] and fragment F this gives [B, A, F, activity]; the fragment and
        // activity stay only if they are BaseListener.
        val candidates = delegates.reversed() + listOfNotNull(getCurrentFragment(), getActivity()).filterIsInstance<BaseListener>()
        for (candidate in candidates) {
            try {
                // The cast is erased, so a wrong type shows up as a ClassCastException inside the
                // action and the next candidate is tried. A ClassCastException thrown by the
                // action for any other reason also moves on, and if no candidate takes the action
                // it is dropped.
                action(candidate as T)
                return
            } catch (e: ClassCastException) {
                // Not the type the action takes: try the next one.
            }
        }
    }

    companion object {
        /**
         * The extras key under which navigateTo passes the next destination.
         */
        const val EXTRA_NEXT_DESTINATION = "EXTRA_NEXT_DESTINATION"
    }
}
