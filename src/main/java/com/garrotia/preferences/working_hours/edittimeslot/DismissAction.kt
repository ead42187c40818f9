/*
 * Hides the delete dialog without deleting anything, as a dismiss or cancel action.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class DismissAction(
    private val updateDeleteDialogVisibility: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        updateDeleteDialogVisibility(false)
    }
}
