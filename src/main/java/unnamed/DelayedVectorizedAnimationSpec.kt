/*
 * Wraps an animation spec so it starts after a fixed delay in nanoseconds. The reported duration
 * grows by the delay. Value and velocity queries return their initial inputs until the delay
 * elapses, then are forwarded with the delay subtracted from the play time.
 */
package unnamed

internal class DelayedVectorizedAnimationSpec<V : AnimationVector>(
    private val vectorizedAnimationSpec: VectorizedAnimationSpec<V>,
    private val startDelayNanos: Long
) : VectorizedAnimationSpec<V> {
    override val isInfinite: Boolean
        get() = vectorizedAnimationSpec.isInfinite

    /**
     * The delay is added on top, so a 300 ms spec with a 100 ms delay reports 400 ms.
     */
    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long = vectorizedAnimationSpec
        .getDurationNanos(initialValue, targetValue, initialVelocity) + startDelayNanos

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // At exactly the delay, the inner spec is queried at time zero; with a 100 ms delay, 150
        // ms maps to 50 ms inside it.
        return if (playTimeNanos < startDelayNanos) {
            initialValue
        } else {
            vectorizedAnimationSpec.getValueFromNanos(
                playTimeNanos = playTimeNanos - startDelayNanos,
                initialValue = initialValue,
                targetValue = targetValue,
                initialVelocity = initialVelocity
            )
        }
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return if (playTimeNanos < startDelayNanos) {
            initialVelocity
        } else {
            vectorizedAnimationSpec.getVelocityFromNanos(
                playTimeNanos = playTimeNanos - startDelayNanos,
                initialValue = initialValue,
                targetValue = targetValue,
                initialVelocity = initialVelocity
            )
        }
    }

    override fun hashCode(): Int {
        var result = vectorizedAnimationSpec.hashCode()
        result = 31 * result + startDelayNanos.hashCode()
        return result
    }

    /**
     * Equal only when both the delay and the wrapped spec match, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is DelayedVectorizedAnimationSpec<*> &&
            other.startDelayNanos == startDelayNanos &&
            other.vectorizedAnimationSpec == vectorizedAnimationSpec
    }
}
