/*
 * Holds date-range picker state in milliseconds; the nullable start and end are set together
 * through setSelectedDateRange.
 */
package unnamed

interface DateRangeSelectionState {
    var displayedMonthMillis: Long

    val calendarModel: CalendarData

    val selectableDates: DateSelectionRules

    var displayMode: Int

    val selectedStartDateMillis: Long?

    val selectedEndDateMillis: Long?

    fun setSelectedDateRange(startDateMillis: Long?, endDateMillis: Long?)
}
