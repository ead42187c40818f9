/*
 * Fetches the item at an index and returns whatever the supplied function yields for that index
 * and item.
 */
package com.garrotia.history.ui

import unnamed.CallItemViewState

class ItemKeyProvider(
    private val onItemClicked: (Int, CallItemViewState) -> Any,
    private val list: List<CallItemViewState>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return keyAt(index)
    }

    fun keyAt(index: Int): Any {
        return onItemClicked.invoke(index, list.get(index))
    }
}
