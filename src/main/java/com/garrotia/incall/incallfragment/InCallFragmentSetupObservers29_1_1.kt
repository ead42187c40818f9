/*
 * No-argument callback that confirms the conference through the fragment's view model.
 */
package com.garrotia.incall.incallfragment

internal class InCallFragmentSetupObservers29_1_1(
    private val fragment: InCallFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.confirmConference()
    }
}
