/*
 * Shows the restricted-app screen and passes button clicks and lifecycle events to
 * RestrictedAppsViewModel. The base class inflates the binding that supplies the views.
 * onViewCreated fills those views from string and drawable resources and wires the disable button.
 * onStart asks the ViewModel to check the restricted state again each time the fragment starts.
 */
package com.garrotia.onboarding.restrictedapp

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.core.extensions.capitalized
import com.garrotia.onboarding.R
import unnamed.BaseBindingFragment
import unnamed.FragmentRestrictedAppPermissionLayoutBinding
import unnamed.getString
import unnamed.title

class RestrictedAppsFragment :
    BaseBindingFragment<FragmentRestrictedAppPermissionLayoutBinding>(
        FragmentRestrictedAppPermissionLayoutBinding::inflate
    ) {

    /**
     * The viewModels delegate scopes this to the fragment, so the same instance survives
     * configuration changes and view recreation.
     */
    private val viewModel by viewModels<RestrictedAppsViewModel>()

    private fun onDisableClicked(view: View) {
        viewModel.onDisableRestrictedAppClicked()
    }

    override fun onStart() {
        super.onStart()
        // Placed in onStart rather than onViewCreated so the check repeats whenever the fragment
        // becomes started again, such as when the user comes back from another screen.
        viewModel.checkRestrictedApp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.also {
            it.icon.setImageResource(R.drawable.ic_restricted_app)
            it.title.setText(R.string.restricted_app_title)
            // The format arguments fill the message in order: first the device manufacturer passed
            // through capitalized(), then the localized settings label.
            it.message.text = getString(R.string.restricted_app_message, Build.MANUFACTURER.capitalized(), getString(R.string.settings))
            it.disableButton.text = resources.getString(R.string.restricted_app_disable_button)
            it.disableButton.setOnClickListener {
                onDisableClicked(it)
            }
        }
    }
}
