/*
 * A leading-margin span that reserves no margin width. On the last line of a layout, when that
 * line is ellipsized, it shifts the canvas horizontally by the sum of the line's start and end
 * ellipsis offsets.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class LastLineLeadingMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        // Without a layout or paint there is no line or offset to measure, so nothing is moved.
        if (layout == null || p == null) return

        val line = layout.getLineForOffset(start)

        if (line == layout.lineCount - 1 && layout.hasEllipsis(line)) {
            val startEllipsisOffset = layout.getStartEllipsisOffset(line, p)
            val endEllipsisOffset = layout.getEndEllipsisOffset(line, p)
            val ellipsisDistance = startEllipsisOffset + endEllipsisOffset

            // A zero sum means no shift; e.g. offsets 0 and 12 translate the canvas by 12.
            if (ellipsisDistance == 0f) return
            c!!.translate(ellipsisDistance, 0f)
        }
    }
}
