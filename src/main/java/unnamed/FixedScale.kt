package unnamed

data class FixedScale(val value: Float) : SizeScale {
    /**
     * srcSize and dstSize are ignored, so the result never depends on them.
     */
    override fun computeScale(srcSize: Long, dstSize: Long): Long {
        // Same factor for both axes, packed into the high and low 32 bits
        val bits = value.toRawBits().toLong()
        return PackedSize.pack((bits shl 32) or (bits and 0xffffffffL))
    }
}
