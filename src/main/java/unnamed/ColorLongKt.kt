package unnamed

/**
 * Increments the lowest six bits of [colorLong] when they are 16 or more.
 */
fun RippleTheme.Companion.nudgeColorPrecision(colorLong: Long): RippleTheme {
    val lowestSixBits = colorLong and 0b111111L
    // Example: low bits 0b010000 (16) become 17; values under 16 pass unchanged.
    val long = if (lowestSixBits >= 0b10000L) {
        (colorLong and 0b111111L.inv()) or (lowestSixBits + 1L)
    } else {
        colorLong
    }
    return RippleTheme(long.toULong())
}
