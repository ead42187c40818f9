/*
 * Holds composable content for the timezone screen as lambdas stored in an object. Each lambda is
 * created once, and the same instance is used wherever it is referenced.
 */
package com.garrotia.preferences.working.hours.timezone

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AppDrawables
import unnamed.ColorTokens
import unnamed.DesignIcon
import unnamed.Dismissible
import unnamed.FeedbackAlertDefaults
import unnamed.OutlinedTextFieldScope
import unnamed.ResourceIds

internal object ComposableSingletonsTimezoneScreen {
    /**
     * Icon slot for an outlined text field; it draws the text-field drawable with a localized
     * content description.
     */
    internal val timezoneFieldIcon: @Composable OutlinedTextFieldScope.() -> Unit = {
        DesignIcon(
            painterResource(AppDrawables.textFieldIcon),
            contentDescription = stringResource(ColorTokens.textFieldIconDescription)
        )
    }
    /**
     * Alert content for a Dismissible scope, using the default alert style and a localized title
     * and message.
     */
    internal val timezoneFeedbackAlert: @Composable Dismissible.() -> Unit = {
        FeedbackAlert(
            style = FeedbackAlertDefaults.style(),
            title = stringResource(ResourceIds.feedbackAlertTitle),
            message = stringResource(ResourceIds.feedbackAlertMessage)
        )
    }
}
