/*
 * Shows an error alert that says the contact details could not be loaded, with an OK action.
 */
package com.garrotia.people

import android.content.Context
import androidx.compose.runtime.Composable
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertScope
import unnamed.FeedbackStyle
import unnamed.R

@Composable
fun AlertScope.ContactNotFoundAlert(context: Context) {
    // Both texts are string resources, so the alert must be built with a Context that can resolve
    // them.
    FeedbackAlert(
        style = FeedbackStyle.error(),
        title = context.getString(R.string.alert_contact_details_error),
        message = "",
        actionText = context.getString(R.string.ok),
    )
}
