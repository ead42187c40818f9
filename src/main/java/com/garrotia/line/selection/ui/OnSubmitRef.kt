/*
 * Exposes the view model's onSubmit as a no-argument callback object.
 */
package com.garrotia.line.selection.ui

import unnamed.Thunk

private class OnSubmitRef(private val receiver: LineSelectionViewModel) : Thunk<Unit> {

    override fun invoke() {
        receiver.onSubmit()
    }

}
