/*
 * Exponential fling decay: velocity shrinks as v·e^(friction·t), and position approaches
 * initialValue − v/friction, with t in seconds taken from whole milliseconds.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

class FlingDecay(frictionMultiplier: Float, absVelocityThreshold: Float) : FloatDecaySpec {

    /**
     * Floored at 1e-7 so that ln(threshold/|v|) never takes the log of zero.
     */
    override val absVelocityThreshold: Float = Math.max(1.0E-7f, abs(absVelocityThreshold))

    /**
     * Always negative and at most -0.00042, so e^(friction·t) decays.
     */
    private val friction = -4.2f * Math.max(0.0001f, frictionMultiplier)

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long {
        val vt = absVelocityThreshold / abs(initialVelocity)
        // Gives the time for |v| to fall to the threshold, truncated to whole milliseconds: with
        // threshold 0.1, v 1000 and multiplier 1, ln(1e-4)·1000/-4.2 ≈ 2193 ms, returned as
        // 2193000000 ns.
        return (ln(vt) * 1000.0f / friction).toLong() * 1000000
    }

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        if (abs(initialVelocity) <= absVelocityThreshold) return initialValue

        val vt = abs(absVelocityThreshold / initialVelocity)
        // Computed in double precision, without truncating the duration
        val durationUnitsT = ln(vt.toDouble()) / friction
        val durationNanos = durationUnitsT * 1000
        // The exponential term equals the velocity ratio, so the same example stops about 238.07
        // past initialValue.
        return initialValue - (initialVelocity / friction) +
                (initialVelocity / friction) * exp(friction * durationNanos / 1000.0f).toFloat()
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        return initialValue - (initialVelocity / friction) +
                (initialVelocity / friction) * exp(friction * (playTimeNanos / 1000000) / 1000.0f)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float
    ): Float {
        val timeMillis = playTimeNanos / 1000000
        val velocity = initialVelocity * exp(timeMillis / 1000.0f * friction)
        return velocity
    }
}
