/*
 * Forwards a boolean and a string, in order, to the view model's mark-conversation handler.
 */
package com.garrotia.messaging

private class MarkConversationReference(
    private val viewModel: MessagingViewModel,
) : (Boolean, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String) {
        viewModel.onMarkConversation(p1, p2)
    }
}
