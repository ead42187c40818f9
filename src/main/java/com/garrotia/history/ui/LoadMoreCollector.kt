/*
 * Collects Boolean flow values and calls loadMore once for each true value received; false values
 * are ignored.
 */
package com.garrotia.history.ui

import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCollector<T>(
    val loadMore: () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        return loadMoreIfRequested(
            shouldLoad = value
        )
    }

    suspend fun loadMoreIfRequested(
        shouldLoad: Boolean
    ) {
        if (shouldLoad) {
            loadMore.invoke()
        }
    }
}
