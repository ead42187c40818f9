/*
 * Immutable holder of four Long values with value equality: two instances are equal only when all
 * four fields match, and the hash folds each field's hash with a factor of 31.
 */
package unnamed

class QuadLongValue(
  val first: Long,
  val second: Long,
  val third: Long,
  val fourth: Long
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuadLongValue) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    return true
  }

  override fun hashCode(): Int {
    var result = first.hashCode()
    // For example, (1, 0, 0, 0) hashes to 1 → 31 → 961 → 29791.
    result = result * 31 + second.hashCode()
    result = result * 31 + third.hashCode()
    result = result * 31 + fourth.hashCode()
    return result
  }
}
