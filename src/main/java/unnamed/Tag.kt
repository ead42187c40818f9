/*
 * Immutable tag value with an id, name, color and an optional description.
 */
package unnamed

data class Tag(val id: Int, val name: String, val color: String, val description: String?)
