/*
 * Holds a permission's title and description as a value type, with equality, hashing and a string
 * form written out by hand.
 */
package unnamed

public class PermissionText public constructor(
  public val title: String,
  public val description: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PermissionText) return false
    if (title != other.title) return false
    if (description != other.description) return false
    return true
  }

  /**
   * Mixes both field hashes with the multiplier 31, so equal title and description pairs always
   * hash alike, as equals requires.
   */
  public override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + description.hashCode()
    return result
  }

  public override fun toString(): String {
    return "PermissionText(title=$title, description=$description)"
  }
}
