/*
 * Loads the time slot whose id the screen holds, through the view model.
 */
package com.garrotia.preferences.working.hours.edittimeslot

internal suspend fun loadTimeSlot(
    viewModel: EditTimeSlotViewModel,
    screen: EditTimeSlotScreen,
) = viewModel.loadTimeSlot(screen.timeSlotId)
