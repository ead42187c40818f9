/*
 * Implements Navigator on top of Android framework calls: fragment transactions on an activity's
 * supportFragmentManager or a modal's childFragmentManager, explicit and implicit Intents,
 * activity-result launchers and Custom Tabs. Fragment and modal transactions run inside
 * launchWhenResumed, so they commit only once the owner reaches RESUMED, and the method returns
 * before that happens. Fragments and modals are instantiated through the host activity's
 * FragmentFactory by createFragment and createModal, then handed to replaceFragment,
 * replaceFragmentInModal or openModal. The application context serves task-level launches and
 * Custom Tab animations, and the logger records result launches that cannot be served.
 */
package com.garrotia.navigation

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import unnamed.CustomTabAnimations
import unnamed.CustomTabsConfig
import unnamed.IntentLauncherHolder
import unnamed.Logger
import unnamed.Navigator
import unnamed.StateHolder
import unnamed.TransitionAnimations
import unnamed.isClearTop
import unnamed.isNewTask
import unnamed.isSingleTop

class DefaultNavigator(
    private val applicationContext: Context,
    private val logger: Logger,
) : Navigator {

    override fun replaceFragmentInModal(
        modal: AppCompatDialogFragment,
        fragmentHostId: Int,
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean,
        backStackEntryName: String?,
        transition: TransitionAnimations?,
        shouldKeepPreviousFragment: Boolean,
    ) {
        // Deferred until the modal is resumed so nothing is committed while it is paused or
        // stopped; if the modal is destroyed first, the lifecycle scope cancels the block and no
        // transaction happens.
        modal.lifecycleScope.launchWhenResumed {
            modal.childFragmentManager.beginTransaction().apply {
                // Custom animations apply only to operations added after them, so they must
                // precede add or replace; the open pair is enter and exit, the close pair is
                // popEnter and popExit.
                transition?.let {
                    setCustomAnimations(
                        it.openAnimations.first,
                        it.openAnimations.second,
                        it.closeAnimations.first,
                        it.closeAnimations.second,
                    )
                }
                // add leaves the current fragment in the container alive beneath the new one,
                // while replace removes whatever fragments the container holds.
                if (shouldKeepPreviousFragment) {
                    add(fragmentHostId, fragment, tag)
                } else {
                    replace(fragmentHostId, fragment, tag)
                }
                // Without a back stack entry a back press cannot reverse this transaction; a null
                // backStackEntryName gives an unnamed entry.
                if (addToBackStack) {
                    addToBackStack(backStackEntryName)
                }
                commit()
            }
        }
    }

    override fun createIntent(
        context: Context?,
        clazz: Class<out Activity>,
        extras: Bundle?,
        flags: Int?,
    ): Intent =
        Intent(context, clazz).apply {
            if (extras != null) {
                putExtras(extras)
            }
            when {
                // Only the first matching check applies, and each branch assigns rather than ORs,
                // so the Intent ends with exactly that flag set or, when no check matches, with
                // none.
                isSingleTop(flags) -> this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                isClearTop(flags) -> this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // CLEAR_TASK together with NEW_TASK empties the target task first, so the started
                // activity becomes its only entry.
                isNewTask(flags) -> this.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

    /**
     * ACTION_DIAL only prefills the dialer with the number; the user still has to place the call.
     */
    override fun dial(activity: AppCompatActivity, phoneNumber: String) =
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))

    override fun openPhoneAccountSettings(activity: AppCompatActivity) {
        val intent = Intent()
        // Explicit component in the system telecom package; if the device has no such activity,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        intent.component = ComponentName(
            "com.android.server.telecom",
            "com.android.server.telecom.settings.EnableAccountPreferenceActivity",
        )
        activity.startActivity(intent)
    }

    override fun startActivityForResult(activity: Activity, intent: Intent, transition: Pair<Int, Int>?) {
        // Only hosts implementing IntentLauncherHolder can launch, through their own launcher, so
        // the result goes to that launcher's callback; any other activity just gets a warning and
        // nothing starts.
        when (activity) {
            is IntentLauncherHolder -> {
                activity.intentLauncher.launch(intent)
                // The transition overrides the animation of the launch just made, so it must
                // follow launch; a null transition keeps the default animation.
                if (activity is AppCompatActivity) {
                    transition?.let { activity.overridePendingTransition(it.first, it.second) }
                }
            }
            else -> {
                logger.warning("Can't startActivityForResult for intent $intent")
            }
        }
    }

    override fun openModal(
        activity: AppCompatActivity,
        modal: AppCompatDialogFragment,
        extras: Bundle?,
        tag: String,
    ) {
        activity.lifecycleScope.launchWhenResumed {
            activity.supportFragmentManager.beginTransaction().apply {
                // Arguments are attached inside the deferred block, immediately before adding; add
                // without a container shows a DialogFragment as a dialog.
                modal.arguments = extras
                add(modal, tag)
            }.commit()
        }
    }

    override fun startTaskActivity(clazz: Class<out Activity>, extras: Bundle?) {
        // Launching from the application context requires NEW_TASK; SINGLE_TOP reuses an instance
        // already on top, and EXCLUDE_FROM_RECENTS keeps the task out of Recents.
        val intent = Intent(applicationContext, clazz).apply {
            if (extras != null) {
                putExtras(extras)
            }
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }

        applicationContext.startActivity(intent)
    }

    override fun getBackStackCount(activity: AppCompatActivity): Int =
        activity.supportFragmentManager.backStackEntryCount

    override fun popBackStack(activity: AppCompatActivity) {
        activity.supportFragmentManager.popBackStack()
    }

    override fun getModalBackStackCount(modal: AppCompatDialogFragment): Int =
        modal.childFragmentManager.backStackEntryCount

    override fun openPdf(activity: AppCompatActivity, url: String) =
        activity.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(url), "application/pdf")
                .apply {
                    // NEW_TASK lets the viewer open in its own task; if no app handles
                    // application/pdf, startActivity throws.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                },
        )

    /**
     * Yields null both when no fragment has the tag and when the tagged fragment is not an
     * AppCompatDialogFragment.
     */
    override fun findModal(activity: AppCompatActivity, tag: String): AppCompatDialogFragment? =
        when (val fragment = activity.supportFragmentManager.findFragmentByTag(tag)) {
            is AppCompatDialogFragment -> fragment
            else -> null
        }

    override fun createFragment(activity: FragmentActivity, clazz: Class<out Fragment>, extras: Bundle?): Fragment {
        // Going through the manager's FragmentFactory lets a custom factory supply constructor
        // dependencies; the fragment is only created here, not added.
        val className = clazz.name
        return activity.supportFragmentManager
            .fragmentFactory
            .instantiate(activity.classLoader, className)
            .apply { arguments = extras }
    }

    override fun openFullScreenIntentSettings(activity: AppCompatActivity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply {
                // The package: URI points the settings screen at this app's own entry.
                data = Uri.parse("package:${activity.packageName}")
            },
        )
    }

    /**
     * The transition must follow startActivity to affect it, and it is applied only when the
     * context is an AppCompatActivity.
     */
    override fun startActivity(context: Context, intent: Intent, transition: Pair<Int, Int>?) {
        context.startActivity(intent)
        if (context is AppCompatActivity) {
            transition?.let { context.overridePendingTransition(it.first, it.second) }
        }
    }

    override fun popModalBackStack(modal: AppCompatDialogFragment) {
        modal.childFragmentManager.popBackStack()
    }

    override fun openUri(context: Context, data: String) {
        // NEW_TASK lets this start from a non-activity context as well.
        context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(data)).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
    }

    override fun findFragment(activity: AppCompatActivity, id: Int?): Fragment? {
        // A null id is looked up as 0 rather than returning null straight away.
        return activity.supportFragmentManager.findFragmentById(id ?: 0)
    }

    override fun openContact(activity: AppCompatActivity, contactUri: String) {
        val contactIntent = Intent(Intent.ACTION_VIEW, Uri.parse(contactUri))
        activity.startActivity(contactIntent)
    }

    override fun shareText(context: Context, text: String?) {
        // No chooser is wrapped around the share, so the system resolver picks the target; a null
        // text puts a null EXTRA_TEXT.
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }.let { context.startActivity(it) }
    }

    override fun replaceFragment(
        activity: FragmentActivity,
        fragmentHostId: Int,
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean,
        backStackEntryName: String?,
        transition: TransitionAnimations?,
    ) {
        // Same deferred pattern as replaceFragmentInModal, but on the activity's own manager and
        // always with replace.
        activity.lifecycleScope.launchWhenResumed {
            activity.supportFragmentManager.beginTransaction().apply {
                transition?.let {
                    setCustomAnimations(
                        it.openAnimations.first,
                        it.openAnimations.second,
                        it.closeAnimations.first,
                        it.closeAnimations.second,
                    )
                }
                replace(fragmentHostId, fragment, tag)
                if (addToBackStack) {
                    addToBackStack(backStackEntryName)
                }
                commit()
            }
        }
    }

    override fun openCustomTab(activity: Activity, params: CustomTabsConfig) {
        // When the activity is a StateHolder, its state is passed to the builder as the Custom
        // Tabs session; otherwise the tab is built with no session.
        val builder = CustomTabsIntent.Builder(
            (activity as? StateHolder)
                ?.state,
        )
        builder.setStartAnimations(applicationContext, CustomTabAnimations.startEnterAnim, CustomTabAnimations.startExitAnim)
        builder.setExitAnimations(applicationContext, CustomTabAnimations.exitEnterAnim, CustomTabAnimations.exitExitAnim)
        builder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder().apply {
                // params.color is a color resource id resolved through the activity; the same
                // value fills the toolbar, the navigation bar and the secondary toolbar.
                val color = activity.getColor(params.color)
                setToolbarColor(color)
                setNavigationBarColor(color)
                setSecondaryToolbarColor(color)
            }
                .build(),
        )

        builder.setShowTitle(true)
        builder.setShareState(
            if (!params.isShareAllowed) {
                CustomTabsIntent.SHARE_STATE_OFF
            } else {
                CustomTabsIntent.SHARE_STATE_ON
            },
        )
        val customTabsIntent = builder.build()
        val uri = Uri.parse("android-app://" + activity.packageName)
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, uri)
        customTabsIntent.launchUrl(activity, Uri.parse(params.url))
    }

    override fun startFragmentActivityForResult(fragment: Fragment, intent: Intent, transition: Pair<Int, Int>?) {
        when (fragment) {
            is IntentLauncherHolder -> {
                fragment.intentLauncher.launch(intent)
                // fragment.activity is null when the fragment is detached, and then no transition
                // is applied after the launch.
                fragment.activity.let { (it as? AppCompatActivity)?.let { activity -> transition?.let { activity.overridePendingTransition(it.first, it.second) } } }
            }
            else -> {
                logger.warning("Can't startActivityForResult for intent $intent")
            }
        }
    }

    override fun finishWithResult(
        activity: Activity,
        resultExtras: Bundle?,
        resultCode: Int,
        transition: Pair<Int, Int>?,
    ) {
        // The result is set before finish so it reaches the caller; extras are wrapped in a fresh
        // Intent only when present.
        if (resultExtras != null) {
            activity.setResult(resultCode, Intent().putExtras(resultExtras))
        } else {
            activity.setResult(resultCode)
        }
        activity.finish()
        // Called after finish so it sets the animation of the closing transition.
        transition?.let { activity.overridePendingTransition(it.first, it.second) }
    }

    override fun sendEmail(context: Context, content: String, title: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // content is parsed as the data URI, and ACTION_SENDTO resolves only to apps handling
            // that URI's scheme, such as mailto:; title labels the chooser.
            data = Uri.parse(content)
        }
        val chooser = Intent.createChooser(intent, title)
        // The chooser gets NEW_TASK so a non-activity context can start it.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    override fun createFragmentInModal(modal: AppCompatDialogFragment, clazz: Class<out Fragment>, extras: Bundle?): Fragment {
        // Uses the host activity's FragmentFactory, not the modal's child manager; requireActivity
        // throws if the modal is not attached.
        return createFragment(modal.requireActivity(), clazz, extras)
    }

    override fun findFragmentInModal(modal: AppCompatDialogFragment?, id: Int): Fragment? {
        // A null modal yields null without any lookup.
        return modal?.childFragmentManager?.findFragmentById(id)
    }

    override fun createModal(activity: AppCompatActivity, clazz: Class<out AppCompatDialogFragment>, extras: Bundle?): AppCompatDialogFragment {
        val className = clazz.name
        // The cast throws ClassCastException if the factory returns something other than an
        // AppCompatDialogFragment.
        return activity.supportFragmentManager
            .fragmentFactory
            .instantiate(activity.classLoader, className)
            .apply { arguments = extras } as AppCompatDialogFragment
    }

    companion object
}
