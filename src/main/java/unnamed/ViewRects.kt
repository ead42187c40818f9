package unnamed

import android.graphics.Rect
import android.view.View

/**
 * Gets the visible rectangle of the view in global coordinates.
 * @return A Rect object holding the global visible bounds of the view
 */
internal fun getVisibleRect(view: View): Rect = measureVisibleRect(view)


/**
 * Gets a rectangle describing the view's global visible position.
 * @return Rect containing the global visible bounds of the view
 */
fun measureVisibleRect(view: View): Rect {
    val rect = Rect()
    // The boolean result is discarded, so callers cannot tell a fully hidden view from a visible
    // one.
    view.getGlobalVisibleRect(rect)
    return rect
}
