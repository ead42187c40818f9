/*
 * Callback that only sets the shared showDeleteDialog state to true. It never resets it.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.runtime.MutableState

private class OpenDeleteDialogAction(private val showDeleteDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = true
    }
}
