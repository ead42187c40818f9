package com.garrotia.people

import android.content.Context
import androidx.compose.runtime.Composable
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.FeedbackScope
import unnamed.FeedbackStyle
import unnamed.R

/**
 * The alert a disabled SMS button of a search result shows: SMS is not available for that person.
 */
@Composable
fun FeedbackScope.AlertContent(context: Context) {
    FeedbackAlert(
        style = FeedbackStyle.warning(),
        title = context.getString(R.string.sms_disabled),
        message = "",
        actionText = context.getString(R.string.ok),
    )
}
