package com.garrotia.conversations.shared.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import kotlinx.coroutines.flow.SharedFlow
import unnamed.CallResult
import unnamed.FeedbackAlertType
import unnamed.LocalAlertHost

@Composable
internal fun FeedbackEvents(
    feedbacksEvent: SharedFlow<CallResult>
) {
    val alertHost = LocalAlertHost.current
    // Keyed on the host, so collection restarts when it changes. Events that arrive while the host
    // is null are still consumed and never shown.
    LaunchedEffect(alertHost) {
        feedbacksEvent.collect { feedback ->
            alertHost?.show(
                type = true,
                content = {
                    val time = when (feedback) {
                        is CallResult.CloseSuccess -> feedback.count
                        is CallResult.ReopenSuccess -> feedback.count
                        else -> 0
                    }

                    val type = when (feedback) {
                        is CallResult.ReopenSuccess, is CallResult.CloseSuccess -> FeedbackAlertType.success
                        else -> FeedbackAlertType.error
                    }

                    val id = when (feedback) {
                        is CallResult.CloseSuccess -> if (time == 0) strings.commonCallAssigneeChanged else plurals.commonCallDone
                        is CallResult.ReopenSuccess -> if (time == 0) strings.commonCallAssigneeChangedDescription else plurals.commonCallOngoing
                        // This when is used as a value, so it must cover every result; a new
                        // result type needs a branch here.
                        CallResult.InvalidPhoneNumber -> strings.commonCallInvalidNumber
                        CallResult.UnauthorizedPhoneNumber -> strings.commonCallUnauthorizedNumber
                        CallResult.UserAlreadyInCall -> strings.commonCallAlreadyInCall
                        CallResult.GenericError -> strings.errorGenericTitle
                    }

                    val text = if (time > 0) {
                        // The count both picks the plural form and fills its placeholder, e.g. 3
                        // closed calls uses the form for 3 with 3 inserted.
                        pluralStringResource(id, time, time)
                    } else {
                        stringResource(id)
                    }

                    FeedbackAlert(
                        type = type,
                        title = text,
                        actionLabel = stringResource(strings.commonSnackbarDismissAction)
                    )
                }
            )
        }
    }
}
