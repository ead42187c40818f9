package unnamed

@PublishedApi
internal val EmptyIntArray: IntArray = IntArray(0)

@PublishedApi
internal val EmptyFloatArray: FloatArray = FloatArray(0)

@PublishedApi
internal val ZeroVector = Spline(intArrayOf(0, 0), floatArrayOf(0f, 0f), arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f)))

/**
 * Nano seconds in 1 millisecond. Constant used for time conversion between milliseconds and
 * nanoseconds.
 */
private const val MillisToNanos: Long = 1_000_000

/**
 * This function creates spring animations based on the given parameters.
 *
 * @param visibilityThreshold Optional threshold for when the animation will be deemed finished.
 * @param dampingRatio Damping ratio for the spring animation.
 * @param stiffness Stiffness for the spring animation.
 */
internal fun spring(
    visibilityThreshold: AnimationVector?,
    dampingRatio: Float,
    stiffness: Float
): Animations {
    return createSpringAnimations(visibilityThreshold, dampingRatio, stiffness)
}

/**
 * The result always lies in 0..delayMillis. With durationMillis 300 and delayMillis 100, playTime
 * 350 gives 50 and playTime 500 gives 100.
 */
internal fun <T> TimedAnimationSpec<T>.clampPlayTime(playTime: Long) =
    (playTime - durationMillis).coerceAtLeast(0L).coerceAtMost(delayMillis)

internal fun <V : AnimationVector> createSpringAnimations(
    visibilityThreshold: V?,
    dampingRatio: Float,
    stiffness: Float
): Animations {
    // With a threshold, each dimension gets its own spring using that dimension's threshold.
    // Without one, every index shares a single spring.
    return if (visibilityThreshold != null) {
        object : Animations {
            val springs = Array(visibilityThreshold.size) {
                SpringSpec2(
                    dampingRatio, stiffness,
                    visibilityThreshold.get(it)
                )
            }

            /**
             * An index outside 0 until the threshold's size throws.
             */
            override fun get(index: Int): SpringSpec2 {
                return springs[index]
            }
        }
    } else {
        object : Animations {
            val spring = SpringSpec2(dampingRatio, stiffness)
            override fun get(index: Int): SpringSpec2 {
                return spring
            }
        }
    }
}

/**
 * Retrieves the velocity from the animation at [playTimeMillis].
 */
internal fun <V : AnimationVector> VectorizedAnimationSpec<V>.getVelocityFromMillis(
    playTimeMillis: Long,
    start: V,
    end: V,
    startVelocity: V
): V {
    // The time is converted to nanoseconds first, so 16 ms becomes 16,000,000 ns.
    return getVelocityFromNanos(playTimeMillis * MillisToNanos, start, end, startVelocity)
}
