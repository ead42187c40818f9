/*
 * Binds the delete request to the screen's time slot id as a no-argument callback. The id is read
 * on every call.
 */
package com.garrotia.preferences.working.hours.edittimeslot

private class DeleteTimeSlotAction(
    private val viewModel: EditTimeSlotViewModel,
    private val screen: EditTimeSlotScreen,
) : () -> Unit {
    override fun invoke() = viewModel.deleteTimeSlot(screen.timeSlotId)
}
