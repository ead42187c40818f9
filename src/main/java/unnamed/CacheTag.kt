/*
 * Holds a tag's id, name, color string and optional description.
 */
package unnamed

data class CacheTag(
  val id: Int,
  val name: String,
  val color: String,
  val description: String?
)
