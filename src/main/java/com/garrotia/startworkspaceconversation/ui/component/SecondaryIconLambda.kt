/*
 * Composable body that draws the secondary dialer icon inside a FilledButton scope of
 * DialerAction, sized by the current theme's icon size. DialerActionSingletons wraps it once as
 * secondaryIconLambda under key -1959560734, which also names its trace event, so one instance is
 * shared wherever that field is used.
 */
package com.garrotia.startworkspaceconversation.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.garrotia.design.compose.atom.icon.IconKt
import unnamed.IconResources
import unnamed.ListItemScope
import unnamed.PainterResources
import unnamed.ThemeProvider

/**
 * Icon content of the second FilledButton in DialerAction.
 */
@Suppress("ktlint:standard:function-naming")
internal object SecondaryIconLambda : Function3<ListItemScope, Composer, Int, Unit> {
    override fun invoke(
        filledButton: ListItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The icon is skipped only when bits 0x11 of changed equal 0x10 and composer.skipping is
        // true; skipToGroupEnd then leaves the earlier output in place.
        if (changed and 0x11 != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1959560734,
                    changed,
                    -1,
                    "com.garrotia.startworkspaceconversation.ui.component.ComposableSingletons\$DialerActionKt.lambda-2.<anonymous> (DialerAction.kt:50)"
                )
            }
            // The call matches KeyIconLambda except for the painter,
            // IconResources.secondaryDialerIcon; the theme lookup runs on each draw, so a theme
            // change resizes the icon.
            IconKt.Icon(
                PainterResources.painterResource(
                    IconResources.secondaryDialerIcon,
                    composer,
                    0
                ),
                null,
                null,
                ThemeProvider.INSTANCE
                    .getTheme(
                        composer,
                        ThemeProvider.stability
                    ).getDimensions()
                    .getIconSize(),
                false,
                null,
                composer,
                0x0,
                0x36
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
