/*
 * Draws the supporting column of a conversation row. It shows the preview when the conversation
 * has one, and always follows it with a row of the conversation's tags.
 */
package com.garrotia.messaging

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.garrotia.design.compose.extended.tag.TagKt
import unnamed.ColumnScope
import com.garrotia.messaging.ConversationEntry

internal class ConversationItemPreview(
    private val conversation: ConversationEntry,
    private val screen: MessagingScreen
) : Function3<ColumnScope, Composer, Int, Unit> {

    override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            // When the caller left the scope's state undetermined, the column scope is compared
            // with the last one seen. 4 means changed and 2 means unchanged.
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }

        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(29694593, dirty, -1, "com.garrotia.messaging.MessagingScreen.ConversationItem.<anonymous>.<anonymous>.<anonymous> (MessagingScreen.kt:451)")
            }
            // The replace group wraps the optional preview, so the tags row keeps the same slot
            // position whether or not a preview is shown.
            composer.startReplaceGroup(753621009)
            if (conversation.preview() != null) {
                // Only the scope's change bits are passed on.
                screen.ConversationPreview(scope, conversation.preview(), composer, dirty and 14)
            }
            composer.endReplaceGroup()
            TagKt.TagsRow(conversation.tags(), null, null, null, null, composer, 0, 30)
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
