/*
 * Holds a title and a subtitle string with value equality, a hash combining both, and a toString
 * listing both fields.
 */
package unnamed

class FileLimitsViewState(
  val title: String,
  val subTitle: String,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FileLimitsViewState) return false

    if (title != other.title) return false
    if (subTitle != other.subTitle) return false

    return true
  }

  override fun hashCode(): Int {
    // Title is mixed first, so swapping title and subTitle usually changes the hash.
    var result = title.hashCode()
    result = 31 * result + subTitle.hashCode()
    return result
  }

  override fun toString(): String {
    return "FileLimitsViewState(title=$title, subTitle=$subTitle)"
  }

}
