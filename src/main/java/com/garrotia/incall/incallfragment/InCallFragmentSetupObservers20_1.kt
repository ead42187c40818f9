/*
 * Ends the call through the fragment's view model, using warmHangup when the constructor flag is
 * true and hangup otherwise.
 */
package com.garrotia.incall.incallfragment

internal class InCallFragmentSetupObservers20_1(
    private val isWarmHangup: Boolean,
    private val fragment: InCallFragment
) : () -> Unit {
    override operator fun invoke() {
        if (isWarmHangup) {
            fragment.viewModel.warmHangup()
        } else {
            fragment.viewModel.hangup()
        }
    }
}
