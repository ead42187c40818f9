package com.garrotia.conversationdetail.ui.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertHostScope
import unnamed.FeedbackAlertStyle
import unnamed.StringIds

@Composable
internal fun AlertHostScope.ErrorAlertContent(message: String) {
    // Uses the same label as the warning alert; only the style marks it as an error.
    FeedbackAlert(
        style = FeedbackAlertStyle.error,
        message = message,
        label = stringResource(StringIds.alertLabel),
    )
}
