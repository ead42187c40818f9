/*
 * No-argument callback that forwards each call to the view model's hold-click handler.
 */
package com.garrotia.incall.incallfragment

internal class InCallFragmentSetupObservers17_1_2(
    private val viewModel: InCallViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.onCallHoldClicked()
    }
}
