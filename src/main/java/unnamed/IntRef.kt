package unnamed

/**
 * A mutable reference to [Int] value.
 */
public class IntRef(
  /**
   * The [Int] value.
   *
   */
  public var element: Int = 0
) {
  /**
   * hashCode is not overridden, so the hex suffix tells apart instances holding the same value.
   */
  override fun toString(): String = "IntRef(element = $element)@" + hashCode().toString(16)
}
