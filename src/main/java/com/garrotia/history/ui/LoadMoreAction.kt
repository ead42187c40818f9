/*
 * No-argument function object that calls the view model's loadMore.
 */
package com.garrotia.history.ui

internal class LoadMoreAction(
    private val viewModel: HistoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
