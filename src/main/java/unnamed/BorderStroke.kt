/*
 * Holds a width and a brush with value equality: two instances are equal when both fields are
 * equal.
 */
package unnamed

class BorderStroke(
    val width: Dp,
    val brush: Brush
)  {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BorderStroke) return false

    if (width != other.width) return false
    if (brush != other.brush) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash follows equals, mixing width first and then brush with the factor 31.
    var result = width.hashCode()
    result = 31 * result + brush.hashCode()
    return result
  }

  override fun toString(): String {
    return "BorderStroke(width=$width, brush=$brush)"
  }
}
