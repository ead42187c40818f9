/*
 * Animation spec that can be turned into a vector-typed AnimationSpec through a TwoWayConverter.
 */
package unnamed

internal interface ConvertibleAnimationSpec<T> : StateConverter<T> {
    fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): AnimationSpec<V>
}
