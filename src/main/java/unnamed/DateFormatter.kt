package unnamed

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the screens show them (RelativeDateFormatter); the companion gives dates as the backend takes them
 * in filters: ISO 8601 in UTC.
 */
interface DateFormatter {
    fun format(date: Date): String

    fun isSameDay(instantFormat: Instant, today: Instant): Boolean

    fun isYesterday(instantFormat: Instant, today: Instant): Boolean

    fun formatWithZone(date: Date, shouldAddTimezoneOffset: Boolean): String

    fun daysSince(date: Date): Long

    companion object {
        private fun backendFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        fun toBackendFormat(date: Date): String = backendFormat().format(date)

        fun fromBackendFormat(date: String): Date = backendFormat().parse(date) ?: Date(0)

        /**
         * The last millisecond of the day of the given date, in the backend format.
         */
        fun endOfDay(date: String): String {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                time = fromBackendFormat(date)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }
            return toBackendFormat(calendar.time)
        }
    }
}
