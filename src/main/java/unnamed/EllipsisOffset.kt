/*
 * Compute a horizontal offset for an ellipsized line that reaches past the layout's left edge
 * (left-to-right text) or right edge (right-to-left text). In every other case the result is 0.
 */
package unnamed

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

fun Layout.getStartEllipsisOffset(
    lineIndex: Int,
    paint: Paint = getPaint(),
): Float {
    val lineLeft = getLineLeft(lineIndex)
    return if (hasEllipsis(this, lineIndex) && getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0) {
        // Example: width 200, lineLeft -20, ellipsis start x 150 and ellipsis glyph 10 wide give
        // 180, then 200-180+20 = 40, or 10+20 = 30 when centered.
        val ellipsisOffset =
            getPrimaryHorizontal(getLineStart(lineIndex) + getEllipsisStart(lineIndex)) - lineLeft + paint.measureText(
                "\u2026"
            )
        if (getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
            (width - ellipsisOffset) / 2f
        } else {
            width - ellipsisOffset
        } + abs(lineLeft)
    } else {
        0f
    }
}

fun Layout.getEndEllipsisOffset(
    lineIndex: Int,
    paint: Paint = getPaint(),
): Float {
    return if (hasEllipsis(this, lineIndex) && getParagraphDirection(lineIndex) == Layout.DIR_RIGHT_TO_LEFT && width < getLineRight(lineIndex)) {
        // Example: width 200, lineRight 220, ellipsis start x 60 and glyph 10 give 170; 200-170 =
        // 30, then (200-220)-30 = -50, or -35 when centered.
        val ellipsisOffset =
            getPrimaryHorizontal(getLineStart(lineIndex) + getEllipsisStart(lineIndex)).let {
                getLineRight(lineIndex) - it + paint.measureText(
                    "\u2026"
                )
            }
        if (getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
            (width - ellipsisOffset) / 2f
        } else {
            width - ellipsisOffset
        }.let { (width - getLineRight(lineIndex)) - it }
    } else {
        0f
    }
}
