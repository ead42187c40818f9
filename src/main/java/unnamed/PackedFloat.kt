package unnamed

import kotlin.math.min
import kotlin.math.sign

/** A [Float] value kept in the upper 32 bits of a [Long], with 2 bits of information in the lowest bits. */
@JvmInline
value class PackedFloat(val packedValue: Long) {

    /** Retrieve the float value, discarding the 2 bits of info. */
    fun getFloatValue(): Float {
        // The upper 32 bits hold the raw float bits; the lower info bits are dropped.
        return Float.fromBits((packedValue ushr 32).toInt())
    }

    /** True if the value has the first bit. */
    fun isBitOneSet(): Boolean {
        return (packedValue and 1L) != 0L
    }

    /** True if the value has the second bit. */
    fun isBitTwoSet(): Boolean {
        return (packedValue and 2L) != 0L
    }

    /**
     * Compares two packed values: a value with the first bit comes first; otherwise they are ordered by their
     * float values, except that between two non-negative values the one with the second bit comes first.
     */
    fun compare(other: PackedFloat): Int {
        val leftBitOne = isBitOneSet()
        if (leftBitOne != other.isBitOneSet()) {
            return if (leftBitOne) -1 else 1
        }
        // Gives -1, 0 or 1; for example 2.5 against 1.0 gives 1.
        val floatResult = sign(getFloatValue() - other.getFloatValue()).toInt()
        // Bit two only overrides float order when both values are non-negative and their bit-two
        // flags differ.
        if (
            min(getFloatValue(), other.getFloatValue()) < 0f ||
                isBitTwoSet() == other.isBitTwoSet()
        ) {
            return floatResult
        }
        // For example, 3.0 with bit two sorts before 1.0 without it.
        return if (isBitTwoSet()) -1 else 1
    }
}
