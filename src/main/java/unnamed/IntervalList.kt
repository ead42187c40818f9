package unnamed

/**
 * List of intervals.
 */
interface IntervalList<T : Any> {

  /** Number of intervals. */
  val intervalCount: Int

  /**
   * Executes [block] with each interval between [fromIndex] and [toIndex].
   */
  fun forEachInterval(
    fromIndex: Int,
    toIndex: Int,
    block: (interval: Interval<T>) -> Unit,
  )

  /**
   * Returns the interval at [index].
   */
  operator fun get(index: Int): Interval<T>

  /**
   * Covers indices startIndex until startIndex + size. For example, start 4 and size 3 cover 4, 5
   * and 6.
   */
  class Interval<out T : Any>(
    val startIndex: Int,
    val size: Int,
    val value: T,
  ) {
    // Rejects negative starts and empty intervals through failPrecondition.
    init {
      if (!(startIndex >= 0)) {
        failPrecondition("startIndex should be >= 0")
      }
      if (!(size > 0)) {
        failPrecondition("size should be > 0")
      }
    }
  }
}
