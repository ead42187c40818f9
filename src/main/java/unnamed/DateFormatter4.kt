package unnamed

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Compares an expiration date with now by calendar day, in the clock's zone.
 */
class DateFormatter4(private val clock: Clock) {

    /** Calendar days from today to the date; negative once the day has passed. */
    fun daysUntil(date: Date): Long =
        ChronoUnit.DAYS.between(LocalDate.now(clock), date.toInstant().atZone(clock.zone).toLocalDate())

    /** The date falls today and is not yet reached. */
    fun isExpiringToday(date: Instant, now: Instant): Boolean = isSameDay(date, now) && !date.isBefore(now)

    /** The date fell earlier today. */
    fun hasExpiredToday(now: Instant, date: Instant): Boolean = isSameDay(date, now) && date.isBefore(now)

    private fun isSameDay(first: Instant, second: Instant): Boolean =
        first.atZone(clock.zone).toLocalDate() == second.atZone(clock.zone).toLocalDate()
}
