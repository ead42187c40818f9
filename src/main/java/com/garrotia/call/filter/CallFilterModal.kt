/*
 * Shows the call filter screens inside a modal and keeps its toolbar in step with the router. When
 * the view is created, the modal registers a destination listener with the router and sets up the
 * toolbar for the root filter screen. Each destination change then sets the title and navigation
 * icon on the UI thread. The navigation icon pops the router's back stack, and the close action
 * dismisses the modal. The listener is removed in onDestroyView.
 */
package com.garrotia.call.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garrotia.R
import com.garrotia.core.android.baseactivity.BaseActivity
import com.garrotia.navigation.IRouter

import unnamed.BaseModal
import unnamed.DestinationListener
import unnamed.DrawableRes
import androidx.core.graphics.Insets
import unnamed.Layouts
import unnamed.ModalHost
import unnamed.Titles
import unnamed.ToolbarDelegateProvider
import unnamed.getInsets

internal class CallFilterModal : BaseModal(true, false, true), ToolbarDelegateProvider, ModalHost {
    override val layoutId: Int
        get() = Layouts.modal_call_filter

    /** The filter screens open in the layout's host. */
    override fun fragmentContainerId(): Int = R.id.call_filter_host

    override val titleRes: Int = Titles.filter_title

    private val destinationListener: DestinationListener =
        DestinationListener { newDestination -> onNewDestination(newDestination) }

    /**
     * Must be assigned before onViewCreated; both lifecycle methods read it, and reading an unset
     * lateinit throws.
     */
    lateinit var router: IRouter

    /**
     * Gives null when the modal has no activity or the activity is not a BaseActivity.
     */
    override fun getToolbarDelegate(): Insets? = (activity as? BaseActivity)?.getInsets()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, so the router stops
        // calling back into a view that is gone.
        router.removeListener(destinationListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        router.addListener(destinationListener)
        setupHeader()
    }

    private fun onNewDestination(newDestination: String) {
        // Title and icon changes touch views, so they are posted to the UI thread; if the activity
        // is null, the update is dropped.
        activity?.runOnUiThread {
            updateTitleForDestination(newDestination)
        }
    }

    /**
     * The root route gets the close icon and each sub-route gets the back icon; an unknown route
     * leaves the toolbar unchanged.
     */
    private fun updateTitleForDestination(newDestination: String) = when (newDestination) {
        "/call-filter" -> {
            setTitle(resources.getString(Titles.filter_title))
            setNavigationIcon(DrawableRes.ic_close)
        }

        "/call-filter-lines" -> {
            setTitle(resources.getString(Titles.call_filter_lines_title))
            setNavigationIcon(DrawableRes.ic_back)
        }

        "/call-filter-call-types" -> {
            setTitle(resources.getString(Titles.call_filter_call_types_title))
            setNavigationIcon(DrawableRes.ic_back)
        }

        "/call-filter-tags" -> {
            setTitle(resources.getString(Titles.call_filter_tags_title))
            setNavigationIcon(DrawableRes.ic_back)
        }

        "/call-filter-teammates" -> {
            setTitle(resources.getString(Titles.user_filter_title))
            setNavigationIcon(DrawableRes.ic_back)
        }

        else -> {}
    }

    private fun setupHeader() {
        with(this) {
            setNavigationIcon(DrawableRes.ic_close)
            setupToolbar()
            setNavigationClickListener {
                router.popBackStack()
            }
            setOnCloseAction {
                dismissModal()
            }
            // Matches the "/call-filter" case, so the header is correct before the first
            // destination event arrives.
            setTitle(getString(Titles.filter_title))
        }
    }
}
