/*
 * An animation spec with a fixed delay and duration, whose total time ignores the initial value,
 * target value and velocity.
 */
package unnamed

 interface TimedAnimationSpec<V : AnimationVector> : AnimationSpec<V> {

    val durationMillis: Int

    val delayMillis: Int

    public override fun durationMicros(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long = (delayMillis + durationMillis) * 1000_000L
}
