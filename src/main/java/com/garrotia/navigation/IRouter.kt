package com.garrotia.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.BaseListener
import unnamed.ExternalApp
import unnamed.HostActivity
import unnamed.NavigationController
import unnamed.NavigationListener

interface IRouter {

    // Navigation actions
    fun showMessage(message: String)
    /**
     * Only destination is required; extras, nextDestination and flags default to null, so callers
     * pass just what they need.
     */
    fun navigateTo(destination: String, extras: Map<String, Any?>? = null, nextDestination: String? = null, flags: Int? = null)
    fun navigateToForResult(destination: String, extras: Map<String, Any?>? = null, flags: Int? = null)
    fun popBackStack()
    fun popBackStackTo(destination: String)
    fun navigateUp()
    fun replaceWith(destination: String)

    // Event actions
    fun <T : BaseListener> performWith(onFound: (T) -> Unit)
    /**
     * These delegate methods each take a lambda over a BaseListener subtype T.
     */
    fun <T : BaseListener>withDelegateOf(perform: (T) -> Unit)
    fun <T : BaseListener>withDelegate(onFound: (T) -> Unit)
    fun <T : BaseListener>performWithDelegate(perform: (T) -> Unit)
    /**
     * The same search for a view delegate, in the forms other callers use: the type is given
     * as the type argument, the action takes the delegate as receiver or as parameter.
     */
    fun <T> callViewDelegateByType(action: T.() -> Unit)
    fun <T> dispatch(action: (T) -> Unit)

    fun runIf(meetCondition: Boolean, action: () -> Unit)

    /**
     * onError defaults to an empty lambda, so callers may omit it.
     */
    fun openExternalApp(route: ExternalApp, onError: () -> Unit = {})

    // Setup
    fun attachToActivity(activity: HostActivity, fragmentHostId: Int?)

    // Delegates
    fun addDelegate(delegate: BaseListener)
    fun removeDelegate(delegate: BaseListener)

    // Listeners
    fun addListener(listener: NavigationListener)
    fun removeListener(listener: NavigationListener)

    // Getters
    fun getActivity(): HostActivity?
    fun getCurrentDestination(): String?
    fun getCurrentFragment(): Fragment?
    fun setResult(resultExtras: Bundle, resultCode: Int)
    /**
     * Unlike getCurrentDestination, this returns a non-null String.
     */
    fun getDestination(): String
    fun getNavigationController(): NavigationController?

}
