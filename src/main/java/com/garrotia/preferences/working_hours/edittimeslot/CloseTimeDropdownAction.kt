/*
 * Closes the time dropdown by setting the shared expanded flag to false when invoked.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.runtime.MutableState

internal class CloseTimeDropdownAction(
    private val expandedText: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedText.value = false
    }
}
