/*
 * Runs the deletion and then hides the delete dialog, as one no-argument action.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class ConfirmDeleteAction(
    private val performDeletion: () -> Unit,
    private val updateDeleteDialogVisibility: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Deletion runs first, so the dialog closes only after it returns; if it throws, the
        // dialog stays open.
        performDeletion()
        updateDeleteDialogVisibility(false)
    }
}
