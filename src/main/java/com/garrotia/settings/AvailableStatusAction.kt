/*
 * Forwards a click to the callback only when the status is not already AVAILABLE, so reselecting
 * does nothing.
 */
package com.garrotia.settings

private class AvailableStatusAction(
    private val availability: PreferenceAvailabilityViewState,
    private val onAvailableClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (availability.status !=  Status.AVAILABLE) {
            onAvailableClicked()
        }
    }
}
