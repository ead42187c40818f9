/*
 * Routes the view model's one-off effects to the UI by collecting them into a collector that shows
 * messages or leaves the screen.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import android.content.Context
import cafe.adriel.voyager.navigator.Navigator
import unnamed.FeedbackMessageState

internal class EffectsLoop(
    private val viewModel: EditTimeSlotViewModel,
    private val feedbackHost: FeedbackMessageState?,
    private val context: Context,
    private val navigator: Navigator,
) {
    /**
     * Suspends until the flow ends or the calling coroutine is cancelled; each call builds a new
     * collector.
     */
    suspend fun execute() {
        viewModel.effects().collect(
            FeedbackEffectCollector(
                feedbackHost = feedbackHost,
                context = context,
                navigator = navigator,
            ),
        )
    }
}
