/*
 * Only a LineSelection.Selected action with a non-null line selects that line in the view model,
 * passing true; other actions are ignored.
 */
package com.garrotia.incall.incallfragment

import unnamed.CallAction

internal class InCallFragmentSetupObservers28_2(
    private val fragment: InCallFragment
) : (CallAction) -> Unit {
    override operator fun invoke(action: CallAction) {
        (action as? LineSelection.Selected)?.line()?.let { fragment.viewModel.selectLine(it, true) }
    }
}
