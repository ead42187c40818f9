package unnamed

/**
 * Tween spec with the given [durationMillis], [delay] and [easing], converted into a [TweenSpec2].
 *
 * @param durationMillis duration of the animation spec, defaults to 300ms
 * @param delay the amount of time that the animation should wait before its start, defaults to
 * no delay.
 * @param easing the easing curve that will be used to interpolate between the start and end
 * values.
 */
class TweenSpec<T>(
    val durationMillis: Int = 300,
    val delay: Int = 0,
    val easing: Easing = EasingDefaults.defaultEasing()
) : ConvertibleSource<T> {
    /**
     * The result depends only on duration, delay and easing, whatever the converter.
     */
    override fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): TweenSpec2<V> =
        TweenSpec2(durationMillis, delay, easing)

    override fun equals(other: Any?): Boolean =
        other is TweenSpec<*> &&
                other.durationMillis == durationMillis &&
                other.delay == delay &&
                other.easing == easing

    /**
     * Uses the same three fields as equals; 300 and 0 with easing hash h give 288300 + 31h.
     */
    override fun hashCode(): Int {
        var result = durationMillis
        result = 31 * result + easing.hashCode()
        result = 31 * result + delay
        return result
    }
}
