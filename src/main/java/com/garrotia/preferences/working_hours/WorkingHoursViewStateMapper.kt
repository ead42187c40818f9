/*
 * Turns working-hours domain data into display text: a timezone summary carrying a GMT offset, and
 * one item per time slot with a time range and a days label. The view model calls both public
 * methods through ViewStateMapper after a fetch returns data. Weekday names are read from
 * resources once, at construction, using the given context.
 */
package com.garrotia.preferences.working_hours

import android.content.Context
import unnamed.DateStateMapper
import unnamed.StringRes
import unnamed.TimeSlot
import unnamed.TimeSlotItem
import unnamed.ViewStateMapper
import unnamed.WorkingHoursSummary
import unnamed.TimeZoneFormatter
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class WorkingHoursViewStateMapper(
    private val context: Context,
    private val dateStateMapper: DateStateMapper,
) : ViewStateMapper {

    // Indexed by the day numbers of a time slot
    private val weekdayNames: Array<String> = arrayOf(
        context.resources.getString(StringRes.weekday0),
        context.resources.getString(StringRes.weekday1),
        context.resources.getString(StringRes.weekday2),
        context.resources.getString(StringRes.weekday3),
        context.resources.getString(StringRes.weekday4),
        context.resources.getString(StringRes.weekday5),
        context.resources.getString(StringRes.weekday6),
    )

    override fun toTimezoneSummary(timezoneId: String, timezoneLabel: Int): WorkingHoursSummary {
        // An id that TimeZone.getTimeZone does not recognise falls back to GMT, so the offset
        // passed to the label is then GMT's.
        val tz = TimeZone.getTimeZone(timezoneId)
        val gmtOffset = TimeZoneFormatter.gmtOffset(tz)
        // timezoneLabel is a string resource whose format argument receives the offset;
        // isWorkingNow is always false here.
        return WorkingHoursSummary(
            timezoneId = timezoneId,
            timezoneName = context.getString(timezoneLabel, gmtOffset),
            isWorkingNow = false
        )
    }

    override fun toTimeSlotItems(timeSlots: List<TimeSlot>): List<TimeSlotItem> {
        return timeSlots.map { displaySlot ->
            TimeSlotItem(
                id = displaySlot.id,
                timeLabel = formatInterval(displaySlot),
                daysLabel = formatRecurrence(displaySlot)
            )
        }
    }

    private fun formatInterval(displayInterval: TimeSlot): String {
        // Slot bounds are taken as minutes and turned into epoch-based Dates, e.g. start 540
        // becomes Date(32_400_000), nine hours after the epoch; dateStateMapper renders both in
        // 12-hour form.
        val startDate = Date(TimeUnit.MINUTES.toMillis(displayInterval.start.toLong()))
        val endDate = Date(TimeUnit.MINUTES.toMillis(displayInterval.end.toLong()))
        return context.getString(
            StringRes.timeInterval,
            dateStateMapper.format(startDate, use24Format = false),
            dateStateMapper.format(endDate, use24Format = false)
        )
    }

    private fun formatRecurrence(displayRecurrence: TimeSlot): String {
        // The named patterns are checked in order every day, weekdays, weekends; otherwise each
        // day index, which must be 0 to 6, picks a weekday name cut to its first three characters,
        // e.g. days [0, 2] join those prefixes of weekday0 and weekday2 with ", ".
        return when {
            displayRecurrence.isEveryDay -> context.getString(StringRes.recurrenceEveryDay)
            displayRecurrence.isWeekdays -> context.getString(StringRes.recurrenceWeekdays)
            displayRecurrence.isWeekends -> context.getString(StringRes.recurrenceWeekends)
            else -> displayRecurrence.days.joinToString(", ") { dayIndex -> weekdayNames[dayIndex].substring(0..2) }
        }
    }
}
