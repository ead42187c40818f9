/*
 * Selection action for an item's clickable text. It has the same two steps as
 * TimeDropdownSlotSelectAction: collapse through expandedState first, then pass slot to
 * onTimeSlotsChanged.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.runtime.MutableState

import java.time.LocalTime

internal class TimeDropdownSlotSelectTextAction(
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val slot: LocalTime,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        EditTimeSlotScreen.setTimeDropdownExpanded(expandedState, false)
        onTimeSlotsChanged(slot)
    }
}
