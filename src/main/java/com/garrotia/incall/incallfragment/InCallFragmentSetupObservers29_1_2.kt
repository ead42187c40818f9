/*
 * Passes the primary and secondary lines of the captured conference state to the view model, with
 * the flag true.
 */
package com.garrotia.incall.incallfragment

import unnamed.ConferenceState

internal class InCallFragmentSetupObservers29_1_2(
    private val fragment: InCallFragment,
    private val state: ConferenceState
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.updateConferenceLines(state.primaryLine, state.secondaryLine, true)
    }
}
