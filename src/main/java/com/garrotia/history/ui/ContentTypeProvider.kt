package com.garrotia.history.ui

import unnamed.CallItemViewState

/** Provides the content type for each list item; always null. */
class ContentTypeProvider(
    private val list: List<CallItemViewState>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentTypeAt(index)
    }

    fun contentTypeAt(index: Int): Any? {
        // The lookup still fails for an out-of-range index, though its result is unused.
        list.get(index)
        return null
    }
}
