/*
 * Forwards each invocation to the callback that shows the delete dialog.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class ShowDeleteDialogAction(
    private val showDeleteDialog: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.invoke()
    }
}
