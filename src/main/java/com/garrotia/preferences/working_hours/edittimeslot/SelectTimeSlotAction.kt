/*
 * Handles picking a slot from the dropdown item. It collapses the menu first, then reports the
 * chosen time to the change callback.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class SelectTimeSlotAction(
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val slot: LocalTime,
    private val expandedText: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedText.value = false
        onTimeSlotsChanged.invoke(slot)
    }
}
