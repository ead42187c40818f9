/*
 * Holds the list of slot days that a view shows.
 */
package unnamed

data class SlotDaysViewState(
  val days: List<SlotDay>
)
