/*
 * Builds dashed path effects and unwraps them back to the platform type.
 */
package unnamed

import android.graphics.DashPathEffect
import android.graphics.PathEffect

fun dashPathEffect(
    intervals: FloatArray,
    phase: Float
): GraphicsPathEffect = AndroidPathEffect(DashPathEffect(intervals, phase))

/**
 * Throws ClassCastException for any GraphicsPathEffect that is not an AndroidPathEffect.
 */
fun GraphicsPathEffect.asAndroidPathEffect(): PathEffect =
    (this as AndroidPathEffect).nativePathEffect
