/*
 * Declares the calendar operations a locale-bound subclass must supply: weekday names, first day
 * of week, month lookup and month arithmetic, today, date formatting and parsing, and date
 * symbols.
 */
package unnamed

import java.util.Locale

internal abstract class BaseCalendar(val locale: Locale) {
    /**
     * A mutable string-keyed map open to any caller; nothing in this class reads or writes it.
     */
    val extras = mutableMapOf<String, Any>()

    abstract fun getWeekdayNames(): List<Pair<String, String>>
    abstract fun getFirstDayOfWeek(): Int
    abstract fun getMonth(year: Int, month: Int): CalendarMonth
    abstract fun getMonthFromMillis(timeInMillis: Long): CalendarMonth
    abstract fun getMonthOf(date: CalendarDate): CalendarMonth
    abstract fun getToday(): CalendarDate
    abstract fun plusMonths(from: CalendarMonth, addedMonthsCount: Int): CalendarMonth
    abstract fun formatDate(utcTimeMillis: Long, pattern: String, locale: Locale): String?
    abstract fun parseDate(date: String, pattern: String): CalendarDate

    abstract fun toDate(timeInMillis: Long): CalendarDate
    abstract fun getSymbols(locale: Locale): DateSymbols
}
