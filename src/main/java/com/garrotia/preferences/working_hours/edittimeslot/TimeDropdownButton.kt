/*
 * Draws the borderless button that opens the time dropdown. The button carries a test tag and
 * shows the selected time as its label. A click sets the shared expanded flag, which
 * TimeDropdownMenu reads to show its popup.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.molecule.button.BorderlessButton
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeDropdownButton(
    private val buttonId: String,
    private val expandedText: MutableState<Boolean>,
    private val formatter: DateTimeFormatter,
    private val selectedTimeSlot: LocalTime
) {
    @Composable
    fun invoke() {
        val buttonModifier = Modifier.testTag(buttonId)
        // Remembered without keys, so the action keeps the first expandedText it was given at this
        // position.
        val openAction = remember { OpenTimeDropdownAction(expandedText) }
        BorderlessButton(
            buttonModifier,
            onClick = openAction
        ) {
            TimeDropdownButtonLabel(formatter, selectedTimeSlot).invoke(this)
        }
    }
}
