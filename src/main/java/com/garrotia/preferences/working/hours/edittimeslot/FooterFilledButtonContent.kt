/*
 * Composable body of the footer's filled button, switching between a progress content and a label
 * content by loading.isSaving. invoke takes the button's RowScope, uses the change flags to decide
 * whether it may skip, then makes two calls that get opposite booleans: the progress content gets
 * isSaving and the label content gets its negation. Trace events bracket the work only while
 * tracing is active.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

internal class FooterFilledButtonContent(
    private val loading: EditTimeSlotLoadingState
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(filledButton: RowScope, composer: Composer, changed: Int) {
        var changed = changed
        // Records whether the receiver scope changed when the caller did not.
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(filledButton)) 0x4 else 0x2
        }
        // Skips only when bit 0x1 is clear, the receiver bits read 0x2 and the composer is
        // skipping: changed = 0x12 skips, while 0x13 or 0x14 runs the body.
        if (changed and 0x13 == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1824645779,
                    changed,
                    -1,
                    "com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotScreen.FooterSection.<anonymous>.<anonymous> (EditTimeSlotScreen.kt:419)"
                )
            }
            // The flags passed on keep only the receiver bits and add 0x180000, so changed = 0x14
            // gives 0x180004.
            AnimatedVisibilityKt.g(
                filledButton,
                loading.isSaving,
                null,
                null,
                null,
                null,
                ComposableSingletonsEditTimeSlotScreen.INSTANCE.filledButtonProgressContent(),
                composer,
                changed and 0xE or 0x180000,
                30
            )
            // Gets !isSaving, so the label and progress contents never receive the same flag.
            AnimatedVisibilityKt.g(
                filledButton,
                !loading.isSaving,
                null,
                null,
                null,
                null,
                ComposableSingletonsEditTimeSlotScreen.INSTANCE.filledButtonLabelContent(),
                composer,
                changed and 0xE or 0x180000,
                30
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
