package unnamed

/**
 * Width is packed into the high 32 bits and height into the low 32 bits.
 */
@kotlin.jvm.JvmInline
public value class Size(@PublishedApi internal val packedValue: Long) {
    /**
     * The horizontal aspect of the size
     */
    public val width: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The vertical aspect of the size
     */
    public val height: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    /**
     * The smaller of the absolute width and height.
     */
    public val minDimension: Float
        get() = minOf(
            Float.fromBits((packedValue shr 32 and 0x7fffffffL).toInt()),
            Float.fromBits((packedValue and 0x7fffffffL).toInt()),
        )

    /**
     * True when the size is unspecified or either side is not positive.
     */
    public fun isEmpty(): Boolean =
        (packedValue == 0x7FC000007FC00000L) or (width <= 0.0f) or (height <= 0.0f)

    /**
     * Zero packs two 0.0f bit patterns into 0L. For comparison, width 2.0f and height 1.0f pack to
     * 0x400000003F800000.
     */
    public companion object {
        /**
         * A size with zero width and zero height.
         */
        public val Zero: Size = Size(0L)

        /**
         * A size whose width and height are not specified.
         */
        public val Unspecified: Size = Size(0x7FC000007FC00000L)
    }

    /**
     * The match is on the exact packed bits, so only Unspecified prints by name. Other sizes show
     * one decimal, for example Size(2.0, 1.0).
     */
    override fun toString(): String =
        if (packedValue != 0x7FC000007FC00000L) {
            "Size(${width.toStringAsFixed(1)}, ${height.toStringAsFixed(1)})"
        } else {
            "Size.Unspecified"
        }
}
