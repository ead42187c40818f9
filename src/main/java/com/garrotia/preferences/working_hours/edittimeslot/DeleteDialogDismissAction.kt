/*
 * Dismisses the delete dialog by passing false to the visibility callback when invoked.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class DeleteDialogDismissAction(
    private val updateDeleteDialogVisibility: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        updateDeleteDialogVisibility.invoke(false)
    }
}
