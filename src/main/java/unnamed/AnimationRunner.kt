/*
 * Contract for a suspending animation that reports each offset step.
 */
package unnamed

interface AnimationRunner<T, V : MotionVector> {
    suspend fun animate(
        scope: ScrollStepScope,
        offset: T,
        velocity: T,
        onAnimationStep: (T) -> Unit
    ): AnimationOutcome<T, V>
}
