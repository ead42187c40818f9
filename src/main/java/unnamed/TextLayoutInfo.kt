package unnamed

import androidx.compose.ui.graphics.Path

/**
 * Collection of data related to text layout.
 */
open class TextLayoutInfo(
    /**
     * Coordinates of the laid out text.
     */
    val layoutCoordinates: LayoutCoordinates?,
    /**
     * Result of text layout.
     */
    val textLayoutResult: TextLayoutResult?,
) {
    /**
     * Always builds a plain TextLayoutInfo, so subclass overrides are not carried into the copy.
     */
    fun copy(
        layoutCoordinates: LayoutCoordinates? = this.layoutCoordinates,
        textLayoutResult: TextLayoutResult? = this.textLayoutResult,
    ): TextLayoutInfo = TextLayoutInfo(layoutCoordinates, textLayoutResult)

    /**
     * Returns the [Path] of the text between the [start] and [end] offsets, or null without a layout result.
     */
    open fun getPathForRange(start: Int, end: Int): Path? {
        // Offsets are passed through unchanged to the layout result.
        return textLayoutResult?.getPathForRange(start, end)
    }

    /**
     * True if the text overflows and its overflow mode is not the visible one.
     */
    open val isSelectable: Boolean
        get() = textLayoutResult?.let { layoutResult ->
            layoutResult.layoutInput.overflow != AutoSizeDefaults.Visible &&
                    layoutResult.didOverflow
        } ?: false

    companion object {
        /**
         * Has no coordinates or layout result, so isSelectable is false and every path is null.
         */
        val Empty: TextLayoutInfo = TextLayoutInfo(null, null)
    }
}
