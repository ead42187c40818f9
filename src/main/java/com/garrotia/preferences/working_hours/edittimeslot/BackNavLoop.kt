/*
 * Keeps back navigation in step with the view model by collecting its enabled flow, suspending
 * until that flow ends or the coroutine is cancelled.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import unnamed.BackNavHandler

internal class BackNavLoop(
    private val viewModel: EditTimeSlotViewModel,
    private val backNav: BackNavHandler,
) {
    suspend fun execute() {
        viewModel.backNavEnabled().collect(BackNavCollector(backNav))
    }
}
