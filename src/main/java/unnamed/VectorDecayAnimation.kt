/*
 * Applies a one-dimensional float decay spec to each component of an animation vector separately.
 * Value, velocity and target results are written into three vectors that are created on first use
 * and then kept, so each call overwrites the vector returned by the previous call of the same
 * kind. A caller that needs an earlier result must copy it. The duration is the longest duration
 * of any component.
 */
package unnamed

import kotlin.math.max

internal class VectorDecayAnimation<V : AnimationVector>(
    private val floatDecaySpec: FloatDecaySpec
) : VectorizedDecaySpec<V> {

    /**
     * Each is created from initialValue.newInstance() on first use, so its size follows the first
     * initialValue seen.
     */
    private lateinit var valueVector: V
    private lateinit var velocityVector: V
    private lateinit var targetVector: V

    override val deceleration: Float = floatDecaySpec.deceleration

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V
    ): V {
        val velocityVector = if (this::velocityVector.isInitialized) {
            velocityVector
        } else {
            initialValue.newInstance().also { velocityVector = it }
        }

        // The loop bound is the size of the cached vector, so later calls need initialValue and
        // initialVelocity with at least that many components.
        for (i in 0 until velocityVector.size) {
            velocityVector.set(
                i,
                floatDecaySpec.getVelocityFromNanos(playTimeNanos, initialValue.get(i), initialVelocity.get(i))
            )
        }
        return velocityVector
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, initialVelocity: V): V {
        val valueVector: V = if (this::valueVector.isInitialized) {
            valueVector
        } else {
            initialValue.newInstance().also { valueVector = it }
        }

        for (i in 0 until valueVector.size) {
            valueVector.set(
                i,
                floatDecaySpec.getValueFromNanos(playTimeNanos, initialValue.get(i), initialVelocity.get(i))
            )
        }
        return valueVector
    }

    override fun getTargetValue(initialValue: V, initialVelocity: V): V {
        val targetVector = if (this::targetVector.isInitialized) {
            targetVector
        } else {
            initialValue.newInstance().also { targetVector = it }
        }
        for (i in 0 until targetVector.size) {
            targetVector.set(i, floatDecaySpec.getTargetValue(initialValue.get(i), initialVelocity.get(i)))
        }
        return targetVector
    }

    override fun getDurationNanos(initialValue: V, initialVelocity: V): Long {
        // The velocity vector is only needed here for its size.
        if (!this::velocityVector.isInitialized) {
            // Creating the vector here gives the size. getVelocityFromNanos later reuses and
            // overwrites this same vector.
            velocityVector = initialValue.newInstance()
        }
        var durationNanos = 0L
        // Example: component durations of 200 ms and 350 ms give 350 ms, because max keeps the
        // slowest component. A vector with no components yields 0.
        for (i in 0 until velocityVector.size) {
            val duration =
                floatDecaySpec.getDurationNanos(initialValue.get(i), initialVelocity.get(i))
            durationNanos = max(durationNanos, duration)
        }
        return durationNanos
    }
}
