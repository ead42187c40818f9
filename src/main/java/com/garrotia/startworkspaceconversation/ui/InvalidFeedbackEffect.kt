/*
 * Suspending block that turns each item of the view model's invalid-feedback flow into an alert on
 * the given host.
 */
package com.garrotia.startworkspaceconversation.ui

import com.garrotia.design.compose.scaffold.alert.AlertHost
import kotlinx.coroutines.CoroutineScope

private class InvalidFeedbackEffect(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val alertHost: AlertHost,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stays suspended here until the flow completes or the coroutine is cancelled.
        viewModel.getInvalidFeedback().collect(FeedbackAlertCollector(alertHost))
    }
}
