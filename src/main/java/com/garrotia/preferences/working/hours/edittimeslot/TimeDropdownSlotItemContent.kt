/*
 * Composable content of one dropdown menu item. It shows slot formatted by formatter and makes
 * that text clickable with a remembered TimeDropdownSlotSelectTextAction. That action collapses
 * the shared expandedState and then reports slot through onTimeSlotsChanged, the same steps as the
 * action the menu attaches to the whole item.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer.Companion.Empty
import androidx.compose.ui.Modifier

import com.garrotia.design.compose.atom.TextKt

import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeDropdownSlotItemContent(
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val slot: LocalTime,
    private val formatter: DateTimeFormatter,
    private val expandedState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when bit 0x1 is clear, bit 0x2 is set and the composer is skipping: changed = 0x2
        // skips, while 0x3 runs.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1133448868,
                    changed,
                    -1,
                    "com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotScreen.TimeDropdown.<anonymous>.<anonymous>.<anonymous> (EditTimeSlotScreen.kt:360)"
                )
            }
            // The click action is recreated only when the callback or the slot changes.
            composer.startReplaceableGroup(-1746271574)
            // Both checks always run because Boolean or does not short-circuit. If only the slot
            // changes, for example from 10:00 to 10:15, invalid is true and the action is rebuilt
            // for 10:15.
            val invalid = composer.changed(onTimeSlotsChanged) or composer.changedInstance(slot)
            var onClick: Any? = composer.rememberedValue()
            if (invalid || onClick === Empty) {
                onClick = TimeDropdownSlotSelectTextAction(onTimeSlotsChanged, slot, expandedState)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // LocalTime.format(formatter) gives the same text as formatter.format(slot). The text
            // carries its own click modifier built from onClick, separate from the menu item's
            // onClick.
            TextKt.c(
                slot.format(formatter),
                ClickableKt.f(Modifier, false, null, null, onClick as () -> Unit, 7, null),
                0L,
                null,
                null,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                2044
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
