/*
 * Declares the navigation calls that screens make: starting activities and intents with an
 * optional transition pair, finishing with a result, sharing text, dialing, and opening contacts
 * and links. It also covers creating, showing, finding and dismissing modals and fragments. Only
 * signatures are fixed here; each implementation decides how these map onto the platform.
 */
package unnamed

import com.garrotia.core.android.baseactivity.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

interface Navigator3 {
    fun openCustomTab(activity: Activity, params: CustomTabsConfig)
    fun startActivityForFragment(fragment: Fragment, intent: Intent, transition: Pair<Int, Int>?)
    fun startActivityWithTransition(activity: Activity, intent: Intent, transition: Pair<Int, Int>?)
    fun startIntentWithTransition(context: Context, intent: Intent, transition: Pair<Int, Int>?)
    fun startActivity(clazz: Class<out Activity>, extras: Bundle)
    fun shareContent(context: Context, content: String, title: String)
    fun shareText(context: Context, text: String)
    fun finishWithResult(activity: Activity, resultExtras: Bundle?, resultCode: Int, transition: Pair<Int, Int>?)
    fun closeCurrentScreen(activity: BaseActivity)
    fun goBack(activity: BaseActivity)
    fun clearBackStack(activity: BaseActivity)
    fun dialPhoneNumber(activity: BaseActivity, phoneNumber: String?)
    fun openContact(activity: BaseActivity, contactUri: String?)
    fun openUrl(activity: BaseActivity, url: String?)
    fun openLink(context: Context, data: String)
    fun showModal(
        activity: BaseActivity,
        modal: BaseModal<*>,
        extras: Bundle,
        tag: String,
    )
    /**
     * Works inside a modal: fragment is placed in the container fragmentHostId of modal.
     * addToBackStack and backStackEntryName control back-stack recording, and
     * shouldKeepPreviousFragment chooses whether the fragment already there stays.
     */
    fun showFragment(
        modal: BaseModal<*>,
        fragmentHostId: Int,
        fragment: Fragment,
        tag: String?,
        addToBackStack: Boolean,
        backStackEntryName: String?,
        transition: TransitionAnimations,
        shouldKeepPreviousFragment: Boolean,
    )
    /**
     * Counterpart of showFragment for a FragmentHostActivity; transition may be null here, and
     * there is no flag for keeping the previous fragment.
     */
    fun addFragment(
        activity: FragmentHostActivity,
        fragmentHostId: Int,
        fragment: Fragment,
        tag: String?,
        addToBackStack: Boolean,
        backStackEntryName: String?,
        transition: TransitionAnimations?,
    )
    /**
     * The find methods return nullable results, and findFragment also takes a nullable host id.
     */
    fun findModal(activity: BaseActivity, tag: String?): BaseModal<*>?
    fun findFragment(activity: BaseActivity, fragmentHostId: Int?): Fragment?
    fun findFragmentById(modal: BaseModal<*>, id: Int): Fragment?
    fun createIntent(context: Context, clazz: Class<out Activity>, extras: Bundle?, flags: Int?): Intent
    fun getFragmentHostId(activity: BaseActivity): Int
    fun getModalId(modal: BaseModal<*>): Int
    fun createFragment(activity: FragmentHostActivity, clazz: Class<out Fragment>, extras: Bundle): Fragment
    fun createModal(activity: BaseActivity, clazz: Class<out BaseModal<*>>, extras: Bundle): BaseModal<*>
    fun createModalFragment(modal: BaseModal<*>, clazz: Class<out Fragment>, extras: Bundle): Fragment
    fun dismissModal(modal: BaseModal<*>?)
}
