/*
 * Describes an item that draws itself onto a Canvas and reports its alpha, size and visibility.
 */
package unnamed

import android.graphics.Canvas

interface Drawable2 {
    val alpha: Long

    val width: Int

    val height: Int

    val isVisible: Boolean

    fun drawOn(canvas: Canvas)
}
