/*
 * Composable body of the time dropdown's menu, which builds one item for each LocalTime in
 * timeSlots, in list order. For each item it remembers a TimeDropdownSlotSelectAction, which
 * collapses the shared expandedState and reports the slot through onTimeSlotsChanged, and it wraps
 * a TimeDropdownSlotItemContent as the item's content. An empty list composes no items, and
 * duplicate times produce duplicate items.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer.Companion.Empty
import androidx.compose.runtime.internal.ComposableLambdaKt

import com.garrotia.design.compose.molecule.dropdown.DropdownMenuItemKt

import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeDropdownMenuContent(
    private val timeSlots: List<LocalTime>,
    private val onTimeSlotsChanged: (LocalTime) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val formatter: DateTimeFormatter
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        dropdownMenuPopup: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // The receiver is not checked here, so only bits 0x10 and 0x1 decide: changed = 0x10 skips
        // while the composer is skipping, while 0x11 or 0x0 runs the loop.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    494302307,
                    changed,
                    -1,
                    "com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotScreen.TimeDropdown.<anonymous>.<anonymous> (EditTimeSlotScreen.kt:353)"
                )
            }
            for (item in timeSlots) {
                // The click action is recreated only when the callback or the slot changes.
                composer.startReplaceableGroup(-1746271574)
                // The two checks compare the callback and the slot with the values stored for this
                // position on the last composition; Kotlin's Boolean or evaluates both sides, so
                // both values are recorded on every pass.
                val invalid = composer.changed(onTimeSlotsChanged) or composer.changedInstance(item)
                var onClick: Any? = composer.rememberedValue()
                // Example: the callback is unchanged but the slot at this position moved from
                // 09:00 to 09:30, so invalid is true and a new action for 09:30 replaces the
                // stored one.
                if (invalid || onClick === Empty) {
                    onClick = TimeDropdownSlotSelectAction(
                        onTimeSlotsChanged,
                        item,
                        expandedState
                    )
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                // The item content gets the same callback, slot and expandedState, so its
                // clickable text repeats the selection that this item's onClick performs.
                DropdownMenuItemKt.a(
                    null,
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(
                        -1133448868,
                        true,
                        TimeDropdownSlotItemContent(
                            onTimeSlotsChanged,
                            item,
                            formatter,
                            expandedState
                        ),
                        composer,
                        54
                    ),
                    composer,
                    12582912,
                    125
                )
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
