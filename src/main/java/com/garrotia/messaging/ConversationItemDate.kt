/*
 * Shows a conversation's date in its list row, end-aligned, in the secondary text color and
 * caption style, and tagged "date" for tests. When the conversation has no date, nothing is
 * emitted, though the trace markers still run as a pair.
 */
package com.garrotia.messaging

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.atom.TextKt
import unnamed.AppTheme
import com.garrotia.messaging.ConversationEntry
import unnamed.ListItemScope
import unnamed.TextAlign

internal class ConversationItemDate(
    private val conversation: ConversationEntry
) : Function3<ListItemScope, Composer, Int, Unit> {

    override operator fun invoke(scope: ListItemScope, composer: Composer, changed: Int) {
        // The previous text is kept only when the flags show nothing forced and the composer can
        // skip.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(62277403, changed, -1, "com.garrotia.messaging.MessagingScreen.ConversationItem.<anonymous>.<anonymous>.<anonymous> (MessagingScreen.kt:464)")
            }
            val date = conversation.date()
            // A null date leaves the slot empty rather than drawing blank text, so no text node
            // exists for that row.
            if (date != null) {
                val dateModifier = Modifier.testTag("date")
                val theme = AppTheme.INSTANCE
                val themeFlags = AppTheme.STABILITY
                val color = theme.colors(composer, themeFlags).text().secondary()
                val style = theme.typography(composer, themeFlags).caption()
                TextKt.Text(
                    date,
                    dateModifier,
                    color,
                    null,
                    TextAlign.box(TextAlign.Companion.end()),
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    48,
                    0,
                    1000
                )
            }
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
