/*
 * Turns a Date into a label relative to the Clock's current instant, read in the Clock's zone.
 * Today shows a time, yesterday a string resource, the past week a weekday name, and other dates
 * short or long patterns. format tries the predicates in a fixed order and the first match wins,
 * so the order settles overlaps.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

class RelativeDateFormatter(
    private val context: Context,
    private val clock: Clock,
    private val locale: Locale,
) : DateFormatter {

    override fun format(date: Date): String {
        val today = clock.instant()
        // The zone round trip leaves the instant unchanged; the zone matters only inside each
        // predicate and formatter.
        val instantFormat = Instant.ofEpochMilli(date.time).atZone(clock.zone).toInstant()
        // Example with now at Wednesday 10:00: Tuesday 08:00 is caught by isYesterday first, and
        // Monday 20:00 gets a weekday name. Tomorrow matches no case and falls to the long
        // pattern.
        return when {
            isSameDay(instantFormat, today) -> DateTimeFormatter
                .ofPattern(getTimePattern())
                .withLocale(locale)
                .withZone(clock.zone)
                .format(instantFormat)
            isYesterday(instantFormat, today) -> context.getString(R.string.media_picker5_date_yesterday)
            // Covers every earlier year, including the last day of the previous year seen on New
            // Year's Day, which isYesterday rejects because the years differ.
            isPreviousYear(instantFormat, today) -> DateTimeFormatter
                .ofPattern(context.getString(longDatePatternRes))
                .withLocale(locale)
                .withZone(clock.zone)
                .format(instantFormat)
            isWithinLastWeek(instantFormat, today) -> DateTimeFormatter
                .ofPattern("EEEE")
                .withLocale(locale)
                .withZone(clock.zone)
                .format(instantFormat)
            isOlderThanWeek(instantFormat, today) -> DateTimeFormatter
                .ofPattern(context.getString(shortDatePatternRes))
                .withLocale(locale)
                .withZone(clock.zone)
                .format(instantFormat)
            else -> DateTimeFormatter
                .ofPattern(context.getString(longDatePatternRes))
                .withLocale(locale)
                .withZone(clock.zone)
                .format(instantFormat)
        }
    }

    fun getTimePattern(): String {
        // Follows the device's 24-hour setting, and the 12-hour form adds an AM/PM marker.
        return if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
    }

    override fun isSameDay(
        instantFormat: Instant,
        today: Instant
    ): Boolean {
        // Year and day-of-year must both match in the clock's zone.
        val sameYear = ZonedDateTime.ofInstant(instantFormat, clock.zone).year == ZonedDateTime.ofInstant(today, clock.zone).year
        val sameDay = instantFormat.atZone(clock.zone).dayOfYear == today.atZone(clock.zone).dayOfYear
        return sameYear && sameDay
    }

    override fun isYesterday(
        instantFormat: Instant,
        today: Instant
    ): Boolean {
        val sameYear = ZonedDateTime.ofInstant(instantFormat, clock.zone).year == ZonedDateTime.ofInstant(today, clock.zone).year
        // Instant.minus with DAYS subtracts exactly 86,400 seconds, and only the resulting
        // day-of-year is compared.
        val dayBeforeToday = today
            .minus(1, ChronoUnit.DAYS)
            .atZone(clock.zone).dayOfYear
        val dateCameOnDayBeforeToday = instantFormat.atZone(clock.zone).dayOfYear == dayBeforeToday
        return sameYear && dateCameOnDayBeforeToday
    }

    fun isPreviousYear(
        instantFormat: Instant,
        today: Instant
    ): Boolean {
        // True for any year at or before the current year minus one.
        val previousYear =
            ZonedDateTime.ofInstant(instantFormat, clock.zone).year <= ZonedDateTime.ofInstant(today, clock.zone).minus(1, ChronoUnit.YEARS).year
        return previousYear
    }

    fun isOlderThanWeek(
        instantFormat: Instant,
        today: Instant
    ): Boolean {
        val sameYear = ZonedDateTime.ofInstant(instantFormat, clock.zone).year == ZonedDateTime.ofInstant(today, clock.zone).year
        // Subtracting days from a ZonedDateTime keeps the local time, so the cutoff is the same
        // local time seven calendar days back.
        val olderThanWeek = instantFormat.atZone(clock.zone).isBefore(today.atZone(clock.zone).minus(7, ChronoUnit.DAYS))
        return sameYear && olderThanWeek
    }

    fun isWithinLastWeek(
        instantFormat: Instant,
        today: Instant
    ): Boolean {
        val sameYear = ZonedDateTime.ofInstant(instantFormat, clock.zone).year == ZonedDateTime.ofInstant(today, clock.zone).year
        // Both bounds are strict, so a date exactly seven days ago matches neither this nor
        // isOlderThanWeek and gets the long pattern.
        val recentButNotYesterday =
            instantFormat.atZone(clock.zone).isBefore(today.atZone(clock.zone).minus(1, ChronoUnit.DAYS))
                && instantFormat.atZone(clock.zone).isAfter(today.atZone(clock.zone).minus(7, ChronoUnit.DAYS))
        return sameYear && recentButNotYesterday
    }

    override fun formatWithZone(date: Date, shouldAddTimezoneOffset: Boolean): String {
        // Without the flag, the time is shown in UTC. This formatter takes its locale from
        // ofPattern's default rather than the locale property.
        val zone = if (shouldAddTimezoneOffset) clock.zone else ZoneId.ofOffset("UTC", ZoneOffset.UTC)
        val instantFormat = Instant.ofEpochMilli(date.time).atZone(zone).toInstant()
        return DateTimeFormatter
            .ofPattern(getTimePattern())
            .withZone(zone)
            .format(instantFormat)
    }

    override fun daysSince(date: Date): Long {
        val today = clock.instant()
        val instantFormat = Instant.ofEpochMilli(date.time).atZone(clock.zone).toInstant()

        val targetDateTime = instantFormat.startOfDay()
        val todayDateTime = today.startOfDay()

        // Counts whole days from today's start-of-day value to the date's.
        return todayDateTime.until(targetDateTime, ChronoUnit.DAYS)
    }

    companion object {
        @JvmField val shortDatePatternRes = R.string.media_picker5_date_short_time_format
        @JvmField val longDatePatternRes = R.string.media_picker5_date_long_time_format
    }
}
