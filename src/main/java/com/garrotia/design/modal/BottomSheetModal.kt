/*
 * Base dialog fragment for modal bottom sheets that share one header: a close button on the left,
 * a title, and a right action that can show a label, an icon or a loader. The constructor flags
 * set the behavior. The two fullscreen flags size the sheet once the dialog is shown. The
 * cancelable flag chooses between the framework's cancel handling and a back key listener plus a
 * back press callback, both of which hand the press to the activity. onViewCreated does this
 * wiring, and the header setters then work on headerBinding. Title margins that depend on the
 * right action's width are recomputed only after layout. Subclasses supply the header binding and
 * may override the config, insets, top offset, hidden and outside-click hooks.
 */
package com.garrotia.design.modal

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.doOnLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.garrotia.design.KeyboardManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.BottomSheetConfig
import unnamed.ModalBinding
import unnamed.R
import unnamed.DisplayUtils.dpToPx
import unnamed.hideKeyboardFromDialog

abstract class BottomSheetModal(
    private val isBottomSheetFullscreen: Boolean,
    private var isBottomSheetAdaptiveFullscreen: Boolean,
    private val isBottomSheetCancelable: Boolean,
) : BottomSheetDialogFragment() {

    abstract val headerBinding: ModalBinding

    /**
     * Held only between assignment and onDestroy; this class never reads it.
     */
    var keyboardManager: KeyboardManager? = null

    override fun onDestroyView() {
        // Clears the show listener so adjustSheetHeight cannot run against a dialog whose view is
        // gone.
        dialog?.setOnShowListener(null)
        reapplyBottomSheetState()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the reference handed in through keyboardManager.
        keyboardManager = null
        super.onDestroy()
    }

    protected open fun getSheetConfig(): BottomSheetConfig? = null

    protected open fun getSheetInsets(): Insets? = null

    /**
     * Default gap left above a full-height sheet, 8dp turned into pixels; at density 2.75 that is
     * 22 px.
     */
    protected open fun getSheetTopOffset(context: Context): Int =
        dpToPx(context.resources, 8f).toInt()

    protected fun refreshSheetConfig() {
        getSheetConfig()
    }

    private fun reapplyBottomSheetState() {
        refreshSheetConfig()
        refreshSheetConfig()
    }

    protected open fun onSheetHidden() {}

    fun attachKeyListener() {
        // Turns off framework cancel handling, so back and outside touches no longer dismiss the
        // dialog by themselves; the key listener below takes over the back key.
        isCancelable = false
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                dismissModal()
                true
            } else false
        }
    }

    private fun attachShowListener() {
        dialog?.setOnShowListener { adjustSheetHeight() }
    }

    protected open fun dismissModal() {
        // Hides the keyboard before the back press is sent, so it does not stay open over the
        // screen behind.
        dialog?.let { dialog -> hideKeyboardFromDialog(dialog) }
        requireActivity().onBackPressedDispatcher
            .onBackPressed()
    }

    fun enableCancelable() {
        isCancelable = true
    }

    protected fun onBackPressed(action: () -> Unit) {
        // Needs the dialog to be a ComponentDialog, otherwise the cast throws; the callback is
        // tied to this fragment's lifecycle and is removed when the fragment is destroyed.
        val dispatcher = (requireDialog() as ComponentDialog).onBackPressedDispatcher
        dispatcher.addCallback(this) { action() }
    }

    fun addBackPressCallback(action: () -> Unit) = onBackPressed(action)

    fun setCloseButtonIcon(leftButtonDrawable: Int) {
        headerBinding.closeModalButton.setImageDrawable(
            ResourcesCompat.getDrawable(resources, leftButtonDrawable, null)
        )
    }

    fun setCloseButtonClickListener(onClickListener: View.OnClickListener) {
        headerBinding.closeModalButton.setOnClickListener(onClickListener)
    }

    fun setRightActionClickListener(onClickListener: View.OnClickListener) {
        headerBinding.modalRightAction.setOnClickListener(onClickListener)
    }

    fun setRightActionEnabled(isEnabled: Boolean) {
        headerBinding.modalRightAction.isEnabled = isEnabled
    }

    fun setTitle(title: String) {
        headerBinding.modalTitle.text = title
        updateGuidelines()
    }

    fun showCloseButton() {
        headerBinding.closeModalButton.visibility = View.VISIBLE
    }

    fun hideCloseButton() {
        headerBinding.closeModalButton.visibility = View.GONE
    }

    fun showRightAction(rightActionText: String) {
        headerBinding.modalRightAction.visibility = View.VISIBLE
        headerBinding.modalRightAction.text = rightActionText
        updateGuidelines()
    }

    fun showRightAction() {
        headerBinding.modalRightAction.visibility = View.VISIBLE
        updateGuidelines()
    }

    fun setRightActionLabel(label: String) {
        headerBinding.modalRightAction.text = label
        updateGuidelines()
    }

    /** The icon before the right action's label; null takes it away. */
    fun setRightActionIcon(icon: Int?) {
        headerBinding.modalRightAction.setCompoundDrawablesRelativeWithIntrinsicBounds(icon ?: 0, 0, 0, 0)
    }

    /** Takes the right action away: no label, no icon, no listener. */
    fun removeRightAction() {
        headerBinding.modalRightAction.text = ""
        setRightActionIcon(null)
        clearRightAction()
    }

    fun setOnRightActionClickListener(onClickListener: View.OnClickListener) = setRightActionClickListener(onClickListener)

    /** Hides the right action and drops its listener. */
    fun clearRightAction() {
        headerBinding.modalRightAction.setOnClickListener(null)
        hideRightAction()
    }

    fun setLeftIcon(icon: Int) = setCloseButtonIcon(icon)

    fun showLeftAction() = showCloseButton()

    fun setOnLeftActionClickListener(onClickListener: View.OnClickListener) = setCloseButtonClickListener(onClickListener)

    fun hideRightAction() {
        headerBinding.modalRightAction.visibility = View.GONE
        updateGuidelines()
    }

    fun showRightActionLoader() {
        // Only the visibility changes here, so the title margins keep the width the action had
        // before the loader took its place.
        headerBinding.modalRightAction.visibility = View.GONE
        headerBinding.rightActionLoader.visibility = View.VISIBLE
    }

    fun hideRightActionLoader() {
        headerBinding.modalRightAction.visibility = View.VISIBLE
        headerBinding.rightActionLoader.visibility = View.GONE
    }

    /**
     * Title margins need the right action's measured width, so they wait for a layout pass when
     * the view is not laid out yet or a new layout is pending, for example right after a label
     * change.
     */
    private fun updateGuidelines() {
        // do it once the view is laid out
        view?.let { rootView ->
            if (!rootView.isLaidOut || rootView.isLayoutRequested) {
                rootView.doOnLayout {
                    updateEndGuidelines()
                }
            } else {
                updateEndGuidelines()
            }
        }
    }

    private fun updateEndGuidelines() {
        // Width zero, as before the first measure, gives no margin. Otherwise the full footprint
        // is used: width 120 px with 8 px margins on each side gives 136.
        val margin = if (headerBinding.modalRightAction.width != 0) headerBinding.modalRightAction.let {
            it.width + it.marginStart + it.marginEnd
        } else 0
        // The same margin on both guidelines keeps the title centered between a right action and
        // an equal space on the left.
        headerBinding.startGuideline.setGuidelineBegin(margin)
        headerBinding.endGuideline.setGuidelineEnd(margin)
    }

    fun adjustSheetHeight() {
        // Does nothing when the dialog is not a BottomSheetDialog or its sheet view cannot be
        // found.
        val sheet = (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        // System display metrics give the full screen height, not the height of this window.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val phoneHeightWithStatus =
            screenHeight - getSheetTopOffset(sheet.context)
        // Example: a 2000 px screen, a 22 px offset and insets of 80 top and 40 bottom give 2000 -
        // 22 - 80 - 40 = 1858 px.
        val heightToUse = phoneHeightWithStatus - (getSheetInsets()?.top ?: 0) - (getSheetInsets()?.bottom ?: 0)
        sheet.layoutParams?.height =
            if (isBottomSheetAdaptiveFullscreen) ViewGroup.LayoutParams.WRAP_CONTENT else heightToUse
        sheet.requestLayout()
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.setPeekHeight(if (isBottomSheetAdaptiveFullscreen) BottomSheetBehavior.PEEK_HEIGHT_AUTO else heightToUse)
        // Opens the sheet fully at once instead of at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setupBottomSheetCallback() {
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only STATE_HIDDEN reaches a subclass hook; every other state is ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        onSheetHidden()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }
        }

        dialog?.let { dialog ->
            val sheet = (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)
            // When the sheet view is missing, no callback is added and onSheetHidden will not be
            // called.
            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.addBottomSheetCallback(callback)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val outside = window.decorView.findViewById<View>(R.id.touch_outside)
            // Clicks on the area around the sheet go to onOutsideClick, which subclasses can
            // override.
            outside?.setOnClickListener {
                onOutsideClick()
            }
            window.decorView.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.modal_window_background,
                    context?.theme
                )
            )
        }
        // Cancelable sheets use the framework's dismissal; the others get the back key listener
        // that sends the press on through dismissModal.
        if (isBottomSheetCancelable) enableCancelable() else attachKeyListener()

        if (context != null) {
            // Either fullscreen flag waits until the dialog is shown, because the sheet view and
            // its behavior are only ready then.
            if (isBottomSheetFullscreen || isBottomSheetAdaptiveFullscreen) {
                attachShowListener()
            } else {
                getSheetConfig()
            }
            headerBinding.closeModalButton.setOnClickListener {
                onCloseButtonClick()
            }
        }

        setupBottomSheetCallback()

        // Back presses on a non-cancelable dialog are forwarded to the activity's dispatcher.
        if (!isBottomSheetCancelable) {
            val dispatcher = requireActivity().onBackPressedDispatcher
            onBackPressed { dispatcher.onBackPressed() }
        }
    }

    protected open fun onOutsideClick() {
        dismissModal()
    }

    private fun onCloseButtonClick() {
        dismissModal()
    }

    override fun getTheme(): Int = R.style.BottomSheetModalTheme

    companion object
}
