/*
 * Reads the progress, touch position and swipe edge straight from a platform BackEvent, one getter
 * per property.
 */
package unnamed

import android.window.BackEvent

internal object BackEventReader {
    fun getProgress(backEvent: BackEvent): Float = backEvent.progress

    fun getTouchX(backEvent: BackEvent): Float = backEvent.touchX

    fun getTouchY(backEvent: BackEvent): Float = backEvent.touchY

    fun getSwipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge
}
