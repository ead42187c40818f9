/*
 * Hands every event from the view model's deleteEvents flow to a new DeleteEventCollector, which
 * shows an alert or pops the screen.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import android.content.Context
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.scaffold.alert.AlertHost

// Collecting the shared flow never completes normally.
internal suspend fun collectDeleteEvents(
    viewModel: EditTimeSlotViewModel,
    context: Context,
    alertHost: AlertHost?,
    navigator: Navigator
) {
    // This suspends the caller while collecting, so it needs its own coroutine.
    viewModel.deleteEvents.collect(DeleteEventCollector(context, alertHost, navigator))
}
