/*
 * Holds nine spacing measurements, some exposed publicly and some kept private.
 */
package unnamed

class SpacingValues(private val left: Float, val top: Float, private val right: Float, val bottom: Float, private val start: Float, val end: Float, private val horizontal: Float, val vertical: Float, val radius: Float) {

    companion object {
        /**
         * All eight spacing values are zero through DpUnit.fromRaw, while radius is Float.NaN
         * rather than zero.
         */
        val ZERO: SpacingValues = SpacingValues(DpUnit.fromRaw(0f), DpUnit.fromRaw(0f), DpUnit.fromRaw(0f), DpUnit.fromRaw(0f), DpUnit.fromRaw(0f), DpUnit.fromRaw(0f), DpUnit.fromRaw(0f), DpUnit.fromRaw(0f), Float.NaN)
    }
}
