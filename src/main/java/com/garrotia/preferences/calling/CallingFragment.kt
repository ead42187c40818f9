/*
 * Hosts a Compose screen stack that starts at CallingScreen inside a parent BottomSheetModal, and
 * connects it to the sheet and to on-screen feedback. Screens reach the fragment through three
 * composition locals: feedback messages, a back-navigation flag and a bottom-sheet navigator.
 * Calls from screens that touch the sheet or show feedback are launched on lifecycleScope, and
 * each does nothing when the parent is not a BottomSheetModal or has no feedbackAnchor view. The
 * sheet's left action pops the Compose stack first and falls back to the router once the stack is
 * at its root.
 */
package com.garrotia.preferences.calling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.core.android.extensions.launchObserve
import com.garrotia.design.compose.theme.TractorTheme
import com.garrotia.design.interop.LocalBackNavigation
import com.garrotia.design.interop.LocalBottomSheetNavigator
import com.garrotia.design.interop.LocalFeedbackMessage
import com.garrotia.design.modal.BottomSheetModal
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.BackNavigation
import unnamed.BaseFragment
import unnamed.BottomSheetAction
import unnamed.BottomSheetNavigator
import unnamed.FeedbackColor
import unnamed.FeedbackMessageState
import unnamed.FeedbackPosition
import unnamed.IconResources
import unnamed.R
import unnamed.StringRes
import unnamed.showErrorFeedbackMessage
import unnamed.showInfoFeedbackMessage
import unnamed.showSuccessFeedbackMessage
import com.garrotia.design.compose.extended.tag.input.label
import unnamed.getString

class CallingFragment : BaseFragment() {

    /**
     * Assigned from inside the Navigator composition, so it is set only after setContent first
     * composes; handleBack depends on this.
     */
    private lateinit var navigator: Navigator

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does, not as long
     * as its view.
     */
    val viewModel: CallingViewModel by viewModels()

    /**
     * Starts disabled and only stores the flag that screens set through LocalBackNavigation.
     */
    private val backNavigation: BackNavigation = BackNavigationHandler()

    // region BottomSheetNavigator implementation
    private val localBottomSheet = object : BottomSheetNavigator {

        // One extra buffer slot with DROP_OLDEST means tryEmit never fails or suspends: a slow
        // collector sees only the latest click. With no collector, the emission is dropped.
        private val _leftClicks = MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        override val leftClicks: SharedFlow<Unit> = _leftClicks

        private val _rightClicks = MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        override val rightClicks: SharedFlow<Unit> = _rightClicks

        // Visible shows the action and sets its label and icon, Hidden hides it, and Gone removes
        // it; which sheet methods run decides whether the action keeps its place or loses it.
        override fun setRightAction(action: BottomSheetAction) {
            lifecycleScope.launch {
                when (action) {
                    is BottomSheetAction.Visible -> findBottomSheet()?.let { sheet ->
                        sheet.showRightAction()
                        sheet.setRightActionLabel(action.label)
                        sheet.setRightActionIcon(action.icon)
                    }
                    is BottomSheetAction.Hidden -> findBottomSheet()?.hideRightAction()
                    is BottomSheetAction.Gone -> findBottomSheet()?.removeRightAction()
                }
            }
        }

        // A close icon replaces the back icon when useCloseIcon is true. When the right action is
        // visible, its clicks are forwarded to rightClicks; otherwise the action is cleared, so
        // earlier listeners do not keep firing.
        override fun setup(title: String, useCloseIcon: Boolean, isRightActionVisible: Boolean) {
            lifecycleScope.launch {
                findBottomSheet()?.let { sheet ->
                    sheet.setTitle(title)
                    sheet.setLeftIcon(if (useCloseIcon) IconResources.close else IconResources.back)
                    if (isRightActionVisible) {
                        sheet.setOnRightActionClickListener { _rightClicks.tryEmit(Unit) }
                    } else {
                        sheet.clearRightAction()
                    }
                }
            }
        }
    }
    // endregion

    // region FeedbackMessageState implementation
    // Messages are attached to the container that holds the parent's anchor view.
    private val localFeedback: FeedbackMessageState = object : FeedbackMessageState {
        // Only info messages set an icon and icon color; error and success messages rely on the
        // defaults of their show functions.
        override fun showInfo(message: String) {
            lifecycleScope.launch {
                // Returns without showing anything if the parent fragment, its view or the anchor
                // is missing.
                val view = parentFragment?.view?.findViewById<View>(R.id.feedbackAnchor) ?: return@launch
                this@CallingFragment.showInfoFeedbackMessage(view.parent as ViewGroup) {
                    setMessage(message)
                    setIcon(IconResources.info)
                    setIconColor(FeedbackColor.info)
                    setPosition(FeedbackPosition.standard)
                }
            }
        }

        override fun showError(message: String) {
            lifecycleScope.launch {
                val view = parentFragment?.view?.findViewById<View>(R.id.feedbackAnchor) ?: return@launch
                this@CallingFragment.showErrorFeedbackMessage(view.parent as ViewGroup) {
                    setMessage(message)
                    setPosition(FeedbackPosition.standard)
                }
            }
        }

        override fun showSuccess(message: String) {
            lifecycleScope.launch {
                val view = parentFragment?.view?.findViewById<View>(R.id.feedbackAnchor) ?: return@launch
                this@CallingFragment.showSuccessFeedbackMessage(view.parent as ViewGroup) {
                    setMessage(message)
                    setPosition(FeedbackPosition.standard)
                }
            }
        }
    }
    // endregion

    private class BackNavigationHandler : BackNavigation {
        private var _enabled = false
        override val isEnabled: Boolean get() = _enabled
        override fun setEnabled(isEnabled: Boolean) { _enabled = isEnabled }
    }

    /**
     * Returns null for any other parent, which turns every sheet call in this class into a no-op.
     */
    private fun findBottomSheet(): BottomSheetModal? = parentFragment as? BottomSheetModal

    /**
     * Pops a Compose screen while one is stacked above the root; at the root, leaves the whole
     * flow through the router.
     */
    private fun handleBack() {
        if (navigator.canPop) {
            navigator.pop()
        } else {
            router.goBack()
        }
    }

    /**
     * Must be assigned before the user presses back on the root screen, or handleBack fails on the
     * uninitialized property.
     */
    lateinit var router: IRouter

    /**
     * Sets the default title and a back icon; screens may later change both through setup.
     */
    private fun configureBottomSheet() {
        (parentFragment as? BottomSheetModal)?.let { sheet ->
            val title = sheet.getString(StringRes.preferences_calling)
            sheet.setTitle(title)
            sheet.setLeftIcon(IconResources.back)
            sheet.showLeftAction()
            // The left action routes to handleBack rather than closing the sheet directly, so back
            // steps through the Compose stack first.
            sheet.setOnLeftActionClickListener { handleBack() }
        }
    }

    private fun observeFeedback() {
        // The view model emits string resource ids rather than text, so they go through
        // setMessageRes. Each message stays for 3000 ms.
        launchObserve(flow = viewModel.infoMessages) { infoMessage ->
            val view = parentFragment?.view?.findViewById<View>(R.id.feedbackAnchor) ?: return@launchObserve
            showInfoFeedbackMessage(view.parent as ViewGroup) {
                setMessageRes(infoMessage)
                setDuration(3000L)
                setPosition(FeedbackPosition.standard)
            }
        }
        launchObserve(flow = viewModel.errorMessages) { errorMessage ->
            val view = parentFragment?.view?.findViewById<View>(R.id.feedbackAnchor) ?: return@launchObserve
            showErrorFeedbackMessage(view.parent as ViewGroup) {
                setMessageRes(errorMessage)
                setDuration(3000L)
                setPosition(FeedbackPosition.standard)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the UI as a ComposeView instead of inflating a layout.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached, so it survives detach and reattach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // These locals must wrap the theme and the Navigator so that every screen pushed
                // onto the stack can read them.
                CompositionLocalProvider(
                    LocalFeedbackMessage provides localFeedback,
                    LocalBackNavigation provides backNavigation,
                    LocalBottomSheetNavigator provides localBottomSheet
                ) {
                    TractorTheme {
                        Navigator(CallingScreen) { navigator ->
                            this@CallingFragment.navigator = navigator
                            CurrentScreen()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is configured before observation starts, so feedback arriving early is shown
        // in a sheet that already has its title and back action.
        configureBottomSheet()
        observeFeedback()
    }

    companion object
}
