package com.garrotia.preferences.working.hours

import android.content.Context
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import unnamed.DateFormatter
import unnamed.ResourceIds2
import unnamed.TimeSlot
import unnamed.WorkingHoursItem
import unnamed.TimeZoneViewState
import unnamed.WorkingHoursMapper
import unnamed.timeZoneOffset

class WorkingHoursViewStateMapper(
    val context: Context,
    private val dateStateMapper: DateFormatter
) : WorkingHoursMapper {

    /**
     * Resolved once at construction, so a later locale change is not picked up. Index 0 is Monday,
     * so each value in a slot's days must be 0..6, and each name needs three or more characters
     * for the abbreviation below.
     */
    private val dayNames: Array<String> = arrayOf(
        context.resources.getString(ResourceIds2.WorkingHours_editWorkingHours_dayNames_monday),
        context.resources.getString(ResourceIds2.WorkingHours_editWorkingHours_dayNames_tuesday),
        context.resources.getString(ResourceIds2.WorkingHours_editWorkingHours_dayNames_wednesday),
        context.resources.getString(ResourceIds2.WorkingHours_editWorkingHours_dayNames_thursday),
        context.resources.getString(ResourceIds2.WorkingHours_editWorkingHours_dayNames_friday),
        context.resources.getString(ResourceIds2.WorkingHours_editWorkingHours_dayNames_saturday),
        context.resources.getString(ResourceIds2.WorkingHours_editWorkingHours_dayNames_sunday),
    )

    /**
     * timezoneLabel must be a format string that takes the offset text. TimeZone.getTimeZone
     * returns GMT for an unknown id rather than failing.
     */
    override fun buildTimezoneInfo(timezoneId: String, timezoneLabel: Int) =
        TimeZoneViewState(
            id = timezoneId,
            label = context.getString(
                timezoneLabel,
                TimeZone.getTimeZone(timezoneId).timeZoneOffset()
            ),
            shouldDisplayCheckedIcon = false
        )

    /**
     * Gives one view state per slot in input order; an empty list gives an empty list.
     */
    override fun mapTimeSlots(timeSlots: List<TimeSlot>) =
        timeSlots.map { timeSlot ->
            WorkingHoursItem(
                id = timeSlot.id,
                interval = timeSlot.formatInterval(),
                recurrence = timeSlot.formatRecurrence()
            )
        }

    // Slot bounds are stored as minutes and rendered as times of day.
    private fun TimeSlot.formatInterval(): String = context.getString(
        ResourceIds2.WORKING_HOURS_INTERVAL_FORMAT,
        dateStateMapper.formatWithZone(Date(TimeUnit.MINUTES.toMillis(fromMinute.toLong())), shouldAddTimezoneOffset = false),
        dateStateMapper.formatWithZone(Date(TimeUnit.MINUTES.toMillis(toMinute.toLong())), shouldAddTimezoneOffset = false)
    )

    /**
     * The first flag that holds decides the label; days are listed only when none holds.
     */
    private fun TimeSlot.formatRecurrence(): String =
        when {
            isEveryDay() -> context.getString(ResourceIds2.WorkingHours_editWorkingHours_everyDay)
            isWeekdays() -> context.getString(ResourceIds2.WorkingHours_editWorkingHours_weekdays)
            isWeekend() -> context.getString(ResourceIds2.WorkingHours_editWorkingHours_weekend)
            // Each selected day is shown by the first three characters of its name.
            else -> days.joinToString(separator = ", ") { dayNames[it].slice(0..2) }
        }
}
