/*
 * Wraps switchToLineSelection on the held view model as a parameterless callback.
 */
package com.garrotia.line.selection.ui

import unnamed.Thunk

private class SwitchToLineSelectionRef(private val receiver: LineSelectionViewModel) : Thunk<Unit> {

    override fun invoke() {
        receiver.switchToLineSelection()
    }

}
