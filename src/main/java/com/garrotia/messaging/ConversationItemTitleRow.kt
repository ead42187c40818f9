/*
 * Builds the title line of a conversation row as a full-width Row. The Row holds the title and,
 * when there are unread messages, a badge with the count. The unread count decides both the title
 * style and whether the badge appears. The Row node is emitted directly: it is opened, given its
 * measure policy, locals, key hash and modifier, filled with its children, then closed.
 */
package com.garrotia.messaging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import com.garrotia.design.compose.atom.TextKt
import com.garrotia.design.compose.extended.badge.BadgeKt
import com.garrotia.design.compose.extended.badge.BadgeSize
import com.garrotia.design.compose.extended.badge.BadgeType
import unnamed.Alignment
import unnamed.AppTheme
import unnamed.ColumnScope
import unnamed.CompositeKeyHashKt
import com.garrotia.messaging.ConversationEntry
import unnamed.ListItemScopeInstance
import unnamed.TextColorDefaults

internal class ConversationItemTitleRow(
    private val conversation: ConversationEntry
) : Function3<ColumnScope, Composer, Int, Unit> {

    override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The previous row is kept when the flags show nothing forced and skipping is allowed.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(666249215, changed, -1, "com.garrotia.messaging.MessagingScreen.ConversationItem.<anonymous>.<anonymous>.<anonymous> (MessagingScreen.kt:424)")
            }
            val rowModifier = Modifier.fillMaxWidth().testTag("conversation-title")
            val verticalAlignment = Alignment.Companion.centerVertically()
            val theme = AppTheme.INSTANCE
            val themeFlags = AppTheme.STABILITY
            // The spacing between the title and the badge follows the theme's small spacing rather
            // than a fixed value.
            val horizontalArrangement = Arrangement.spacedBy(theme.dimensions(composer, themeFlags).spacing().small())
            val entry = conversation

            // Row layout node holding the title and the unread badge
            val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48)
            val compositeKeyHash = CompositeKeyHashKt.currentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(rowModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                CompositeKeyHashKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new layout node is created on first insertion. Later runs reuse the node at this
            // position and only update its properties.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materialized, ComposeUiNode.SetModifier)

            val rowScope = ListItemScopeInstance.INSTANCE
            // Any count above zero counts as unread, and zero or a negative count counts as read.
            // For example, a count of 3 gives the strong body style and a badge given 3. A count
            // of 0 gives the plain body style and no badge.
            val hasUnread = entry.unreadCount() > 0
            val title = entry.title()
            val style: TextStyle
            // Each style branch has its own group key, so switching between read and unread
            // replaces that group's contents.
            if (hasUnread) {
                composer.startReplaceGroup(1995344790)
                style = theme.typography(composer, themeFlags).bodyStrong()
            } else {
                composer.startReplaceGroup(1995345880)
                style = theme.typography(composer, themeFlags).body()
            }
            composer.endReplaceGroup()
            val overflow = TextColorDefaults.Companion.defaultOverflow()
            // The title takes weight 1 without forcing fill, so it gives up width to the badge. A
            // long title uses the default overflow.
            TextKt.Text(
                title,
                rowScope.weight(Modifier, 1.0f, false).testTag("conversation-title"),
                0L,
                null,
                null,
                overflow,
                false,
                0,
                1,
                null,
                style,
                composer,
                100859904,
                0,
                732
            )

            composer.startReplaceGroup(1995357477)
            // The count is read again here. The badge sits in its own replace group, so the row's
            // slot layout stays the same with or without it.
            if (entry.unreadCount() > 0) {
                BadgeKt.Badge(null, entry.unreadCount(), BadgeSize.S, BadgeType.OTHER, composer, 3456, 1)
            }
            composer.endReplaceGroup()
            // Closes the Row node. It must come after every child has been emitted.
            composer.endNode()
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
