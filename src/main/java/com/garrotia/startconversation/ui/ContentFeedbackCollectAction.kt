package com.garrotia.startconversation.ui

import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertHost
import unnamed.FeedbackTheme
import unnamed.MessagingFeedback
import unnamed.ResourceIds2
import unnamed.stringResource

private class ContentFeedbackCollectAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val alertHost: AlertHost,
) {
    suspend operator fun invoke() {
        // The next feedback event is collected only after show returns for the current one.
        viewModel.messagingFeedbackEventsFlow.collect { feedback -> showFeedback(feedback) }
    }

    private suspend fun showFeedback(feedback: MessagingFeedback) =
        alertHost.show(isSticky = false) {
            FeedbackAlert(
                theme = when (feedback) {
                    is MessagingFeedback.Error -> FeedbackTheme.error()
                    is MessagingFeedback.Info -> FeedbackTheme.info()
                },
                feedbackText = feedback.message,
                ariaLabel = stringResource(ResourceIds2.feedbackAlertLabel),
            )
        }
}
