package com.garrotia.messaging

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.molecule.listitem.ListItem
import unnamed.CallDirection
import unnamed.ContextualAction
import com.garrotia.messaging.ConversationEntry

/**
 * Renders one conversation row as a composable object. Every slot is built from the same
 * conversation, and screen only affects the trailing slot.
 */
private class ConversationItemContent(
    private val conversation: ConversationEntry,
    private val onContextualActionClicked: (ContextualAction) -> Unit,
    private val onConversationClicked: (CallDirection, String) -> Unit,
    private val screen: MessagingScreen,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The list item sits inside the contextual menu, so actions built from this conversation
        // report through onContextualActionClicked.
        ContextualMenu(
            contextActions = ContextualActions(conversation, onContextualActionClicked),
            content = {
                ListItem(
                    leading = ConversationLeading(conversation),
                    trailing = ConversationTrailing(conversation, screen),
                    subtitle = ConversationSubtitle(conversation),
                    supporting = ConversationSupporting(conversation),
                    onClicked = ConversationOpen(onConversationClicked, conversation),
                    onLongClicked = ContextualMenuDismiss(this),
                )
            },
        )
    }
}
