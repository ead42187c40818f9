/*
 * Collapse action that passes the shared expandedState and false to
 * EditTimeSlotScreen.setTimeDropdownExpanded, the counterpart of the expand action.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.runtime.MutableState

internal class TimeDropdownCollapseAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        EditTimeSlotScreen.setTimeDropdownExpanded(expandedState, false)
    }
}
