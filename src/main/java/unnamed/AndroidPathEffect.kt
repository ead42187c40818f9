/*
 * Wraps an Android graphics PathEffect so it can serve as a PathEffect.
 */
package unnamed

class AndroidPathEffect(
    val nativePathEffect: android.graphics.PathEffect
) : PathEffect
