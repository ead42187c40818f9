/*
 * Builds one dropdown item per time slot, in list order. Each item is wired to close the menu and
 * report its slot through the change callback. An empty list leaves the popup with no items.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garrotia.design.compose.molecule.dropdown.DropdownMenuItem
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeSlotMenuContent(
    private val timeSlots: List<LocalTime>,
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val expandedText: MutableState<Boolean>,
    private val formatter: DateTimeFormatter
) {
    @Composable
    fun invoke(dropdownMenuPopup: ColumnScope) {
        timeSlots.forEach { slot ->
            val selectAction = remember(onTimeSlotsChanged, slot) {
                SelectTimeSlotAction(onTimeSlotsChanged, slot, expandedText)
            }
            DropdownMenuItem(
                onClick = selectAction
            ) {
                // The item's text has its own click handler, which does the same close-then-report
                // steps for this slot.
                TimeSlotMenuItemContent(
                    onTimeSlotsChanged,
                    slot,
                    formatter,
                    expandedText
                ).invoke()
            }
        }
    }
}
