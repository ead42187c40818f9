package unnamed

@JvmInline
value class Size2 internal constructor(@PublishedApi internal val packedValue: Long) {
    // Width is packed in the upper 32 bits, height in the lower 32 bits.
    val width: Int
        get() = (packedValue shr 32).toInt()

    /**
     * The mask keeps the low 32 bits; heights above Int.MAX_VALUE come back negative.
     */
    val height: Int
        get() = (packedValue and 0xffffffffL).toInt()

    companion object {
        // Packs to 0, so it cannot be told apart from an explicit 0 x 0 size.
        private val UNSPECIFIED = Size2(0L)

        fun unspecified() = UNSPECIFIED
    }
    override fun toString(): String {
        return "$width x $height"
    }

}
