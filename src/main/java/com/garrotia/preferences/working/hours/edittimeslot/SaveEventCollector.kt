/*
 * Turns each save outcome into a UI reaction. SaveSucceeded and SaveFailed each show an alert with
 * their own message, and NavigateBack pops the current screen. Only NavigateBack leaves the
 * screen, so a successful save alone keeps it open. Each event goes straight from emit to
 * handleEvent.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import android.content.Context
import androidx.compose.ui.res.painterResource
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.scaffold.alert.AlertHost
import kotlinx.coroutines.flow.FlowCollector
import unnamed.GarrotiaTheme
import unnamed.NavigateBack
import unnamed.R
import unnamed.SaveFailed
import unnamed.SaveSucceeded
import unnamed.TimeSlotSaveEvent

internal class SaveEventCollector(
    private val context: Context,
    private val alertHost: AlertHost?,
    private val navigator: Navigator,
) : FlowCollector<TimeSlotSaveEvent> {

    /**
     * The flow calls this once per event, in the order the events are produced.
     */
    override suspend fun emit(value: TimeSlotSaveEvent) = handleEvent(value)

    private suspend fun handleEvent(event: TimeSlotSaveEvent) {
        when (event) {
            SaveSucceeded -> {
                // The text is resolved here, outside the composable lambda, so the alert content
                // only captures the finished string.
                val message = context.getString(R.string.working_hours_saved)
                // With a null alert host, both the success and the failure message are ignored and
                // nothing else happens.
                alertHost?.show {
                    FeedbackAlert(
                        colors = GarrotiaTheme.colors,
                        title = message,
                        icon = painterResource(id = R.drawable.ic_warning),
                    )
                }
            }
            SaveFailed -> {
                val message = context.getString(R.string.working_hours_error)
                alertHost?.show {
                    FeedbackAlert(
                        colors = GarrotiaTheme.colors,
                        title = message,
                        icon = painterResource(id = R.drawable.ic_warning),
                    )
                }
            }

            // This is the only branch here that leaves the screen.
            NavigateBack -> navigator.pop()
        }
    }
}
