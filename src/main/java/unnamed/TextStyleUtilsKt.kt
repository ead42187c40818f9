/*
 * Builds a TextStyle from a span style and a paragraph style, and interpolates between two of
 * each. Only the paragraph style is blended.
 */
package unnamed

public fun createTextStyle(spanStyle: SpanStyle, paragraphStyle: androidx.compose.ui.text.o): TextStyle {
    return TextStyle(spanStyle, paragraphStyle)
}

public fun lerpSpanStyle(start: SpanStyle, stop: SpanStyle, fraction: Float): SpanStyle {
    // Span styles are not interpolated; the start value is always kept.
    return start
}

public fun lerpParagraphStyle(
    start: androidx.compose.ui.text.o,
    stop: androidx.compose.ui.text.o,
    fraction: Float
): androidx.compose.ui.text.o {
    // When both styles give equal c() values, start is returned as it is and no new paragraph
    // style is built.
    if (start.c() == stop.c()) {
        return start
    }
    // Otherwise lerpDiscrete picks each part from fraction.
    return androidx.compose.ui.text.o(
        lerpDiscrete(androidx.compose.ui.text.e.d(start.b()), androidx.compose.ui.text.e.d(stop.b()), fraction).j(),
        lerpDiscrete(start.c(), stop.c(), fraction),
        null
    )
}
