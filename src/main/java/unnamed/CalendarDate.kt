package unnamed

/**
 * The internal data holder for the [CalendarDate] of a calendar based date.
 *
 * @param year A calendar year that represents this date.
 * @param month A calendar month that represents this date.
 * @param dayOfMonth A day of month that represents this date.
 * @param utcTimeMillis A UTC timestamp in milliseconds for this date.
 */
internal data class CalendarDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val utcTimeMillis: Long
) : Comparable<CalendarDate> {

    /**
     * Orders by utcTimeMillis alone, so two dates with the same timestamp compare as 0 even if
     * equals tells them apart.
     */
    override fun compareTo(other: CalendarDate) =
        utcTimeMillis.compareTo(other.utcTimeMillis)

}
