/*
 * Reads the main-axis length from the packed viewport size: the low 32 bits when vertical,
 * otherwise the high 32 bits.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

object ViewportSizeUtils {
    @JvmStatic
    fun ScrollLayoutInfo.mainAxisViewportSize(): Int {
        val packedValue = viewportSize
        return (if (orientation == Orientation.Vertical) (packedValue and 0xffffffffL) else (packedValue shr 32)).toInt()
    }
}
