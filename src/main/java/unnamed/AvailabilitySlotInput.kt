/*
 * Holds the days of the week a slot covers and its from and to integers.
 */
package unnamed

import com.garrotia.api.graphql.type.DayOfWeek

data class AvailabilitySlotInput(
  val days: List<DayOfWeek>,
  val from: Int,
  val to: Int,
)
