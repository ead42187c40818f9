/*
 * Runs the forgot-password screen: it reads an optional prefilled email from the arguments in
 * onCreate, then in onViewCreated wires the back button, submit button and email field to the view
 * model. It then observes the view model's loading, error, success and submit-enabled states to
 * drive the submit button, the keyboard and the feedback messages. The argument must be read
 * before the view is set up, because setUpViews reads the lateinit field.
 */
package com.garrotia.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import unnamed.ActivityExtensions
import unnamed.FragmentForgotPasswordBinding
import unnamed.ScreenMarker
import unnamed.ViewBindingFragment
import unnamed.showErrorFeedbackMessage
import unnamed.showInfoFeedbackMessage

internal class ForgotPasswordFragment : ViewBindingFragment<FragmentForgotPasswordBinding>(FragmentForgotPasswordBinding::inflate), ScreenMarker {

    val viewModel: ForgotPasswordViewModel by viewModels()
    /**
     * Set in onCreate to the "EXTRA_EMAIL" argument, or to an empty string when there are no
     * arguments or no such key, so it is always initialized before setUpViews reads it.
     */
    private lateinit var email: String

    private fun setUpObservers() {
        observe(viewModel.loadingState()) {
            binding.editTextEmailField.clearError()
            binding.buttonSubmit.setLoading(true)
            // Clicks stay blocked while the request runs; only the error observer makes the button
            // clickable again.
            binding.buttonSubmit.isClickable = false

            activity?.let { ActivityExtensions.hideKeyboard(it) }
        }

        observe(viewModel.errorState()) { state ->
            activity?.let { ActivityExtensions.hideKeyboard(it) }

            binding.buttonSubmit.setLoading(false)
            binding.buttonSubmit.isClickable = true

            activity?.let {
                it.showErrorFeedbackMessage { setErrorMessage(state.message) }
            }
        }

        observe(viewModel.successState()) { state ->
            binding.buttonSubmit.setLoading(false)
            viewModel.navigateBack()

            activity?.let {
                it.showInfoFeedbackMessage { setInfoMessage(state.message) }
            }
        }

        observe(viewModel.submitEnabledState()) { isEnabled ->
            binding.buttonSubmit.isEnabled = isEnabled
        }
    }

    private fun setUpViews() {
        binding.buttonBack.setOnClickListener {
            activity?.let { ActivityExtensions.hideKeyboard(it) }
            viewModel.navigateBack()
        }

        binding.buttonSubmit.setOnClickListener {
            binding.editTextEmailField.clearFocus()
            // Submitting only hands the text to the view model; the button and field change later,
            // when the loading, error or success observers fire.
            viewModel.submitEmail(binding.editTextEmailField.getText())
        }

        // Prefill the field with the email passed in the arguments
        if(email.isNotEmpty()) {
            binding.editTextEmailField.setText(email)
            // The text listener is attached below, after setText, so this explicit call is what
            // reports the prefilled text to the view model.
            viewModel.onEmailChanged(binding.editTextEmailField.getText())
        }

        binding.editTextEmailField.setOnTextChangedListener { email ->
            viewModel.onEmailChanged(email)
            binding.editTextEmailField.clearError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = arguments?.getString("EXTRA_EMAIL") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        setUpObservers()
    }
}
