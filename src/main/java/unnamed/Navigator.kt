/*
 * Declares navigation calls with activity-level and modal-level twins for creating, finding and
 * replacing fragments and for reading or popping back stacks; lookups have nullable results, and
 * transition, extras and flags arguments accept null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The Android operations behind the router: intents, fragment transactions and system screens.
 */
interface Navigator {
    /**
     * Differs from replaceFragment by taking a modal host and a flag for whether the previous
     * fragment is kept.
     */
    fun replaceFragmentInModal(
        modal: AppCompatDialogFragment,
        fragmentHostId: Int,
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean,
        backStackEntryName: String?,
        transition: TransitionAnimations?,
        shouldKeepPreviousFragment: Boolean,
    )
    /**
     * Only context, extras and flags may be null; the class is required.
     */
    fun createIntent(context: Context?, clazz: Class<out Activity>, extras: Bundle?, flags: Int?): Intent
    fun dial(activity: AppCompatActivity, phoneNumber: String)
    fun openPhoneAccountSettings(activity: AppCompatActivity)
    fun startActivityForResult(activity: Activity, intent: Intent, transition: Pair<Int, Int>?)
    fun openModal(activity: AppCompatActivity, modal: AppCompatDialogFragment, extras: Bundle?, tag: String)
    /**
     * Takes no context or activity, unlike startActivity.
     */
    fun startTaskActivity(clazz: Class<out Activity>, extras: Bundle?)
    fun getBackStackCount(activity: AppCompatActivity): Int
    fun popBackStack(activity: AppCompatActivity)
    /**
     * Counterpart of getBackStackCount that reads the modal's stack, not the activity's.
     */
    fun getModalBackStackCount(modal: AppCompatDialogFragment): Int
    fun openPdf(activity: AppCompatActivity, url: String)
    fun findModal(activity: AppCompatActivity, tag: String): AppCompatDialogFragment?
    fun createFragment(activity: FragmentActivity, clazz: Class<out Fragment>, extras: Bundle?): Fragment
    fun openFullScreenIntentSettings(activity: AppCompatActivity)
    fun startActivity(context: Context, intent: Intent, transition: Pair<Int, Int>?)
    fun popModalBackStack(modal: AppCompatDialogFragment)
    /**
     * Takes the target as a plain string, not a parsed Uri.
     */
    fun openUri(context: Context, data: String)
    /**
     * Id is nullable here, while findFragmentInModal takes a required id but a nullable modal.
     */
    fun findFragment(activity: AppCompatActivity, id: Int?): Fragment?
    fun openContact(activity: AppCompatActivity, contactUri: String)
    fun shareText(context: Context, text: String?)
    fun replaceFragment(
        activity: FragmentActivity,
        fragmentHostId: Int,
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean,
        backStackEntryName: String?,
        transition: TransitionAnimations?,
    )
    fun openCustomTab(activity: Activity, params: CustomTabsConfig)
    /**
     * Starts for a result from a fragment rather than an activity, with the same optional
     * transition.
     */
    fun startFragmentActivityForResult(fragment: Fragment, intent: Intent, transition: Pair<Int, Int>?)
    /**
     * Result extras and transition may be null; the result code is always given.
     */
    fun finishWithResult(activity: Activity, resultExtras: Bundle?, resultCode: Int, transition: Pair<Int, Int>?)
    fun sendEmail(context: Context, content: String, title: String)
    fun createFragmentInModal(modal: AppCompatDialogFragment, clazz: Class<out Fragment>, extras: Bundle?): Fragment
    fun findFragmentInModal(modal: AppCompatDialogFragment?, id: Int): Fragment?
    fun createModal(activity: AppCompatActivity, clazz: Class<out AppCompatDialogFragment>, extras: Bundle?): AppCompatDialogFragment
}
