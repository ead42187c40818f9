/*
 * Suspending effect that calls the view model's onViewReady each time it runs.
 */
package com.garrotia.history.ui

import kotlinx.coroutines.CoroutineScope

internal class ViewReadyEffect(
    private val viewModel: HistoryViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.onViewReady()
    }
}
