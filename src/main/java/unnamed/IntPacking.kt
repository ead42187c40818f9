/*
 * Returns the packed value unchanged, because the shift distance is zero bits.
 */
package unnamed

internal inline fun unpackInt(packedValue: Int): Int = (packedValue shr Int.SIZE_BITS * 0).toInt()
