package unnamed

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.font.FontFamily

val sampleText: String
    get() = SAMPLE_TEXT

/**
 * Ten capital letters give a fixed sample for measuring the default line height.
 */
private val SAMPLE_TEXT: String = "H".repeat(10)

/**
 * Measures [text] laid out with [style] in at most [maxLines] lines and returns its size
 * rounded up to whole pixels.
 */
fun measureText(
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    text: String = SAMPLE_TEXT,
    maxLines: Int = 1,
): IntSize {
    val spanStyles = emptyList<Any>()
    val overflow = TextOverflow.Clip
    val result = Paragraph(
        text,
        style,
        Constraints(),
        density,
        fontFamilyResolver,
        spanStyles,
        maxLines = maxLines,
        overflow = overflow,
    )

    val minWidth = ceilToInt(result.minIntrinsicWidth)
    val minHeight = ceilToInt(result.height)

    // Width goes in the high 32 bits and height in the low 32 bits. For example, width 3 and
    // height 5 become 0x0000000300000005.
    return IntSize((minWidth.toLong() shl 32) or (minHeight.toLong() and 0xffffffffL))
}

/**
 * Returns the cursor rectangle at [focusOffset] in root coordinates. Falls back to the previous
 * character at the end of the text, and to a one pixel wide rectangle of the default text height
 * when the text is empty.
 */
fun focusedRect(
    layoutResult: TextLayoutResult,
    layoutCoordinates: LayoutCoordinates,
    focusOffset: Int,
    sizeForDefaultText: () -> IntSize,
): Rect {
    val cursorRect = if (focusOffset < layoutResult.layoutInput.text.length) {
        layoutResult.getCursorRect(focusOffset)
    } else if (focusOffset != 0) {
        layoutResult.getCursorRect(focusOffset - 1)
    } else {
        val defaultSize = sizeForDefaultText()
        // One pixel wide, so a cursor in empty text still has a drawable area.
        Rect(0.0f, 0.0f, 1.0f, defaultSize.height.toFloat())
    }
    // Only the top left corner is converted to root coordinates, and the size is kept from local
    // space.
    val rootTopLeft = layoutCoordinates.localToRoot(Offset(cursorRect.left, cursorRect.top))
    return Rect(
        Offset(rootTopLeft.x, rootTopLeft.y),
        Size(cursorRect.right - cursorRect.left, cursorRect.bottom - cursorRect.top),
    )
}
