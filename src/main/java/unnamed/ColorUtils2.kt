/*
 * Packs the raw bits of two floats into one Long, with the first float in the high 32 bits and the
 * second in the low 32 bits, and interpolates each half separately.
 */
package unnamed

public inline fun packFloats(
    val1: Float,
    val2: Float
): FloatPair {
    val v1 = val1.toRawBits().toULong()
    val v2 = val2.toRawBits().toULong()

    // Int.toULong sign-extends a negative pattern, so the mask stops the second float's bits from
    // spilling into the high half.
    return FloatPair(((v1 shl 32) or (v2 and 0xFFFFFFFFUL)).toLong())
}

public inline fun unpackFloat1(value: Long) = Float.fromBits((value ushr 32).toInt())
public inline fun unpackFloat2(value: Long) = Float.fromBits((value and 0xFFFFFFFFL).toInt())

public fun lerpPacked(start: Long, stop: Long, fraction: Float): FloatPair =
    packFloats(
        lerpFloat(unpackFloat1(start), unpackFloat1(stop), fraction),
        lerpFloat(unpackFloat2(start), unpackFloat2(stop), fraction)
    )
