package unnamed

import kotlin.math.ln

/**
 * Evaluates to about 2.358, which is ln 0.78 / ln 0.9.
 */
val decelerationRate = (ln(0.78) / ln(0.9)).toFloat()

fun flingFriction(friction: Float, density: Float): Float {
    return physicalCoefficient(friction, density)
}

/**
 * With density 1 and friction 0.015 this gives about 926.6.
 */
fun physicalCoefficient(friction: Float, density: Float): Float {
    // 386.0878 is standard gravity in inches per second squared
    return density * 386.0878f * 160.0f * friction
}
