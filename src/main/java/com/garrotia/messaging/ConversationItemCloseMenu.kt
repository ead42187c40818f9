/*
 * Click callback that closes a contextual menu by dismissing its controller.
 */
package com.garrotia.messaging

import unnamed.ContextualMenuController

internal class ConversationItemCloseMenu(
    private val thisContextualMenu: ContextualMenuController
) : () -> Unit {

    override operator fun invoke() {
        thisContextualMenu.dismiss()
    }
}
