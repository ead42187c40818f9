/*
 * Forwards a retry click to the view model's retry handler.
 */
package com.garrotia.messaging

private class RetryReference(
    private val viewModel: MessagingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetryClicked()
    }
}
