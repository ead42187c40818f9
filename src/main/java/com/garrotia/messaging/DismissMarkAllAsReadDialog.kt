/*
 * Hides the mark-all-as-read dialog by setting the shared flag to false, the same effect as
 * cancel.
 */
package com.garrotia.messaging

import androidx.compose.runtime.MutableState

private class DismissMarkAllAsReadDialog(
    private val showMarkAllAsReadDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMarkAllAsReadDialog.value = false
    }
}
