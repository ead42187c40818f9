/*
 * Collects messaging feedback events from the view model and shows each one as a feedback alert on
 * the alert host, styled as error or info by its subtype.
 */
package com.garrotia.startconversation.ui

import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertHost
import unnamed.FeedbackStyle
import unnamed.MessagingFeedback

internal class ContentFeedbackCollectAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val alertHost: AlertHost,
) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow is active, so it returns only when the flow completes
        // or the calling coroutine is cancelled; each alert call finishes before the next event is
        // handled.
        viewModel.messagingFeedbackEventsFlow.collect { feedback -> showFeedback(feedback) }
    }

    private suspend fun showFeedback(feedback: MessagingFeedback) =
        alertHost.show(attachToRoot = false) {
            FeedbackAlert(
                style = when (feedback) {
                    is MessagingFeedback.Error -> FeedbackStyle.error()
                    is MessagingFeedback.Info -> FeedbackStyle.info()
                },
                message = feedback.message,
            )
        }
}
