/*
 * Draws the icon of one contextual menu entry from the action's icon resource, leaving the other
 * nullable Icon arguments null. It skips when the change flags allow it. Otherwise it emits the
 * icon inside paired trace markers, using the same key under which the menu remembers this lambda.
 */
package com.garrotia.messaging

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.garrotia.design.compose.atom.icon.IconKt
import unnamed.ConversationAction
import unnamed.PainterResources

internal class ConversationItemContextMenuItemContent(
    private val action: ConversationAction
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-970120735, changed, -1, "com.garrotia.messaging.MessagingScreen.ConversationItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessagingScreen.kt:417)")
            }
            IconKt.Icon(
                PainterResources.painterResource(action.iconRes(), composer, 0),
                null,
                null,
                0.0f,
                false,
                null,
                composer,
                0,
                62
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
