/*
 * Renders a feedback item as a themed FeedbackAlert in the alert scope, with the item's message as
 * text and a localized close description.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertScope
import unnamed.Feedback
import unnamed.FeedbackTheme
import unnamed.StringRes

private class FeedbackAlertContent(
    private val feedback: Feedback,
) {
    @Composable
    fun invoke(alertScope: AlertScope) {
        // As an expression with no else branch, this when compiles only while Info and Warning
        // cover every Feedback case, so a new case must be mapped here.
        val feedbackTheme =
            when (feedback) {
                is Feedback.Info -> FeedbackTheme.info()
                is Feedback.Warning -> FeedbackTheme.warning()
            }
        alertScope.FeedbackAlert(
            theme = feedbackTheme,
            text = feedback.message,
            closeIconContentDescription = stringResource(StringRes.close),
        )
    }
}
