/*
 * No-argument function object for pull-to-refresh that calls onRefresh.
 */
package com.garrotia.history.ui

internal class PullToRefreshAction(
    private val viewModel: HistoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}
