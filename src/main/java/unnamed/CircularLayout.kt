package unnamed

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

fun circularPositions(
    containerSize: Long,
    childDiameter: Dp,
    angleDegrees: Float,
    density: DensityConverter,
): Pair<Dp, Dp> {
    // Width is in the high 32 bits and height in the low 32 bits.
    val width = containerSize.shr(32).toInt()
    val height = containerSize.and(0xFFFFFFFF).toInt()

    if (width <= 0 || height <= 0) {
        return Dp(0f) to Dp(0f)
    }

    // Uses the shorter side, so positions stay within the container. For example, 200x100 gives a
    // radius of 50.
    val radius = min(width.toFloat(), height.toFloat()) / 2f

    val angleInRadians = Math.toRadians(angleDegrees.toDouble()).toFloat()

    val childRadius = density.toPx(childDiameter) / 2f

    // Calculate the x and y coordinates based on the angle and radius
    val x = width / 2f + cos(angleInRadians) * radius
    // Sine is subtracted because screen y grows downward, so 90° lands at the top.
    val y = height / 2f - sin(angleInRadians) * radius

    // Correct positioning to account for the child composable's top-left corner
    val correctedX = x - childRadius
    val correctedY = y - childRadius

    val positionX = (density.toDpFromPx(correctedX))
    val positionY = (density.toDpFromPx(correctedY))

    return positionX to positionY
}
