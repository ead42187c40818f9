/*
 * Callable that asks the router's view delegate to reload when invoked.
 */
package com.garrotia.conversationdetail.ui.composer

private class SendMessageLambda(
    private val viewModel: ComposerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.router.callViewDelegateByType { reload() }
    }
}
