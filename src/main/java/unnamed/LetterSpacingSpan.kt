/*
 * Applies a letter spacing given in pixels by dividing it by the effective text size, because
 * TextPaint.letterSpacing is in ems. A zero size is skipped, and both drawing and measuring use
 * it.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class LetterSpacingSpan(
    val letterSpacing: Float
) : MetricAffectingSpan() {
    fun applyLetterSpacing(textPaint: TextPaint) {
        val scaleX: Float = textPaint.textSize * textPaint.textScaleX
        if (scaleX == 0f) return
        textPaint.letterSpacing = letterSpacing / scaleX
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }
}
