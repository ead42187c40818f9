/*
 * Hosts the in-call people screens in a dialog modal and works with the router to navigate them. A
 * destination listener sets the toolbar title for the add-to-call and transfer routes, and the
 * container is padded to follow the keyboard's height. The toolbar back icon and the system back
 * press both pop the router stack. The listener is added in onViewCreated and removed in
 * onDestroyView, so it lives only as long as the view.
 */
package com.garrotia.incall.incallpeople

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import com.garrotia.core.android.baseactivity.BaseActivity
import com.garrotia.design.KeyboardManager
import com.garrotia.navigation.IRouter
import javax.inject.Inject
import unnamed.BaseModal
import unnamed.DestinationListener
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.ModalTitleProvider
import unnamed.ResourceIds
import unnamed.StringIds
import unnamed.hideKeyboardFromView
import unnamed.getInsets

open class InCallPeopleModal : BaseModal(true, false, true), ModalTitleProvider {
    @Inject
    lateinit var router: IRouter

    override val layoutId: Int
        get() = LayoutIds.inCallPeopleModal

    override val titleRes = ResourceIds.inCallPeopleTitle
    /**
     * Returns null when the host activity is not a BaseActivity.
     */
    override fun getInsets() = (activity as? BaseActivity)?.getInsets()

    // Shows a toolbar title for the add-to-call and transfer destinations
    private val destinationListener: DestinationListener =
        DestinationListener { newDestination ->
            activity?.runOnUiThread {
                // Any other destination yields null, which leaves the current title and icon
                // untouched.
                val title =
                    when (newDestination) {
                        "/add_to_call" -> getString(StringIds.addToCallTitle)
                        "/transfer" -> getString(StringIds.transferCallTitle)
                        else -> null
                    }

                title?.let {
                    setToolbarTitle(it)
                    setNavigationIcon(DrawableIds.backArrow)
                }
            }
        }

    private fun setupBackButton() {
        setNavigationIcon(DrawableIds.backArrow)
        setupToolbar()
        setNavigationOnClickListener { view ->
            hideKeyboardFromView(view!!)
            router.popBackStack()
        }
    }

    override fun onDestroyView() {
        // Removing the listener before super stops the router from calling into a view that is
        // being torn down, and it pairs with addListener in onViewCreated.
        router.removeListener(destinationListener)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The first callback pads the container's bottom by the keyboard height so content stays
        // above it, and the second resets the padding to zero when the keyboard hides.
        keyboardManager =
            KeyboardManager(
                requireActivity(),
                this,
                { keyboardHeight ->
                    postToContent {
                        binding.container.setPadding(0, 0, 0, keyboardHeight)
                    }
                },
                {
                    postToContent {
                        binding.container.setPadding(0, 0, 0, 0)
                    }
                },
            )

        router.addListener(destinationListener)
        setupBackButton()

        @Suppress("UnsafeCast")
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this) {
            router.popBackStack()
        }
    }
}
