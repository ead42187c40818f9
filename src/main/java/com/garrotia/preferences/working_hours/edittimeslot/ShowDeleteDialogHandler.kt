/*
 * Opens the delete dialog by setting the shared dialog state to true.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.runtime.MutableState

internal class ShowDeleteDialogHandler(
    private val showDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = true
    }
}
