/*
 * Turns each error message resource ID from the view model into an error alert shown through the
 * alert host.
 */
package com.garrotia.people

import android.content.Context
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AlertHost
import unnamed.FeedbackStyle
import unnamed.R

suspend fun PeopleViewModel.collectErrorMessages(alertHost: AlertHost, context: Context) {
    // Collecting suspends the caller until the errorMessages flow completes, so this should run in
    // its own coroutine.
    errorMessages.collect(object : FlowCollector<Int?> {
        override suspend fun emit(value: Int?) = showError(value)

        private suspend fun showError(error: Int?) {
            // A null value shows no alert. Any non-null value is treated as a string resource ID
            // and becomes the alert title.
            error?.let {
                alertHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.error(),
                        title = context.getString(error),
                        message = "",
                        actionText = context.getString(R.string.ok),
                    )
                }
            }
        }
    })
}
