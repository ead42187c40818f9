package unnamed

/**
 * Source of an int value.
 */
interface IntValueSource : ValueSource<Int> {
  /**
   * Reads the value directly as Int rather than through ValueSource's generic type.
   */
  fun getIntValue(): Int
}
