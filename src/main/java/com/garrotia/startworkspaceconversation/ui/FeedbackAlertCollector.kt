/*
 * Shows an alert on the given host for every feedback item the flow emits, with the alert body
 * built by FeedbackAlertContent.
 */
package com.garrotia.startworkspaceconversation.ui

import com.garrotia.design.compose.scaffold.alert.AlertHost
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Feedback

private class FeedbackAlertCollector(
    private val alertHost: AlertHost,
) : FlowCollector<Feedback> {
    override suspend fun emit(value: Feedback): Unit = showFeedbackAlert(value)

    private suspend fun showFeedbackAlert(feedback: Feedback) {
        // Emit waits for show to return, so the flow cannot deliver the next feedback item before
        // then.
        alertHost.show(
            false,
            content = {
                FeedbackAlertContent(feedback).invoke(this)
            },
        )
    }
}
