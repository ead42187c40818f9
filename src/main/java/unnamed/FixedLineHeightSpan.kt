/*
 * Forces every covered line to a fixed pixel height by rewriting the ascent and descent, keeping
 * the descent's share of the font height.
 */
package unnamed

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

internal class FixedLineHeightSpan(
    val lineHeight: Float,
) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartVertical: Int,
        lineHeight: Int,
        fontMetricsInt: Paint.FontMetricsInt
    ) {
        val originalHeight = fontMetricsInt.getFontHeight()

        if (originalHeight <= 0) {
            return
        }

        val ceiledLineHeight = ceil(this.lineHeight).toInt()
        // Example: 20.4 ceils to 21. With font height 14 and descent 4, the ratio is 1.5, so
        // descent becomes 6 and ascent becomes -15.
        val ratio = ceiledLineHeight * 1f / originalHeight

        val descent = ceil(fontMetricsInt.descent.toDouble() * ratio).toInt()
        fontMetricsInt.descent = descent
        fontMetricsInt.ascent = descent - ceiledLineHeight
    }
}
