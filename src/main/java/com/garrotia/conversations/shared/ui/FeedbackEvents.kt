/*
 * Listens to a shared flow of call results and shows each one as an alert on the host given by
 * LocalAlertHost. Successful close or reopen results get the success style, and all other results
 * get the error style. The count carried by a success result decides whether a plural message or a
 * plain string is used.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import kotlinx.coroutines.flow.SharedFlow
import unnamed.CallResult
import unnamed.FeedbackStyle
import unnamed.LocalAlertHost
import unnamed.R

@Composable
internal fun FeedbackEvents(
    feedbacksEvent: SharedFlow<CallResult>
) {
    val alertHost = LocalAlertHost.current
    // Keying on alertHost cancels and restarts collection whenever the host changes. With a null
    // host, results are still collected but nothing is shown.
    LaunchedEffect(alertHost) {
        // Each emitted result triggers its own show call, attached to the root, with a dismiss
        // action label.
        feedbacksEvent.collect { feedback ->
            alertHost?.show(
                attachToRoot = true,
                content = {
                    val time = when (feedback) {
                        is CallResult.CloseSuccess -> feedback.count
                        is CallResult.ReopenSuccess -> feedback.count
                        else -> 0
                    }

                    val type = when (feedback) {
                        is CallResult.ReopenSuccess, is CallResult.CloseSuccess -> FeedbackStyle.success()
                        else -> FeedbackStyle.error()
                    }

                    val id = when (feedback) {
                        is CallResult.CloseSuccess -> if (time == 0) R.string.common_call_assignee_changed else R.plurals.common_call_done
                        is CallResult.ReopenSuccess -> if (time == 0) R.string.common_call_assignee_changed_description else R.plurals.common_call_ongoing
                        // Each error result maps to its own fixed string, so these cases never
                        // take the plural path.
                        CallResult.InvalidPhoneNumber -> R.string.common_call_invalid_number
                        CallResult.UnauthorizedPhoneNumber -> R.string.common_call_unauthorized_number
                        CallResult.UserAlreadyInCall -> R.string.common_call_already_in_call
                        CallResult.GenericError -> R.string.error_generic_title
                    }

                    val text = if (time > 0) {
                        // Only success results with a positive count reach this branch. For
                        // example, CloseSuccess with count 3 uses the common_call_done plural with
                        // quantity 3 and also passes 3 as the format argument.
                        pluralStringResource(id, time, time)
                    } else {
                        // Error results and success results with a count of 0 use a single string;
                        // a count of 0 selects the assignee-changed text.
                        stringResource(id)
                    }

                    FeedbackAlert(
                        style = type,
                        message = text,
                        actionText = stringResource(R.string.common_snackbar_dismiss_action)
                    )
                }
            )
        }
    }
}
