/*
 * Save click action that only forwards to onSaveButtonClicked.
 */
package com.garrotia.preferences.working.hours.edittimeslot

internal class FooterSaveAction(
    private val onSaveButtonClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSaveButtonClicked()
    }
}
