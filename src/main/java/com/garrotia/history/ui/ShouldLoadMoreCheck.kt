package com.garrotia.history.ui

import androidx.compose.foundation.lazy.LazyListState

/** True once the last visible item is within five items of the end of the list. */
internal class ShouldLoadMoreCheck(
    private val listState: LazyListState
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        // No visible items, as on an empty or not yet laid out list, never requests more.
        return if (lastVisibleItem != null) {
            // With 50 items, a last visible index of 45 or more returns true. A list of five or
            // fewer items is true as soon as anything shows.
            lastVisibleItem.index >= listState.layoutInfo.totalItemsCount - 5
        } else {
            false
        }
    }
}
