/*
 * Immutable value holding a label, a server and a selection flag.
 */
package unnamed

data class RoamingViewState(
  val label: String,
  val server: String,
  val isSelected: Boolean
)
