/*
 * Asks the view model to load the time slot identified by the screen's id.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class LoadTimeSlot(
    private val viewModel: EditTimeSlotViewModel,
    private val screen: EditTimeSlotScreen,
) {
    fun execute() {
        viewModel.loadTimeSlot(screen.timeSlotId)
    }
}
