/*
 * Renders an error-styled feedback alert inside an alert host scope. It shows the given message,
 * with the shared alert label as its action text.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertHostScope
import unnamed.FeedbackStyle
import unnamed.StringIds

@Composable
internal fun AlertHostScope.ErrorAlertContent(message: String) {
    FeedbackAlert(
        style = FeedbackStyle.error(),
        message = message,
        actionText = stringResource(StringIds.alertLabel),
    )
}
