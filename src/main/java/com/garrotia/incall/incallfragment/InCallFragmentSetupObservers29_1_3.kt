/*
 * Does the same line update as the true variant but passes false, using the primary and secondary
 * lines captured at construction.
 */
package com.garrotia.incall.incallfragment

import unnamed.ConferenceState

internal class InCallFragmentSetupObservers29_1_3(
    private val fragment: InCallFragment,
    private val state: ConferenceState
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.updateConferenceLines(state.primaryLine, state.secondaryLine, false)
    }
}
