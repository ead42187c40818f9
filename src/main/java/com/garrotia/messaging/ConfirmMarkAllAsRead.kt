/*
 * Closes the mark-all-as-read dialog by clearing the shared flag, then calls the view model's
 * mark-all-as-read handler.
 */
package com.garrotia.messaging

import androidx.compose.runtime.MutableState

private class ConfirmMarkAllAsRead(
    private val viewModel: MessagingViewModel,
    private val showMarkAllAsReadDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMarkAllAsReadDialog.value = false
        viewModel.onMarkAllAsRead()
    }
}
