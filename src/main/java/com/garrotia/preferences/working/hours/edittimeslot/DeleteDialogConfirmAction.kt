/*
 * Confirms a deletion by running performDeletion and then hiding the delete dialog by passing
 * false to the visibility callback.
 */
package com.garrotia.preferences.working.hours.edittimeslot

internal class DeleteDialogConfirmAction(
    private val performDeletion: () -> Unit,
    private val updateDeleteDialogVisibility: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Deletion runs before the hide call, so if performDeletion throws, the exception
        // propagates and the dialog stays shown.
        performDeletion()
        updateDeleteDialogVisibility(false)
    }
}
