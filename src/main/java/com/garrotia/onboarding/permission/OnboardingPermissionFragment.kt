/*
 * Runs an onboarding screen where the user grants a series of permissions, one toggle row per
 * permission plus a grant button. Once the view exists, the description texts are filled in and
 * every view-model stream is bound to a row's granted look, visibility, enabled state or a dialog.
 * The toggle listeners then forward each check to the matching view-model request method. Results
 * from the system come back through onActivityResult and onRequestPermissionsResult, which both
 * hand only the request code to onPermissionResult. onStart and onResume each ask the view model
 * to refresh the permission states.
 */
package com.garrotia.onboarding.permission

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.extensions.positiveButton
import com.garrotia.design.extensions.showAlertDialog
import com.garrotia.design.item.simple.ItemDefault
import unnamed.BaseBindingFragment
import unnamed.Dimens
import unnamed.ErrorMessage
import unnamed.FragmentPermissionsLayoutBinding
import unnamed.showErrorFeedbackMessage
import com.garrotia.design.compose.extended.tag.input.simple
import unnamed.description
import unnamed.getString

/**
 * The base class receives FragmentPermissionsLayoutBinding::inflate to build the binding. The view
 * model is obtained with viewModels(), so it is scoped to this fragment.
 */
class OnboardingPermissionFragment : BaseBindingFragment<FragmentPermissionsLayoutBinding>(
    FragmentPermissionsLayoutBinding::inflate
) {

    // region [----- Properties -----]
    val viewModel: OnboardingPermissionViewModel by viewModels()

    // endregion

    // region [----- Initialisation -----]
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The description and the contacts caption are both format strings that take the app
            // name as their argument.
            description.text = getString(
                ErrorMessage.permissionsDescription,
                getString(ErrorMessage.appName)
            )
            togglePermissionContacts.setCaption(
                getString(ErrorMessage.contactsPermissionCaption, getString(ErrorMessage.appName))
            )
        }
        // Observers and listeners are set up only after super.onViewCreated, because both read
        // views through binding.
        bindObservers()
        setupToggleListeners()
    }

    /**
     * Inside with(viewModel), this refers to the view model, so each observe call names the
     * fragment explicitly as its first argument. The streams such as grantButtonEnabled() resolve
     * on the view model.
     */
    fun bindObservers() = with(viewModel) {
        observe(this@OnboardingPermissionFragment, grantButtonEnabled()) { binding.grantButton.isEnabled = it }
        observe(this@OnboardingPermissionFragment, microphonePermissionEnabled()) {
            updateToggleState(it, binding.togglePermissionMicrophone)
        }
        observe(this@OnboardingPermissionFragment, phonePermissionEnabled()) {
            updateToggleState(it, binding.togglePermissionsPhone)
        }
        observe(this@OnboardingPermissionFragment, runInBackgroundPermissionEnabled()) {
            updateToggleState(it, binding.togglePermissionRunInBackground)
        }
        observe(this@OnboardingPermissionFragment, contactsPermissionEnabled()) {
            updateToggleState(it, binding.togglePermissionContacts)
        }
        observe(this@OnboardingPermissionFragment, notificationsPermissionEnabled()) {
            updateToggleState(it, binding.togglePermissionNotifications)
        }
        // This only sets whether the contacts row accepts input. Its granted look is driven
        // separately by contactsPermissionEnabled through updateToggleState.
        observe(this@OnboardingPermissionFragment, contactsToggleEnabled()) {
            binding.togglePermissionContacts.setToggleEnabled(it)
        }
        observe(this@OnboardingPermissionFragment, concurrentCallToggleEnabled()) {
            binding.togglePermissionConcurrentCall.setToggleEnabled(it)
        }
        observe(this@OnboardingPermissionFragment, fullScreenPermissionEnabled()) {
            updateToggleState(it, binding.togglePermissionFullScreen)
        }
        observe(this@OnboardingPermissionFragment, fullScreenToggleVisible()) {
            binding.togglePermissionFullScreen.isVisible = it
        }
        // A Visible state only shows or hides the row according to its flag. Every other state
        // goes through updateToggleState, and the row counts as granted only for Hidden. For
        // example, Hidden hides the toggle and shows the granted icon, while any other non-Visible
        // state shows the toggle unchecked.
        observe(this@OnboardingPermissionFragment, concurrentCallState()) {
            when (it) {
                is ConcurrentCallState.Visible -> {
                    binding.togglePermissionConcurrentCall.isVisible = it.visible
                }

                else -> updateToggleState(
                    it is ConcurrentCallState.Hidden,
                    binding.togglePermissionConcurrentCall
                )
            }
        }
        // A true value opens a rationale dialog whose positive button requests the permission
        // again, while false does nothing. The other rationale streams below follow the same
        // pattern.
        observe(this@OnboardingPermissionFragment, showMicrophoneRationale()) {
            if (it)
                showPermissionDialog(
                    getString(ErrorMessage.microphoneRationaleTitle),
                    getString(ErrorMessage.microphoneRationaleMessage, getString(ErrorMessage.appName))
                ) {
                    viewModel.requestMicrophonePermission()
                }
        }
        observe(this@OnboardingPermissionFragment, showRunInBackgroundRationale()) {
            if (it)
                showPermissionDialog(
                    getString(ErrorMessage.runInBackgroundRationaleTitle),
                    getString(ErrorMessage.runInBackgroundRationaleMessage, getString(ErrorMessage.appName))
                ) {
                    viewModel.requestRunInBackgroundPermission()
                }
        }
        observe(this@OnboardingPermissionFragment, showPhoneRationale()) {
            if (it)
                showPermissionDialog(
                    getString(ErrorMessage.phoneRationaleTitle),
                    getString(ErrorMessage.phoneRationaleMessage, getString(ErrorMessage.appName))
                ) {
                    viewModel.requestPhonePermission()
                }
        }
        observe(this@OnboardingPermissionFragment, showNotificationsRationale()) {
            if (it)
                showPermissionDialog(
                    getString(ErrorMessage.notificationsRationaleTitle),
                    getString(ErrorMessage.notificationsRationaleMessage, getString(ErrorMessage.appName))
                ) {
                    viewModel.requestNotificationsPermission()
                }
        }
        // Unlike the rationale dialogs, the positive button here unchecks the concurrent-call
        // toggle instead of requesting anything.
        observe(this@OnboardingPermissionFragment, showConcurrentCallWarning()) {
            if (it)
                requireContext().showAlertDialog(
                    title = getString(ErrorMessage.concurrentCallWarningTitle),
                    caption = getString(ErrorMessage.concurrentCallWarningMessage),
                    positiveButton = getString(ErrorMessage.positiveButtonLabel)
                        .positiveButton { binding.togglePermissionConcurrentCall.isChecked = false }
                )
        }
        observe(this@OnboardingPermissionFragment, phoneToggleVisible()) {
            binding.togglePermissionsPhone.isVisible = it
        }
        observe(this@OnboardingPermissionFragment, notificationsToggleVisible()) {
            binding.togglePermissionNotifications.isVisible = it
        }
        // The emitted value is ignored, so every emission shows the same error message. The
        // activity?. call skips it when the fragment has no host.
        observe(this@OnboardingPermissionFragment, permissionError()) {
            activity?.showErrorFeedbackMessage {
                setMessage(ErrorMessage.permissionErrorMessage)
            }
        }
    }

    /**
     * Every toggle acts only when it becomes checked, and unchecking never revokes anything. A
     * false value set by updateToggleState is likewise ignored if it reaches these listeners.
     */
    fun setupToggleListeners() {
        binding.apply {
            togglePermissionMicrophone.setOnToggleListener { _, isChecked ->
                if (isChecked) { viewModel.requestMicrophonePermission() }
            }

            togglePermissionNotifications.setOnToggleListener { _, isChecked ->
                if (isChecked) { viewModel.requestNotificationsPermission() }
            }

            togglePermissionsPhone.setOnToggleListener { _, isChecked ->
                if (isChecked) { viewModel.requestPhonePermission() }
            }

            togglePermissionContacts.setOnToggleListener { _, isChecked ->
                if (isChecked) { viewModel.requestContactsPermission() }
            }

            togglePermissionConcurrentCall.setOnToggleListener { _, isChecked ->
                if (isChecked) { viewModel.requestConcurrentCallPermission() }
            }

            togglePermissionRunInBackground.setOnToggleListener { _, isChecked ->
                if (isChecked) { viewModel.requestRunInBackgroundPermission() }
            }

            togglePermissionFullScreen.setOnToggleListener { _, isChecked ->
                if (isChecked) { viewModel.requestFullScreenPermission() }
            }

            // The grant button's enabled state comes from grantButtonEnabled, bound in
            // bindObservers.
            grantButton.setOnClickListener {
                viewModel.onGrantClicked()
            }
        }
    }
    // endregion

    // region [----- Override -----]
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are dropped, so the view model only learns which request returned,
        // not its outcome.
        viewModel.onPermissionResult(requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permissions and grantResults arrays are not passed on; only the request code goes to
        // the same handler as activity results.
        viewModel.onPermissionResult(requestCode)
    }

    override fun onResume() {
        super.onResume()
        // Permissions may change in system settings while the screen is away. On a normal return,
        // onStart and onResume both fire, so a refresh runs twice.
        viewModel.refreshPermissions()
    }

    override fun onStart() {
        super.onStart()
        viewModel.refreshPermissions()
    }
    // endregion

    // region [----- Other methods -----]

    fun showPermissionDialog(
        title: String,
        caption: String,
        actionOnPositiveButtonClick: () -> Unit
    ) {
        // Only a positive button is set, so dismissing the dialog any other way leaves the
        // permission unrequested.
        requireContext().showAlertDialog(
            title = title,
            caption = caption,
            positiveButton = getString(ErrorMessage.positiveButtonLabel).positiveButton { actionOnPositiveButtonClick() }
        )
    }

    // A granted permission replaces the toggle with the granted icon; otherwise the toggle is shown unchecked.
    fun updateToggleState(
        isPermissionEnabled: Boolean,
        view: ItemDefault
    ) {
        if (isPermissionEnabled) {
            view.hideToggle()
            view.setEndIcon(Dimens.permissionGrantedIcon)
        } else {
            view.showToggle()
            // A row the user checked whose permission was then denied is reset to unchecked here.
            // That lets the user tap it again to start a new request.
            view.isChecked = false
            view.hideEndIcon()
        }
    }
    // endregion

}
