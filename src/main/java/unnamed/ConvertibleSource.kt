/*
 * Animation spec that, given a two-way converter for T, produces a timed spec over animation
 * vectors.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

interface ConvertibleSource<T> : ConvertibleAnimationSpec<T> {
  override fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): TimedAnimationSpec<V>
}
