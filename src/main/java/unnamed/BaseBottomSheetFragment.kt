package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A fullscreen sheet over BaseBindingSheet. Without background the window is not dimmed; without
 * gestures the sheet cannot be dragged; with close disabled it is not cancelable by a tap outside,
 * and back goes to onBackPressed.
 */
abstract class BaseBottomSheetFragment(
    private val shouldShowBackground: Boolean,
    private val disableGestures: Boolean,
    disableClose: Boolean,
) : BaseBindingSheet(true, false, !disableClose) {

    override fun getLayoutResId(): Int? = (this as? LayoutResProvider)?.layoutRes

    /** The component the sheet's injections come from; none by default. */
    open fun parentComponent(): Any? = null

    open fun onBackPressed() = dismiss()

    fun setTitle(@StringRes title: Int) = setTitle(getString(title))

    fun setOnCloseClickListener(listener: () -> Unit) = setCloseButtonClickListener { listener() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!shouldShowBackground) dialog?.window?.setDimAmount(0f)
        if (disableGestures) (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
        addBackPressCallback { onBackPressed() }
    }
}
