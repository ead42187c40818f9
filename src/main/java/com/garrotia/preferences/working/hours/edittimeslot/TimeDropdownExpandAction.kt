/*
 * Expand action that passes the shared expandedState and true to
 * EditTimeSlotScreen.setTimeDropdownExpanded, used as the anchor button's click.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.runtime.MutableState

internal class TimeDropdownExpandAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        EditTimeSlotScreen.setTimeDropdownExpanded(expandedState, true)
    }
}
