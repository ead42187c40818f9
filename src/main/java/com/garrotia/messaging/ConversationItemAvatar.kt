/*
 * Draws the avatar of a conversation row as a composable lambda that receives the list item scope.
 * When the change flags allow it, the whole group is skipped. Otherwise it makes one Avatar call,
 * wrapped in trace markers, with the conversation's avatar id and text and a size taken from the
 * theme's avatar label typography.
 */
package com.garrotia.messaging

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.garrotia.design.compose.extended.avatar.AvatarKt
import unnamed.AppTheme
import unnamed.AvatarDefaults
import com.garrotia.messaging.ConversationEntry
import unnamed.ListItemScope

internal class ConversationItemAvatar(
    private val conversation: ConversationEntry
) : Function3<ListItemScope, Composer, Int, Unit> {

    override operator fun invoke(scope: ListItemScope, composer: Composer, changed: Int) {
        // The group is skipped only when the flags show nothing forced and the composer is allowed
        // to skip. In that case the avatar from the last run stays in place.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and trace end are both gated on isTraceInProgress, so they are always
            // emitted as a pair.
            if (isTraceInProgress()) {
                traceEventStart(-1766928934, changed, -1, "com.garrotia.messaging.MessagingScreen.ConversationItem.<anonymous>.<anonymous>.<anonymous> (MessagingScreen.kt:457)")
            }

            AvatarKt.Avatar(
                null,
                conversation.avatarId(),
                conversation.avatarText(),
                AvatarDefaults().size(
                    AppTheme.INSTANCE.typography(composer, AppTheme.STABILITY).avatarLabel(),
                    composer,
                    AvatarDefaults.STABILITY shl 3,
                    0
                ),
                null,
                composer,
                0,
                17
            )

            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
