/*
 * Answers decay animation queries through one FlingCalculator built from flingFriction() and the
 * density. Play times are divided by 1_000_000 before each lookup, and the fling duration is
 * multiplied by the same factor on return.
 */
package unnamed

class FloatDecayAnimation(density: DensityConverter) : FloatDecayAnimationSpec {
    private val flingDecay: FlingCalculator = FlingCalculator(flingFriction(), density)

    override val absoluteTolerance: kotlin.Float
        get() = 0f

    private fun signedDistance(initialVelocity: kotlin.Float): kotlin.Float {
        // Velocity 0 gives signum 0, so the target equals initialValue; a negative velocity makes
        // the distance negative.
        return flingDecay.flingDistance(initialVelocity) * Math.signum(initialVelocity)
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: kotlin.Float,
        initialVelocity: kotlin.Float
    ): kotlin.Float {
        // Integer division truncates, so 1_999_999 ns is looked up as 1 ms; the velocity method
        // does the same.
        return initialValue + flingDecay.flingInfo(initialVelocity).valueAt(playTimeNanos / 1_000_000)
    }

    override fun getDurationNanos(
        initialValue: kotlin.Float,
        initialVelocity: kotlin.Float
    ): Long {
        val rawDuration = flingDecay.flingDuration(initialVelocity)
        return rawDuration * 1_000_000
    }

    override fun getTargetValue(initialValue: kotlin.Float, initialVelocity: kotlin.Float): kotlin.Float {
        return initialValue + signedDistance(initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: kotlin.Float,
        initialVelocity: kotlin.Float
    ): kotlin.Float {
        val playTimeMillis = playTimeNanos / 1_000_000
        return flingDecay.flingInfo(initialVelocity).velocity(playTimeMillis)
    }
}
