/*
 * Dismiss action for the delete dialog that passes false to the visibility callback, exactly like
 * the cancel action.
 */
package com.garrotia.preferences.working.hours.edittimeslot

internal class DeleteDialogDismissAction(
    private val updateDeleteDialogVisibility: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        updateDeleteDialogVisibility(false)
    }
}
