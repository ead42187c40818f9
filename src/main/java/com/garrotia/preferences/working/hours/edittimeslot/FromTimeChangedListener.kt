/*
 * Forwards each LocalTime chosen for the from-time to the view model's onFromTimeSlotsChanged
 * handler.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import java.time.LocalTime

private class FromTimeChangedListener(private val viewModel: EditTimeSlotViewModel) :
    (LocalTime) -> Unit {
    override fun invoke(time: LocalTime) = viewModel.onFromTimeSlotsChanged(time)
}
