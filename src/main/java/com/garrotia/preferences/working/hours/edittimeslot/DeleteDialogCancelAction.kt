/*
 * Cancel action for the delete dialog that always passes false to the visibility callback.
 */
package com.garrotia.preferences.working.hours.edittimeslot

internal class DeleteDialogCancelAction(
    private val updateDeleteDialogVisibility: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        updateDeleteDialogVisibility(false)
    }
}
