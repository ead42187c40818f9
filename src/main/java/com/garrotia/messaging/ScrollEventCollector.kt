/*
 * Scrolls the list back to its first item in response to scroll events. Immediate events animate
 * at once; Delayed events are ignored while the first visible item is partly scrolled, and
 * otherwise wait 100 ms before animating.
 */
package com.garrotia.messaging

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ScrollEventCollector(
    private val state: LazyListState,
) : FlowCollector<ScrollEvent> {
    override suspend fun emit(value: ScrollEvent) {
        handleScrollEvent(value)
    }

    private suspend fun handleScrollEvent(event: ScrollEvent) {
        when(event) {
            is ScrollEvent.Immediate -> state.animateScrollToItem(0)
            is ScrollEvent.Delayed -> {
                if (state.firstVisibleItemScrollOffset != 0) return
                delay(100)
                state.animateScrollToItem(0)
            }
        }
    }
}
