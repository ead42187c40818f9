/*
 * Forwards a call direction and a string, unchanged and in order, to the view model's
 * conversation-click handler.
 */
package com.garrotia.messaging

import unnamed.CallDirection

private class ConversationClickedReference(
    private val viewModel: MessagingViewModel,
) : (CallDirection, String) -> Unit {
    override fun invoke(p1: CallDirection, p2: String) {
        viewModel.onConversationClicked(p1, p2)
    }
}
