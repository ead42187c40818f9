/*
 * Wall-clock nanoseconds come from milliseconds times 1,000,000, so 5 ms becomes 5,000,000 ns and
 * precision stays at one millisecond.
 */
package unnamed

class SystemTimeSource : LongPairSource {
  override fun getWallNanos(): Long {
    return System.currentTimeMillis() * 1_000_000L
  }

  override fun getMonotonicNanos(): Long {
    return System.currentTimeMillis()
  }
}
