/*
 * Hosts a Compose country selection screen inside a parent bottom sheet modal and reads its
 * options from fragment arguments. Once the view exists, it sets the modal's close icon, close
 * button and title, then asks the modal to adjust its height. Error messages sent through the
 * provided message sink appear next to the parent fragment's feedback anchor. When the view is
 * destroyed, the keyboard is hidden before superclass teardown.
 */
package com.garrotia.startconversation.prefix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import unnamed.ProviderHolder
import unnamed.BaseFragment
import unnamed.hideKeyboard
import unnamed.AlertHost
import unnamed.MessageSink
import unnamed.showErrorFeedbackMessage
import com.garrotia.design.modal.BottomSheetModal
import unnamed.DrawableRes
import unnamed.StringRes
import com.garrotia.startconversation.R
import kotlinx.coroutines.launch

/**
 * Fragment hosting the country selection screen inside a [BottomSheetModal].
 */
class SelectCountryFragment : BaseFragment() {

    /**
     * Missing arguments or a missing key give false, which hides the set-as-default menu.
     */
    private val shouldDisplaySetAsDefaultMenu by lazy {
        arguments?.getBoolean("EXTRA_DISPLAY_SET_AS_DEFAULT_MENU") ?: false
    }

    val isFirstFragmentInModal by lazy {
        arguments?.getBoolean("EXTRA_FIRST_FRAGMENT_IN_MODAL") ?: false
    }

    /**
     * Null when no ISO code argument was passed; it reaches the screen unchanged.
     */
    private val countryIsoCode by lazy {
        arguments?.getString("EXTRA_COUNTRY_ISO_CODE")
    }

    // Errors are shown in the parent of the anchor view found in the parent fragment's view
    private val localFeedback = MessageSink { message ->
        lifecycleScope.launch {
            // If the parent fragment, its view or the anchor is absent, nothing is shown.
            parentFragment?.view?.findViewById<View>(R.id.feedbackAnchor)?.let { anchor ->
                this@SelectCountryFragment.showErrorFeedbackMessage(anchor.parent as ViewGroup) {
                    setMessage(message)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree lifecycle rather than to the
            // fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Everything composed inside receives localFeedback as the ProviderHolder.provider
                // value.
                CompositionLocalProvider(ProviderHolder.provider provides localFeedback) {
                    AlertHost {
                        CountrySelectionScreen(
                            countryIsoCode = countryIsoCode,
                            shouldDisplaySetAsDefaultMenu = shouldDisplaySetAsDefaultMenu,
                        ).Content()
                    }
                }
            }
        }

    override fun onDestroyView() {
        // Runs before super, while the activity is still reachable through requireActivity.
        hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureBottomSheetModal()
        (parentFragment as? BottomSheetModal)?.adjustSheetHeight()
    }

    private fun configureBottomSheetModal() {
        (parentFragment as? BottomSheetModal)?.apply {
            // The first fragment in the modal gets a close icon and later ones get a back icon.
            if (isFirstFragmentInModal) {
                setCloseButtonIcon(DrawableRes.closeIcon)
            } else {
                setCloseButtonIcon(DrawableRes.backIcon)
            }
            showCloseButton()
            setTitle(getString(StringRes.selectCountryTitle))
        }
    }
}
