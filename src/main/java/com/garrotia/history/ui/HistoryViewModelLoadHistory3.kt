/*
 * Turns each history load result into list and error state on the view model. On success it maps
 * every call, together with the page metadata, into a list item. It then asks for a scroll to the
 * top if the first item's id changed, publishes the items and clears the loading flag. On failure
 * it publishes the load error message and the error flag and clears loading.
 */
package com.garrotia.history.ui

import unnamed.CallHistoryPage
import unnamed.LoadResult
import unnamed.StringResources
import unnamed.ValueEmitter

class HistoryViewModelLoadHistory3(
        private val viewModel: HistoryViewModel
) : ValueEmitter<LoadResult<CallHistoryPage>> {
    override suspend fun emit(value: LoadResult<CallHistoryPage>) {
        if (value is LoadResult.Success) {
            val page = value.data
            // A null current list counts as empty, so the first load never requests a scroll.
            val currentItems = viewModel.historyItems.value ?: emptyList()
            val newItems = page.calls.map { viewModel.callItemMapper.map(it, page.metadata) }
            // The newest call changed: ask the list to go back to the top.
            if (newItems.isNotEmpty() && currentItems.isNotEmpty() &&
                newItems.firstOrNull()?.id != currentItems.firstOrNull()?.id
            ) {
                viewModel.scrollToTopEvent.emit(Unit)
            }
            viewModel.historyItems.emit(newItems)
            // A result that is neither Success nor Failure leaves every state, including this
            // flag, unchanged.
            viewModel.isLoading = false
        }
        if (value is LoadResult.Failure) {
            viewModel.errorMessage.emit(StringResources.historyLoadError)
            viewModel.hasError.emit(true)
            viewModel.isLoading = false
        }
    }
}
