/*
 * A bottom sheet that holds the call-ended screens in a child fragment container and shows an
 * action banner above them, driven by a view model scoped to the activity. onViewCreated builds
 * the banner, attaches it outside the sheet, and observes banner state. A null state restores the
 * default window color and slides the sheet back to zero offset. A non-null state colors the
 * window and, once the banner has been laid out, slides the sheet down by the banner height and
 * pads its bottom by the same amount. closeCallEnded picks how to leave based on which child
 * screen is showing.
 */
package com.garrotia.callended

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.activityViewModels
import com.garrotia.R
import com.garrotia.banner.BannerViewModelOld
import com.garrotia.core.android.baseactivity.BaseActivity
import com.garrotia.core.android.call.InCallFlowNavigation
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.design.banner.ActionBanner
import unnamed.ActionBannerCallbacks
import unnamed.BaseBottomSheet
import unnamed.ColorRes
import androidx.core.content.ContextCompat
import unnamed.Strings
import androidx.core.graphics.Insets
import unnamed.Ids
import unnamed.ModalHost
import unnamed.ThemedModal
import unnamed.DisplayUtils
import unnamed.getInsets
import unnamed.hideKeyboardFromDialog

internal class CallEndedModal : BaseBottomSheet(false, false, false), ThemedModal, ModalHost {

    private val cornerRadiusDp = 8f

    /**
     * The view id that fragmentContainerId returns and that closeCallEnded uses to find the
     * current child screen.
     */
    private val themeRes: Int = Ids.nav_host_fragment

    override fun fragmentContainerId(): Int = themeRes

    /** The fragment container the routed screen goes in. */
    override fun getLayoutResId(): Int = R.layout.modal_call_ended

    /**
     * Scoped to the host activity, so this banner state is shared with other fragments of the same
     * activity.
     */
    private val bannerViewModel: BannerViewModelOld by activityViewModels()

    /**
     * Null until onViewCreated runs, which is why the observers reach it through safe calls.
     */
    private var banner: ActionBanner? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The result of super is dropped and binding.root is returned instead, so binding must
        // already be set up by the base class's onCreateView.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val actionBanner = ActionBanner(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Starts GONE so nothing shows before the first banner state is observed.
            visibility = View.GONE
        }
        // The banner goes into the grandparent of the root, a sibling of the view that
        // translateModal moves, so it stays put while the sheet slides. The cast throws if that
        // grandparent is not a ViewGroup.
        val container = binding.root.parent.parent as ViewGroup
        container.addView(actionBanner)
        banner = actionBanner

        // Each emission first hands the state and three view-model actions to the banner, then
        // positions the sheet to match.
        observeInFragment(bannerViewModel.bannerState) { viewState ->
            banner?.toggleActionBannerVisibility(
                state = viewState,
                wrapUpAction = bannerViewModel::exitWrapUpTime,
                availabilityAction = bannerViewModel::toggleAvailability,
                onDismissAction = bannerViewModel::closeConversation,
            )

            // Undoes the else branch: default colors, translation animated back to 0 and bottom
            // padding reset to 0.
            if (viewState == null) {
                applyState(state = null)
                (binding.root.parent as View).translateModal(value = 0f)
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    binding.root.paddingTop,
                    binding.root.paddingRight,
                    0
                )
            } else {
                applyState(state = viewState)
                val localBanner = banner
                if (localBanner != null) {
                    // Once the banner is measured, shift the modal down by the banner height.
                    localBanner.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (localBanner.measuredWidth > 0 &&
                                    localBanner.measuredHeight > 0
                                ) {
                                    localBanner.viewTreeObserver
                                        .removeOnGlobalLayoutListener(this)
                                    // Example: a visible banner 120px tall slides the sheet 120px
                                    // down and gives it 120px bottom padding; a non-visible state
                                    // gives 0 for both, like the null case.
                                    val h = if (viewState.isVisible()) {
                                        localBanner.height
                                    } else {
                                        0
                                    }
                                    (binding.root.parent as View).translateModal(value = h.toFloat())
                                    binding.root.setPadding(
                                        binding.root.paddingLeft,
                                        binding.root.paddingTop,
                                        binding.root.paddingRight,
                                        h
                                    )
                                }
                            }
                        },
                    )
                }
            }
        }

        // Progress is applied only while bannerState holds a value; progress!! throws if a null
        // progress is emitted.
        observeInFragment(bannerViewModel.actionBannerState) { progress ->
            val state = bannerViewModel.bannerState.value ?: return@observeInFragment
            banner?.updateWrapUpProgress(
                progressViewState = progress!!,
                bannerViewState = state,
                wrapUpMessageRes = Strings.banner_wrap_up_title,
            )
        }
    }

    /**
     * The state's own background color is used only when the state is visible; null and hidden
     * states both fall back to defaultBackground. The same color goes to both the decor view and
     * the status bar.
     */
    private fun applyState(state: ActionBannerCallbacks?) {
        val statusBarColor = if (state == null) {
            ContextCompat.getColor(requireContext(), ColorRes.defaultBackground)
        } else if (state.isVisible()) {
            ContextCompat.getColor(requireContext(), state.getBackgroundColor())
        } else {
            ContextCompat.getColor(requireContext(), ColorRes.defaultBackground)
        }
        dialog?.window?.decorView?.setBackgroundColor(statusBarColor)
        dialog?.window?.statusBarColor = statusBarColor
    }

    fun getCornerRadiusPx(context: Context): Int {
        // toInt truncates any fractional pixels.
        return DisplayUtils.dpToPx(context.resources, cornerRadiusDp).toInt()
    }

    override fun getSheetInsets(): Insets? {
        // Null when the host activity is not a BaseActivity.
        return (activity as? BaseActivity)?.getInsets()
    }

    /**
     * Hides the keyboard first if a dialog exists. If CallEndedFragment is the current child the
     * whole in-call flow closes; any other child, or none, returns to the call. The activity cast
     * throws if it is not InCallFlowNavigation.
     */
    internal fun closeCallEnded() {
        dialog?.let(::hideKeyboardFromDialog)
        if (childFragmentManager.findFragmentById(fragmentContainerId()) is CallEndedFragment) {
            (requireActivity() as InCallFlowNavigation).closeFlow()
        } else {
            (requireActivity() as InCallFlowNavigation).backToCall()
        }
    }

    /**
     * Animates to an absolute translationY over 300 ms with deceleration, so repeated calls
     * retarget the position rather than add up.
     */
    private fun View.translateModal(value: Float) {
        this.animate()
            .translationY(value)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    companion object
}
