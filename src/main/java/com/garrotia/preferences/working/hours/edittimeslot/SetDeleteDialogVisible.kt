/*
 * Writes each Boolean it receives into the shared dialog state, so this callback can both set and
 * clear the flag.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.runtime.MutableState

private class SetDeleteDialogVisible(private val showDeleteDialog: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        showDeleteDialog.value = visible
    }
}
