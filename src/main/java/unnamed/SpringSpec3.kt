/*
 * An AnimationSpec that stores a damping ratio and stiffness and forwards every timing and value
 * query to a VectorizedSpring. The delegate is built only from the spec passed in, so with the
 * primary constructor the two stored floats do not reach the animation. The secondary constructor
 * builds that spec from the same ratio and stiffness, so there the fields and the delegate agree.
 */
package unnamed

class Spring<V : AnimationVector>(
    val dampingRatio: Float,
    val stiffness: Float,
    animationSpecs: SpecialSpec
) : AnimationSpec<V> {

    /**
     * Built once per instance and reused by every query.
     */
    private val delegate: VectorizedSpring<V> = VectorizedSpring(
        animationSpecs
    )

    /**
     * Passes dampingRatio and stiffness both to the fields and into AnimationSpecs.spring with the
     * visibility threshold.
     */
    constructor(
        dampingRatio: Float,
        stiffness: Float,
        visibilityThreshold: V
    ) : this(
        dampingRatio,
        stiffness,
        AnimationSpecs.spring<V>(visibilityThreshold, dampingRatio, stiffness)
    )

    /**
     * Whether the animation never ends is decided by the delegate, not by this class.
     */
    override val isInfinite: Boolean
        get() = delegate.isInfinite

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return delegate.getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        return delegate.getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return delegate.getValueFromNanos(
                playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return delegate.getVelocityFromNanos(
                playTimeNanos, initialValue, targetValue, initialVelocity)
    }
}
