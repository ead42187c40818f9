/*
 * Wraps the save callback as a function object that forwards each invocation unchanged.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal class SaveButtonClickAction(
    private val onSaveButtonClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSaveButtonClicked.invoke()
    }
}
