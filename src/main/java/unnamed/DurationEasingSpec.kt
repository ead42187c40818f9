/*
 * Moves a float from its initial value to its target over a fixed duration that starts after a
 * delay, both given in milliseconds, with progress shaped by an easing curve. The value is a
 * linear blend at the eased fraction, and the velocity is a difference of two value samples taken
 * one millisecond apart.
 */
package unnamed

internal class DurationEasingSpec(
    val duration: Int,
    val delay: Int,
    val easing: Easing
) : VectorizedAnimationSpec {
    
    /**
     * The Long literal makes the multiplication happen in Long, so large millisecond values do not
     * overflow Int.
     */
    val durationNanos: Long = duration * 1_000_000L
    val delayNanos: Long = delay * 1_000_000L

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Example: with a 100 ms delay and a 200 ms duration, a play time of 200 ms clamps to 100
        // ms, which gives a fraction of 0.5.
        val clampedPlayTimeNanos = (playTimeNanos - delayNanos).coerceAtLeast(0L).coerceAtMost(durationNanos)
        // A zero duration would make this 0 divided by 0, so the value jumps straight to the
        // target instead.
        val fraction = if (duration == 0) 1f else
            clampedPlayTimeNanos / durationNanos.toFloat()
        val progress = easing.transform(fraction)
        return (1 - progress) * initialValue + progress * targetValue
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val clampedPlayTimeNanos = (playTimeNanos - delayNanos).coerceAtLeast(0L).coerceAtMost(durationNanos)
        if (clampedPlayTimeNanos == 0L) {
            return initialVelocity
        }
        // Value change over the last millisecond, scaled to a per-second velocity.
        var velocity = getValueFromNanos(
            clampedPlayTimeNanos - 1_000_000L,
            initialValue, targetValue, initialVelocity
        )
        velocity = (getValueFromNanos(
            clampedPlayTimeNanos,
            initialValue, targetValue, initialVelocity
        ) - velocity) * 1000f
        return velocity
    }

    override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float):
        Long {
        return durationNanos + delayNanos
    }
}
