/*
 * Forwards a start-conversation click to the view model's handler.
 */
package com.garrotia.messaging

private class StartConversationAction(
    private val viewModel: MessagingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onStartConversationClicked()
    }
}
