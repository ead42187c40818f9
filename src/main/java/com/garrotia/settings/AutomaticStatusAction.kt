/*
 * Forwards a click to the callback only when the availability status is not already AUTOMATIC, so
 * repeat taps do nothing.
 */
package com.garrotia.settings

private class AutomaticStatusAction(
    private val availability: PreferenceAvailabilityViewState,
    private val onAutomaticAvailabilityClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (availability.status !=  Status.AUTOMATIC) {
            onAutomaticAvailabilityClicked()
        }
    }
}
