/*
 * Receives each line view state and binds it, unchanged, as the agent line of the info view.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.incall.widget.InCallInfoView
import unnamed.LineViewState

internal class InCallFragmentSetupObservers2(
    private val view: InCallInfoView
) : (LineViewState) -> Unit {
    override operator fun invoke(line: LineViewState) {
        view.bindAgentLine(line)
    }
}
