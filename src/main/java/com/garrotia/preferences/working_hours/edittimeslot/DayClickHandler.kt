/*
 * Passes a clicked day number straight to the view model's day-click handling.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class DayClickHandler(private val viewModel: EditTimeSlotViewModel) : (Int) -> Unit {
    override fun invoke(day: Int) {
        viewModel.onDayClicked(day)
    }
}
