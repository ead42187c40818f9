/*
 * Collects the view model's result flow into a collector that either navigates back or reports a
 * failure.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import android.content.Context
import cafe.adriel.voyager.navigator.Navigator
import unnamed.FeedbackMessageState

internal class ResultsLoop(
    private val viewModel: EditTimeSlotViewModel,
    private val feedbackHost: FeedbackMessageState?,
    private val context: Context,
    private val navigator: Navigator,
) {
    /**
     * Suspends until the flow ends or the calling coroutine is cancelled; each call builds a fresh
     * collector.
     */
    suspend fun execute() {
        viewModel.results().collect(
            ResultEffectCollector(
                feedbackHost = feedbackHost,
                context = context,
                navigator = navigator,
            ),
        )
    }
}
