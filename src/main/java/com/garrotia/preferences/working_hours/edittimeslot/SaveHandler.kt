/*
 * Asks the view model to save changes for the time slot whose id the screen holds.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class SaveHandler(
    private val viewModel: EditTimeSlotViewModel,
    private val screen: EditTimeSlotScreen,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSave(screen.timeSlotId)
    }
}
