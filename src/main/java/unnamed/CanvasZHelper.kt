package unnamed

import android.graphics.Canvas

/**
 * Turns Z support of a [Canvas] on or off.
 */
object CanvasZHelper {
    /**
     * Canvas.enableZ and disableZ exist from API level 29, so callers must run on 29 or higher.
     */
    fun setZEnabled(canvas: Canvas, enable: Boolean) {
        if (enable) {
            canvas.enableZ()
        } else {
            canvas.disableZ()
        }
    }
}
