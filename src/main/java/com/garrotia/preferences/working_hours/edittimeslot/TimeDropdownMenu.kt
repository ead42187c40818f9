/*
 * Shows the time slot list in a popup whose visibility follows the shared expanded flag.
 * Dismissing the popup clears that flag. TimeSlotMenuContent builds the list items with the same
 * flag, so a selection also closes the popup.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.molecule.dropdown.DropdownMenuPopup
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeDropdownMenu(
    private val expandedText: MutableState<Boolean>,
    private val timeSlots: List<LocalTime>,
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val formatter: DateTimeFormatter
) {
    @Composable
    fun invoke() {
        val isExpanded = expandedText.value
        // Caps the popup at 288 dp tall, however many slots there are, and sets no minimum height.
        val timeSlotsMenuModifier = Modifier.heightIn(0.dp, 288.dp)
        // Remembered without keys, so the dismiss action stays bound to the first expandedText
        // passed at this position.
        val closeAction = remember { CloseTimeDropdownAction(expandedText) }
        DropdownMenuPopup(
            isExpanded,
            closeAction,
            timeSlotsMenuModifier
        ) {
            TimeSlotMenuContent(
                timeSlots,
                onTimeSlotsChanged,
                expandedText,
                formatter
            ).invoke(this)
        }
    }
}
