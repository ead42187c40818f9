/*
 * Hosts the privacy permission screen in a fragment: it renders the themed Compose content, sets
 * up the enclosing bottom sheet when there is one, and connects the view model to platform events.
 * Two view model flows drive an error message and a microphone rationale dialog. Resume and
 * permission-result callbacks are forwarded to the view model.
 */
package com.garrotia.preferences.privacy_permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.extensions.createPositiveButton
import com.garrotia.design.extensions.showAlertDialog
import com.garrotia.design.modal.BottomSheetModal
import unnamed.BaseFragment
import unnamed.IconResources
import unnamed.StringRes
import unnamed.showErrorFeedbackMessage

class PrivacyPermissionFragment : BaseFragment() {
   /**
    * Scoped to this fragment by viewModels, so the same instance survives configuration changes
    * while the fragment exists.
    */
   val viewModel: PrivacyPermissionViewModel by viewModels()

   /**
    * Shows an alert with a single positive button, and the given action runs only when that button
    * is clicked.
    */
   fun showRationaleDialog(message: String, actionOnPositiveButtonClick: () -> Unit) {
      val context = requireContext()
      val positiveText = getString(StringRes.p9)
      context.showAlertDialog(message, createPositiveButton(positiveText, onClick = actionOnPositiveButtonClick))
   }

   private fun configureBottomSheet() {
      // Title and icon are set and the sheet is shown only when the parent fragment is a
      // BottomSheetModal. Otherwise nothing happens.
      val modal = parentFragment as? BottomSheetModal
      if (modal != null) {
         val title = modal.getString(StringRes.s9)
         modal.setTitle(title)
         modal.setIcon(IconResources.N)
         modal.show()
      }
   }

   private fun setupObservers() {
      // Each emission of refreshTrigger shows an error feedback message, and the emitted value
      // itself is ignored.
      observe(flow = viewModel.refreshTrigger) {
         showErrorFeedbackMessage {
            setMessage(StringRes.a2)
         }
      }
      // A false emission does nothing. True shows the rationale dialog, and confirming it asks the
      // view model to request the microphone permission.
      observe(flow = viewModel.showMicroRationale) { show: Boolean ->
         if (show) {
            val message = getString(StringRes.a8, getString(StringRes.a1))
            showRationaleDialog(message) { viewModel.requestMicroPermission() }
         }
      }
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      val context = requireContext()
      val view = ComposeView(context)
      // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to the
      // fragment's view rather than to the fragment itself.
      view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      view.setContent(ComposableSingletonsPrivacyPermissionFragmentKt.themedScreenContent)
      return view
   }

   override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      // Only the request code reaches the view model. The permission names and grant results are
      // not passed on.
      viewModel.dispatchPermissionResult(requestCode)
   }

   override fun onResume() {
      super.onResume()
      // Notifies the view model every time the fragment resumes, not only on first display.
      viewModel.onResume()
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Runs on every view creation, so the sheet is configured and the observers are attached
      // again whenever the view is recreated.
      configureBottomSheet()
      setupObservers()
   }
}
