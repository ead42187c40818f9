/*
 * Draws a laid-out text result onto a canvas. When the text overflowed and the overflow mode is
 * not visible, it first clips to the layout's size. It then paints the paragraphs with either a
 * solid color or the style's brush, passing shadow, decoration and draw style. The canvas is saved
 * before the clip and restored in finally, so its state is put back even if painting throws.
 */
package unnamed

object TextPainter {
    fun paint(
        canvas: DrawCanvas,
        textLayoutResult: TextLayoutResult
    ) {
        val needsClipping = textLayoutResult.didOverflow() &&
            !AutoSizeDefaults.isEqual(
                textLayoutResult.layoutInput.overflow(),
                AutoSizeDefaults.visible()
            )
        if (needsClipping) {
            // size packs the width in the high 32 bits and the height in the low 32 bits; for
            // example, 0x0000006400000032 gives width 100 and height 50.
            val width = (textLayoutResult.size shr 32).toInt().toFloat()
            val height = (textLayoutResult.size and 0xffffffffL).toInt().toFloat()
            val clipRect = RectFactory.fromOffsetAndSize(
                offset = Offset.zero,
                size = Size.pack(width.toRawBits().toLong() shl 32 or (height.toRawBits().toLong() and 0xffffffffL))
            )
            canvas.save()
            canvas.clipRect(clipRect)
        }
        val textStyle = textLayoutResult.layoutInput.style().spanStyle()
        // A missing decoration, shadow or draw style falls back to a default, so paint always
        // receives non-null values.
        val localSpanStyle = textStyle.textDecoration ?: TextDecoration.none()
        val localPlatformStyles = textStyle.shadow ?: Shadow.none()
        val localParagraphStyle = textStyle.drawStyle ?: EmptyPlaceholder2
        try {
            val realBrush = textStyle.brush
            if (realBrush == null) {
                // Without a brush, an unspecified foreground paints in black.
                val alpha = if (textStyle.textForegroundStyle !== ForegroundStyle.Unspecified) textStyle.textForegroundStyle
                    .color() else ColorUtils.black()
                textLayoutResult.multiParagraph.paint(
                    canvas,
                    alpha,
                    localPlatformStyles,
                    localSpanStyle,
                    localParagraphStyle
                )
            } else {
                // With a brush, the foreground supplies only the alpha, and an unspecified
                // foreground means fully opaque 1.0.
                val alpha = if (textStyle.textForegroundStyle !== ForegroundStyle.Unspecified) textStyle.textForegroundStyle
                    .alpha() else 1.0F
                textLayoutResult.multiParagraph.paint(
                    canvas,
                    realBrush,
                    alpha,
                    localPlatformStyles,
                    localSpanStyle,
                    localParagraphStyle
                )
            }
        } finally {
            if (needsClipping) canvas.restore()
        }
    }
}
