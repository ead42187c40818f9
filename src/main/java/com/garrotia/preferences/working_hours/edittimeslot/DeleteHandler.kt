/*
 * Asks the view model to delete the time slot whose id the screen holds.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class DeleteHandler(
    private val viewModel: EditTimeSlotViewModel,
    private val screen: EditTimeSlotScreen,
) : () -> Unit {
    override fun invoke() {
        viewModel.onDelete(screen.timeSlotId)
    }
}
