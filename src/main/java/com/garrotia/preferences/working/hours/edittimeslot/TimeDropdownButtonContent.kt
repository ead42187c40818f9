/*
 * Composable body of the time dropdown's anchor button. It tags the button with buttonId for
 * tests, remembers one TimeDropdownExpandAction bound to expandedState, and supplies a label
 * content that formats selectedTimeSlot. A click passes expandedState and true to
 * EditTimeSlotScreen.setTimeDropdownExpanded, while the collapse and slot-select actions pass
 * false for the same state. This state is how the button and the menu work together.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer.Companion.Empty
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TestTagKt

import com.garrotia.design.compose.molecule.button.ButtonKt

import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeDropdownButtonContent(
    private val buttonId: String,
    private val expandedState: MutableState<Boolean>,
    private val formatter: DateTimeFormatter,
    private val selectedTimeSlot: LocalTime
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when bit 0x1 is clear, bit 0x2 is set and the composer is skipping: changed = 0x2
        // skips, while 0x3 or 0x0 runs the body.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    37252000,
                    changed,
                    -1,
                    "com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotScreen.TimeDropdown.<anonymous> (EditTimeSlotScreen.kt:335)"
                )
            }
            val modifier: Modifier = TestTagKt.testTag(Modifier, buttonId)
            // The expand action is created once and kept across recompositions.
            composer.startReplaceableGroup(5004770)
            var onClick: Any? = composer.rememberedValue()
            // Empty means nothing is stored at this position yet, so the action is built on the
            // first composition and then reused, with no key check.
            if (onClick === Empty) {
                onClick = TimeDropdownExpandAction(expandedState)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // A new TimeDropdownSelectedLabelContent is built on every run of this body with the
            // current formatter and selectedTimeSlot, while the click action stays the remembered
            // one.
            ButtonKt.a(
                modifier,
                null,
                false,
                onClick as () -> Unit,
                null,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    1510040910,
                    true,
                    TimeDropdownSelectedLabelContent(formatter, selectedTimeSlot),
                    composer,
                    54
                ),
                composer,
                1575936,
                54
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
