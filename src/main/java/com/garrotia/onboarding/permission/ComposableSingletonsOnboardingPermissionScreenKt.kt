/*
 * Keeps two composable lambdas as single values: one shows an info feedback alert whose title and
 * message come from string resources, the other shows a button label as plain text in the theme's
 * button-label style.
 */
package com.garrotia.onboarding.permission

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.Dismissible7
import unnamed.FeedbackIcons
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.ResourceIds
import androidx.compose.ui.res.stringResource
import unnamed.TractorTheme

// Composable lambdas shared by the onboarding permission screen.
internal object ComposableSingletonsOnboardingPermissionScreenKt {

    /**
     * Neither lambda's body reads its receiver; the receiver type only limits the scope in which
     * each lambda can be invoked.
     */
    val feedbackAlertContent: @Composable Dismissible7.() -> Unit = {
        FeedbackAlert(
            iconRes = FeedbackIcons.info,
            title = stringResource(ResourceIds.feedbackAlertTitle),
            message = stringResource(ResourceIds.feedbackAlertMessage),
        )
    }

    val filledButtonContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
        PlainText(
            text = stringResource(ResourceIds.filledButtonLabel),
            baseStyle = TractorTheme.typography.buttonLabel,
        )
    }
}
