/*
 * No-argument callback that forwards each call to the view model's mute-click handler.
 */
package com.garrotia.incall.incallfragment

internal class InCallFragmentSetupObservers17_1_1(
    private val viewModel: InCallViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.onCallMuteClicked()
    }
}
