/*
 * Suspending effect that publishes the filter action to the action menu.
 */
package com.garrotia.history.ui

import unnamed.ActionMenu
import unnamed.ConversationMenuAction
import unnamed.EffectScope

internal class FilterActionMenuEffect(
    private val actionMenu: ActionMenu,
    private val filterAction: ConversationMenuAction,
) {
    suspend operator fun invoke(scope: EffectScope) {
        // Each invoke sends a one-element list holding only filterAction, so repeated calls send
        // the same list again.
        actionMenu.send(listOf(filterAction))
    }
}
