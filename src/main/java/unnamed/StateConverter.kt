/*
 * Declares one conversion that turns a two-way converter into a vectorized animation spec.
 */
package unnamed

interface StateConverter<T> {
  public fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V>
}
