package unnamed

/**
 * Time-based animation spec that runs for [durationMillis] after waiting [delayMillis],
 * following the given [easing] curve.
 *
 * @param durationMillis duration of the animation spec
 * @param delayMillis amount of time the animation spec should wait before starting
 * @param easing easing curve for the animation
 */
@OptIn(ExperimentalTransitionApi2::class)
class TweenSpec2<V : AnimationVector> constructor(
    override val durationMillis: Int,
    override val delayMillis: Int,
    val easing: Easing,
) : TimedAnimationSpec<V> {

    /**
     * Built once per instance and reused for every query. Value and velocity both delegate to it,
     * so they follow the same duration, delay and easing.
     */
    private val vectorizedSpec =
        VectorizedSpec(DurationEasingSpec(durationMillis, delayMillis, easing))

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = vectorizedSpec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = vectorizedSpec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
}
