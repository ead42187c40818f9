package unnamed

import androidx.compose.animation.core.RepeatMode
import kotlin.math.min

internal class RepeatableSpec<V : AnimationVector>(
    private val iterations: Int,
    private val animation: TimedAnimationSpec<V>,
    private val repeatMode: RepeatMode,
    delayMillis: Long
) : VectorizedFiniteAnimationSpec<V> {
    /*
     * durationNanos represents the duration of a single iteration from start to end, and
     * includes the delayMillis() as well, so that we don't need to handle it separately.
     */
    private val durationNanos: Long = (animation.delayMillis + animation.durationMillis) * 1_000_000L

    // Offset added to the play time before it is mapped onto an iteration.
    private val delayNanos: Long = delayMillis * 1_000_000L

    init {
        // Zero or negative counts are rejected at construction.
        if (iterations < 1) {
            throw IllegalArgumentException("Iterations count can't be less than 1")
        }
    }

    /**
     * For example, 3 iterations of 100 ms with a 50 ms offset give 300 − 50 = 250 ms in total.
     */
    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
        (iterations * durationNanos - delayNanos)

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return animation.getValueFromNanos(
            getRepeatedPlayTimeNanos(playTimeNanos),
            initialValue,
            targetValue,
            getAdjustedVelocity(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return animation.getVelocityFromNanos(
            getRepeatedPlayTimeNanos(playTimeNanos),
            initialValue,
            targetValue,
            getAdjustedVelocity(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    private fun getRepeatedPlayTimeNanos(playTimeNanos: Long): Long {
        // A play time that, with the offset, has not reached the start yet maps to 0.
        if (playTimeNanos + delayNanos <= 0) {
            return 0
        } else {
            val totalPlayTime = playTimeNanos + delayNanos
            // The index is capped at iterations − 1, so later times still map onto the last
            // iteration.
            val iters = min(totalPlayTime / durationNanos, iterations - 1.toLong())

            // In Reverse mode odd iterations run backwards; with 100 ms iterations, 130 ms maps to
            // 200 − 130 = 70 ms.
            return if (repeatMode == RepeatMode.Restart || iters % 2 == 0L) {
                totalPlayTime - iters * durationNanos
            } else {
                (iters + 1) * durationNanos - totalPlayTime
            }
        }
    }

    private fun getAdjustedVelocity(
        playTimeNanos: Long,
        start: V,
        startVelocity: V,
        end: V
    ): V {
        // Past the first iteration, the vector passed on is recomputed from the end of that iteration.
        return if (playTimeNanos + delayNanos > durationNanos) {
            // This time plus delayNanos equals durationNanos, not more, so the nested call takes
            // the other branch and the recursion stops.
            getVelocityFromNanos(durationNanos - delayNanos, start, end, startVelocity)
        } else {
            startVelocity
        }
    }
}
