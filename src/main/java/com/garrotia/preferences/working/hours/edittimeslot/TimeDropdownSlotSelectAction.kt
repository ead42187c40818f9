/*
 * Menu-item selection action. It first passes expandedState and false to
 * EditTimeSlotScreen.setTimeDropdownExpanded, then reports slot through onTimeSlotsChanged.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.runtime.MutableState

import java.time.LocalTime

internal class TimeDropdownSlotSelectAction(
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val slot: LocalTime,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The collapse comes first, so the menu is already closed if onTimeSlotsChanged throws.
        EditTimeSlotScreen.setTimeDropdownExpanded(expandedState, false)
        onTimeSlotsChanged(slot)
    }
}
