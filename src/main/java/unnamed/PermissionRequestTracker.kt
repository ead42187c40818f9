package unnamed

import java.util.Calendar

/** The calendar provider the object graph gives PermissionService: a calendar in the default zone. */
class PermissionRequestTracker : CalendarProvider {
    override fun getCalendar(): Calendar = Calendar.getInstance()
}
