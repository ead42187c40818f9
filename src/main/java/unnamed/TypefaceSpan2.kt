/*
 * Span that applies one typeface to the paint for both measuring and drawing, so the measured text
 * metrics match the drawn text.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class TypefaceSpan2(val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds)
    }

    fun applyTypeface(paint: Paint) {
        paint.setTypeface(typeface)
    }
}
