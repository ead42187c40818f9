package com.garrotia.history.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToTopCollector<T>(private val listState: LazyListState) : FlowCollector<Unit> {
    /**
     * Each emitted Unit is one scroll request; requests arriving while scrolled further down are
     * dropped.
     */
    override suspend fun emit(value: Unit) {
        // Only scrolls when the first item is the first visible one
        if (listState.firstVisibleItemIndex == 0)
            listState.scrollToItem(index = 0)
    }
}
