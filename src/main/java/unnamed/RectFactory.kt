/*
 * Builds FloatRect values from longs that each pack two float bit patterns: the high 32 bits hold
 * the x or width value, and the low 32 bits hold the y or height value.
 */
@file:JvmName("RectFactory")

package unnamed

/**
 * Example: if the high half holds the bits of 1.0f and the low half the bits of 2.0f, then left is
 * 1 and top is 2.
 */
fun fromCorners(topLeft: Long, bottomRight: Long): FloatRect =
    FloatRect(
        left = Float.fromBits((topLeft shr 32).toInt()),
        top = Float.fromBits((topLeft and 0xFFFFFFFF).toInt()),
        right = Float.fromBits((bottomRight shr 32).toInt()),
        bottom = Float.fromBits((bottomRight and 0xFFFFFFFF).toInt())
    )

fun fromCenter(center: Long, radius: Float): FloatRect {
    val cy = (center and 0xFFFFFFFF).toInt()
    val cx = (center shr 32).toInt()
    return FloatRect(
        Float.fromBits(cx) - radius,
        Float.fromBits(cy) - radius,
        Float.fromBits(cx) + radius,
        Float.fromBits(cy) + radius
    )
}

/**
 * Right and bottom are the offset plus the size, so the size must also put the width high and the
 * height low.
 */
fun fromOffsetAndSize(offset: Long, size: Long): FloatRect {
    val offsetY = (offset and 0xFFFFFFFF).toInt()
    val offsetX = (offset shr 32).toInt()
    val width = (size shr 32).toInt()
    val height = (size and 0xFFFFFFFF).toInt()
    return FloatRect(
        Float.fromBits(offsetX),
        Float.fromBits(offsetY),
        Float.fromBits(offsetX) + Float.fromBits(width),
        Float.fromBits(offsetY) + Float.fromBits(height)
    )
}
