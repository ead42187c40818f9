/*
 * Turns each alert event from the view model into a feedback alert shown by the alert host. It
 * suspends while collecting, so it returns only when the event stream completes or its coroutine
 * is cancelled.
 */
package com.garrotia.messaging

import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.scaffold.alert.AlertHost
import unnamed.FeedbackAlertType
import unnamed.StringR

internal suspend fun ObserveErrors(viewModel: MessagingViewModel, alertHost: AlertHost) {
    viewModel.events.collect { alertState ->
        if (alertState != null) {
            alertHost.show(true) {
                // Info and Error both supply a string resource id and differ only in alert type.
                val (icon, message) = when (alertState) {
                    is AlertState.Info -> FeedbackAlertType.info() to alertState.resId
                    is AlertState.Error -> FeedbackAlertType.error() to alertState.resId
                }
                // The strings are resolved inside the content block, where stringResource can read
                // the current resources.
                FeedbackAlert(
                    type = icon,
                    message = stringResource(message),
                    positiveTitle = stringResource(StringR.alertPositiveTitle),
                )
            }
        }
    }
}
