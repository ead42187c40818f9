/*
 * Wraps the view model's onDisabledRecipientClicked as a no-argument callback that returns Unit.
 */
package com.garrotia.line.selection.ui

import unnamed.Thunk

private class OnDisabledRecipientClickedRef(private val receiver: LineSelectionViewModel) : Thunk<Unit> {

    override fun invoke() {
        receiver.onDisabledRecipientClicked()
    }

}
