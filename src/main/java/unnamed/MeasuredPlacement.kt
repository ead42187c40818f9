/*
 * Pairs a measured size with a deferred call producing its offset.
 */
package unnamed

internal class MeasuredPlacement(
    val width: Int,
    val height: Int,
    val place: () -> OffsetValue
)
