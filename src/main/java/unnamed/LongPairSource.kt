package unnamed

/**
 * Provides a pair of timestamps.
 */
internal interface LongPairSource {
    /**
     * Two time readings in nanoseconds, one monotonic and one wall-clock.
     */
    val monotonicNanos: Long
    val wallNanos: Long;
}
