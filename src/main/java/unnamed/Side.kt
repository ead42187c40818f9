/*
 * Closed set of nine singleton Side values, all extending SideBase.
 */
package unnamed

sealed class Side: SideBase() {
  object Left : Side()
  object Right : Side()
  object Top : Side()
  object Bottom : Side()
  object Start : Side()
  object End : Side()
  object Center: Side()
  object Fill: Side()
  object Inside: Side()
}
