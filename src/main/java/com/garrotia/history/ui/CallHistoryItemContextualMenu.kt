/*
 * Shows a single contextual menu entry for a call history row. The entry is drawn inside a
 * Dismissible receiver scope, using the copy-number label, icon and test tag. When clicked, it
 * hands the row's action handler to the caller's callback.
 */
package com.garrotia.history.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.history.R
import unnamed.CallItemViewState
import unnamed.ContextualAction
import unnamed.IconComposable
import unnamed.LabelledContextualAction
import unnamed.MenuTitleContent as Dismissible

/**
 * The entry is always shown. The callback receives the handler taken from item.action, not the
 * item itself, and only when that action is a LabelledContextualAction with a non-null handler.
 */
internal class CallHistoryItemContextualMenu(
    private val item: CallItemViewState,
    private val onContextualActionClicked: (ContextualAction) -> Unit,
) {

    /**
     * Contextual menu content of a call history item.
     */
    @Composable
    fun Dismissible.Content() {
        // Clicking does nothing when the item has no copy action (conference rows).
        Action(
            modifier = Modifier.testTag("call-history-copy-number"),
            label = stringResource(R.string.call_history_call_copy_phone_number),
            leading = { IconComposable(painter = painterResource(R.drawable.ic_copy)) },
            onClick = { (item.action as? LabelledContextualAction)?.handler?.let(onContextualActionClicked) },
        )
    }
}
