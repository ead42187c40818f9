package com.garrotia.history.ui

import unnamed.CallItemViewState

internal class ItemContentTypeFunction(
    private val items: List<CallItemViewState>
) : Function1<Int, Any?> {
    // Every item has the same, empty content type
    override fun invoke(index: Int): Any? {
        // An index outside items still throws here, although the content type is always null.
        items[index]
        return null
    }
}
