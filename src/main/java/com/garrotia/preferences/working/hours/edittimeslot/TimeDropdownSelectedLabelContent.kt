/*
 * Composable label for the dropdown's anchor button. It renders selectedTimeSlot through
 * formatter, in the body style from GarrotiaTheme's typography. The time is fixed when the object
 * is built, so a new selection shows only when the button content builds a new instance.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import com.garrotia.design.compose.atom.TextKt

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import unnamed.GarrotiaTheme

internal class TimeDropdownSelectedLabelContent(
    private val formatter: DateTimeFormatter,
    private val selectedTimeSlot: LocalTime
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        borderlessButton: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips when bit 0x1 is clear, bit 0x10 is set and the composer is skipping: changed =
        // 0x10 skips, while 0x11 runs.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1510040910,
                    changed,
                    -1,
                    "com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotScreen.TimeDropdown.<anonymous>.<anonymous> (EditTimeSlotScreen.kt:341)"
                )
            }
            // DateTimeFormatter.format throws a DateTimeException if its pattern asks for a field
            // that LocalTime lacks, such as a year.
            TextKt.c(
                formatter.format(selectedTimeSlot),
                null,
                0L,
                null,
                null,
                0,
                false,
                0,
                0,
                null,
                GarrotiaTheme.INSTANCE.getTypography(
                    composer,
                    GarrotiaTheme.STABLE
                ).getBody(),
                composer,
                0,
                0,
                1022
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
