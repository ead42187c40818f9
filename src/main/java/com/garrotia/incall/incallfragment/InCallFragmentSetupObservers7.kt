/*
 * Enables or disables the transfer button of the actions view from each received boolean.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.incall.widget.InCallActionsView

internal class InCallFragmentSetupObservers7(
    private val view: InCallActionsView
) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        view.bindTransferButton(enabled)
    }
}
