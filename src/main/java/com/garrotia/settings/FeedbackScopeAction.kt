/*
 * Suspending action that collects the view model's reason events, logging one feedback message
 * through a FeedbackCollector for each event.
 */
package com.garrotia.settings

import unnamed.MessageSink
import unnamed.ScopeProvider

import android.content.Context

private class FeedbackScopeAction(
    private val viewModel: SettingsViewModel,
    private val feedbackHost: MessageSink?,
    private val context: Context,
) {
    suspend operator fun invoke(scope: ScopeProvider) {
        viewModel.reasonEventsFlow.collect(FeedbackCollector<Unit>(feedbackHost, context))
    }
}
