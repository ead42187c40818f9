/*
 * Applies a Compose draw style to an Android text paint. Fill sets only the paint style, while
 * stroke also copies width, miter, join, cap and path effect.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * A [android.text.style.CharacterStyle] that changes the [DrawStyle] of the text.
 */
class DrawStyleSpan(val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        // Returns at once for a null paint, so no style is touched.
        if (textPaint == null) return
        when (drawStyle) {
            Fill -> {
                textPaint.style = Paint.Style.FILL
            }
            is Stroke -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = drawStyle.width
                textPaint.strokeMiter = drawStyle.miter
                textPaint.strokeJoin = drawStyle.join.toAndroidPaintJoin()
                textPaint.strokeCap = drawStyle.cap.toAndroidPaintCap()
                // A stroke without a path effect sets null, clearing any effect the paint already
                // had.
                textPaint.pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
