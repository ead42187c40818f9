/*
 * Maps a timezone and TimeSlot lists into working-hours view state.
 */
package unnamed

interface WorkingHoursMapper {
    fun buildTimezoneInfo(
        timezoneId: String,
        timezoneLabel: Int,
    ): TimeZoneViewState

    fun mapTimeSlots(timeSlots: List<TimeSlot>): List<WorkingHoursItem>
}
