/*
 * View state for a selectable line row. isSelected is mutable, and toString labels the object
 * LineViewState.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class LineViewState4(
  val id: LineId,
  val name: String,
  val flagRes: Int,
  var isSelected: Boolean
) {
  override fun toString(): String =
    "LineViewState(id=$id, name=$name, flagRes=$flagRes, isSelected=$isSelected)"
}
