/*
 * Click handler for one menu entry. It turns the action's menu action into a contextual action and
 * hands that to the callback.
 */
package com.garrotia.messaging

import unnamed.ContextualAction
import unnamed.ConversationAction

internal class ConversationItemMenuItemClick(
    private val onContextualActionClicked: (ContextualAction) -> Unit,
    private val action: ConversationAction
) : () -> Unit {

    override operator fun invoke() {
        onContextualActionClicked(action.menuAction().contextualAction())
    }
}
