/*
 * Packs x into the high and y into the low 32 bits of a Long and does arithmetic on offsets stored
 * that way.
 */
package unnamed

/**
 * Masking y keeps its sign bits from overwriting x in the high half.
 */
fun packOffset(x: Int, y: Int): Long = PixelOffset.pack(
    x.toLong().shl(32) or (y.toLong() and 0xFFFFFFFFL)
)

fun subtractOffset(a: Long, b: Long): Long {
    val aX = (a shr 32).toInt()
    val aY = (a and 0xFFFFFFFFL).toInt()
    // a's halves are read as float bits while b is read through PixelOffset's x and y.
    val aPackedX = Float.fromBits(aX) - PixelOffset.x(b)
    val aPackedY = Float.fromBits(aY) - PixelOffset.y(b)
    return PointOffset.pack(
        aPackedX.toRawBits().toLong().shl(32) or (aPackedY.toRawBits().toLong() and 0xFFFFFFFFL)
    )
}

fun addOffset(a: Long, b: Long): Long {
    val aX = (a shr 32).toInt()
    val aY = (a and 0xFFFFFFFFL).toInt()
    val aPackedX = Float.fromBits(aX) + PixelOffset.x(b)
    val aPackedY = Float.fromBits(aY) + PixelOffset.y(b)
    return PointOffset.pack(
        aPackedX.toRawBits().toLong().shl(32) or (aPackedY.toRawBits().toLong() and 0xFFFFFFFFL)
    )
}

fun roundOffset(a: Long): Long {
    // Math.round rounds halves up: 2.5 becomes 3 and -2.5 becomes -2.
    val x = Math.round(Float.fromBits((a shr 32).toInt()))
    val y = Math.round(Float.fromBits((a and 0xFFFFFFFFL).toInt()))
    return PixelOffset.pack(x.toLong().shl(32) or (y.toLong() and 0xFFFFFFFFL))
}
