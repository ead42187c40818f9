/*
 * Hosts a Compose contact form inside a bottom sheet and drives the sheet's header and right-hand
 * save action from view model state. onViewCreated sets the header, registers a router listener
 * and observes three view model streams. Validation results shape the save button, form visibility
 * toggles a back-press confirmation, and an existing-contact event opens a merge dialog. Route
 * changes are moved to the UI thread, where they restore the header or tell the view model whether
 * the form is ready. Destroying the view navigates up and unregisters the router listener.
 */
package com.garrotia.people.edition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.design.extensions.action
import com.garrotia.design.extensions.danger
import com.garrotia.design.modal.BottomSheetModal
import com.garrotia.navigation.IRouter
import com.garrotia.people.R
import javax.inject.Inject
import unnamed.AlertHost
import unnamed.AndroidViewHost
import unnamed.BaseFragment
import unnamed.RouteListener
import unnamed.ValidationResult
import unnamed.addBackPressedCallback
import unnamed.findBottomSheet

internal class EditContactFragment : BaseFragment() {

    @Inject lateinit var router: IRouter

    private val viewModel : EditContactViewModel by viewModels()

    /**
     * The "-1" default applies both when there are no arguments and when the key is absent.
     * Edition mode is decided by whether the key is present, not by this value.
     */
    private val extraContactId : String by lazy {
        arguments?.getString("EXTRA_CONTACT_ID", EXTRA_CONTACT_ID_DEFAULT_VALUE) ?: EXTRA_CONTACT_ID_DEFAULT_VALUE
    }

    private val prefilledPhoneNumber : String? by lazy {
        arguments?.getString("EXTRA_PHONENUMBER_PRE_FILLED_EDIT_MODAL")
    }

    /**
     * Created once per fragment instance, so the same object is passed to addListener and
     * removeListener.
     */
    private val routerListener = RouteListener(::onRouteChanged)

    /**
     * Registered on the modal's back dispatcher (the activity's outside a modal) once the form
     * state is first known, and enabled only while back navigation must ask for confirmation.
     */
    private fun newExitConfirmationCallback() = lazy {
        ((findBottomSheet()?.dialog as? ComponentDialog)?.onBackPressedDispatcher ?: requireActivity().onBackPressedDispatcher)
            .addBackPressedCallback(viewLifecycleOwner, enabled = false) { displayExitConfirmationDialog() }
    }

    /**
     * A new lazy is built in each onViewCreated because the callback is bound to
     * viewLifecycleOwner. A holder reused after view recreation would return the callback
     * registered against the destroyed view lifecycle.
     */
    private var exitConfirmationCallbackHolder = newExitConfirmationCallback()

    /**
     * The first read creates and registers the callback, which happens on the first canShowForm
     * emission.
     */
    private val exitConfirmationCallback get() = exitConfirmationCallbackHolder.value

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view lifecycle rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AndroidViewHost {
                    AlertHost {
                        EditContactScreen(extraContactId, prefilledPhoneNumber).Content()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        router.navigateUp()
        router.removeListener(routerListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exitConfirmationCallbackHolder = newExitConfirmationCallback()

        // True whenever the key was passed, even if its value is the default.
        val isEdition = arguments?.containsKey("EXTRA_CONTACT_ID") ?: false
        val isFirstFragmentInModal = arguments?.getBoolean("EXTRA_FIRST_FRAGMENT_IN_MODAL") ?: false

        updateHeader(isEdition, isFirstFragmentInModal)

        (parentFragment as? BottomSheetModal)?.adjustSheetHeight()

        router.addListener(routerListener)

        observeInFragment(viewModel.saveButtonViewState) { validationResult -> renderState(validationResult) }
        observeInFragment(viewModel.canShowForm) {
            // While false, back presses skip the confirmation and reach the dispatcher's other
            // callbacks.
            exitConfirmationCallback.isEnabled = it
        }
        observeInFragment(viewModel.existingContactEvent) { displayMergeContactsDialog() }
    }

    /**
     * The three flags are applied independently. For example, visible, disabled and loading gives
     * a greyed Save with its loader shown. The click listener is set only on the enabled branch.
     */
    private fun renderState(validationResult: ValidationResult) {
        if (validationResult.isSubmitButtonVisible()) {
            findBottomSheet()?.showRightAction(getString(R.string.common_action_save))
        } else {
            findBottomSheet()?.hideRightAction()
        }
        if (validationResult.isSubmitButtonEnabled()) {
            findBottomSheet()?.setRightActionEnabled(true)
            findBottomSheet()?.setRightActionClickListener { viewModel.onSubmitContact() }
        } else {
            findBottomSheet()?.setRightActionEnabled(false)
        }
        if (validationResult.isLoadingVisible()) findBottomSheet()?.showRightActionLoader() else findBottomSheet()?.hideRightActionLoader()
    }

    /**
     * Leave both navigates the router up and pops the back stack. Cancel has no callback, so it
     * only dismisses.
     */
    private fun displayExitConfirmationDialog() {
        requireContext().danger(
            title = getString(R.string.edit_modal_exit_confirmation_title),
            primaryAction = action(
                getString(R.string.common_action_leave),
                callback = {
                    router.navigateUp()
                    router.popBackStack()
                }
            ),
            secondaryAction = action(getString(R.string.common_action_cancel)),
            caption = getString(R.string.edit_modal_exit_confirmation_message)
        )
    }

    private fun displayMergeContactsDialog() {
        // Only the primary action reaches the view model. Cancel just closes the dialog.
        requireContext().danger(
            title = getString(R.string.edit_modal_merge_contacts_dialog_title),
            primaryAction = action(getString(R.string.edit_modal_merge_contacts_dialog_button), callback = { viewModel.onMergeContactConfirmed() }),
            secondaryAction = action(getString(R.string.common_action_cancel)),
            caption = getString(R.string.edit_modal_merge_contacts_dialog_message)
        )
    }


    /**
     * Uses the edit title in edition mode and the add title otherwise. It shows a close icon when
     * this is the modal's first screen and a back arrow otherwise.
     */
    private fun updateHeader(isEdition: Boolean, isFirstFragmentInModal: Boolean) {
        findBottomSheet()?.apply {
            setTitle(if (isEdition) {
                getString(R.string.edit_modal_title)
            } else {
                getString(R.string.edit_modal_title_add)
            })

            if (isFirstFragmentInModal) {
                setCloseButtonIcon(R.drawable.ic_close)
            } else {
                setCloseButtonIcon(R.drawable.ic_arrow_back)
            }
            showCloseButton()
        }
    }

    private fun onRouteChanged(newDestination: String) {
        // Header updates touch views, so handling is posted to the UI thread. If the fragment has
        // no activity, the route change is dropped.
        activity?.runOnUiThread {
            handleRoute(newDestination)
        }
    }

    private fun handleRoute(route: String) {
        // Returning to the form reapplies the header and marks the view ready. The country picker
        // route marks it not ready, and any other route leaves the flag unchanged.
        if (route == "/contact-edition") {
            val isEdition = arguments?.containsKey("EXTRA_CONTACT_ID") ?: false
            val isFirstFragmentInModal = arguments?.getBoolean("EXTRA_FIRST_FRAGMENT_IN_MODAL") ?: false
            updateHeader(isEdition, isFirstFragmentInModal)
            viewModel.viewReadyEvent.value = true
        } else if (route == "/select-country") {
            viewModel.viewReadyEvent.value = false
        }
    }

    companion object {
        /**
         * Default contact id used when none is supplied.
         */
        const val EXTRA_CONTACT_ID_DEFAULT_VALUE = "-1"
    }
}
