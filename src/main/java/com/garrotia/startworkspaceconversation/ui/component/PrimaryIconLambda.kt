/*
 * Composable body that draws the primary dialer icon inside a FilledButton scope of DialerAction.
 * DialerActionSingletons wraps it once as primaryIconLambda under key 210570606.
 */
package com.garrotia.startworkspaceconversation.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.garrotia.design.compose.atom.icon.IconKt
import unnamed.G00
import unnamed.IconResources
import unnamed.ListItemScope
import unnamed.PainterResources

/**
 * Icon content of the first FilledButton in DialerAction.
 */
internal object PrimaryIconLambda : Function3<ListItemScope, Composer, Int, Unit> {
    override fun invoke(
        filledButton: ListItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The icon is drawn unless bits 0x11 of changed equal 0x10 while composer.skipping is
        // true.
        if (changed and 0x11 != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    210570606,
                    changed,
                    -1,
                    "com.garrotia.startworkspaceconversation.ui.component.ComposableSingletons\$DialerActionKt.lambda-1.<anonymous> (DialerAction.kt:26)"
                )
            }
            // Unlike the secondary and keypad icons, this size comes from G00.l(40) rather than
            // the theme's icon size, and it passes 0xc00 where they pass 0x0.
            IconKt.Icon(
                PainterResources.painterResource(
                    IconResources.primaryDialerIcon,
                    composer,
                    0
                ),
                null,
                null,
                G00.l(40),
                false,
                null,
                composer,
                0xc00,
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
