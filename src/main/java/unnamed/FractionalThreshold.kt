/*
 * Threshold is the lerp at fraction: 0.25 between 0 and 100 gives 25.
 */
package unnamed

public data class FractionalThreshold(
    val fraction: Float,
) : ThresholdConfig {
    override fun Density.computeThreshold(
        fromValue: Float,
        toValue: Float,
    ): Float {
        return lerp(fromValue, toValue, fraction)
    }
}
