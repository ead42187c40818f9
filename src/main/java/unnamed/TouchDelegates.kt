package unnamed

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Widens the view's touch area in its parent to at least [minSizeDp] square, once it is laid out. */
fun View.setTouchDelegate(minSizeDp: Int = 48) {
    val parentView = parent as? View ?: return
    parentView.post {
        val area = Rect()
        getHitRect(area)
        val minSize = (minSizeDp * resources.displayMetrics.density).toInt()
        val dx = ((minSize - area.width()) / 2).coerceAtLeast(0)
        val dy = ((minSize - area.height()) / 2).coerceAtLeast(0)
        area.inset(-dx, -dy)
        parentView.touchDelegate = TouchDelegate(area, this)
    }
}
