package unnamed

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The time it is now in the contact's time zone, in the user's time format (the in-call timezone
 * info).
 */
class DateTimeStateMapper(private val context: Context) {
    fun formatTimezone(timezone: String): String =
        DateFormat.getTimeFormat(context).apply { timeZone = TimeZone.getTimeZone(timezone) }.format(Date())
}
