// XorWowRandom is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.random.Random
import kotlin.random.XorWowRandom

internal
/**
 * The low 32 bits of the seed become the first argument and the high 32 bits the second. For
 * example, seed 0x1_0000_0002 gives (2, 1).
 */
fun seededRandom(seed: Long): Random = XorWowRandom(seed.toInt(), (seed shr 32).toInt())

internal fun emptyRangeMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

/**
 * These checks reject equal bounds as well, because the range is half-open: [1.0, 1.0) fails.
 */
internal fun checkRangeDouble(from: Double, until: Double) {
    require(until > from) { emptyRangeMessage(from, until) }
}

internal fun checkRangeInt(from: Int, until: Int) {
    require(until > from) { emptyRangeMessage(from, until) }
}

internal fun checkRangeLong(from: Long, until: Long) {
    require(until > from) { emptyRangeMessage(from, until) }
}

/**
 * For example, 8 has 28 leading zero bits, giving 31 - 28 = 3. An input of 0 gives -1.
 */
internal fun floorLog2(value: Int): Int = 31 - value.countLeadingZeroBits()

// Upper [bitCount] bits of this value; 0 when bitCount is 0.
internal fun Int.takeUpperBits(bitCount: Int): Int =
    (this ushr (32 - bitCount)) and (-bitCount shr 31)
