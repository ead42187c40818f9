/*
 * Callback object that dismisses the captured contextual menu scope when called.
 */
package com.garrotia.conversationdetail.ui

import unnamed.ContextualMenuScope

internal class ContextualMenuDismiss(private val contextualMenu: ContextualMenuScope) : () -> Unit {
    override fun invoke() {
        contextualMenu.dismiss()
    }
}
