/*
 * Exposes the view model's onLineSelected as a two-argument callback, forwarding the line id and
 * the boolean flag in the same order.
 */
package com.garrotia.line.selection.ui

import com.garrotia.entity.reference.LineId
import unnamed.SuspendCallback

private class OnLineSelectedRef(private val receiver: LineSelectionViewModel) : SuspendCallback<LineId, Boolean, Unit> {

    override fun invoke(p0: LineId, p1: Boolean) {
        receiver.onLineSelected(p0, p1)
    }

}
