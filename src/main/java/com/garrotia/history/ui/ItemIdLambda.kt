/*
 * Returns an item's callId as its list key; the index is ignored.
 */
package com.garrotia.history.ui

import unnamed.CallItemViewState

internal object ItemIdLambda : Function2<Int, CallItemViewState, Any> {
    override fun invoke(index: Int, item: CallItemViewState): Any {
        return item.callId
    }
}
