/*
 * Implements PopupLayoutDelegate by passing straight through to the platform: the visible frame
 * comes from the compose view's window, layout updates go to the WindowManager, and setPopupSize
 * does nothing unless a subclass overrides it.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

internal open class DefaultPopupLayoutDelegate : PopupLayoutDelegate {
    override fun getVisibleFrame(composeView: View, outRect: Rect) {
        composeView.getWindowVisibleDisplayFrame(outRect)
    }

    override fun updatePopupLayout(
        windowManager: WindowManager,
        popupView: View,
        params: ViewGroup.LayoutParams
    ) {
        windowManager.updateViewLayout(popupView, params)
    }

    override fun setPopupSize(composeView: View, width: Int, height: Int) {}
}
