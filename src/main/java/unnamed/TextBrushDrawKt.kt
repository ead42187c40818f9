/*
 * Paints multi-paragraph text by drawing each paragraph at the canvas origin and then translating
 * the canvas down by its height. drawBrushedText picks the route: one paragraph or a solid brush
 * goes to drawTextLines, while a shader brush builds one shader for the whole block. Save and
 * restore around the drawing undo all translations for the caller.
 */
package unnamed

import android.graphics.Matrix

/**
 * Draws the paragraphs one below the other.
 * A shader brush gets one shader sized to the whole text, whose local matrix
 * is shifted for each paragraph.
 */
internal fun androidx.compose.ui.text.MultiParagraph.drawBrushedText(
    canvas: DrawCanvas,
    brush: Shader2,
    alpha: Float,
    shadow: Shadow,
    decoration: TextStyleSpec,
    drawStyle: DrawStyle,
    blendMode: Int
) {
    canvas.save()
    // A lone paragraph gets the brush as given, even a shader brush.
    if (paragraphInfoList.size <= 1) {
        drawTextLines(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
    } else {
        when (brush) {
            is SolidBrush -> {
                drawTextLines(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
            }

            is ShaderBrush -> {
                // The shader size spans the summed heights and the widest paragraph, e.g. widths
                // 100 and 80 with heights 20 and 30 give 100 by 50.
                var totalHeight = 0.0f
                var maxWidth = 0.0f
                paragraphInfoList.forEach { line ->
                    totalHeight += line.paragraph.height
                    maxWidth = maxOf(maxWidth, line.paragraph.width)
                }
                val size = Size(maxWidth, totalHeight)
                val shader = brush.createShader(size)
                val matrix = Matrix()
                shader.getLocalMatrix(matrix)
                paragraphInfoList.forEach { textLine ->
                    textLine.paragraph.paint(
                        canvas,
                        ShaderBrushes.fromShader(shader),
                        alpha,
                        shadow,
                        decoration,
                        drawStyle,
                        blendMode
                    )
                    canvas.translate(0f, textLine.paragraph.height)
                    matrix.setTranslate(0f, -textLine.paragraph.height)
                    shader.setLocalMatrix(matrix)
                }
            }
        }
    }
    canvas.restore()
}

internal fun androidx.compose.ui.text.MultiParagraph.drawTextLines(
    canvas: DrawCanvas,
    brush: Shader2,
    alpha: Float,
    shadow: Shadow,
    decoration: TextStyleSpec,
    drawStyle: DrawStyle,
    blendMode: Int
) {
    // The canvas is left shifted by the summed heights, so callers must restore it.
    paragraphInfoList.forEach { textLine ->
        textLine.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
        canvas.translate(0f, textLine.paragraph.height)
    }
}
