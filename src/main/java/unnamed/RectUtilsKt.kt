package unnamed

/**
 * Builds an [AnchorBounds] from a packed offset and a packed size.
 *
 * @param offset The packed position of the top-left corner, read with [OffsetValue.x]
 * and [OffsetValue.y].
 * @param size The packed size: width in the high 32 bits, height in the low 32 bits.
 */
fun intRectFromPacked(
    offset: Long,
    size: Long
) : AnchorBounds {
    val x: Int = OffsetValue.x(offset)
    val y: Int = OffsetValue.y(offset)
    return AnchorBounds(
        left = x,
        top = y,
        right = x + (size shr Int.SIZE_BITS).toInt(),
        bottom = y + (size and 0xFFFFFFFFL).toInt()
    )
}

/**
 * Rounds a [FloatRect] to an [AnchorBounds].
 * @return A rounded integer rectangle.
 */
fun FloatRect.roundToIntRect(): AnchorBounds = AnchorBounds(
    Math.round(left), Math.round(top),
    Math.round(right), Math.round(bottom)
)

/**
 * Converts an [AnchorBounds] into a [FloatRect].
 * @return A [FloatRect].
 */
fun AnchorBounds.toRect(): FloatRect = FloatRect(
    left.toFloat(), top.toFloat(),
    right.toFloat(), bottom.toFloat()
)
