package unnamed

/**
 * A text size packed into a [Long]: bits 32 to 39 hold the unit type, the lower 32 bits the float value.
 */
@kotlin.jvm.JvmInline
value class TextUnit(val packedValue: Long) {
    companion object {

        private val units = arrayOf(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em
        )

        /**
         * Type index 0 with NaN; `value` reads back NaN.
         */
        val Unspecified = pack(0L, Float.NaN)
    }

    /**
     * Keeps bits 32 to 39. For example, 0x1_4180_0000 gives type Sp and value 16.0f.
     */
    val rawType: Long get() = packedValue and 0xFF00000000

    /**
     * Any index above 2 throws ArrayIndexOutOfBoundsException.
     */
    val type: TextUnitType get() = units[(rawType ushr 32).toInt()]

    val value: Float get() = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    override fun toString(): String = when (type) {
        TextUnitType.Unspecified -> "Unspecified"
        TextUnitType.Sp -> "$value.sp"
        TextUnitType.Em -> "$value.em"
        else -> "Invalid"
    }
}
