package unnamed

/**
 * Both readings come from System.currentTimeMillis, the wall clock.
 */
class SystemTimeSource : LongPairSource {
  override fun getWallNanos(): Long {
    return System.currentTimeMillis()
  }

  override fun getMonotonicNanos(): Long {
    return System.currentTimeMillis()
  }
}
