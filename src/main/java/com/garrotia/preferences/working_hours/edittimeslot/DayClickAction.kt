/*
 * Binds a fixed day number to a day-click callback, giving a no-argument action.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class DayClickAction(
    private val onDayClicked: (Int) -> Unit,
    private val day: Int,
) : () -> Unit {
    override fun invoke() {
        onDayClicked(day)
    }
}
