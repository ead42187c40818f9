/*
 * Suspends while clearing the action menu by updating it with an empty list.
 */
package com.garrotia.startconversation.ui

import unnamed.MenuActions as ActionMenuChannel

private class ContentActionMenuAction(private val actionMenu: ActionMenuChannel) {
    suspend operator fun invoke() {
        actionMenu.update(emptyList())
    }
}
