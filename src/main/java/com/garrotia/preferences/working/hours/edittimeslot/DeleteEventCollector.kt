/*
 * Turns each delete outcome into a UI reaction. A failure shows an alert with the working-hours
 * error text. A success pops the current screen from the navigator. Emit passes each event
 * straight to handleEvent, and the when covers both outcomes.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import android.content.Context
import androidx.compose.ui.res.painterResource
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.scaffold.alert.AlertHost
import kotlinx.coroutines.flow.FlowCollector
import unnamed.GarrotiaTheme
import unnamed.DeleteFailed
import unnamed.DeleteSucceeded
import unnamed.R
import unnamed.TimeSlotDeleteEvent

internal class DeleteEventCollector(
    private val context: Context,
    private val alertHost: AlertHost?,
    private val navigator: Navigator,
) : FlowCollector<TimeSlotDeleteEvent> {

    /**
     * The flow calls this once per event, in the order the events are produced.
     */
    override suspend fun emit(value: TimeSlotDeleteEvent) = handleEvent(value)

    private suspend fun handleEvent(event: TimeSlotDeleteEvent) {
        when (event) {
            DeleteFailed -> {
                // The text is resolved here, outside the composable lambda, so the alert content
                // only captures the finished string.
                val message = context.getString(R.string.working_hours_error)
                // With a null alert host the failure is ignored, and the screen stays open.
                alertHost?.show {
                    FeedbackAlert(
                        colors = GarrotiaTheme.colors,
                        title = message,
                        icon = painterResource(id = R.drawable.ic_warning),
                    )
                }
            }

            DeleteSucceeded -> navigator.pop()
        }
    }
}
