/*
 * No-argument function object that triggers the view model's onRefresh.
 */
package com.garrotia.history.ui

internal class RefreshAction(
    private val viewModel: HistoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}
