/*
 * Shows the ringtone Compose screen inside a fragment, and styles the parent bottom sheet with a
 * title, icon and close button when the parent is a BottomSheetModal. A destination listener is
 * added to the router in onViewCreated and removed in onDestroyView. It calls the view model
 * whenever navigation reaches the sound & appearance route.
 */
package com.garrotia.preferences.sound_appearance.ringtone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garrotia.design.compose.theme.TractorTheme
import com.garrotia.design.modal.BottomSheetModal
import com.garrotia.navigation.IRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.DestinationListener
import unnamed.IconResources
import unnamed.StringRes

@AndroidEntryPoint
internal class RingtoneFragment : Fragment() {

    @Inject
    lateinit var router: IRouter

    private val viewModel: RingtoneViewModel by viewModels()

    // Tells the view model when navigation goes back to the sound & appearance screen
    private val destinationListener = DestinationListener { newDestination ->
        if (newDestination == "/sound-appearance") {
            // Only this exact route triggers the call; every other destination is ignored.
            viewModel.onRingtoneViewLeft()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, so it does not outlive
            // the view when the fragment is kept.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TractorTheme {
                    RingtoneScreen.Content()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        // Added once per created view; the matching removal in onDestroyView stops a recreated
        // view from registering the listener twice.
        router.addDestinationListener(destinationListener)
    }

    override fun onDestroyView() {
        router.removeDestinationListener(destinationListener)
        super.onDestroyView()
    }

    private fun setupBottomSheet() {
        // With any other parent, nothing is styled and the screen is still shown.
        if (parentFragment is BottomSheetModal) {
            (parentFragment as BottomSheetModal).apply {
                setTitle(getString(StringRes.ringtone_sheet_title))
                setIcon(IconResources.ringtone_sheet_icon)
                enableCloseButton()
            }
        }
    }
}
