/*
 * Forwards each LocalTime chosen for the to-time to the view model's onToTimeSlotsChanged handler.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import java.time.LocalTime

private class ToTimeChangedListener(private val viewModel: EditTimeSlotViewModel) :
    (LocalTime) -> Unit {
    override fun invoke(time: LocalTime) = viewModel.onToTimeSlotsChanged(time)
}
