/*
 * Collects scroll requests from a SharedFlow while the effect is in composition, and restarts
 * collection when a different flow instance is passed.
 */
package com.garrotia.history.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.SharedFlow

@Composable
internal fun ScrollListToTopEffect(scrollListToTop: SharedFlow<Unit>, scrollState: LazyListState) {
    LaunchedEffect(scrollListToTop) {
        scrollListToTop.collect(ScrollToTopCollector<Unit>(scrollState))
    }
}
