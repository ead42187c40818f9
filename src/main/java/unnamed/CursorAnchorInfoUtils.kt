/*
 * Adds the bounds of each text line that lies within the inner text field's vertical extent to a
 * CursorAnchorInfo builder for input methods.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo

internal object CursorAnchorInfoUtils {

    @JvmStatic
    fun addVisibleLineBounds(
        builder: CursorAnchorInfo.Builder,
        textLayoutResult: TextLayoutResult,
        innerTextFieldBounds: FloatRect
    ): CursorAnchorInfo.Builder {
        // An empty field rectangle adds nothing, and the builder is returned unchanged.
        if (innerTextFieldBounds.isEmpty()) return builder

        // Lines come from the rectangle's top and bottom edges, so lines that are only partly
        // visible at either edge are included.
        val firstLine = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.top)
        val lastLine = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.bottom)

        for (line in firstLine..lastLine) {
            val left = textLayoutResult.getLineLeft(line)
            val top = textLayoutResult.getLineTop(line)
            val right = textLayoutResult.getLineRight(line)
            val bottom = textLayoutResult.getLineBottom(line)

            builder.addVisibleLineBounds(left, top, right, bottom)
        }

        return builder
    }
}
