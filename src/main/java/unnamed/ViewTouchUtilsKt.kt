/*
 * Makes every touch on the view tell its parent whether it may intercept touch events.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
fun View.preventParentInterceptTouch(block: Boolean) = setOnTouchListener { view, _ ->
    view.parent.requestDisallowInterceptTouchEvent(block)
    // Leaves the event unconsumed, so the view's own touch handling still runs.
    false
}
