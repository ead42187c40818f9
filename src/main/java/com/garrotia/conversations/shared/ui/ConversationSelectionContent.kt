/*
 * Builds a conversation row as an object of a composable function type that receives the menu
 * anchor. Construction fixes the conversation, selection mode, callbacks and optional player
 * state; invoking it forwards them all to ConversationContent, adding only a menu callback that
 * opens the menu through the anchor.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.ContextualMenuScope as ContextualMenuAnchor
import unnamed.ConversationId
import unnamed.ConversationViewState
import unnamed.Player as PlayerViewState
import unnamed.RecordingListener

internal class ConversationSelectionContent(
    private val conversation: ConversationViewState,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val isInSelectionMode: Boolean,
    private val onSelect: (ConversationId, Boolean) -> Unit,
    private val playerViewState: PlayerViewState?,
    private val inboxPlayerCallbacks: RecordingListener?
) : @Composable (ContextualMenuAnchor) -> Unit {
    @Composable
    override fun invoke(showMenu: ContextualMenuAnchor) {
        // The menu only opens outside of selection mode
        val onMenuClickCallback = {
            if (!isInSelectionMode) {
                // The selection flag is a constructor value, so a mode change only takes effect
                // once a new instance is composed.
                showMenu.showMenu()
            }
        }

        ConversationContent(
            conversation = conversation,
            modifier = modifier,
            onClick = onClick,
            onMenuClick = onMenuClickCallback,
            onSelected = onSelect,
            playerViewState = playerViewState,
            inboxPlayerCallbacks = inboxPlayerCallbacks,
            isInSelectionMode = isInSelectionMode
        )
    }
}
