/*
 * Suspending update of a time slot's days and time range, returning a Boolean.
 */
package unnamed

import java.time.LocalTime

interface TimeSlotRepository {
    suspend fun updateTimeSlot(
        idTimeSlot: Int?,
        days: List<Int>,
        fromTime: LocalTime,
        toTime: LocalTime
    ): Boolean
}
