/*
 * Shows each received number as the agent line number on the info view, passing it through
 * unchanged.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.incall.widget.InCallInfoView

internal class InCallFragmentSetupObservers32(
    private val view: InCallInfoView
) : (String) -> Unit {
    override operator fun invoke(number: String) {
        view.setAgentLineNumber(number)
    }
}
