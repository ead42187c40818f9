/*
 * Exposes DeviceClock.now() and millisecond wall time scaled to nanoseconds as the two
 * LongPairSource readings.
 */
package unnamed

class SystemClockAdapter(private val clock: DeviceClock) : LongPairSource {
    override val monotonicNanos: Long
        get() = clock.now()

    override val wallNanos: Long
        get() = System.currentTimeMillis() * 1_000_000L
}
