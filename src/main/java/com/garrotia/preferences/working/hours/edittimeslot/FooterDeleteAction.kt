/*
 * Footer delete click action that only forwards to showDeleteDialog and performs no deletion
 * itself.
 */
package com.garrotia.preferences.working.hours.edittimeslot

internal class FooterDeleteAction(
    private val showDeleteDialog: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog()
    }
}
