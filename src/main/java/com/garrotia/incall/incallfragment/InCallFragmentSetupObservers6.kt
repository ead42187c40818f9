/*
 * Binds each received action view state to the hold button of the actions view, passing the state
 * through unchanged.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.incall.widget.InCallActionsView
import unnamed.InCallActionViewState

internal class InCallFragmentSetupObservers6(
    private val view: InCallActionsView
) : (InCallActionViewState) -> Unit {
    override operator fun invoke(state: InCallActionViewState) {
        view.bindHoldButton(state)
    }
}
