package unnamed

import java.time.LocalTime

/**
 * Builds the time slot editor's states: times go by half hours, a slot's minutes are minutes of
 * the day, and its days are indexes in the week (0 is Monday).
 */
class TimeSlotFormatter {

    private val dayNames = listOf(
        ResourceIds2.WorkingHours_editWorkingHours_dayNames_monday,
        ResourceIds2.WorkingHours_editWorkingHours_dayNames_tuesday,
        ResourceIds2.WorkingHours_editWorkingHours_dayNames_wednesday,
        ResourceIds2.WorkingHours_editWorkingHours_dayNames_thursday,
        ResourceIds2.WorkingHours_editWorkingHours_dayNames_friday,
        ResourceIds2.WorkingHours_editWorkingHours_dayNames_saturday,
        ResourceIds2.WorkingHours_editWorkingHours_dayNames_sunday,
    )

    private val allTimeSlots: List<LocalTime> = (0 until MINUTES_PER_DAY step STEP_MINUTES).map { minuteOfDay(it) }

    fun defaultTimeSlotState(): TimeSlotViewState = timeSlotState(DEFAULT_FROM, DEFAULT_TO)

    fun defaultDaysState(): SlotDaysViewState = daysState(emptyList())

    fun toDaysState(timeSlot: TimeSlot): SlotDaysViewState = daysState(timeSlot.days)

    fun toTimeSlotState(timeSlot: TimeSlot): TimeSlotViewState =
        timeSlotState(minuteOfDay(timeSlot.fromMinute), minuteOfDay(timeSlot.toMinute))

    /**
     * The end times that can follow [from]: every half hour after it in the same day.
     */
    fun toTimeSlotsFrom(from: LocalTime): List<LocalTime> = allTimeSlots.filter { it.isAfter(from) }

    private fun timeSlotState(from: LocalTime, to: LocalTime) =
        TimeSlotViewState(from = from, to = to, fromTimeSlots = allTimeSlots, toTimeSlots = toTimeSlotsFrom(from))

    private fun daysState(selectedDays: List<Int>) = SlotDaysViewState(
        dayNames.mapIndexed { index, day -> SlotDay(day = day, isSelected = index in selectedDays, id = index) }
    )

    private fun minuteOfDay(minute: Int): LocalTime = LocalTime.ofSecondOfDay(minute % MINUTES_PER_DAY * 60L)

    private companion object {
        const val MINUTES_PER_DAY = 24 * 60
        const val STEP_MINUTES = 30
        val DEFAULT_FROM: LocalTime = LocalTime.of(9, 0)
        val DEFAULT_TO: LocalTime = LocalTime.of(18, 0)
    }
}
