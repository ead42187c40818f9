/*
 * Wraps the view model's onDayClicked handler as a plain (Int) -> Unit callback.
 */
package com.garrotia.preferences.working.hours.edittimeslot

internal class DayClickedListener(private val viewModel: EditTimeSlotViewModel) : (Int) -> Unit {
    override fun invoke(day: Int) = viewModel.onDayClicked(day)
}
