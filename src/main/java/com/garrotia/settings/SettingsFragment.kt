/*
 * Hosts the settings screen as Compose content inside a fragment and shows a generic error message
 * when the view model emits error feedback. The composition is built in onCreateView, and
 * observation starts in onViewCreated once the view exists.
 */
package com.garrotia.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import com.garrotia.core.android.feedback.ErrorMessage
import com.garrotia.core.android.feedback.showErrorFeedbackMessage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Fragment() {

    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // This ties the composition to the fragment's view lifecycle rather than the fragment's,
        // so it is disposed when the view is destroyed and rebuilt with a new view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SettingsScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is not read; the feedback always uses the GENERIC message.
        observe(viewModel.errorFeedback) {
            showErrorFeedbackMessage {
                message = ErrorMessage.GENERIC
            }
        }
    }
}
