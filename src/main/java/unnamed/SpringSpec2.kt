/*
 * Adapts one shared SpringSimulation to FloatAnimationSpec. The simulation gets its damping and
 * stiffness once. Each value or velocity query sets its target and advances it from the start
 * state by the elapsed time, so queries mutate that shared simulation.
 */
package unnamed

class SpringSpec2(
    private val dampingRatio: Float = 1f,
    private val stiffness: Float = 1500f,
    private val visibilityThreshold: Float = 0.01f,
) : FloatAnimationSpec {
    private val simulation =
        SpringSimulation(1f)

    init {
        simulation.dampingRatio = dampingRatio
        simulation.setStiffness(stiffness)
    }

    override fun getStartVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        return 0f
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Integer division truncates to whole milliseconds, so 1,999,999 ns becomes 1.
        val playTime = playTimeNanos / 1000000
        simulation.finalPosition = targetValue
        val state = simulation.updateState(initialValue, initialVelocity, playTime)
        // updateState packs two floats into one Long; the value is read from the high 32 bits
        // here, and the velocity from the low 32.
        return Float.fromBits((state shr 32).toInt())
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val playTime = playTimeNanos / 1000000
        simulation.finalPosition = targetValue
        val state = simulation.updateState(initialValue, initialVelocity, playTime)
        return Float.fromBits((state and 0xffffffff).toInt())
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        // Gap and velocity are divided by the threshold, so a gap of 1 with threshold 0.01 becomes
        // 100; the result is then multiplied by 1,000,000 to give nanoseconds.
        return 1000000 * DampedOscillation.calculateDurationFloat(
            simulation.getStiffness(),
            simulation.dampingRatio,
            initialVelocity / visibilityThreshold,
            (initialValue - targetValue) / visibilityThreshold,
            1f
        )
    }
}
