/*
 * Draws one conversation row of a list together with its long-press menu. ConversationItem builds
 * a menu object and a content object from its arguments and hands both to ContextualMenu as
 * lambdas. BuildMenu renders one menu entry per conversation action, and ConversationContent lays
 * out the row, binding a long click to its menu callback and a tap to its click callback. The
 * unread count sets the text weight and the badge. A voicemail player appears only when both the
 * player state and its listener are given, with Player.playerState turning the player's flags into
 * a button state.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.player.PlayerState
import unnamed.Checkbox
import unnamed.ContextualAction
import unnamed.ConversationId
import unnamed.ConversationViewState
import unnamed.ConversationsView
import unnamed.DismissibleScope
import unnamed.Icon
import unnamed.IconTint
import unnamed.PlainText
import unnamed.Player
import unnamed.RecordingListener
import unnamed.TractorTheme

/**
 * One row of a conversation list: the row itself (see [ConversationContent]) under a contextual
 * menu holding the conversation's actions, opened by a long press outside of selection mode.
 */
@Composable
fun ConversationItem(
    conversation: ConversationViewState,
    modifier: Modifier,
    onClick: () -> Unit,
    onSelect: (ConversationId, Boolean) -> Unit,
    onContextualActionClicked: (ContextualAction) -> Unit,
    playerViewState: Player?,
    inboxPlayerCallbacks: RecordingListener?,
    conversationActionCallbacks: ConversationsView,
    isInSelectionMode: Boolean,
) {
    // The content classes are called from composable lambdas: a class implementing a composable
    // function type has no bridge for the composer's parameters.
    val menu = ContextualMenuContent(conversation, onContextualActionClicked)
    // Only the row content gets the caller's modifier, the selection state and the player. The
    // contextual action callback goes only to the menu.
    val content = ConversationSelectionContent(
        conversation = conversation,
        modifier = modifier,
        onClick = onClick,
        isInSelectionMode = isInSelectionMode,
        onSelect = onSelect,
        playerViewState = playerViewState,
        inboxPlayerCallbacks = inboxPlayerCallbacks,
    )
    // Each lambda passes the scope that ContextualMenu gives it straight on to the matching
    // object, so ContextualMenu decides when the menu is shown over the content.
    ContextualMenu(
        menu = { menu(it) },
        content = { content(it) },
    )
}

/** The contextual menu of a row: one entry per action of the conversation, in their order. */
@Composable
internal fun BuildMenu(
    dismissible: DismissibleScope,
    conversation: ConversationViewState,
    onContextualActionClicked: (ContextualAction) -> Unit,
) {
    // Entries follow the order of conversation.actions, and an empty list gives a menu with no
    // entries. The test tag holds the title's resource id rather than the translated label, so it
    // is the same in every language.
    conversation.actions.forEach { action ->
        dismissible.Action(
            modifier = Modifier.testTag("conversation-action-${action.title}"),
            leading = { Icon(painter = painterResource(action.icon)) },
            label = stringResource(action.title),
            onClick = { onContextualActionClicked(action.payload) },
        )
    }
}

/**
 * The row: selection checkbox (selection mode only), the conversation's icon, its title and date,
 * the description, the unread count and assignee, and the voicemail player when the row has one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ConversationContent(
    conversation: ConversationViewState,
    modifier: Modifier,
    onClick: () -> Unit,
    onMenuClick: () -> Unit,
    onSelected: (ConversationId, Boolean) -> Unit,
    playerViewState: Player?,
    inboxPlayerCallbacks: RecordingListener?,
    isInSelectionMode: Boolean,
) {
    // Zero unread engagements (or fewer) means read. For example, 3 makes the title and
    // description bold and shows a badge reading "3".
    val isUnread = conversation.unreadEngagements > 0
    // The caller's modifier comes first. A long press calls onMenuClick and a tap calls onClick.
    // The padding comes after the click handling, so the padded area is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = onMenuClick, onClick = onClick)
            .padding(
                horizontal = TractorTheme.dimens.spacing.medium,
                vertical = TractorTheme.dimens.spacing.small,
            ),
        verticalAlignment = Alignment.Top,
    ) {
        // The checkbox exists only in selection mode. Its change reports the conversation id with
        // the new checked value rather than a toggle.
        if (isInSelectionMode) {
            Checkbox(
                checked = conversation.isSelected,
                onCheckedChange = { onSelected(conversation.id, it) },
                modifier = Modifier.testTag("conversation-checkbox"),
            )
        }
        // The icon has its own clickable, so a tap on it is handled there and toggles selection;
        // elsewhere on the row, a tap calls onClick.
        Icon(
            painter = painterResource(conversation.icon),
            // A tap on the icon selects the row (or unselects it): the list's selection mode and bulk actions.
            modifier = Modifier
                .padding(end = TractorTheme.dimens.spacing.small)
                .clickable { onSelected(conversation.id, !conversation.isSelected) }
                .testTag("conversation-icon"),
            tint = IconTint.Default,
        )
        // With weight 1, the text column takes whatever width the checkbox and icon leave.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes the width the date does not need and is cut to one ellipsized
                // line, so a long title never pushes the date out of the row.
                PlainText(
                    text = conversation.title,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("conversation-title"),
                    style = if (isUnread) TractorTheme.typography.bodyBold else TractorTheme.typography.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // No date is drawn when displayDate is null, and the title then fills the line.
                conversation.displayDate?.let {
                    PlainText(
                        text = it,
                        modifier = Modifier.testTag("conversation-date"),
                        style = TractorTheme.typography.caption,
                        color = TractorTheme.colors.text.secondary,
                    )
                }
            }
            // The first non-null of three sources wins: the message preview's text, then the call
            // description, then the plain description. For example, with no preview but a call
            // description, the row shows the call description.
            val description = conversation.messagePreview?.text ?: conversation.callDescription ?: conversation.description
            Row(verticalAlignment = Alignment.CenterVertically) {
                PlainText(
                    text = description,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("conversation-description"),
                    style = if (isUnread) TractorTheme.typography.bodyBold else TractorTheme.typography.body,
                    color = TractorTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The badge shows the raw count and only appears when the row is unread.
                if (isUnread) {
                    PlainText(
                        text = conversation.unreadEngagements.toString(),
                        modifier = Modifier
                            .padding(start = TractorTheme.dimens.spacing.small)
                            .testTag("conversation-unread-count"),
                        style = TractorTheme.typography.caption,
                        color = TractorTheme.colors.text.highlight,
                    )
                }
            }
            // The assignee line needs both an assignment and a teammate. Without a full name, the
            // first and last names are joined by a space with nulls dropped: only a first name
            // gives that name alone, and neither name gives an empty line.
            conversation.assigned?.to?.let { teammate ->
                PlainText(
                    text = teammate.fullName ?: listOfNotNull(teammate.firstName, teammate.lastName).joinToString(" "),
                    modifier = Modifier.testTag("conversation-assignee"),
                    style = TractorTheme.typography.caption,
                    color = TractorTheme.colors.text.secondary,
                )
            }
            // Both the player state and its listener must be non-null, otherwise the row has no
            // player.
            if (playerViewState != null && inboxPlayerCallbacks != null) {
                VoicemailPlayer(
                    state = playerViewState.playerState(),
                    playerViewState = playerViewState,
                    onPlayPausePlayerClicked = inboxPlayerCallbacks::onPlayPausePlayerClicked,
                    onRecordingPositionMoved = { position, id -> inboxPlayerCallbacks.onRecordingPositionMoved(position, id) },
                    onTogglePlaybackSpeedClicked = inboxPlayerCallbacks::onTogglePlaybackSpeedClicked,
                )
            }
        }
    }
}

/** The player's button state: loading, playing, finished (at its end) or paused. */
private fun Player.playerState(): PlayerState = when {
    // The checks run in order. Loading wins over playing, and both win over finished.
    state.isLoading -> PlayerState.LOADING
    state.isPlaying -> PlayerState.PLAYING
    // Finished needs a positive length. For example, progress 30 of 30 is FINISHED, while a
    // maximum of 0 falls through to PAUSED.
    state.maxProgress > 0 && state.progress >= state.maxProgress -> PlayerState.FINISHED
    else -> PlayerState.PAUSED
}
