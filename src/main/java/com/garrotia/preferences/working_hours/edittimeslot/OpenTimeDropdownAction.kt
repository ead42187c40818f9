/*
 * Opens the time dropdown by setting the shared expanded flag to true, used as the button's click
 * handler.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.runtime.MutableState

internal class OpenTimeDropdownAction(
    private val expandedText: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedText.value = true
    }
}
