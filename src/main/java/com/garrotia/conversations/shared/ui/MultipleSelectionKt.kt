/*
 * Renders the conversation list's multi-selection top bar and publishes the matching action menu.
 * conversationsTopBar counts the selected conversations, shows MultiSelectionTopBar while at least
 * one is selected, and routes its back and select-all events to SelectionCallbacks.
 * ConversationsActionMenu is separate: it writes a menu list into a channel taken from a
 * composition local. Outside selection mode that list holds only the filter action. Inside it,
 * selectionMenuActions builds one item per selection mode.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.conversations.shared.ui.viewstate.SelectionMode
import unnamed.ActionMenuCallbacks
import unnamed.ActionMenuItem
import unnamed.Checkbox
import unnamed.TractorTheme as ConversationListTheme
import unnamed.ConversationViewState as ConversationViewItem
import unnamed.Drawables
import unnamed.Icon
import unnamed.IconTint
import unnamed.LocalMenuActions as LocalActionMenuChannel
import unnamed.MenuAction
import unnamed.SelectionCallbacks
import unnamed.Strings
import unnamed.Text

/**
 * Publishes menu items as a side effect and draws nothing itself, so it must sit inside a
 * composition that provides LocalActionMenuChannel.
 */
@Composable
internal fun ConversationsActionMenu(
    filterCount: Int,
    conversations: List<ConversationViewItem>,
    isInSelectionMode: Boolean,
    actionMenuCallbacks: ActionMenuCallbacks,
    selectionModes: List<SelectionMode>,
    onFilterClicked: () -> Unit
) {
    // currentOrThrow throws if no channel has been provided higher in the composition.
    val actionMenu = LocalActionMenuChannel.currentOrThrow
    // Rebuilt on every recomposition, and used as an effect key below, so whether the effect
    // restarts depends on how ActionMenuItem instances compare.
    val filterAction = ActionMenuItem(
        title = Drawables.ic_filter,
        label = "",
        count = filterCount,
        testTag = "conversation-filter-menu-action",
        onClick = onFilterClicked,
    )

    // Only these three values are keys. A change to selectionModes or actionMenuCallbacks alone
    // does not republish the menu until one of the keys changes.
    LaunchedEffect(filterAction, conversations, isInSelectionMode) {
        if (isInSelectionMode) {
            // Each update replaces the whole menu, so the filter action and the selection actions
            // are never shown together.
            actionMenu.update(
                selectionMenuActions(
                    selectionModes = selectionModes,
                    onClose = actionMenuCallbacks::onCloseConversations,
                    onReopen = actionMenuCallbacks::onReopenConversations,
                    onMarkAsRead = actionMenuCallbacks::onMarkAsReadConversations,
                    onMarkAsUnread = actionMenuCallbacks::onMarkAsUnreadConversations,
                )
            )
        } else {
            actionMenu.update(listOf(filterAction))
        }
    }
}

/**
 * The caller owns the selection state. allSelected drives both the checkbox and its label, and
 * counter is printed as given.
 */
@Composable
fun MultiSelectionTopBar(
    counter: Int,
    allSelected: Boolean,
    onBack: () -> Unit,
    onSelectAll: (Boolean) -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Column(
        modifier = Modifier
            .testTag("multi-selection-top-bar")
            .background(color = ConversationListTheme.colors.background.primary)
    ) {
        Spacer(modifier = Modifier.height(ConversationListTheme.dimens.spacing.extraSmall))

        Row(
            modifier = Modifier.padding(horizontal = ConversationListTheme.dimens.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The remembered interaction source keeps one instance across recompositions, and the
            // unbounded ripple lets the feedback spread past the icon's bounds.
            Icon(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onBack,
                    )
                    .testTag("multi-selection-back"),
                painter = painterResource(Drawables.ic_arrow_left),
                tint = IconTint.Default,
                contentDescription = "",
            )

            Text(
                modifier = Modifier
                    .padding(horizontal = ConversationListTheme.dimens.spacing.medium)
                    .testTag("multi-selection-counter"),
                text = counter.toString(),
                style = ConversationListTheme.typography.headline,
                color = ConversationListTheme.colors.text.primary,
            )

            // weight(1f) takes the width left after the icon and counter, and Arrangement.End
            // pushes the caller's actions to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions
            )
        }

        // Seeded from allSelected only on first composition and saved across configuration
        // changes. The checkbox and label read allSelected, so this value only holds what was last
        // sent.
        var selectAll by rememberSaveable { mutableStateOf(allSelected) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The row toggles from the caller's allSelected. For example, with 3 of 5
                    // selected, allSelected is false, so tapping sends true and asks for all to be
                    // selected.
                    selectAll = !allSelected
                    onSelectAll(selectAll)
                }
                .padding(ConversationListTheme.dimens.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox hands its new checked value straight to onSelectAll, which does the
            // same as tapping the row.
            Checkbox(
                checked = allSelected,
                onCheckedChange = {
                    selectAll = it
                    onSelectAll(selectAll)
                },
                modifier = Modifier.testTag("multi-selection-select-all"),
            )

            Text(
                modifier = Modifier
                    .padding(horizontal = ConversationListTheme.dimens.spacing.extraSmall)
                    .testTag("multi-selection-select-all-text"),
                text = if (allSelected) {
                    stringResource(Strings.unselect_all)
                } else {
                    stringResource(Strings.select_all)
                },
                style = ConversationListTheme.typography.body,
                color = ConversationListTheme.colors.text.primary,
            )
        }
    }
}

/**
 * Converts each selection mode into an icon-only menu item, keeping input order. Duplicate modes
 * give duplicate items, and an empty list gives an empty menu.
 */
private fun selectionMenuActions(
    selectionModes: List<SelectionMode>,
    onClose: () -> Unit,
    onReopen: () -> Unit,
    onMarkAsRead: () -> Unit,
    onMarkAsUnread: () -> Unit,
): List<MenuAction> {
    // Items are added inside buildList. The value returned by map is not used.
    return buildList {
        selectionModes.map {
            when (it) {
                // Each branch wires one callback and a distinct test tag, and sets label to null,
                // whereas the filter action uses an empty string.
                SelectionMode.CLOSE_CONVERSATIONS ->
                    add(
                        ActionMenuItem(
                            title = Drawables.ic_close,
                            label = null,
                            testTag = "menu-action-close",
                            onClick = onClose
                        )
                    )
                SelectionMode.REOPEN_CONVERSATIONS ->
                    add(
                        ActionMenuItem(
                            title = Drawables.ic_reopen,
                            label = null,
                            testTag = "menu-action-reopen",
                            onClick = onReopen
                        )
                    )
                SelectionMode.MARK_AS_READ ->
                    add(
                        ActionMenuItem(
                            title = Drawables.ic_mark_as_read,
                            label = null,
                            testTag = "menu-action-mark-as-read",
                            onClick = onMarkAsRead
                        )
                    )
                SelectionMode.MARK_AS_UNREAD ->
                    add(
                        ActionMenuItem(
                            title = Drawables.ic_mark_as_unread,
                            label = null,
                            testTag = "menu-action-mark-as-unread",
                            onClick = onMarkAsUnread
                        )
                    )
            }
        }
    }
}

/**
 * Shows the multi-selection top bar while at least one conversation is selected.
 * Returns whether the bar is shown.
 */
@Composable
fun conversationsTopBar(
    multiSelectionMenuActions: @Composable () -> Unit,
    conversations: List<ConversationViewItem>,
    selectionCallbacks: SelectionCallbacks,
): Boolean {
    // Example: with 5 conversations and 2 selected, selectedSize is 2 and allSelected is false.
    val selectedSize = conversations.count { it.isSelected }
    // For an empty list this is true (0 == 0), but the bar stays hidden because selectedSize is 0.
    val allSelected = selectedSize == conversations.size

    val isOnSelectionMode = selectedSize > 0

    if (isOnSelectionMode) {
        // Back clears the selection. That drops selectedSize to 0, so the next composition removes
        // the bar.
        MultiSelectionTopBar(
            counter = selectedSize,
            allSelected = allSelected,
            onBack = { selectionCallbacks.clearSelection() },
            onSelectAll = {
                if (it) selectionCallbacks.selectAll() else selectionCallbacks.clearSelection()
            },
            actions = {
                multiSelectionMenuActions()
            },
        )
    }
    // Callers can use this to decide what to draw in place of their normal top bar.
    return isOnSelectionMode
}
