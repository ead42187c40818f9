/*
 * Writes a requested visibility into the shared delete-dialog state, so Compose code reading that
 * state redraws.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.runtime.MutableState

internal class DeleteDialogVisibilityHandler(
    private val showDeleteDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        showDeleteDialog.value = value
    }
}
