/*
 * Packages the contextual menu as an object of a composable function type, capturing the
 * conversation and action callback so it fits where a lambda taking the dismissible scope is
 * expected.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.runtime.Composable
import unnamed.ContextualAction
import unnamed.ConversationViewState
import unnamed.DismissibleScope as Dismissible

internal class ContextualMenuContent(
    private val conversation: ConversationViewState,
    private val onContextualActionClicked: (ContextualAction) -> Unit
) : @Composable (Dismissible) -> Unit {
    @Composable
    override fun invoke(dismissible: Dismissible) {
        BuildMenu(
            dismissible = dismissible,
            conversation = conversation,
            onContextualActionClicked = onContextualActionClicked
        )
    }
}
