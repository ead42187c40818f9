/*
 * Renders one slot as clickable text. The slot is formatted with the shared formatter, and a click
 * collapses the menu and then passes the slot to the change callback.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.atom.Text
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeSlotMenuItemContent(
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val slot: LocalTime,
    private val formatter: DateTimeFormatter,
    private val expandedText: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        // Keyed on the callback and the slot, so each item keeps its action across recompositions
        // and rebuilds it when its slot or callback changes.
        val selectAction = remember(onTimeSlotsChanged, slot) {
            SelectTimeSlotItemAction(onTimeSlotsChanged, slot, expandedText)
        }
        val itemModifier =
            Modifier.clickable(
                enabled = true,
                onClickLabel = null,
                role = null,
                onClick = selectAction
            )
        // Equivalent to formatter.format(slot); with pattern HH:mm, a slot of 17:30 displays as
        // "17:30".
        val formattedTime = slot
            .format(formatter)
        Text(formattedTime, itemModifier)
    }
}
