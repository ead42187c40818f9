/*
 * Holds a nullable Insets style and accepts an integer color.
 */
package unnamed

import androidx.core.graphics.Insets

interface PaintStateHolder {
    var style: Insets?

    fun setColor(color: Int)
}
