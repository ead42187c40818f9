/*
 * Shows the mark-all-as-read dialog by setting the shared flag to true; cancel, dismiss and
 * confirm set it back.
 */
package com.garrotia.messaging

import androidx.compose.runtime.MutableState

private class OpenMarkAllAsReadDialog(
    private val showMarkAllAsReadDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMarkAllAsReadDialog.value = true
    }
}
