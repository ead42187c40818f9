/*
 * Forwards a newly picked "from" time to the view model, as a plain LocalTime callback.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import java.time.LocalTime

internal class FromTimeChangeHandler(private val viewModel: EditTimeSlotViewModel) : (LocalTime) -> Unit {
    override fun invoke(newTime: LocalTime) {
        viewModel.onFromTimeSlotsChanged(newTime)
    }
}
