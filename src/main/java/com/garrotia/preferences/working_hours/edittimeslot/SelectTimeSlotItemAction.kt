/*
 * Handles a click on a slot's text. It collapses the menu and then passes that slot to the change
 * callback.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class SelectTimeSlotItemAction(
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val slot: LocalTime,
    private val expandedText: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedText.value = false
        onTimeSlotsChanged.invoke(slot)
    }
}
