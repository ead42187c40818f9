/*
 * Passes each received boolean straight to the fragment's conference call action setup.
 */
package com.garrotia.incall.incallfragment

internal class InCallFragmentSetupObservers18(
    private val fragment: InCallFragment
) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        fragment.initConferenceCallAction(enabled)
    }
}
