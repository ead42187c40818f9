/*
 * Adds skewX to the paint's horizontal skew both when drawing and when measuring, so measured
 * widths match the slanted text.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal open class SkewSpan(
    val skewX: Float,
) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }
}
