/*
 * Lets callers trigger the view model's switchToRecipientSelection through a no-argument callback
 * object.
 */
package com.garrotia.line.selection.ui

import unnamed.Thunk

private class SwitchToRecipientSelectionRef(
    private val receiver: LineSelectionViewModel,
) : Thunk<Unit> {

    override fun invoke() {
        receiver.switchToRecipientSelection()
    }

}
