/*
 * Suspending effect that routes every event from the view model's errorEventsFlow to alerts on
 * alertHost.
 */
package com.garrotia.history.ui

import unnamed.AlertHost
import unnamed.EffectScope

internal class ErrorEventsCollector(
    private val viewModel: HistoryViewModel,
    private val alertHost: AlertHost,
) {
    suspend operator fun invoke(scope: EffectScope) {
        // A new ErrorEventHandler bound to alertHost is created on each invoke and receives every
        // collected event.
        viewModel.errorEventsFlow.collect(ErrorEventHandler(alertHost))
    }
}
