/*
 * Closes the mark-all-as-read dialog by setting the shared flag to false, and marks nothing as
 * read.
 */
package com.garrotia.messaging

import androidx.compose.runtime.MutableState

private class CancelMarkAllAsRead(
    private val showMarkAllAsReadDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMarkAllAsReadDialog.value = false
    }
}
