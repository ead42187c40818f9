/*
 * Inline Float wrapper with named constants; unspecified holds NaN and the others hold negative
 * values.
 */
package unnamed

@JvmInline
value class DimensionConstants(val value: Float) {

    companion object {
        val unspecified = DimensionConstants(Float.NaN)
        private val small = DimensionConstants(-3.0f)
        val large = DimensionConstants(-4.0f)
    }
}
