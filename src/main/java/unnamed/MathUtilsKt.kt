package unnamed

internal fun cbrt(x: Float): Float {
    // Initial estimate from the raw float bits, refined with two Newton-Raphson iterations
    val a = java.lang.Float.intBitsToFloat(
        ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
    )
    // Newton step for y³ = x, y − (y − x/y²)/3, applied twice.
    val b = a - (a - x / (a * a)) * (1 / 3f)
    return b - (b - x / (b * b)) * (1 / 3f)
}

/**
 * Returns the result of linearly interpolating the [start] and [stop] numbers, given the [fraction].
 */
internal fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // Fraction is not clamped, so values outside 0..1 extrapolate.
    return (1 - fraction) * start + fraction * stop
}

/**
 * Returns the result of linearly interpolating the [start] and [stop] numbers, given the [fraction].
 */
internal fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
    // Rounds the scaled difference, e.g. lerpInt(0, 10, 0.25f) is 3 because 2.5 rounds up.
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}
