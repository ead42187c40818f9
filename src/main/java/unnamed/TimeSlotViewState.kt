package unnamed

import java.time.LocalTime

/**
 * The edited slot's start and end, with the times each can be set to.
 */
data class TimeSlotViewState(
    val from: LocalTime,
    val to: LocalTime,
    val fromTimeSlots: List<LocalTime>,
    val toTimeSlots: List<LocalTime>,
)
