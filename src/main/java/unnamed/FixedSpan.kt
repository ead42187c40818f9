package unnamed

/**
 * Creates a fixed span value.
 *
 * @param currentLineSpan The given amount of span; must be higher than 0.
 */
fun fixedSpan(
    currentLineSpan: Int
): Long {
    // Zero and negative spans are rejected before LineSpans.create is reached.
    if (currentLineSpan <= 0) {
        throwIllegalArgumentException("The span value should be higher than 0")
    }
    return LineSpans.create(currentLineSpan)
}
