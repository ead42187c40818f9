/*
 * Adapts a day-taking callback into a no-argument click action bound to one fixed day.
 */
package com.garrotia.preferences.working.hours.edittimeslot

internal class DaysSelectionSectionDayClickAction(
    private val onDayClicked: (Int) -> Unit,
    private val day: Int
) : () -> Unit {
    override fun invoke() {
        onDayClicked(day)
    }
}
