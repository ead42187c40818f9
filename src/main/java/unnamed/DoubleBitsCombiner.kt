package unnamed

object DoubleBitsCombiner {
    // Joins 26 high and 27 low bits into a 53-bit value and scales it into [0, 1).
    @JvmStatic
    fun combineHiLow(hi26: Int, low27: Int): Double {
        // The divisor is 2^53; all-ones inputs give (2^53-1)/2^53, just under 1.
        return (((hi26.toLong() shl 27) + low27) / 9.007199254740992E15)
    }
}
