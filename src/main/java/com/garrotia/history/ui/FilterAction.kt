/*
 * Adapts HistoryViewModel.onFilter into a no-argument function usable as a callback.
 */
package com.garrotia.history.ui

internal class FilterAction(private val viewModel: HistoryViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onFilter()
    }
}
