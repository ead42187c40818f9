/*
 * Formats dates for display, choosing a same-year or other-year style by the injected Clock, and
 * renders the current time in a named zone.
 */
package unnamed

import java.text.SimpleDateFormat
import java.time.Clock
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTextFormatter(
  private val clock: Clock,
  private val dateProviderService: DateProviderService
) : DateStateMapper {

  override fun formatDate(date: Date): String {
    val dateString = if (isSameYear(date)) {
      dateProviderService.formatSameYearDate(date)
    } else {
      dateProviderService.formatOtherYearDate(date)
    }
    // The newline always splits the result into a date line and a time line.
    return dateString + "\n" + dateProviderService.formatTimeOfDay(date)
  }

  override fun formatTime(timezone: String): String {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone))
    val format = SimpleDateFormat(FORMAT_TIME, Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone(timezone)

    return format.format(calendar.time)
  }

  fun isSameYear(date: Date): Boolean {
    val now = clock.instant()
    // Both years use clock.zone, so an instant an hour before New Year in UTC counts as the next
    // year when the clock zone is two hours ahead.
    val providedYear = ZonedDateTime.ofInstant(
      Instant.ofEpochMilli(date.time).atZone(clock.zone).toInstant(),
      clock.zone
    ).year
    val currentYear = ZonedDateTime.ofInstant(now, clock.zone).year
    return providedYear == currentYear
  }

  companion object {
    private const val FORMAT_TIME = "hh:mm a"
  }
}
