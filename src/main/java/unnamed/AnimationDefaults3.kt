/*
 * Shared float animation specs: a default tween, an exponential decay, and a halving function that
 * maps 3f to 1.5f.
 */
package unnamed

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween

object AnimationDefaults3 {
    // Shared animation parameters
    val floatTween = tween<Float>()
    val floatDecay = exponentialDecay<Float>()

    val halfFunction: (Float) -> Float = { value -> value / 2f }
}
