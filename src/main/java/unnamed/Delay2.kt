/*
 * Makes a fixed delay into an animation spec for any value type.
 */
package unnamed

class Delay<T0>(
    private val delay: Int = 0
) : ConvertibleSource<T0> {

    /**
     * Equality uses only delay, ignoring the type argument.
     */
    override fun equals(other: Any?): Boolean = other is Delay<*> && other.delay == delay

    override fun hashCode(): Int = delay

    override fun <V : AnimationVector> convert(
        converter: TwoWayConverter<T0, V>
    ): TimedAnimationSpec<V> {
        return DelayedFlowImpl(delay)
    }
}
