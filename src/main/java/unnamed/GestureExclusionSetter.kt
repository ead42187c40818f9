/*
 * Each time the popup is sized, marks the view's whole width-by-height area as excluded from
 * system gestures.
 */
package unnamed

import android.graphics.Rect
import android.view.View

class GestureExclusionSetter : PopupLayoutDelegate() {

    override fun setPopupSize(composeView: View, width: Int, height: Int) {
        composeView.systemGestureExclusionRects = mutableListOf(Rect(0, 0, width, height))
    }
}
