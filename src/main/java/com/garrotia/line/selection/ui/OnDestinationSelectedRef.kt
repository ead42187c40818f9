/*
 * Adapts the view model's onDestinationSelected into a one-argument function object, passing the
 * phone number through unchanged.
 */
package com.garrotia.line.selection.ui

import unnamed.Function1
import unnamed.IPhoneNumber

private class OnDestinationSelectedRef(private val receiver: LineSelectionViewModel) : Function1<IPhoneNumber, Unit> {

    override fun invoke(p0: IPhoneNumber) {
        receiver.onDestinationSelected(p0)
    }

}
