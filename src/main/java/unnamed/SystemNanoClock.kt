package unnamed

/**
 * Provides the system nanosecond provider.
 *
 * WARNING: This provider must only be used to provide deltas. It won't provide any absolute value
 */
internal object SystemNanoClock : TimeProvider() {
    /**
     * nanoTime may be negative and can wrap; subtract readings rather than comparing them.
     */
    override val millis: Long
        get() = System.nanoTime() / 1_000_000
}
