/*
 * Turns each value emitted by the view model's disabledRecipient stream into an error feedback
 * alert on the given host, with the title and message taken from string resources.
 */
package com.garrotia.line.selection.ui

import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertHost
import unnamed.FeedbackStyle
import unnamed.RecipientEvent
import unnamed.ResourceIds2
import androidx.compose.ui.res.stringResource

internal suspend fun feedbackEffect(
    viewModel: LineSelectionViewModel,
    alertHost: AlertHost,
) {
    // Each emitted value leads to one show call, so repeated events show repeated alerts.
    viewModel.disabledRecipient.collect { feedbackState ->
        alertHost.show(
            content = {
                when (feedbackState) {
                    RecipientEvent.DisabledRecipient -> {
                        // The string resources are looked up inside the content lambda because
                        // stringResource must be called from composable code.
                        FeedbackAlert(
                            style = FeedbackStyle.error(),
                            title = stringResource(id = ResourceIds2.feedbackAlertTitle),
                            message = stringResource(id = ResourceIds2.feedbackAlertDescription),
                        )
                    }
                }
            },
        )
    }
}
