/*
 * Hands each event from the shared flow to a ScrollEventCollector for the list; never returns
 * normally, since SharedFlow collection does not complete.
 */
package com.garrotia.messaging

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.SharedFlow

suspend fun watchScrollToTop(
    scrollListToTop: SharedFlow<ScrollEvent>,
    state: LazyListState
) {
    scrollListToTop.collect(
        ScrollEventCollector(
            state = state
        )
    )
}
