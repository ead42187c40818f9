/*
 * Hands every event from the view model's saveEvents flow to a new SaveEventCollector, which shows
 * an alert or pops the screen.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import android.content.Context
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.scaffold.alert.AlertHost

// Collecting the shared flow never completes normally.
internal suspend fun collectSaveEvents(
    viewModel: EditTimeSlotViewModel,
    context: Context,
    alertHost: AlertHost?,
    navigator: Navigator
) {
    // One collector is built per call and holds the given context, alert host and navigator.
    viewModel.saveEvents.collect(SaveEventCollector(context, alertHost, navigator))
}
