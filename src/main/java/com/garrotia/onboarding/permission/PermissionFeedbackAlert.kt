package com.garrotia.onboarding.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.FeedbackScope
import unnamed.FeedbackStyle
import unnamed.ResourceIds

// The alert shown when the user comes back from the system settings without the permissions.
@Composable
internal fun FeedbackScope.PermissionFeedbackAlert() {
    FeedbackAlert(
        style = FeedbackStyle.info(),
        title = stringResource(ResourceIds.feedbackAlertTitle),
        message = stringResource(ResourceIds.feedbackAlertMessage),
    )
}
