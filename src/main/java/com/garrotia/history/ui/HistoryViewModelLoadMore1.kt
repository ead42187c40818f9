/*
 * Handles each load-more result. Both paths first clear the loading-more flag; success then
 * publishes the page's mapped calls, and failure publishes the load error message.
 */
package com.garrotia.history.ui

import unnamed.CallHistoryPage
import unnamed.LoadResult
import unnamed.StringResources
import unnamed.ValueEmitter

class HistoryViewModelLoadMore1(private val viewModel: HistoryViewModel) : ValueEmitter<LoadResult<CallHistoryPage>> {
    override suspend fun emit(value: LoadResult<CallHistoryPage>) {
        if (value is LoadResult.Success) {
            val page = value.data
            val items = page.calls.map { viewModel.callItemMapper.map(it, page.metadata) }
            viewModel.isLoadingMore.emit(false)
            // Only this page's mapped items are published; the current list is not read here.
            viewModel.historyItems.emit(items)
        }
        if (value is LoadResult.Failure) {
            viewModel.isLoadingMore.emit(false)
            // Unlike the initial load, no error flag is set on this path.
            viewModel.errorMessage.emit(StringResources.historyLoadError)
        }
    }

}
