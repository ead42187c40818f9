/*
 * Immutable tag with numeric id, name and color held as text.
 */
package unnamed

data class CallTag(val id: Int, val name: String, val color: String)
