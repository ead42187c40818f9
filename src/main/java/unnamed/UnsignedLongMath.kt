/*
 * Contract for unsigned integer arithmetic on values held as ULongArray. It covers fixed
 * constants, parsing and printing in a given base, and comparison. It offers addition,
 * subtraction, multiplication, a combined division and remainder, a bit mask and powers. It also
 * converts from every signed and unsigned Kotlin integer type.
 */
package unnamed

internal interface UnsignedLongMath {

    val zero: ULongArray
    val one: ULongArray
    val minValue: ULongArray
    val maxValue: ULongArray

    fun parseUnsigned(number: String, base: Int): ULongArray

    fun bitLength(value: ULongArray): Int

    fun divRem(first: ULongArray, second: ULongArray): Pair<ULongArray, ULongArray>

    fun pow(base: ULongArray, exponent: Long): ULongArray

    fun compareTo(first: ULongArray, second: ULongArray): Int

    fun plus(first: ULongArray, second: ULongArray): ULongArray

    fun minus(first: ULongArray, second: ULongArray): ULongArray

    fun times(first: ULongArray, second: ULongArray): ULongArray

    fun and(operand: ULongArray, mask: ULongArray): ULongArray

    fun toStringRadix(operand: ULongArray, base: Int): String

    fun fromByte(value: Byte): ULongArray

    fun fromShort(value: Short): ULongArray

    fun fromInt(value: Int): ULongArray

    fun fromLong(value: Long): ULongArray

    fun fromUByte(uByte: UByte): ULongArray

    fun fromUShort(uShort: UShort): ULongArray

    fun fromUInt(uInt: UInt): ULongArray

    fun fromULong(uLong: ULong): ULongArray
}
