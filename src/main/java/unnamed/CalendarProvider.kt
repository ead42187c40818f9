package unnamed

import java.util.Calendar

/** Gives PermissionService the calendar its reminder time is computed on. */
interface CalendarProvider {
    fun getCalendar(): Calendar
}
